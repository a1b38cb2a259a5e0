/*
 * Checks what MainActivity does between launch and the login screen. This covers the splash with
 * its animated logo, loading page data and dropdown masters, the message shown when the web
 * service is down, hiding registration for a registered device, a stop and restart during the
 * splash, and using ANDROID_ID as the device id when the phone state cannot be read.
 */
package com.dalrenex.maheshwarivivaaha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.dalrenex.maheshwarivivaaha.authentication.LoginFragment;
import com.dalrenex.maheshwarivivaaha.splash.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start, with and without the web service, and the device check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashThenLoginWithPagesAndMasters() {
        // open returns with the splash still showing, once page data and dropdowns have arrived.
        // Idling 8 s then lets the splash give way to LoginFragment.
        MainActivity activity = Host.open("111111111111111");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SplashFragment);
        assertNotNull(activity.findViewById(R.id.ivSplashLogo).getAnimation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("1", activity.pageData.getFlag());
        assertTrue(activity.dropDown.getHeightData().size() > 1);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLoginRegistration).getVisibility());
    }

    @Test
    public void withoutServerShowsUnableToConnect() {
        // Host.open does not restart the server while it is stopped, so every request fails. The
        // finally's baseUrl() starts a fresh server for later tests in the same JVM.
        Host.stopServer();
        try {
            MainActivity activity = Host.launch("222222222222222");
            assertTrue(Host.screenText(activity).contains("Sorry we are unable to connect, please check internet connection"));
        } finally {
            Host.baseUrl();
        }
    }

    @Test
    public void registeredDeviceHidesRegister() throws Exception {
        String imei = "333333333333333";
        // Registered with no profile_pic or surname. The app only needs to find this IMEI
        // registered.
        Host.post("ws", "candidate_register", "imei_no", imei, "whatsapp_no", "9800000001",
                "first_name", "Asha", "gender", "Female", "birth_date", "1996-4-2");
        MainActivity activity = Host.launch(imei);
        assertTrue(activity.isRegistered);
        assertNotNull(activity.findViewById(R.id.tvLoginRegistration));
        assertEquals(View.GONE, activity.findViewById(R.id.tvLoginRegistration).getVisibility());
    }

    @Test
    public void leavingDuringSplashShowsLoginOnReturn() {
        Host.open("444444444444444");
        // Pauses, saves state and stops the activity during the splash, then lets its 8 s pass.
        // Whatever happens while stopped, after restart and resume and another 8 s the login
        // screen must show.
        MainActivity activity = Host.controller.pause().saveInstanceState(new Bundle()).stop().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Host.controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
    }

    @Test
    public void deviceKeepingItsImeiIsCheckedByItsAndroidId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The candidate is registered under the ANDROID_ID value as imei_no. Reading the phone
        // state is then denied, so the IMEI that launch sets cannot be read, and getImei must fall
        // back to ANDROID_ID and find it registered.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5a7c0e9b1d3f4a62");
        Host.post("ws", "candidate_register", "imei_no", "5a7c0e9b1d3f4a62", "whatsapp_no", "9800000002",
                "first_name", "Meera", "gender", "Female", "birth_date", "1997-5-3");
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        try {
            MainActivity activity = Host.launch("555555555555555");
            assertEquals("5a7c0e9b1d3f4a62", activity.getImei());
            assertTrue(activity.isRegistered);
        } finally {
            // Restored in finally, whether or not the assertions passed.
            shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(true);
        }
    }
}
