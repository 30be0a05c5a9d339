// Stand-in for Firebase Messaging's TopicsStore: the queue of topic operations waiting to be synced.
package messaging;

import java.util.ArrayDeque;

public final class TopicQueueStore {
    /** Serialized requests, oldest first; guarded by this store. */
    public final ArrayDeque<String> queue = new ArrayDeque<>();
}
