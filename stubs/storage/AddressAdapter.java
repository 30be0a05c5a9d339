// Stand-in for Firebase Messaging's SharedPreferencesQueue: a queue of strings kept in shared preferences.
package storage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;

public final class AddressAdapter {
    public final SharedPreferences prefs;
    public final String key;
    public final String separator;
    /** The queued entries, oldest first; guarded by itself. */
    public final ArrayDeque<String> items = new ArrayDeque<>();

    public AddressAdapter(SharedPreferences prefs, String key, String separator) {
        this.prefs = prefs;
        this.key = key;
        this.separator = separator;
        // the stored form is every entry followed by the separator
        String stored = prefs.getString(key, "");
        if (!TextUtils.isEmpty(stored)) {
            for (String entry : stored.split(java.util.regex.Pattern.quote(separator), -1)) {
                if (!TextUtils.isEmpty(entry)) items.add(entry);
            }
        }
    }
}
