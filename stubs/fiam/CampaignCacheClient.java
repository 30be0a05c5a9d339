// Stand-in for Firebase In-App Messaging's CampaignCacheClient: the in-memory copy of the fetched campaigns.
package fiam;

import android.app.Application;

import fiamproto.FetchResult;
import time.TimeSource;

public class CampaignCacheClient {
    public final Application application;
    public final TimeSource clock;
    /** The last response read or fetched; null until one is loaded, and after a read error. */
    public volatile FetchResult cachedResponse;

    public CampaignCacheClient(Application application, TimeSource clock) {
        this.application = application;
        this.clock = clock;
    }
}
