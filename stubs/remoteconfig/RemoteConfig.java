// Stand-in for Firebase Remote Config (FirebaseRemoteConfig), under the name the app uses: values are the
// defaults (a test may put some in defaults); fetching asks no server, so nothing new is ever activated.
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public final Map<String, String> defaults = new ConcurrentHashMap<>();
    /** The settings applied last (see fetch.ConfigFetchCallable). */
    public volatile ConfigSettings settings = new ConfigSettings(new ConfigSettings.Builder(), null);

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The value for a key: its default, or "" when it has none. */
    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    /** Fetch and activate: no server is asked, so the answer is that nothing new was activated. */
    public Task<Boolean> fetchConfig() {
        return Tasks.call(executor, () -> Boolean.FALSE);
    }
}
