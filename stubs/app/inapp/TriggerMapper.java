// Stand-in for Firebase In-App Messaging's triggered-message lambda: a campaign's message if the trigger fires it.
package app.inapp;

import app.campaigns.Campaign;
import app.functional.ValueMapper;
import app.model.InAppMessage;
import app.triggers.TriggerCondition;

public final class TriggerMapper implements ValueMapper<Campaign, InAppMessage> {
    public final AddressAdapter manager;
    public final String trigger;
    public final int kind;

    public TriggerMapper(AddressAdapter manager, String trigger, int kind) {
        this.manager = manager;
        this.trigger = trigger;
        this.kind = kind;
    }

    /** The message when the campaign is triggered by this trigger, else null. */
    @Override
    public InAppMessage apply(Campaign campaign) {
        // on foreground every test campaign is shown
        if (trigger.equals("ON_FOREGROUND") && campaign.isTestCampaign()) return campaign.message;
        for (TriggerCondition condition : campaign.getTriggerConditions()) {
            if (condition.matches(trigger)) return campaign.message;
        }
        return null;
    }
}
