/*
 * Covers the settings screen and the screens it opens: the update check and its hand-off to
 * UpdateActivity, the offline dialog, clearing data and logging out, the about text, downloading
 * and installing a new package, and sharing a download link to three installed apps. Tests that
 * reach the network wait on the local service from ServiceTest; the others check the result at
 * once.
 */
package com.miriria.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class SetActivityTest extends ServiceTest {
    /**
     * Every share target must receive exactly this text.
     */
    private static final String LINK = "http://app.example/Download.html";

    private static void touch(Activity activity, int id) {
        // Only a down event is sent, so these views must act on touch-down rather than on a
        // completed click.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void newerVersionIsHandedToUpdate() throws Exception {
        SetActivity activity = Robolectric.setupActivity(SetActivity.class);
        // SetActivity's private tag changes to 1 once the service reports a newer version; the
        // test waits for it before touching update.
        waitFor(() -> (int) ReflectionHelpers.getField(activity, "tag") == 1);
        touch(activity, R.id.set_update);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        // The version details from the service are passed on as extras for UpdateActivity to show
        // and download.
        assertEquals(1, intent.getIntExtra("tag", 0));
        assertEquals("1.1", intent.getStringExtra("name"));
        assertEquals("修复打卡记录显示问题", intent.getStringExtra("description"));
        assertEquals("http://app.example/files/punch-1.1.apk", intent.getStringExtra("filepath"));
    }

    @Test
    public void noNetworkShowsDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the screen show its offline dialog during setup, so no wait
        // is needed.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.setupActivity(SetActivity.class);
        assertTrue(dialogShows("网络不可用，请检查网络设置"));
    }

    @Test
    public void clearShowsToastAndExitForgetsUserName() {
        loggedIn("1", "1001");
        SetActivity activity = Robolectric.setupActivity(SetActivity.class);
        touch(activity, R.id.clear);
        assertEquals("数据清除成功", ShadowToast.getTextOfLatestToast());
        touch(activity, R.id.exit);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logging out removes the stored name key.
        assertFalse(activity.getSharedPreferences("TMMTC", Context.MODE_PRIVATE).contains("name"));
        touch(activity, R.id.set_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateDownloadsThePackageAndAsksToInstallIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("tag", 1).putExtra("name", "1.1").putExtra("filepath", "http://app.example/files/punch-1.1.apk");
        // The extras match what SetActivity passes when a newer version exists.
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        activity.findViewById(R.id.update_btn).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The install request carries the view action and package-archive type that
        // AppFileDownUtils uses, and it points at a non-empty downloaded file.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void latestVersionLeavesUpdateDisabled() {
        // Started without extras, the screen treats the installed version as current.
        UpdateActivity activity = Robolectric.setupActivity(UpdateActivity.class);
        Button update = (Button) activity.findViewById(R.id.update_btn);
        assertFalse(update.isEnabled());
        assertEquals("已是最新版本", ((TextView) activity.findViewById(R.id.jiance)).getText().toString());
    }

    @Test
    public void aboutShowsIntroductionAndClauses() throws Exception {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        TextView product = (TextView) activity.findViewById(R.id.product_txt);
        // The introduction text arrives asynchronously, hence the wait; the clauses text is
        // checked without one.
        waitFor(() -> product.getText().length() > 0);
        assertTrue(product.getText().toString().startsWith("考勤打卡"));
        assertTrue(((TextView) activity.findViewById(R.id.legal_txt)).getText().toString().startsWith("本应用"));
    }

    /**
     * Registers a fake installed package so the share dialog finds a target app.
     */
    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Opens the share dialog, clicks one button and checks that the next started intent is
     * addressed to that package and carries the link.
     */
    private static void share(SetActivity activity, int button, String packageName) {
        touch(activity, R.id.share);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(packageName, sent.getPackage());
        assertEquals(LINK, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareHandsTheLinkToWeChatQQAndWeibo() {
        install("com.tencent.mm", 1);
        install("com.tencent.mobileqq", 1);
        install("com.sina.weibo", 10351);
        SetActivity activity = Robolectric.setupActivity(SetActivity.class);
        share(activity, R.id.wx_share, "com.tencent.mm");
        share(activity, R.id.qq_share, "com.tencent.mobileqq");
        touch(activity, R.id.share);
        ShadowDialog.getLatestDialog().findViewById(R.id.xl_share).performClick();
        Intent weibo = shadowOf(activity).getNextStartedActivity();
        // The third button goes through WeiBoShareActivity. The test starts it by hand from the
        // captured intent, and it then forwards the link to the target package.
        ActivityController<WeiBoShareActivity> controller = Robolectric.buildActivity(WeiBoShareActivity.class, weibo).setup();
        Intent sent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.sina.weibo", sent.getPackage());
        assertEquals(LINK, sent.getStringExtra(Intent.EXTRA_TEXT));
        // A later intent with errCode 0 reports success through a toast.
        controller.newIntent(new Intent().putExtra("errCode", 0));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
