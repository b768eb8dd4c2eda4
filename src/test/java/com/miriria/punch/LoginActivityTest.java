/*
 * Drives LoginActivity through its login button against the local service set up by ServiceTest. A
 * successful login stores the profile and opens PunchActivity. A refusal or an unreachable service
 * shows a message dialog. Empty fields or a missing device ID stop the login with a toast before
 * any request is sent.
 */
package com.miriria.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServiceTest {

    /**
     * Fills both fields, clicks the login button and returns at once. The result arrives later
     * from background work, which is why callers use waitFor.
     */
    private LoginActivity logIn(String user, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.username)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_new).performClick();
        return activity;
    }

    @Test
    public void logInKeepsProfileAndOpensPunch() throws Exception {
        LoginActivity activity = logIn("1001", "123456");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PunchActivity.class.getName(), started.getComponent().getClassName());
        SharedPreferences sp = activity.getSharedPreferences("TMMTC", Context.MODE_PRIVATE);
        // The stored profile comes from the service reply, while the username that was typed is
        // kept under name.
        assertEquals("1", sp.getString("empid", ""));
        assertEquals("张伟", sp.getString("myname", ""));
        assertEquals("1001", sp.getString("name", ""));
        String password = sp.getString("password", "");
        // The stored password must be neither empty nor contain the typed text, so only a derived
        // value may be kept.
        assertFalse(password.isEmpty() || password.contains("123456"));
    }

    @Test
    public void refusedPasswordShowsServiceMessage() throws Exception {
        LoginActivity activity = logIn("1001", "wrong");
        waitFor(() -> dialogShows("用户名或密码错误"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreachableServiceShowsNetworkError() throws Exception {
        // Stopping the service first makes the request fail at the network level instead of being
        // refused by the service.
        service.stop();
        logIn("1001", "123456");
        waitFor(() -> dialogShows("网络连接失败，请稍后重试"));
    }

    @Test
    public void emptyFieldOrNoDeviceIdShowsToast() {
        // Both checks happen before any request, so the toast is read without waiting.
        logIn("1001", "");
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        logIn("1001", "123456");
        assertEquals("无法获取设备号，不能登录", ShadowToast.getTextOfLatestToast());
    }
}
