// Stand-in for Firebase In-App Messaging's fetch-response check.
package inapp;

import app.functional.ValuePredicate;
import campaign.CampaignResponse;

public final class StreamFunctions {
    private StreamFunctions() {}

    /** A response is usable when it carries a message list. */
    public static final ValuePredicate<Object> VALIDATOR = response -> response instanceof CampaignResponse && ((CampaignResponse) response).messages != null;
}
