// Stand-in for Firebase In-App Messaging's cache read lambda: the in-memory campaigns, or null.
package app.loaders;

import app.inapp.CampaignCache;
import fiamproto.FetchResult;

import java.util.concurrent.Callable;

public final class CacheLoader implements Callable<FetchResult> {
    public final CampaignCache cache;
    public final int kind;

    public CacheLoader(CampaignCache cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public FetchResult call() {
        return cache.cachedResponse;
    }
}
