// Stand-in for Firebase In-App Messaging's ProgrammaticContextualTriggers: where triggers are delivered.
package triggers;

public final class TriggerRegistry {
    /** Receives each trigger name. */
    public interface Listener {
        void onTrigger(String trigger);
    }

    public volatile Listener listener;
}
