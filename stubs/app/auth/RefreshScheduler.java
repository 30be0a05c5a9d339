// Stand-in for Firebase App Check's DefaultTokenRefresher: retries with a growing delay on a handler.
package app.auth;

import android.os.Handler;
import android.os.Looper;

import crashlog.CrashLogger;

public final class RefreshScheduler {
    public static final CrashLogger logger = new CrashLogger("FirebaseAppCheck");

    public final Handler handler;
    public final Runnable refreshTask;
    /** Seconds until the next attempt; doubled after each failure. */
    public volatile long backoffSeconds;
    /** Wall-clock time in ms of the next attempt. */
    public volatile long nextRefreshTime;

    public RefreshScheduler(Looper looper, Runnable refreshTask) {
        this.handler = new Handler(looper);
        this.refreshTask = refreshTask;
        this.backoffSeconds = -1L;
        this.nextRefreshTime = -1L;
    }
}
