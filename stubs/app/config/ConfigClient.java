// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: fetched and activated values, and its executor.
package app.config;

import app.configmodel.ConfigContainer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class ConfigClient {
    /** One set of config values (ConfigCacheClient). */
    public static final class Store {
        private volatile ConfigContainer container;

        /** The stored container; null when there is none. */
        public Task<ConfigContainer> load() {
            return Tasks.forResult(container);
        }

        public Task<ConfigContainer> put(ConfigContainer container) {
            this.container = container;
            return Tasks.forResult(container);
        }
    }

    public final Store fetchedStore;
    public final Store activatedStore;
    public final Executor executor;

    public ConfigClient(Store fetchedStore, Store activatedStore, Executor executor) {
        this.fetchedStore = fetchedStore;
        this.activatedStore = activatedStore;
        this.executor = executor;
    }
}
