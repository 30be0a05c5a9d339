// Stand-in for Firebase In-App Messaging's DisplayCallbacksImpl (impression and click bookkeeping).
package app.inapp;

import android.text.TextUtils;
import android.util.Log;

import app.model.InAppMessage;
import fiam.ImpressionTracker;

import java.util.concurrent.Executor;

public final class MessageCallbacks {
    public final ImpressionTracker impressionTracker;
    public final Executor executor;
    public final ListenerRegistry listenerRegistry;

    public MessageCallbacks(ImpressionTracker impressionTracker, Executor executor, ListenerRegistry listenerRegistry) {
        this.impressionTracker = impressionTracker;
        this.executor = executor;
        this.listenerRegistry = listenerRegistry;
    }

    /** An action counts when it has a URL to open. */
    public boolean isValidAction(InAppMessage.Action action) {
        return action != null && !TextUtils.isEmpty(action.actionUrl);
    }

    /** Reports an engagement event for the message. */
    public void logImpression(InAppMessage message, String eventName, boolean conversion) {
        Log.d("FIAM.Headless", "Logging event " + eventName + " for campaign " + message.campaignMetadata.campaignId
                + (conversion ? " (counted as conversion)" : ""));
    }

    /** Sends the bytes of an engagement event (the metrics logger the display callbacks use). */
    public interface Callback extends inapp.ErrorHandler.Sink {
    }
}
