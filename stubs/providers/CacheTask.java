// Stand-in for Firebase In-App Messaging's cache-writing step of the campaign fetch
// (campaignCacheClient::put): a fetched response is written to the campaign cache.
package providers;

import app.functional.ValueConsumer;
import app.inapp.CampaignCache;
import fiam.CampaignCacheClient;
import fiamproto.FetchResult;

public final class CacheTask implements ValueConsumer<Object> {
    public final CampaignCacheClient cache;
    public final int kind;

    public CacheTask(CampaignCacheClient cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public void accept(Object response) {
        if (!(response instanceof FetchResult)) return;
        if (cache instanceof CampaignCache) {
            ((CampaignCache) cache).put((FetchResult) response);
        } else {
            cache.cachedResponse = (FetchResult) response;
        }
    }
}
