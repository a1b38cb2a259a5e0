/*
 * Drives MainActivity under Robolectric through its navigation paths, against the web service that
 * Host starts. Each test first registers a candidate by posting to that service as another device
 * would. It then launches with the same IMEI, so the app starts on LoginFragment, and logging in
 * with the WhatsApp number as MPIN moves it to DashboardFragment. Expected page texts and sammelan
 * rows are read from stubs/webservice/web-service-data.json, so they follow that file rather than
 * fixed strings. Every action is followed by Host.settle or Host.waitFor, because replies come
 * from other threads and are shown only when the main looper runs.
 */
package com.dalrenex.maheshwarivivaaha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dalrenex.maheshwarivivaaha.authentication.LoginFragment;
import com.dalrenex.maheshwarivivaaha.dashboard.DashboardFragment;
import com.dalrenex.maheshwarivivaaha.dashboard.informative.AboutFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Base64;

import javax.imageio.ImageIO;

/** Info pages, parichay sammelans, the drawer (header, Home, Exit) and the back key. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Each row holds three names: the key under "pages" in the data file, the drawer item's id and
     * the options-menu item's id. id() turns the two id names into R.id values by reflection, so a
     * renamed resource fails when the test runs, not when it compiles.
     */
    private static final String[][] PAGES = {
            {"page_about", "nav_about_us", "action_about_us"},
            {"page_help", "nav_help", "action_help"},
            {"page_sponsor", "nav_sponsor", "action_sponsor"},
            {"page_marriage_data", "nav_marriage", "action_marriage"},
            {"page_contact", "nav_contact_us", "action_contact_us"}};

    @Test
    public void infoPagesFromLoginMenuAndDrawer() throws Exception {
        // Each test uses its own IMEI and WhatsApp number. Host starts its server once per JVM, so
        // registrations from earlier tests are still there and must not collide.
        MainActivity activity = registerAndLaunch("600000000000001", "9600000001", "Meera", "Rathi", false);
        JsonObject pages = data().getAsJsonObject("pages");
        for (String[] page : PAGES) {
            // Each page is opened from the login screen's options menu. Back must then return to
            // LoginFragment before the next page is tried.
            shadowOf(activity).clickMenuItem(id(page[2]));
            Host.settle();
            assertShowsPage(activity, pages.get(page[0]).getAsString());
            activity.onBackPressed();
            Host.settle();
            assertTrue(current(activity) instanceof LoginFragment);
        }
        // After login the same pages are opened from the drawer, one after another, with no back
        // press between them.
        logIn(activity, "9600000001");
        for (String[] page : PAGES) {
            activity.onNavigationItemSelected(drawerItem(activity, id(page[1])));
            Host.settle();
            assertShowsPage(activity, pages.get(page[0]).getAsString());
        }
    }

    @Test
    public void sammelansFromLoginMenuAndDrawer() throws Exception {
        // Opens the list once from the login menu and once, after login, from the drawer. Both
        // lists must match s_data.
        MainActivity activity = registerAndLaunch("600000000000002", "9600000002", "Kavita", "Mundra", false);
        shadowOf(activity).clickMenuItem(R.id.action_parichay_samelan);
        assertListsSammelans(activity);
        activity.onBackPressed();
        Host.settle();
        logIn(activity, "9600000002");
        activity.onNavigationItemSelected(drawerItem(activity, R.id.nav_parichay_samelan));
        assertListsSammelans(activity);
    }

    @Test
    public void headerHomeAndExit() throws Exception {
        MainActivity activity = registerAndLaunch("600000000000003", "9600000003", "Rohit", "Bihani", true);
        TextView name = header(activity, R.id.tvNavigationName);
        TextView membership = header(activity, R.id.tvNavigationMembership);
        // The header shows the first name and the surname joined by one space.
        assertEquals("Rohit Bihani", name.getText().toString());
        // The membership line must equal the candidate_id that login_validation returns for this
        // IMEI and MPIN.
        String[] ids = candidateIds("600000000000003", "9600000003");
        assertEquals(ids[0], membership.getText().toString());
        ImageView photo = header(activity, R.id.ivNavigationProfile);
        // The header photo counts as loaded only when it is a bitmap of the uploaded 48x36 size.
        assertTrue(waitForPicture(photo, 48, 36));

        // Renames the candidate on the server, then chooses Home. The header must refresh from
        // "Rohit Bihani" to "Rohan Bihani" while the membership id stays the same.
        Host.post("ws", "candidate_modify", "candidate_pk", ids[1], "first_name", "Rohan");
        activity.onNavigationItemSelected(drawerItem(activity, R.id.nav_home));
        assertTrue(Host.waitFor(() -> name.getText().toString().equals("Rohan Bihani"), 5000));
        assertEquals(ids[0], membership.getText().toString());
        assertTrue(current(activity) instanceof DashboardFragment);

        // Exit is checked only by isFinishing, since a finishing activity is not torn down until
        // the looper runs.
        activity.onNavigationItemSelected(drawerItem(activity, R.id.nav_exit));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesDrawerPopsScreensThenDoubleBackExits() throws Exception {
        MainActivity activity = registerAndLaunch("600000000000004", "9600000004", "Pooja", "Toshniwal", true);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening the drawer animates, so frames() must draw before isDrawerOpen reports true.
        drawer.openDrawer(GravityCompat.START);
        frames(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // With the drawer open, back only closes it and leaves DashboardFragment in the container.
        activity.onBackPressed();
        frames(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertTrue(current(activity) instanceof DashboardFragment);

        activity.onNavigationItemSelected(drawerItem(activity, R.id.nav_about_us));
        Host.settle();
        assertTrue(current(activity) instanceof AboutFragment);
        // Back first pops About to return to the dashboard. A second back leaves the dashboard for
        // LoginFragment.
        activity.onBackPressed();
        Host.settle();
        assertTrue(current(activity) instanceof DashboardFragment);
        activity.onBackPressed();
        Host.settle();
        assertTrue(current(activity) instanceof LoginFragment);

        // On the login screen back no longer pops. The first press only adds one toast and keeps
        // the activity.
        int toasts = ShadowToast.shownToastCount();
        activity.onBackPressed();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Idling 2100 ms lets the double-back window run out. The next press therefore shows a
        // second toast instead of exiting, and only the press right after it finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Registers a candidate from this IMEI (with a 48x36 profile picture, which registration requires)
     * as another device would, launches the app and, when told to, logs in.
     */
    private MainActivity registerAndLaunch(String imei, String whatsapp, String firstName, String surname,
                                           boolean logIn) throws Exception {
        // Gender and birth date are the same for every test; only the identifying fields and the
        // name change.
        Host.post("ws", "candidate_register", "imei_no", imei, "whatsapp_no", whatsapp,
                "first_name", firstName, "paternal_surname", surname, "gender", "Female",
                "birth_date", "1995-3-14", "profile_pic", jpeg(48, 36));
        // launch already runs the 8 s splash, so the login screen must be showing when it returns.
        MainActivity activity = Host.launch(imei);
        assertTrue(current(activity) instanceof LoginFragment);
        if (logIn) logIn(activity, whatsapp);
        return activity;
    }

    /** Types the MPIN on the login screen and taps Login. */
    private void logIn(MainActivity activity, String mpin) {
        ((TextView) activity.findViewById(R.id.etLoginPassword)).setText(mpin);
        activity.findViewById(R.id.btLogin).performClick();
        // Both conditions must hold within 5 s: the dashboard fragment alone does not show that
        // the header has been filled.
        assertTrue(Host.waitFor(() -> current(activity) instanceof DashboardFragment
                && ((TextView) header(activity, R.id.tvNavigationMembership)).length() > 0, 5000));
    }

    /** The candidate_id and candidate_pk the stand-in gives this device's candidate. */
    private String[] candidateIds(String imei, String mpin) throws Exception {
        // The same login call the app makes, sent directly. Its reply carries candidate_id, shown
        // in the header, and candidate_pk, which candidate_modify takes.
        JsonObject reply = JsonParser.parseString(Host.post("ws", "login_validation", "imei_no", imei, "mpin", mpin)).getAsJsonObject();
        return new String[]{reply.get("candidate_id").getAsString(), reply.get("candidate_pk").getAsString()};
    }

    private void assertShowsPage(MainActivity activity, String html) {
        String shown = ((TextView) activity.findViewById(R.id.tvInformative)).getText().toString();
        // Splitting the page's HTML on tags leaves its text runs, and each non-blank run, trimmed,
        // must appear in the TextView. For example, "<b>Hi</b> there" splits into "", "Hi" and "
        // there", so "Hi" and "there" are checked.
        for (String part : html.split("<[^>]+>"))
            if (!part.trim().isEmpty())
                assertTrue(shown + " lacks " + part, shown.contains(part.trim()));
    }

    private void assertListsSammelans(MainActivity activity) throws Exception {
        // The list view may exist before its adapter is set, so the wait is for both.
        assertTrue(Host.waitFor(() -> activity.findViewById(R.id.lvParichaySamelan) != null
                && ((ListView) activity.findViewById(R.id.lvParichaySamelan)).getAdapter() != null, 5000));
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.lvParichaySamelan)).getAdapter();
        JsonArray sammelans = data().getAsJsonArray("s_data");
        // The row count must equal the length of s_data. Row i's toString must contain the five
        // fields of entry i's "data" object, so the order must match the file.
        assertEquals(sammelans.size(), adapter.getCount());
        for (int i = 0; i < sammelans.size(); i++) {
            JsonObject sammelan = sammelans.get(i).getAsJsonObject().getAsJsonObject("data");
            String entry = adapter.getItem(i).toString();
            for (String key : new String[]{"title", "sdate", "location", "fee_details", "contact_details"})
                assertTrue(entry + " lacks " + key, entry.contains(sammelan.get(key).getAsString()));
        }
    }

    /** Runs Picasso's clock until the view shows a bitmap of the uploaded picture's size. */
    private boolean waitForPicture(ImageView view, int width, int height) throws InterruptedException {
        // At most 500 rounds of 10 ms looper time plus a 10 ms real sleep, about 10 s. Picasso
        // decodes on its own threads and posts the result back to the main looper.
        for (int i = 0; i < 500; i++) {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height) return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return false;
    }

    /** Draws the window frame by frame for half a second, as the screen would, so the drawer's slide runs. */
    private static void frames(MainActivity activity) {
        View window = activity.getWindow().getDecorView();
        // The canvas is the decor view's size. 30 frames of 16 ms give the drawer's slide 480 ms
        // of clock time.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    private static Fragment current(MainActivity activity) {
        // The fragment in R.id.container is the screen the user sees.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static <T extends View> T header(MainActivity activity, int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // The first header view of nav_view holds the name, membership and photo views.
        return navigationView.getHeaderView(0).findViewById(id);
    }

    private static MenuItem drawerItem(MainActivity activity, int id) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(id);
    }

    private static int id(String name) throws Exception {
        // Reads the static int of the field with this name on R.id. An unknown name throws
        // NoSuchFieldException.
        return R.id.class.getField(name).getInt(null);
    }

    private static JsonObject data() throws Exception {
        // The path is relative to the working directory, so the tests must run from the folder
        // that contains stubs/.
        return JsonParser.parseString(Files.readString(Paths.get("stubs/webservice/web-service-data.json"))).getAsJsonObject();
    }

    private static String jpeg(int width, int height) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A new BufferedImage is all black. It is encoded as JPEG and then Base64 so it can travel
        // as a form field, and waitForPicture later checks its size.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", bytes);
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
