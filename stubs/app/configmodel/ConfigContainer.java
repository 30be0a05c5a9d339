// Stand-in for Firebase Remote Config's ConfigContainer: fetched values and when they were fetched.
package app.configmodel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigContainer {
    public final Map<String, String> configs;
    public final long fetchTimeMillis;

    public ConfigContainer(Map<String, String> configs, long fetchTimeMillis) {
        this.configs = Collections.unmodifiableMap(new HashMap<>(configs));
        this.fetchTimeMillis = fetchTimeMillis;
    }
}
