// Stand-in for Firebase In-App Messaging's InAppMessage as the click and metrics path sees it.
package model;

public class DisplayMessage {
    /** Which campaign the message belongs to; test-only messages are not reported. */
    public static final class Metadata {
        public final String campaignId;
        public final String campaignName;
        public final boolean testOnly;

        public Metadata(String campaignId, String campaignName, boolean testOnly) {
            this.campaignId = campaignId;
            this.campaignName = campaignName;
            this.testOnly = testOnly;
        }
    }

    public final Metadata metadata;

    public DisplayMessage(Metadata metadata) {
        this.metadata = metadata;
    }
}
