/*
 * Exercises the app's storage and support code directly. This covers the SQLite data sources for
 * users, candidates and states, the Firestore "Applications" switch that can close the app, the
 * Volley queue and image loader held by AppController, and the FileStorage folders on external
 * storage. DAO tests open, use and close each data source themselves, and the @After method
 * empties all three tables so no rows carry into the next test. Tests that need the running app go
 * through Host.launch or Host.open, against the server Host starts.
 */
package com.dalrenex.maheshwarivivaaha;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.dalrenex.maheshwarivivaaha.authentication.LoginFragment;
import com.dalrenex.maheshwarivivaaha.beans.Candidates;
import com.dalrenex.maheshwarivivaaha.beans.FileStorage;
import com.dalrenex.maheshwarivivaaha.beans.State;
import com.dalrenex.maheshwarivivaaha.beans.User;
import com.dalrenex.maheshwarivivaaha.dao.DataSourceCandidate;
import com.dalrenex.maheshwarivivaaha.dao.DataSourceCountry;
import com.dalrenex.maheshwarivivaaha.dao.DataSourceUser;
import com.dalrenex.maheshwarivivaaha.dashboard.DashboardFragment;
import com.dalrenex.maheshwarivivaaha.helpers.firebase.FirebaseFireStoreHelper;
import com.dalrenex.maheshwarivivaaha.helpers.volley.AppController;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/** The local store, the Firestore helper, the request queue and the file storage. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * The document id in "Applications" that FirebaseFireStoreHelper.read treats as this app's own
     * entry.
     */
    private static final String APP_ID = "com.example.weddingapp";

    /** The database outlives the test (the helper is process-wide): leave its tables empty. */
    @After
    public void emptyTables() {
        // Each source is opened only for its delete and closed again, in the same open, act, close
        // order the tests use.
        Context context = RuntimeEnvironment.getApplication();
        DataSourceUser users = DataSourceUser.getInstance(context);
        users.open();
        users.deleteRecord();
        users.close();
        DataSourceCandidate candidates = DataSourceCandidate.getInstance(context);
        candidates.open();
        candidates.deleteRecord();
        candidates.close();
        DataSourceCountry states = DataSourceCountry.getInstance(context);
        states.open();
        states.deleteRecord();
        states.close();
    }

    // A stored user row sends the login screen straight on to the dashboard.
    @Test
    public void storedUserSkipsLoginToDashboard() {
        // A user row present before launch is enough for the login screen to forward to the
        // dashboard without an MPIN. User's shared instance then holds that row's id.
        DataSourceUser users = DataSourceUser.getInstance(RuntimeEnvironment.getApplication());
        users.open();
        assertTrue(users.insertRecord(user("7001", "Asha", "9870000001")));
        users.close();
        MainActivity activity = Host.launch("700000000000001");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashboardFragment);
        assertEquals("7001", User.getOurInstance().getId());
    }

    // The DAOs: rows read back as stored, counted, listed (placeholder first) and deleted.
    @Test
    public void daosReadCountListAndDeleteWhatTheyStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DataSourceCandidate candidates = DataSourceCandidate.getInstance(context);
        candidates.open();
        Candidates stored = candidate();
        assertTrue(candidates.insertRecord(stored));
        assertEquals(1, candidates.getRowCount());
        Candidates read = candidates.getData().get(0);
        // Every String getter except getImage is compared between the stored and the read
        // candidate, with the getter's name as the failure message. A field without a matching
        // column shows up by name.
        for (Method getter : Candidates.class.getDeclaredMethods())
            if (getter.getName().startsWith("get") && getter.getParameterCount() == 0
                    && getter.getReturnType() == String.class && !getter.getName().equals("getImage"))
                assertEquals(getter.getName(), getter.invoke(stored), getter.invoke(read));
        candidates.deleteRecord();
        assertEquals(0, candidates.getRowCount());
        assertTrue(candidates.getData().isEmpty());
        candidates.close();

        DataSourceCountry states = DataSourceCountry.getInstance(context);
        states.open();
        // Three inserts, one name repeated. count is 3, getList puts the placeholder first and
        // keeps insertion order including the duplicate, and getId for the repeated name gives the
        // later row's id, "3" rather than "1".
        assertTrue(states.insertRecord(state("1", "Rajasthan")));
        assertTrue(states.insertRecord(state("2", "Gujarat")));
        assertTrue(states.insertRecord(state("3", "Rajasthan")));
        assertEquals(3, states.count());
        assertEquals(Arrays.asList("---Select State---", "Rajasthan", "Gujarat", "Rajasthan"), states.getList());
        assertEquals("2", states.getData().get(1).getStateID());
        assertEquals("3", states.getId("Rajasthan"));
        states.deleteRecord();
        assertEquals(0, states.count());
        assertEquals(Collections.singletonList("---Select State---"), states.getList());
        states.close();

        DataSourceUser users = DataSourceUser.getInstance(context);
        users.open();
        // With two user rows, getRecord returns the last one inserted, 7003. It is the very object
        // that User.getOurInstance holds.
        assertTrue(users.insertRecord(user("7002", "Old", "1")));
        assertTrue(users.insertRecord(user("7003", "Meena", "2")));
        assertEquals(2, users.getRowCount());
        User last = users.getRecord();
        assertSame(User.getOurInstance(), last);
        assertEquals(Arrays.asList("7003", "Meena", "Female", "7003.jpg"),
                Arrays.asList(last.getId(), last.getName(), last.getGender(), last.getImage()));
        users.deleteRecord();
        assertEquals(0, users.getRowCount());
        users.close();
    }

    // The login screen's check and read of the user row each close their cursor, leaving none to leak.
    @Test
    public void userCountAndReadCloseTheirCursor() throws Exception {
        DataSourceUser users = DataSourceUser.getInstance(RuntimeEnvironment.getApplication());
        // The private cursor field is read by reflection. It must be closed after getRowCount and
        // again after getRecord.
        Field cursor = DataSourceUser.class.getDeclaredField("cursor");
        cursor.setAccessible(true);
        users.open();
        assertTrue(users.insertRecord(user("7005", "Asha", "1")));
        assertEquals(1, users.getRowCount());
        assertTrue(((Cursor) cursor.get(users)).isClosed());
        assertEquals("Asha", users.getRecord().getName());
        assertTrue(((Cursor) cursor.get(users)).isClosed());
        users.close();
    }

    // Every column is NOT NULL: an insert missing a value is refused and writes nothing.
    @Test
    public void insertMissingARequiredValueIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DataSourceUser users = DataSourceUser.getInstance(context);
        users.open();
        // A null password, family income or state name each makes insertRecord return false, and
        // the count stays 0.
        assertFalse(users.insertRecord(user("7004", "Asha", null)));
        assertEquals(0, users.getRowCount());
        users.close();
        DataSourceCandidate candidates = DataSourceCandidate.getInstance(context);
        candidates.open();
        Candidates candidate = candidate();
        candidate.setFamilyIncome(null);
        assertFalse(candidates.insertRecord(candidate));
        assertEquals(0, candidates.getRowCount());
        candidates.close();
        DataSourceCountry states = DataSourceCountry.getInstance(context);
        states.open();
        assertFalse(states.insertRecord(state("9", null)));
        assertEquals(0, states.count());
        states.close();
    }

    // The "Applications" entry with status false closes the app as it starts (the login
    // record that insert adds is checked by AccountTest).
    @Test
    public void appClosesAtStartWhenSwitchedOff() {
        CollectionReference applications = FirebaseFirestore.getInstance().collection("Applications");
        try {
            // Status false on this app's own document must close the app during open. The finally
            // puts it back to true so later launches in the run are not closed.
            applications.document(APP_ID).set(status(false));
            assertTrue(Host.open("700000000000003").isFinishing());
        } finally {
            applications.document(APP_ID).set(status(true));
        }
    }

    // read() closes only on the app's own entry (id trimmed, case ignored) with status false.
    @Test
    public void readClosesOnlyOnTheAppsEntrySwitchedOff() {
        CollectionReference applications = FirebaseFirestore.getInstance().collection("Applications");
        // The app's id with leading and trailing spaces and different letter case. read must still
        // match it after trimming and ignoring case.
        String oddlyWritten = "  COM.Example.WeddingApp ";
        try {
            // Traced step by step: another app's false entry, the own entry true, then the own
            // entry with no status field leave the activity running. Only the oddly written own id
            // with false closes it.
            applications.document("com.example.otherapp").set(status(false));
            MainActivity activity = Host.open("700000000000004");
            assertFalse(activity.isFinishing());
            applications.document(APP_ID).set(status(true));
            readAndSettle(activity);
            assertFalse(activity.isFinishing());
            applications.document(APP_ID).set(new HashMap<>());
            readAndSettle(activity);
            assertFalse(activity.isFinishing());
            applications.document(oddlyWritten).set(status(false));
            readAndSettle(activity);
            assertTrue(activity.isFinishing());
        } finally {
            applications.document("com.example.otherapp").set(status(true));
            applications.document(APP_ID).set(status(true));
            applications.document(oddlyWritten).set(status(true));
        }
    }

    // The login request goes through the queue with TAG and the 20 s, one-retry policy,
    // is cancelled by that tag; the image loader keeps what it fetched in its bitmap cache.
    @Test
    public void requestsQueuedWithTagAndPolicyCancelledByTagImagesCached() throws Exception {
        MainActivity activity = Host.launch("700000000000005");
        AppController app = AppController.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        RequestQueue queue = app.getRequestQueue();
        assertSame(queue, app.getRequestQueue());
        List<Request<?>> queued = new CopyOnWriteArrayList<>();
        // Records each request as the queue receives it. Clicking Login must queue exactly one.
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) queued.add(request);
        });
        ((EditText) activity.findViewById(R.id.etLoginPassword)).setText("1234567890");
        activity.findViewById(R.id.btLogin).performClick();
        assertEquals(1, queued.size());
        Request<?> login = queued.get(0);
        assertEquals(AppController.TAG, login.getTag());
        // Passing null cancels the login, which carries TAG. With its reply cancelled, the screen
        // stays on LoginFragment after settling.
        app.cancelPendingRequests(null);
        assertTrue(login.isCanceled());
        Host.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
        assertRetryPolicy(login.getRetryPolicy());

        // A picture URL made for this test only, so it cannot already be cached.
        String url = pictureUrl("700000000000006", "9870000006");
        ImageLoader loader = app.getImageLoader();
        assertSame(loader, app.getImageLoader());
        assertFalse(loader.isCached(url, 0, 0));
        // The listener does nothing. Only the loader's cache entry, keyed by URL with 0x0 size as
        // isCached asks, is checked.
        loader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        assertTrue(Host.waitFor(() -> loader.isCached(url, 0, 0), 5000));
    }

    // A named tag is kept, a null or empty one becomes TAG; cancelling one tag leaves the others.
    @Test
    public void tagsDefaultToTagAndCancelOnlyTheirOwn() throws Exception {
        AppController app = AppController.getInstance();
        // Three requests show the tag rules: a named tag is kept, and "" and null both become TAG.
        // Cancelling "profile" leaves the two TAG requests, which a later cancel by TAG then
        // reaches.
        Request<String> named = request(), empty = request(), none = request();
        app.addToRequestQueue(named, "profile");
        app.addToRequestQueue(empty, "");
        app.addToRequestQueue(none, null);
        assertEquals(Arrays.asList("profile", AppController.TAG, AppController.TAG),
                Arrays.asList(named.getTag(), empty.getTag(), none.getTag()));
        assertRetryPolicy(named.getRetryPolicy());
        app.cancelPendingRequests("profile");
        assertTrue(named.isCanceled());
        assertFalse(empty.isCanceled() || none.isCanceled());
        app.cancelPendingRequests(AppController.TAG);
        assertTrue(empty.isCanceled() && none.isCanceled());
    }

    // The pictures_app folders and file names, and cleanTemporaryDirectory empties Temp.
    @Test
    public void fileStorageFoldersNamesAndTempCleaning() throws Exception {
        // Once the instance is obtained, pictures_app must exist. getFileToStoreImage(n) gives
        // Gallery/IMG-Maheshvari_vivah_n.png and getTemporaryFile(n) gives Temp/Wedding_n.png,
        // with the parent folder present but the file not created.
        File root = new File(Environment.getExternalStorageDirectory(), "pictures_app");
        FileStorage storage = FileStorage.getInstance();
        assertTrue(root.isDirectory());
        File picture = storage.getFileToStoreImage(42);
        assertEquals(new File(root, "Gallery/IMG-Maheshvari_vivah_42.png").getAbsolutePath(), picture.getAbsolutePath());
        assertTrue(picture.getParentFile().isDirectory());
        assertFalse(picture.exists());
        File temporary = storage.getTemporaryFile(7);
        assertEquals(new File(root, "Temp/Wedding_7.png").getAbsolutePath(), temporary.getAbsolutePath());
        assertTrue(temporary.createNewFile());
        assertTrue(storage.getTemporaryFile(8).createNewFile());
        assertTrue(picture.createNewFile());
        // Both Temp files are removed and Temp itself is left empty, while the Gallery picture
        // survives.
        storage.cleanTemporaryDirectory();
        assertArrayEquals(new String[0], new File(root, "Temp").list());
        assertTrue(picture.exists());
    }

    private static void readAndSettle(MainActivity activity) {
        new FirebaseFireStoreHelper().read(activity);
        // The condition never holds, so this only runs the looper for 100 ms, long enough for
        // read's callback to arrive.
        Host.waitFor(() -> false, 100);
    }

    private static void assertRetryPolicy(RetryPolicy policy) throws VolleyError {
        // A 20000 ms timeout. The first retry is allowed and the second throws, so the policy
        // gives exactly one retry.
        assertEquals(20000, policy.getCurrentTimeout());
        policy.retry(new VolleyError());
        assertThrows(VolleyError.class, () -> policy.retry(new VolleyError()));
    }

    /** Registers a candidate from another device, with a profile picture as the photo step requires. */
    private static void register(String imei, String whatsapp) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A black 8x8 JPEG, sent as Base64 in the profile_pic field.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Host.post("ws", "candidate_register", "imei_no", imei, "whatsapp_no", whatsapp, "first_name", "Ritu",
                "gender", "Female", "birth_date", "1997-5-6", "profile_pic", Base64.getEncoder().encodeToString(jpeg.toByteArray()));
    }

    /** Registers a candidate and gives its profile picture's URL on the stand-in. */
    private static String pictureUrl(String imei, String whatsapp) throws Exception {
        register(imei, whatsapp);
        // The MPIN is the WhatsApp number. login_validation gives candidate_pk, and
        // get_candidate_profile gives the picture URL under data.profile_pic.
        String pk = new JSONObject(Host.post("ws", "login_validation", "mpin", whatsapp, "imei_no", imei)).getString("candidate_pk");
        return new JSONObject(Host.post("ws", "get_candidate_profile", "candidate_pk", pk)).getJSONObject("data").getString("profile_pic");
    }

    private static Request<String> request() {
        // These POST requests have listeners that do nothing. The tests only queue and cancel
        // them.
        return new StringRequest(Request.Method.POST, Host.baseUrl(), response -> { }, error -> { });
    }

    private static User user(String id, String name, String password) {
        User user = new User();
        user.setId(id);
        user.setName(name);
        user.setGender("Female");
        // The image name is made from the id, for example "7003.jpg", which the DAO test expects
        // back.
        user.setImage(id + ".jpg");
        user.setPassword(password);
        return user;
    }

    private static State state(String id, String name) {
        State state = new State();
        state.setStateID(id);
        state.setStateName(name);
        return state;
    }

    /** A candidate with every text field set to a value of its own. */
    private static Candidates candidate() throws Exception {
        Candidates candidate = new Candidates();
        for (Method setter : Candidates.class.getDeclaredMethods())
            if (setter.getName().startsWith("set") && Arrays.equals(setter.getParameterTypes(), new Class<?>[]{String.class}))
                setter.invoke(candidate, setter.getName().substring(3) + "-7000");
        return candidate;
    }

    private static HashMap<String, Object> status(boolean on) {
        HashMap<String, Object> map = new HashMap<>();
        // The document body for "Applications": one boolean field named status.
        map.put("status", on);
        return map;
    }
}
