// Stand-in for Firebase In-App Messaging's task bridges (merged lambdas): kind 7 turns a Play
// services Task into a one-value stream on an executor; kind 9 tells the registered listeners
// once a message impression was stored.
package app.tasks;

import app.inapp.ListenerRegistry;
import app.inapp.MessageCallbacks;
import app.model.InAppMessage;
import app.operators.CreatedStream;
import app.streams.OptionalEmitter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public final class TaskBridge implements CreatedStream.OnSubscribe<Object>, OnSuccessListener<Object> {
    public final Object first;
    public final Object second;
    public final int kind;

    public TaskBridge(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** Kind 7: the task's result becomes the stream's value, its failure the stream's error. */
    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(OptionalEmitter<Object> emitter) {
        Task<Object> task = (Task<Object>) first;
        Executor executor = (Executor) second;
        task.addOnSuccessListener(executor, value -> {
            emitter.onSuccess(value);
            emitter.onComplete();
        }).addOnFailureListener(executor, error -> {
            emitter.onError(error);
            emitter.onComplete();
        });
    }

    /** Kind 9: every impression listener gets the message, each on the registry's executor. */
    @Override
    public void onSuccess(Object ignored) {
        MessageCallbacks callbacks = (MessageCallbacks) first;
        InAppMessage message = (InAppMessage) second;
        ListenerRegistry registry = callbacks.listenerRegistry;
        for (ListenerRegistry.ListenerEntry entry : registry.listeners.values()) {
            registry.executor.execute(() -> entry.run(message));
        }
    }
}
