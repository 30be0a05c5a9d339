// Stand-in for WorkManager's ConstraintTrackingWorker as its decompiled start callbacks
// (androidx.activity.DeferredTask case 6, app.dispatch2.TaskDispatcher case 2) read it: the worker's context and
// parameters, the lock and the constraints-unmet flag, the result future and the delegate worker. The
// real class keeps these private; this one starts by running its setup step on the background executor.
package workers;

import android.content.Context;

import androidx.work.c_2;

import concurrent.ListenableResult;

import futures.ResultFuture;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ConstraintTrackingWorker extends c_2 {
    /** The worker's parameters: a id, b input data, c background executor, d worker factory. */
    public static final class Parameters {
        public final UUID a;
        public final Data b;
        public final Executor c;
        public final Factory d;

        public Parameters(UUID a, Data b, Executor c, Factory d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }
    }

    /** Input data: a holds the values by key. */
    public static final class Data {
        public final Map<String, Object> a;

        public Data(Map<String, Object> a) {
            this.a = a;
        }
    }

    /** Creates the worker a class name names, or null when it can't. */
    public interface Factory {
        c_2 a(Context context, String className, Parameters parameters);
    }

    public final Context i;
    public final Parameters j;
    /** The parameters handed on to the delegate. */
    public final Parameters m;
    public final Object n = new Object();
    /** Set when the constraints turned unmet while the delegate ran. */
    public volatile boolean o;
    public final ResultFuture<c_2.a_2> p = ResultFuture.create();
    public c_2 q;
    /** The setup step run when the work starts (the decompiled code's is androidx.activity.DeferredTask kind 6). */
    public Runnable setup;

    public ConstraintTrackingWorker(Context context, Parameters parameters) {
        this.i = context;
        this.j = parameters;
        this.m = parameters;
    }

    /** Runs the setup step on the background executor; the result comes in p. */
    @Override
    public ListenableResult<c_2.a_2> d() {
        if (setup != null) j.c.execute(setup);
        return new ListenableResult<c_2.a_2>() {
            @Override public void addListener(Runnable listener, Executor executor) { p.addListener(listener, executor); }
            @Override public boolean cancel(boolean mayInterrupt) { return p.cancel(mayInterrupt); }
            @Override public boolean isCancelled() { return p.isCancelled(); }
            @Override public boolean isDone() { return p.isDone(); }
            @Override public c_2.a_2 get() throws InterruptedException, ExecutionException { return p.get(); }
            @Override public c_2.a_2 get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException { return p.get(timeout, unit); }
        };
    }
}
