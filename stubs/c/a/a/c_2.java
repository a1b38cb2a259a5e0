// Stand-in for the runtime-permission helper library's result callback. The helper's published name can't be
// told from the code (it is only known by its compiled name c.a.a), so it keeps the compiled names.
package c.a.a;

public interface c_2 {

    /** Called once with the outcome of the request it was registered for. */
    void onPermissionResult(f_2 appPermission);
}
