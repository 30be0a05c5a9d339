// Stand-in for a settings JSON transform: turns the settings JSON into AppSettings; clock is the
// time source of the caller.
package app.settings;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsTransform {
    AppSettings apply(Object clock, JSONObject json) throws JSONException;
}
