// Stand-in for the app-events SDK's context holder (FacebookSdk): the application context, taken
// from the running application.
package app.events;

import android.content.Context;

public final class SdkEnvironment {
    public static final SdkEnvironment INSTANCE = new SdkEnvironment();
    private static volatile Context applicationContext;

    private SdkEnvironment() {}

    public static void initialize(Context context) { applicationContext = context.getApplicationContext(); }

    /** The application context; null when no application runs. */
    public static Context getApplicationContext() {
        if (applicationContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app != null) applicationContext = (Context) app;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return applicationContext;
    }
}
