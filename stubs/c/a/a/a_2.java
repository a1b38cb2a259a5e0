// Stand-in for the runtime-permission helper library. The helper's published name can't be told from the code
// (it is only known by its compiled name c.a.a), so it keeps the compiled names: a_2 (the helper), c_2 (the
// callback), f_2 (the result).
package c.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Checks and requests runtime permissions through the current activity, and hands each answer to the callback
 * of the request that asked for those permissions.
 */
public final class a_2 {

    private static Context context;
    private static Activity current;
    /** Callbacks of the requests waiting for an answer, by the permissions they asked for. */
    private static final Map<String, c_2> pending = new HashMap<>();

    private a_2() {
    }

    /** Makes {@code current} the activity that requests permissions ({@code null} when it goes away). */
    public static void a(Activity activity, Activity current) {
        context = activity.getApplicationContext();
        a_2.current = current;
    }

    /** Whether the permission is granted to the app now. */
    public static boolean a(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks Android for the permissions; the callback gets the answer that the activity passes on below. */
    public static void a(c_2 callback, int requestCode, String... permissions) {
        pending.put(Arrays.toString(permissions), callback);
        ActivityCompat.requestPermissions(current, permissions, requestCode);
    }

    /** The activity's onRequestPermissionsResult answer, handed to the callback of the matching request. */
    public static void a(String[] permissions, int[] grantResults) {
        c_2 callback = pending.remove(Arrays.toString(permissions));
        if (callback != null) {
            callback.onPermissionResult(new f_2(permissions, grantResults));
        }
    }
}
