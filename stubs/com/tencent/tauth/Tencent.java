// Stand-in for the QQ SDK, which no registry serves: only what the app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import share.OtherApp;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int REQUEST_SHARE = 10103;
    private IUiListener listener;

    public static Tencent createInstance(String appId, Context context) {
        // appId and context are ignored here; the QQ SDK builds its instance for that appId.
        return new Tencent();
    }

    /**
     * Hands title, summary and targetUrl on to QQ; the listener hears QQ's answer through
     * onActivityResult, or an error at once when the device has no QQ.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = OtherApp.share(activity, QQ_PACKAGE, params.getString("title"),
                params.getString("summary"), params.getString("targetUrl"));
        if (intent == null) {
            listener.onError(new UiError(-1, "QQ is not installed"));
            return;
        }
        this.listener = listener;
        activity.startActivityForResult(intent, REQUEST_SHARE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data);
        } else {
            listener.onCancel();
        }
        listener = null;
    }
}
