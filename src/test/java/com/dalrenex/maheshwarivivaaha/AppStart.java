/*
 * Launches the app once under Robolectric with native graphics, prints the text on screen, then
 * renders the activity window and any dialog still showing into one PNG. The noServer system
 * property stops Host's server before launch, and the imei property chooses the device passed to
 * Host.launch.
 */
package com.dalrenex.maheshwarivivaaha;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (see README): launches the app under Robolectric against the web-service
 * stand-in, prints what the screen shows after the splash and draws it to target/screen.png. Not
 * part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws IOException {
        // Boolean.getBoolean reads a system property, so the run needs -DnoServer=true for this
        // branch.
        if (Boolean.getBoolean("noServer")) Host.stopServer();
        MainActivity activity = Host.launch(System.getProperty("imei", "356938035643809"));
        System.out.println("==== screen ====\n" + Host.screenText(activity) + "================");
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        // A dialog has its own window outside the activity's decor view, so it is drawn onto the
        // same canvas separately.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Centres the dialog on the window, for example a 1080-wide window with an 800-wide
            // dialog shifts it right by 140.
            canvas.translate((window.getWidth() - dialogView.getWidth()) / 2f, (window.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The target directory must already exist, or FileOutputStream throws; try-with-resources
        // closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn to target/screen.png");
    }
}
