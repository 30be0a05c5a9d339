// Stand-in for a library's deferred call (the Kotlin lambda run by kind 4 of androidx.activity.DeferredTask): a
// handler and the source and payload it is to be called with later.
package dispatch;

public final class DeferredCall {
    /** Handles one payload from one source. */
    public interface Handler {
        void handle(Object source, Object payload);
    }

    public final Handler handler;
    public final Object source;
    public final Object payload;

    public DeferredCall(Handler handler, Object source, Object payload) {
        this.handler = handler;
        this.source = source;
        this.payload = payload;
    }
}
