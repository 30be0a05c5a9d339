// Stand-in for Firebase In-App Messaging's InAppMessageStreamManager logging lambdas (error side).
package app.inapp;

import android.util.Log;

import app.functional.ValueConsumer;

public final class ErrorLoggers {
    private ErrorLoggers() {}

    public static final ValueConsumer<Throwable> CACHE_READ_ERROR = error -> Log.w("FIAM.Headless", "Cache read error: " + error.getMessage());

    public static final ValueConsumer<Throwable> IMPRESSION_READ_ERROR = error -> Log.w("FIAM.Headless", "Impression store read fail: " + error.getMessage());
}
