// Stand-in for Firebase In-App Messaging's display model base class (InAppMessage).
package app.model;

import java.io.Serializable;

public class InAppMessage implements Serializable {
    public final CampaignMetadata campaignMetadata;
    public final MessageType messageType;

    public InAppMessage(CampaignMetadata campaignMetadata, MessageType messageType) {
        this.campaignMetadata = campaignMetadata;
        this.messageType = messageType;
    }

    public enum MessageType { UNSUPPORTED, MODAL, IMAGE_ONLY, BANNER, CARD }

    /** Which campaign a message belongs to; test messages are never counted. */
    public static final class CampaignMetadata implements Serializable {
        public final String campaignId;
        public final String campaignName;
        public final boolean testMessage;

        public CampaignMetadata(String campaignId, String campaignName, boolean testMessage) {
            this.campaignId = campaignId;
            this.campaignName = campaignName;
            this.testMessage = testMessage;
        }
    }

    /** What tapping a message does: open actionUrl. */
    public static final class Action implements Serializable {
        public final String actionUrl;

        public Action(String actionUrl) {
            this.actionUrl = actionUrl;
        }
    }
}
