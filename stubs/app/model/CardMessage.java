// Stand-in for Firebase In-App Messaging's CardMessage display model (two buttons).
package app.model;

public class CardMessage extends InAppMessage {
    public final Action primaryAction;
    public final Action secondaryAction;

    public CardMessage(CampaignMetadata campaignMetadata, Action primaryAction, Action secondaryAction) {
        super(campaignMetadata, MessageType.CARD);
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }
}
