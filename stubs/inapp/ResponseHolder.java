// Stand-in for Firebase In-App Messaging's holder of the last fetch response.
package inapp;

import campaign.CampaignResponse;

public final class ResponseHolder {
    public volatile CampaignResponse response;
}
