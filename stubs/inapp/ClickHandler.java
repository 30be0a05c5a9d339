// Stand-in for Firebase In-App Messaging's message-click step (DisplayCallbacksImpl click state).
package inapp;

import model.DisplayMessage;

public final class ClickHandler {
    public final ErrorHandler errorHandler;
    public final DisplayMessage message;

    public ClickHandler(ErrorHandler errorHandler, DisplayMessage message) {
        this.errorHandler = errorHandler;
        this.message = message;
    }
}
