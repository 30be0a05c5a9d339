// Stand-in for Firebase Crashlytics (FirebaseCrashlytics), under the scrambled name the app uses: a() is
// getInstance(), b(key, value) is setCustomKey(key, value). Keys are kept in memory; nothing is sent.
package fa;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    /** The custom keys that crash reports would carry. */
    public final Map<String, String> customKeys = new ConcurrentHashMap<>();

    private d_2() {
    }

    public static d_2 a() {
        return INSTANCE;
    }

    public void b(String key, String value) {
        customKeys.put(key, value == null ? "" : value);
    }
}
