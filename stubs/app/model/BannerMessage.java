// Stand-in for Firebase In-App Messaging's BannerMessage display model.
package app.model;

public class BannerMessage extends InAppMessage {
    public final Action action;

    public BannerMessage(CampaignMetadata campaignMetadata, Action action) {
        super(campaignMetadata, MessageType.BANNER);
        this.action = action;
    }
}
