// Stand-in for the fetched app settings: whether auto event setup is on, and when the settings
// expire (ms).
package app.settings;

import org.json.JSONObject;

public final class AppSettings {
    public final boolean autoSetupEnabled;
    public final long expiresAtMillis;
    public final JSONObject json;

    public AppSettings(boolean autoSetupEnabled, long expiresAtMillis, JSONObject json) {
        this.autoSetupEnabled = autoSetupEnabled;
        this.expiresAtMillis = expiresAtMillis;
        this.json = json;
    }
}
