// Stand-in for a completer-backed future (androidx.concurrent's CallbackToFutureAdapter): a
// BoundCompleter completes its owner with a value or fails it.
package async;

public class PendingCall<T> extends concurrent.BaseFuture<T> {
    /** Completes a pending call. */
    public interface Completer {
    }

    /** A completer tied to its pending call. */
    public static final class BoundCompleter implements Completer {
        public final PendingCall<Object> owner;

        public BoundCompleter(PendingCall<Object> owner) { this.owner = owner; }

        public boolean fail(Exception error) { return owner.fail(error); }
    }

    public boolean complete(T value) { return set(value); }

    public boolean fail(Throwable error) { return setException(error); }
}
