// Stand-in for androidx.core's ActivityRecreator: the reflected ActivityThread members used to
// relaunch an activity on API 26-27, and ResumeWatcher, which stops the old instance in time when
// it is destroyed while paused.
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    public static final Method stopMethod = findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method legacyStopMethod = findMethod("performStopActivity", IBinder.class, boolean.class);
    public static final Method relaunchMethod = needsRelaunchCall() ? findMethod("requestRelaunchActivity", IBinder.class,
            java.util.List.class, java.util.List.class, int.class, boolean.class, android.content.res.Configuration.class,
            android.content.res.Configuration.class, boolean.class, boolean.class) : null;

    private RecreateHelper() {}

    public static boolean needsRelaunchCall() { return Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27; }

    private static Class<?> findClass(String name) {
        try { return Class.forName(name); } catch (Throwable t) { return null; }
    }

    private static Field findField(String name) {
        try {
            Field f = Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... types) {
        if (activityThreadClass == null) return null;
        try {
            Method m = activityThreadClass.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }

    /** Watches the activity being recreated; token is set by TokenCheckRunnable. */
    public static final class ResumeWatcher implements Application.ActivityLifecycleCallbacks {
        public Object currentlyRecreating;
        public Object token;
        private final int lifecycleHash;
        private boolean started, destroyed, stopQueued;

        public ResumeWatcher(Activity activity) {
            currentlyRecreating = activity;
            lifecycleHash = activity.hashCode();
        }

        @Override public void onActivityStarted(Activity a) { if (currentlyRecreating == a) started = true; }
        @Override public void onActivityDestroyed(Activity a) { if (currentlyRecreating == a) { currentlyRecreating = null; destroyed = true; } }
        @Override public void onActivityPaused(Activity a) {
            if (destroyed && !stopQueued && !started && queueStop(a)) {
                stopQueued = true;
                token = null;
            }
        }
        @Override public void onActivityCreated(Activity a, Bundle b) {}
        @Override public void onActivityResumed(Activity a) {}
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        @Override public void onActivityStopped(Activity a) {}

        /** Stops the old instance before the new one resumes, as the platform fails to on API 26-27. */
        private boolean queueStop(Activity activity) {
            try {
                final Object currentToken = tokenField.get(activity);
                if (currentToken != token || activity.hashCode() != lifecycleHash) return false;
                final Object thread = mainThreadField.get(activity);
                mainHandler.postAtFrontOfQueue(() -> {
                    try {
                        // Failures other than a rethrown "Unable to stop" are dropped silently
                        // here, where androidx.core logs them.
                        if (stopMethod != null) stopMethod.invoke(thread, currentToken, false, "AppCompat recreation");
                        else legacyStopMethod.invoke(thread, currentToken, false);
                    } catch (RuntimeException e) {
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) throw e;
                    } catch (Throwable ignored) {
                        // the platform refused; the activity stops on its own
                    }
                });
                return true;
            } catch (Throwable t) {
                return false;
            }
        }
    }
}
