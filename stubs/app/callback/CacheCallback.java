// Stand-in for Firebase In-App Messaging's cache lambda: keeps what storage returned in memory.
package app.callback;

import app.functional.ValueConsumer;
import app.inapp.CampaignCache;
import fiamproto.FetchResult;

public final class CacheCallback implements ValueConsumer<Object> {
    public final CampaignCache cache;
    public final int kind;

    public CacheCallback(CampaignCache cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        cache.cachedResponse = (FetchResult) value;
    }
}
