// Stand-in for androidx.core's ActivityRecreator step that removes its lifecycle watcher.
package compat;

import android.app.Application;

/**
 * Removes the given lifecycle callbacks from the application when run.
 */
public final class UnregisterCallbacksRunnable implements Runnable {
    private final Application application;
    private final Application.ActivityLifecycleCallbacks callbacks;

    public UnregisterCallbacksRunnable(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override public void run() { application.unregisterActivityLifecycleCallbacks(callbacks); }
}
