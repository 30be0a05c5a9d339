// Stand-in for the version-3 settings transform: reads the feature flags and the cache duration
// (seconds, default an hour) of the settings JSON.
package app.settings;

import org.json.JSONObject;

public final class V3SettingsTransform implements SettingsTransform {
    @Override public AppSettings apply(Object clock, JSONObject json) {
        JSONObject features = json.optJSONObject("features");
        boolean autoSetup = features != null && features.optBoolean("auto_event_setup_enabled", false);
        long cacheSeconds = json.optLong("cache_duration", 3600L);
        return new AppSettings(autoSetup, System.currentTimeMillis() + cacheSeconds * 1000L, json);
    }
}
