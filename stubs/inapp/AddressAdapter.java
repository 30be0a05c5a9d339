// Stand-in for Firebase In-App Messaging's InAppMessageStreamManager, as the fetch chain reads it.
package inapp;

import app.inapp.HomeNavigator;
import campaign.CampaignResponse;
import campaign.ImpressionList;
import fiam.CampaignCacheClient;

import java.util.Collections;

public final class AddressAdapter {
    /** Whether automatic data collection is on (DataCollectionHelper). */
    public interface DataCollection {
        boolean isEnabled();
    }

    /** The campaign service; it answers with the campaigns eligible for this installation. */
    public interface Service {
        CampaignResponse fetch(Object installation, ImpressionList impressions);
    }

    /** No campaign service is reachable here: every fetch answers with no campaigns. */
    public static final Service NO_SERVICE = (installation, impressions) -> emptyResponse();

    public final DataCollection dataCollection;
    public final CampaignCacheClient campaignCache;
    public final HomeNavigator navigator;
    public final Service service;

    public AddressAdapter(DataCollection dataCollection, CampaignCacheClient campaignCache, HomeNavigator navigator, Service service) {
        this.dataCollection = dataCollection;
        this.campaignCache = campaignCache;
        this.navigator = navigator;
        this.service = service;
    }

    /** A response with no campaigns and no expiry. */
    public static CampaignResponse emptyResponse() {
        return new CampaignResponse(Collections.emptyList(), 0L);
    }
}
