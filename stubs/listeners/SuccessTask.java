// Stand-in for Firebase In-App Messaging's click-logging lambda: once the installation id is known, a click event is sent.
package listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import events.EngagementEvent;
import events.EventType;
import inapp.ErrorHandler;
import model.DisplayMessage;
import protobuf.ProtoMessage;

public final class SuccessTask implements OnSuccessListener<String> {
    public final ErrorHandler errorHandler;
    public final DisplayMessage message;
    public final Object target;
    public final int kind;

    public SuccessTask(ErrorHandler errorHandler, DisplayMessage message, Object target, int kind) {
        this.errorHandler = errorHandler;
        this.message = message;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String installationId) {
        ProtoMessage.Builder<EngagementEvent> builder = errorHandler.createEvent(message, installationId);
        builder.copyOnWrite();
        EngagementEvent.setEventType(builder.instance, EventType.CLICK_EVENT_TYPE);
        errorHandler.sink.dispatchBytes(builder.build().toBytes());
    }
}
