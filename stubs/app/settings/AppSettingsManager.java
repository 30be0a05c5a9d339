// Stand-in for the app-events SDK's FetchedAppSettingsManager: settings by application id and the
// callbacks waiting for them. There is no settings service in this build: loading gives the
// default settings.
package app.settings;

import app.setup.SettingsLoadedCallback;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class AppSettingsManager {
    public static final ConcurrentLinkedQueue<SettingsLoadedCallback> pendingCallbacks = new ConcurrentLinkedQueue<>();
    private static final Map<String, AppSettings> settings = new ConcurrentHashMap<>();

    private AppSettingsManager() {}

    /** The settings of an application, loading them when absent or when forced. */
    public static AppSettings querySettings(String applicationId, boolean force) {
        if (applicationId == null) return null;
        AppSettings cached = settings.get(applicationId);
        if (cached == null || force || cached.expiresAtMillis < System.currentTimeMillis()) {
            cached = new DefaultSettingsTransform().apply(null, new org.json.JSONObject());
            settings.put(applicationId, cached);
        }
        return cached;
    }

    /** Loads the settings and tells every waiting callback. */
    public static void loadAsync() {
        new Thread(() -> {
            AppSettings loaded = new DefaultSettingsTransform().apply(null, new org.json.JSONObject());
            SettingsLoadedCallback callback;
            while ((callback = pendingCallbacks.poll()) != null) callback.onLoaded(loaded);
        }, "app-settings").start();
    }
}
