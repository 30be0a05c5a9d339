// Stand-in for Firebase Messaging's TopicsSubscriber, as the auto-init step sees it.
package app.topics;

public abstract class TopicSubscriber {
    /** Starts a sync when topic operations are waiting. */
    public abstract void startSyncIfNeeded();
}
