// Stand-in for the task body of Firebase Remote Config's setConfigSettingsAsync, under the name the app uses:
// run on the config's executor, it applies the settings to the config.
package fetch;

import java.util.concurrent.Callable;

import remoteconfig.ConfigSettings;
import remoteconfig.RemoteConfig;

public final class ConfigFetchCallable implements Callable<Void> {
    private final RemoteConfig config;
    private final ConfigSettings settings;

    /** The int the callers pass is a merge tag of the shrunk build and selects nothing. */
    public ConfigFetchCallable(RemoteConfig config, ConfigSettings settings, int tag) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
