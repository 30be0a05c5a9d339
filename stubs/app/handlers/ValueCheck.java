// Stand-in for Firebase In-App Messaging's campaign predicates (merged lambdas; kind 7 = campaign is live).
package app.handlers;

import app.campaigns.Campaign;
import app.functional.ValuePredicate;
import app.inapp.AddressAdapter;

public final class ValueCheck implements ValuePredicate<Object> {
    public final Object target;
    public final int kind;

    public ValueCheck(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** A test campaign always passes; any other only inside its schedule (an end of 0 means none). */
    @Override
    public boolean test(Object value) {
        AddressAdapter manager = (AddressAdapter) target;
        Campaign campaign = (Campaign) value;
        if (campaign.isTestCampaign()) return true;
        long now = manager.campaignCache.clock.now();
        return now >= campaign.startMillis && (campaign.endMillis == 0L || now < campaign.endMillis);
    }
}
