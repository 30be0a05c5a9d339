// Stand-in for Firebase In-App Messaging's CampaignAnalytics proto (one engagement event).
package events;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import protobuf.ProtoMessage;

public class EngagementEvent extends ProtoMessage {
    public String campaignId;
    public String installationId;
    public long clientTimestampMillis;
    public EventType eventType = EventType.UNKNOWN_EVENT_TYPE;

    public static void setEventType(EngagementEvent event, EventType type) {
        event.eventType = type;
    }

    /** The event as sent (JSON, UTF-8). */
    public byte[] toBytes() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }
}
