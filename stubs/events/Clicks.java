// Stand-in for Firebase In-App Messaging's click types: the tapped action and the click listener.
package events;

import model.DisplayMessage;

public final class Clicks {
    private Clicks() {}

    /** What was tapped (the message's Action). */
    public static final class Target {
        public final String actionUrl;

        public Target(String actionUrl) {
            this.actionUrl = actionUrl;
        }
    }

    /** Told of each click (FirebaseInAppMessagingClickListener). */
    public interface Listener {
        void messageClicked(DisplayMessage message, Target target);
    }
}
