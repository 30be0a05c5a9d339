/*
 * Injection provider that builds a new OccasionScreen on every get() from nine other providers,
 * asking each once per call in constructor-argument order. The field names do not match what the
 * fields supply: configProvider gives a BackendRegistry, primaryStoreProvider and
 * secondaryStoreProvider give Clocks, and dispatcherProvider gives the StoreMetrics.
 */
package app.sync;

import android.content.Context;

import app.backends.BackendRegistry;
import app.guard.SyncGuard;
import app.inject.Provider;
import app.store.EventStore;
import app.store.StoreMetrics;
import app.timing.Clock;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Provider {

    public final Provider contextProvider;
    public final Provider configProvider;
    public final Provider storageProvider;
    public final Provider cacheProvider;
    public final Provider executorProvider;
    public final Provider clientProvider;
    public final Provider primaryStoreProvider;
    public final Provider secondaryStoreProvider;
    public final Provider dispatcherProvider;

    @Override
    public Object get() {
        // Each value is cast to the constructor's parameter type, so a provider that returns the
        // wrong type fails here with ClassCastException rather than when the factory is built.
        return new OccasionScreen(
                (Context)this.contextProvider.get(), 
                (BackendRegistry)this.configProvider.get(), 
                (EventStore)this.storageProvider.get(), 
                (RetryScheduler)this.cacheProvider.get(), 
                (Executor)this.executorProvider.get(), 
                (SyncGuard)this.clientProvider.get(), 
                (Clock)this.primaryStoreProvider.get(), 
                (Clock)this.secondaryStoreProvider.get(), 
                (StoreMetrics)this.dispatcherProvider.get()
        );
    }

    /**
     * Arguments map to fields by position, not by name: dataStoreProvider becomes storageProvider
     * and the last parameter, storage, becomes dispatcherProvider, so reordering them breaks the
     * casts in get().
     */
    public ServiceFactory(Provider appContext, Provider config, Provider dataStoreProvider, Provider cacheProvider, Provider executor, Provider firebaseClient, Provider primaryChannel, Provider secondaryChannel, Provider storage) {
        this.contextProvider = appContext;
        this.configProvider = config;
        this.storageProvider = dataStoreProvider;
        this.cacheProvider = cacheProvider;
        this.executorProvider = executor;
        this.clientProvider = firebaseClient;
        this.primaryStoreProvider = primaryChannel;
        this.secondaryStoreProvider = secondaryChannel;
        this.dispatcherProvider = storage;
    }
}
