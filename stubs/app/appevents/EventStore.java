// Stand-in for the app-events SDK's store helpers: Factory.create(context) gives this install's
// anonymous device id, made once and kept in the SDK preferences.
package app.appevents;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class EventStore {
    public static final class Factory {
        private Factory() {}

        public static synchronized String create(Context context) {
            SharedPreferences prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
            String id = prefs.getString("anonymousAppDeviceGUID", null);
            if (id == null) {
                id = "XZ" + UUID.randomUUID();
                prefs.edit().putString("anonymousAppDeviceGUID", id).apply();
            }
            return id;
        }
    }

    private EventStore() {}
}
