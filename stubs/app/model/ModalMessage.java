// Stand-in for Firebase In-App Messaging's ModalMessage display model.
package app.model;

public class ModalMessage extends InAppMessage {
    public final Action action;

    public ModalMessage(CampaignMetadata campaignMetadata, Action action) {
        super(campaignMetadata, MessageType.MODAL);
        this.action = action;
    }
}
