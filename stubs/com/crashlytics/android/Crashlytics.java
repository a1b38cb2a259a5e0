// Stand-in for com.crashlytics.android.Crashlytics (the Crashlytics crash reporting service, not served by the
// registry): the app only asks for its instance; there is no service to report to here, so it does nothing else.
package com.crashlytics.android;

public class Crashlytics {

    private static Crashlytics instance;

    private Crashlytics() {
    }

    /** The one process-wide instance. */
    public static synchronized Crashlytics getInstance() {
        if (instance == null) {
            instance = new Crashlytics();
        }
        return instance;
    }
}
