package com.miriria.punch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import servicecenter.ServiceCenter;

/**
 * Starts the program: the service stand-in from stubs/ (as this JVM's HTTP proxy) and LoginActivity in
 * Robolectric, on a device with an IMEI. Run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // The folder is resolved against the working directory.
        int port = new ServiceCenter(new File("stubs/servicecenter")).start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // There is no assertion: the test passes whenever startup throws nothing, and this line
        // only reports the port.
        if (activity.findViewById(R.id.login_new).isShown()) {
            System.out.println("The login screen is up; the service stand-in answers at 127.0.0.1:" + port);
        }
    }
}
