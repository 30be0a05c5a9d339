// Stand-in for Firebase In-App Messaging's cache consumers (merged lambdas: 0 drops the cached copy, 2 caches a response).
package app.handlers;

import app.inapp.AddressAdapter;
import app.inapp.CampaignCache;
import fiamproto.FetchResult;

public final class ValueConsumer implements app.functional.ValueConsumer<Object> {
    public final Object target;
    public final int kind;

    public ValueConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                // a failed cache read forgets the in-memory copy
                ((CampaignCache) target).cachedResponse = null;
                return;
            default:
                ((AddressAdapter) target).campaignCache.put((FetchResult) value);
        }
    }
}
