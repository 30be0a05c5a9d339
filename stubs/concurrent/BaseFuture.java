// Stand-in for the androidx.concurrent-futures internal AbstractFuture (as used by WorkManager):
// a future whose state is the single field value, set once.
package concurrent;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BaseFuture<V> implements ListenableFuture<V> {
    /** The value held once the future was cancelled. */
    public static final class Cancelled {
        public final boolean interrupt;
        public Cancelled(boolean interrupt) { this.interrupt = interrupt; }
    }

    /** The value held once the future failed. */
    public static final class Failure {
        public final Throwable exception;
        public Failure(Throwable exception) { this.exception = exception; }
    }

    private static final Object NULL = new Object();
    /** null while pending; then the result, NULL, a Cancelled or a Failure. */
    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean set(V result) { return complete(result == null ? NULL : result); }

    /**
     * A null throwable is stored as it is, where AbstractFuture rejects it with a
     * NullPointerException.
     */
    public boolean setException(Throwable t) { return complete(new Failure(t)); }

    /** Completes this future with the outcome of another one, when that one is done. */
    public boolean setFrom(final ListenableFuture<? extends V> other) {
        // Unlike AbstractFuture, this does not mark the future as set: a later set, setException
        // or cancel still wins, and cancelling this future leaves the other one running.
        if (value != null) return false;
        other.addListener(() -> {
            if (other.isCancelled()) { cancel(false); return; }
            try { set(other.get()); }
            catch (ExecutionException e) { setException(e.getCause()); }
            catch (Throwable t) { setException(t); }
        }, Runnable::run);
        return true;
    }

    private boolean complete(Object v) {
        List<Runnable> toRun;
        synchronized (this) {
            if (value != null) return false;
            value = v;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : toRun) r.run();
        return true;
    }

    @Override public boolean cancel(boolean mayInterrupt) { return complete(new Cancelled(mayInterrupt)); }
    @Override public boolean isCancelled() { return value instanceof Cancelled; }
    @Override public boolean isDone() { return value != null; }

    @Override public void addListener(Runnable listener, Executor executor) {
        Runnable r = () -> executor.execute(listener);
        synchronized (this) {
            if (value == null) { listeners.add(r); return; }
        }
        r.run();
    }

    @Override public synchronized V get() throws InterruptedException, ExecutionException {
        while (value == null) wait();
        return result();
    }

    @Override public synchronized V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = end - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    @SuppressWarnings("unchecked")
    private V result() throws ExecutionException {
        Object v = value;
        if (v instanceof Cancelled) throw new CancellationException("Task was cancelled.");
        if (v instanceof Failure) throw new ExecutionException(((Failure) v).exception);
        return v == NULL ? null : (V) v;
    }
}
