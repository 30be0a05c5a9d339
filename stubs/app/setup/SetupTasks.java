// Stand-in for the app-events SDK's setup tasks: loadTask loads the app settings.
package app.setup;

import app.settings.AppSettingsManager;

public final class SetupTasks {
    public static final Runnable loadTask = AppSettingsManager::loadAsync;

    private SetupTasks() {}
}
