// Stand-in for the settings transform used for an unknown settings version: default values,
// valid for an hour.
package app.settings;

import org.json.JSONObject;

public final class DefaultSettingsTransform implements SettingsTransform {
    @Override public AppSettings apply(Object clock, JSONObject json) {
        return new AppSettings(false, System.currentTimeMillis() + 3600_000L, json);
    }
}
