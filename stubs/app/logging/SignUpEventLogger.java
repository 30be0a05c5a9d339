// Stand-in for Firebase Crashlytics' CurrentTimeProvider (the clock the settings transforms read).
package app.logging;

public interface SignUpEventLogger {
    long getCurrentTimeMillis();
}
