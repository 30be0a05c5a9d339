// Stand-in for Firebase In-App Messaging's ThickContent proto: one campaign, its schedule, triggers and message.
package app.campaigns;

import app.model.InAppMessage;
import app.triggers.TriggerCondition;

import java.io.Serializable;
import java.util.List;

public final class Campaign implements Serializable {
    public final InAppMessage message;
    public final List<TriggerCondition> triggerConditions;
    public final boolean testCampaign;
    public final long startMillis;
    public final long endMillis;

    public Campaign(InAppMessage message, List<TriggerCondition> triggerConditions, boolean testCampaign, long startMillis, long endMillis) {
        this.message = message;
        this.triggerConditions = triggerConditions;
        this.testCampaign = testCampaign;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public boolean isTestCampaign() {
        return testCampaign;
    }

    public List<TriggerCondition> getTriggerConditions() {
        // Hands back the constructor's list as is, possibly null; the proto's getter never returns
        // null.
        return triggerConditions;
    }

    public String getId() {
        return message.campaignMetadata.campaignId;
    }
}
