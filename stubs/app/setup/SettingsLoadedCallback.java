// Stand-in for the app-events SDK's callback run once app settings are loaded: enables the setup
// features the settings allow.
package app.setup;

import app.settings.AppSettings;

public class SettingsLoadedCallback {
    public volatile AppSettings settings;

    public void onLoaded(AppSettings loaded) {
        settings = loaded;
        SetupManager.enabled = loaded != null && loaded.autoSetupEnabled;
    }
}
