package com.dalrenex.maheshwarivivaaha;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches the app under Robolectric against the web-service
 * stand-in and prints what the screen shows after the splash. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        if (Boolean.getBoolean("noServer")) Host.stopServer();
        MainActivity activity = Host.launch(System.getProperty("imei", "356938035643809"));
        System.out.println("==== screen ====\n" + Host.screenText(activity) + "================");
    }
}
