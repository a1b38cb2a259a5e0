// Stand-in for the runtime-permission helper library. The helper's published name can't be told from the code
// (it is only known by its compiled name c.a.a), so it keeps the compiled names: a_2 (the helper), c_2 (the
// callback), f_2 (the result).
package c.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Attaches to the current activity, checks and requests runtime permissions through it, and hands each answer
 * to the callback of the request it belongs to.
 */
public final class a_2 {

    private static WeakReference<Activity> attached = new WeakReference<>(null);
    private static Context appContext;
    /** Pending requests by request code, oldest first. */
    private static final Map<Integer, Request> pending = new LinkedHashMap<>();

    private a_2() {
    }

    /**
     * Attaches {@code second} as the activity that checks and requests permissions ({@code null} detaches it).
     * {@code activity} gives the application context used for checks while no activity is attached.
     */
    public static synchronized void a(Activity activity, Activity second) {
        if (activity != null) {
            appContext = activity.getApplicationContext();
        }
        attached = new WeakReference<>(second);
    }

    /** Whether the permission is granted to the app now. */
    public static synchronized boolean a(String permission) {
        Context context = attached.get();
        if (context == null) {
            context = appContext;
        }
        if (context == null) {
            throw new IllegalStateException("No activity attached: call a(activity, activity) first");
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks Android for the permissions through the attached activity; the callback gets the answer when the
     * activity passes it on with {@link #a(String[], int[])}.
     */
    public static void a(c_2 callback, int requestCode, String... permissions) {
        Activity activity;
        synchronized (a_2.class) {
            activity = attached.get();
            if (activity == null) {
                throw new IllegalStateException("No activity attached: call a(activity, activity) first");
            }
            pending.remove(requestCode);
            pending.put(requestCode, new Request(callback, permissions));
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * The activity's onRequestPermissionsResult answer. As the request code is not passed, the request is found
     * by its permissions: the oldest pending one asking for exactly these, else the oldest asking for all of
     * them. Empty arrays (Android's cancelled or refused-as-concurrent request) go to the newest pending request,
     * which then gets nothing granted.
     */
    public static void a(String[] permissions, int[] grantResults) {
        Request match = null;
        synchronized (a_2.class) {
            Integer key = null;
            if (permissions == null || permissions.length == 0) {
                for (Integer code : pending.keySet()) {
                    key = code;
                }
            } else {
                Set<String> answered = new HashSet<>(Arrays.asList(permissions));
                for (Map.Entry<Integer, Request> entry : pending.entrySet()) {
                    if (entry.getValue().permissions.equals(answered)) {
                        key = entry.getKey();
                        break;
                    }
                }
                if (key == null) {
                    for (Map.Entry<Integer, Request> entry : pending.entrySet()) {
                        if (entry.getValue().permissions.containsAll(answered)) {
                            key = entry.getKey();
                            break;
                        }
                    }
                }
            }
            if (key != null) {
                match = pending.remove(key);
            }
        }
        if (match != null && match.callback != null) {
            match.callback.onPermissionResult(new f_2(permissions, grantResults));
        }
    }

    private static final class Request {
        final c_2 callback;
        final Set<String> permissions;

        Request(c_2 callback, String[] permissions) {
            this.callback = callback;
            List<String> list = new ArrayList<>();
            if (permissions != null) {
                list.addAll(Arrays.asList(permissions));
            }
            this.permissions = new HashSet<>(list);
        }
    }
}
