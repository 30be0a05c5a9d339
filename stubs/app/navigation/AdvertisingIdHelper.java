// Stand-in for Google Play services' AdvertisingIdClient, under the name the app uses: the advertising id is a
// random id made once on this install and kept in the app's preferences; no service is asked.
package app.navigation;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class AdvertisingIdHelper {
    public static final class Info {
        public final String id;

        Info(String id) {
            this.id = id;
        }
    }

    private AdvertisingIdHelper() {
    }

    public static synchronized Info getAdvertisingIdInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return new Info(id);
    }
}
