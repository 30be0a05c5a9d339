// Stand-in for androidx.core's ActivityRecreator step that hands the activity token to its watcher.
package compat;

public final class TokenCheckRunnable implements Runnable {
    private final RecreateHelper.ResumeWatcher callbacks;
    private final Object token;

    public TokenCheckRunnable(RecreateHelper.ResumeWatcher callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override public void run() { callbacks.token = token; }
}
