// Stand-in for Firebase In-App Messaging's ThickContent proto: one campaign with its payload and schedule.
package campaigns;

import protobuf.ProtoMessage;

public class CampaignContent extends ProtoMessage {
    public static final int PAYLOAD_VANILLA = 1;
    public static final int PAYLOAD_EXPERIMENTAL = 2;

    /** The campaign's id and its run time. */
    public static final class Payload implements java.io.Serializable {
        public final String campaignId;
        public final long startTimeMillis;
        public final long endTimeMillis;

        public Payload(String campaignId, long startTimeMillis, long endTimeMillis) {
            this.campaignId = campaignId;
            this.startTimeMillis = startTimeMillis;
            this.endTimeMillis = endTimeMillis;
        }

        public long getStartTimeMillis() {
            return startTimeMillis;
        }

        public long getEndTimeMillis() {
            return endTimeMillis;
        }
    }

    public final int payloadType;
    public final Payload payload;

    public CampaignContent(int payloadType, Payload payload) {
        this.payloadType = payloadType;
        this.payload = payload;
    }

    /** 1 for a plain campaign, 2 for an experiment. */
    public int getPayloadType() {
        return payloadType;
    }

    public Payload getPrimaryPayload() {
        return payloadType == PAYLOAD_VANILLA ? payload : null;
    }

    public Payload getExperimentPayload() {
        return payloadType == PAYLOAD_EXPERIMENTAL ? payload : null;
    }
}
