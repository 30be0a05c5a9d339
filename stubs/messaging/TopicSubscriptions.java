// Stand-in for Firebase Messaging's TopicsSubscriber: runs queued topic operations and completes their tasks.
package messaging;

import android.util.Log;

import app.topics.TopicSubscriber;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TopicSubscriptions extends TopicSubscriber {
    public final TopicQueueStore store;
    public final Map<String, ArrayDeque<TaskCompletionSource<Void>>> pendingOperations = new HashMap<>();
    /** The topics subscribed so far; there is no messaging server here, so operations apply locally. */
    public final Set<String> topics = ConcurrentHashMap.newKeySet();

    public TopicSubscriptions(TopicQueueStore store) {
        this.store = store;
    }

    @Override
    public void startSyncIfNeeded() {
        boolean pending;
        synchronized (store) {
            pending = !store.queue.isEmpty();
        }
        if (pending) syncTopics();
    }

    /** Performs every queued operation in order and completes the tasks waiting for it. */
    public void syncTopics() {
        while (true) {
            String next;
            synchronized (store) {
                next = store.queue.poll();
            }
            if (next == null) return;
            TopicRequest request = TopicRequest.from(next);
            if (request != null) {
                if ("S".equals(request.operation)) topics.add(request.topic);
                else topics.remove(request.topic);
                Log.d("FirebaseMessaging", ("S".equals(request.operation) ? "Subscribe to topic: " : "Unsubscribe from topic: ") + request.topic + " succeeded.");
            }
            ArrayDeque<TaskCompletionSource<Void>> waiting;
            synchronized (pendingOperations) {
                waiting = pendingOperations.get(next);
                TaskCompletionSource<Void> source = waiting == null ? null : waiting.poll();
                if (waiting != null && waiting.isEmpty()) pendingOperations.remove(next);
                if (source != null) source.setResult(null);
            }
        }
    }
}
