// Part of the stand-ins for the WeChat, QQ and Weibo SDKs (no registry serves them): hands a share
// on to the other app as an Intent, as a real app-to-app share does.
package share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class OtherApp {

    /**
     * The Intent that carries the share to the app of packageName, or null when the device has no
     * such app.
     */
    public static Intent share(Context context, String packageName, String title, String description, String link) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return new Intent(Intent.ACTION_SEND).setPackage(packageName).setType("text/plain")
                .putExtra(Intent.EXTRA_TITLE, title).putExtra(Intent.EXTRA_SUBJECT, description)
                .putExtra(Intent.EXTRA_TEXT, link);
    }
}
