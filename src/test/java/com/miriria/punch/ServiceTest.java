/*
 * Base class for the activity tests. Before each test it starts a ServiceCenter over a local
 * folder, routes the app's HTTP through it and gives the device an ID; after each test it stops
 * the service. Helpers let tests wait for background work, pre-fill the login preferences and
 * inspect the latest message dialog.
 */
package com.miriria.punch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import servicecenter.ServiceCenter;

/** Each test runs against a fresh service stand-in, on a device with an IMEI. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTest {
    ServiceCenter service;

    @Before
    public void startService() throws Exception {
        service = new ServiceCenter(new File("stubs/servicecenter"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The app's plain HTTP requests follow the http.proxyHost and http.proxyPort properties,
        // so whatever host they name is served by the process on the port that start returns.
        System.setProperty("http.proxyPort", String.valueOf(service.start()));
        Context context = RuntimeEnvironment.getApplication();
        // A device ID is set because the login screen refuses to proceed without one.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Lets the main looper run while AsyncTasks work in the background, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give a limit of roughly 10 seconds. The main looper is
        // idled each round so that onPostExecute callbacks run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static void loggedIn(String empid, String name) {
        // commit writes synchronously, so the activity started next already sees empid and name.
        RuntimeEnvironment.getApplication().getSharedPreferences("TMMTC", Context.MODE_PRIVATE).edit()
                .putString("empid", empid).putString("name", name).commit();
    }

    /** Whether the latest dialog is a message dialog that shows text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The loading dialog shows its text under a different ID, so it never matches.
        TextView title = dialog == null ? null : (TextView) dialog.findViewById(R.id.dialog_title);
        return title != null && dialog.isShowing() && title.getText().toString().equals(text);
    }
}
