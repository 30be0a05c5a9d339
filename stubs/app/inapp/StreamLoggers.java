// Stand-in for Firebase In-App Messaging's InAppMessageStreamManager logging lambdas (success side).
package app.inapp;

import android.util.Log;

import app.functional.ValueConsumer;

public final class StreamLoggers {
    private StreamLoggers() {}

    public static final ValueConsumer<Object> CACHE_HIT = value -> Log.d("FIAM.Headless", "Fetched from cache");
}
