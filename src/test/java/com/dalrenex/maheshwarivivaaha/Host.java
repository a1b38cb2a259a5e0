package com.dalrenex.maheshwarivivaaha;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import webservice.WebServiceStub;

/**
 * Does the host's part of running the app under Robolectric: starts the web-service stand-in on a
 * loopback port and points the app at it, grants the permissions the app asks for (storage and
 * calls as allowed before, the phone state as a user tapping Allow when asked), sets the device's
 * IMEI, installs Picasso's provider, launches MainActivity and lets the clock run. Shared by the start command (AppStart) and the tests.
 */
public final class Host {
    private static WebServiceStub server;
    private static int port;
    private static boolean stopped;
    /** The last launched activity's lifecycle, for a user leaving and coming back. */
    public static ActivityController<MainActivity> controller;

    private Host() {
    }

    /** Starts the stand-in once per JVM and points IUrls.BASE_URL at it (read when IUrls loads). */
    public static synchronized String baseUrl() {
        stopped = false;
        if (server == null) {
            server = WebServiceStub.start(port);
            port = server.getPort();
            System.setProperty("maheshwari.base_url", server.getBaseUrl());
        }
        return server.getBaseUrl();
    }

    /** Stops the stand-in; the next baseUrl() starts a fresh one on the same port. */
    public static synchronized void stopServer() {
        baseUrl();
        server.stop();
        server = null;
        stopped = true;
    }

    /** Launches the app as Android would and runs the 8 s splash. */
    public static MainActivity launch(String imei) {
        MainActivity activity = open(imei);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        return activity;
    }

    /** Launches the app as Android would and waits for its first answers, still on the splash. */
    public static MainActivity open(String imei) {
        if (!stopped) baseUrl();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        Robolectric.setupContentProvider(PicassoProvider.class);
        controller = Robolectric.buildActivity(MainActivity.class);
        TelephonyManager telephonyManager = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephonyManager).setImei(imei);
        final MainActivity activity = controller.setup().get();
        // The app asks for the phone state unless allowed before: the user taps Allow.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null) {
            shadowOf(application).grantPermissions(asked.requestedPermissions);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]);
        }
        waitFor(() -> activity.pageData != null && activity.dropDown != null, 5000);
        settle();
        return activity;
    }

    /** Runs the main looper until the condition holds, waiting for answers from other threads. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Runs the looper for a while so queued requests are answered and their replies shown. */
    public static void settle() {
        waitFor(() -> false, 600);
    }

    /** The texts the screen shows: the window's visible text views, then a showing dialog's. */
    public static String screenText(MainActivity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append("[dialog]\n");
            collect(dialog.getWindow().getDecorView(), text);
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), text);
    }

    /** Sends a form POST to the stand-in as another device would, e.g. to seed candidates. */
    public static String post(String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl()).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString("UTF-8");
        }
    }
}
