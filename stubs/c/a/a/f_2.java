// Stand-in for the runtime-permission helper library's result object. The helper's published name can't be
// told from the code (it is only known by its compiled name c.a.a), so it keeps the compiled names.
package c.a.a;

import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

/** Which of the requested permissions the user granted. */
public class f_2 {

    private final Set<String> granted;

    f_2(String[] permissions, int[] grantResults) {
        granted = new HashSet<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
    }

    /** Whether the permission was granted by this request (false for one not requested or denied). */
    public boolean a(String permission) {
        return granted.contains(permission);
    }
}
