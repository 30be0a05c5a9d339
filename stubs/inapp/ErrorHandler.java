// Stand-in for Firebase In-App Messaging's MetricsLoggerClient: builds engagement events and hands their bytes to the sink.
package inapp;

import com.google.firebase.installations.FirebaseInstallationsApi;

import events.EngagementEvent;
import events.EventType;
import model.DisplayMessage;
import protobuf.ProtoMessage;
import time.TimeSource;

import java.util.concurrent.Executor;

public final class ErrorHandler {
    /** Takes the bytes of one engagement event (EngagementMetricsLoggerInterface). */
    public interface Sink {
        void dispatchBytes(byte[] body);
    }

    public final Sink sink;
    public final Executor executor;
    public final FirebaseInstallationsApi idProvider;
    public final ListenerRegistry listenerRegistry;
    public final TimeSource clock;

    public ErrorHandler(Sink sink, Executor executor, FirebaseInstallationsApi idProvider, ListenerRegistry listenerRegistry, TimeSource clock) {
        this.sink = sink;
        this.executor = executor;
        this.idProvider = idProvider;
        this.listenerRegistry = listenerRegistry;
        this.clock = clock;
    }

    /** An impression event for the message and installation, ready to change before building. */
    public ProtoMessage.Builder<EngagementEvent> createEvent(DisplayMessage message, String installationId) {
        EngagementEvent event = new EngagementEvent();
        event.campaignId = message.metadata.campaignId;
        event.installationId = installationId;
        event.clientTimestampMillis = clock.now();
        event.eventType = EventType.IMPRESSION_EVENT_TYPE;
        return new ProtoMessage.Builder<>(event);
    }
}
