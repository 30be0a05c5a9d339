// Stand-in for Firebase In-App Messaging's FetchEligibleCampaignsResponse proto.
package campaign;

import campaigns.CampaignContent;
import protobuf.ProtoMessage;

import java.util.ArrayList;
import java.util.List;

public class CampaignResponse extends ProtoMessage {
    public final List<CampaignContent> messages;
    /** 0 means no explicit expiry. */
    public final long expirationEpochTimestampMillis;

    public CampaignResponse(List<CampaignContent> messages, long expirationEpochTimestampMillis) {
        // This copy stays mutable, unlike a built proto's messages list.
        this.messages = new ArrayList<>(messages);
        this.expirationEpochTimestampMillis = expirationEpochTimestampMillis;
    }
}
