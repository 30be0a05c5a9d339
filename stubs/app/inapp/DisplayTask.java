// Stand-in for Firebase In-App Messaging's impression-detected step (DisplayCallbacksImpl lambda state).
package app.inapp;

import app.model.InAppMessage;

public final class DisplayTask {
    public final MessageCallbacks callbacks;
    public final InAppMessage message;

    public DisplayTask(MessageCallbacks callbacks, InAppMessage message) {
        this.callbacks = callbacks;
        this.message = message;
    }
}
