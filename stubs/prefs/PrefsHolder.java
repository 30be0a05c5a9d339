// Stand-in for Firebase Performance's DeviceCacheManager: its shared preferences, made once.
package prefs;

import android.content.SharedPreferences;

public final class PrefsHolder {
    public volatile SharedPreferences preferences;
}
