// Stand-in for the app-events SDK's context holder (FacebookSdk): the application context, taken
// from the running application, the SDK's executor, its application id and its switches.
package app.events;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppState {
    public static final AppState INSTANCE = new AppState();
    public static final AppState instance = INSTANCE;
    public static volatile Context applicationContext;
    /** Set by the SDK's feature switches once a feature is turned on. */
    public static volatile boolean featureEnabled;
    /** Whether the SDK logs and reports; the app switches it off at start. */
    public static volatile boolean enabled = true;
    private static volatile String applicationId;
    private static volatile Executor executor;

    private AppState() {}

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

    public static Context getContext() { return getApplicationContext(); }

    /** The SDK's application id from the manifest meta-data, or null when the app declares none. */
    public static String getApplicationId() {
        Context context = getApplicationContext();
        if (applicationId == null && context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                Object id = metaData == null ? null : metaData.get("com.facebook.sdk.ApplicationId");
                if (id != null) applicationId = id.toString();
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return applicationId;
    }

    public static Executor getExecutor() {
        if (executor == null) {
            synchronized (AppState.class) {
                if (executor == null) executor = Executors.newCachedThreadPool();
            }
        }
        return executor;
    }

    public static boolean isEnabled() { return enabled; }

    public static boolean isErrorReportingEnabled() { return enabled; }
}
