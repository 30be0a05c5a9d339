// Stand-in for Firebase In-App Messaging's ImageOnlyMessage display model.
package app.model;

public class ImageOnlyMessage extends InAppMessage {
    public final Action action;

    public ImageOnlyMessage(CampaignMetadata campaignMetadata, Action action) {
        super(campaignMetadata, MessageType.IMAGE_ONLY);
        this.action = action;
    }
}
