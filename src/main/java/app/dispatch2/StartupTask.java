package app.dispatch2;

import com.google.firebase.perf.metrics.Trace;

import in.taldanex.app.activity.dashboardModule.MainActivity;

import java.util.concurrent.CountDownLatch;

/**
 * Ends the startup trace off the main thread and tells the home screen.
 */
public final class StartupTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final CountDownLatch latch;
    public final Trace trace;

    public StartupTask(MainActivity activity, CountDownLatch latch, Trace trace, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.latch = latch;
        this.trace = trace;
    }

    @Override
    public void run() {
        trace.stop();
        // Both counts are released: the trace is stopped and the notice is posted.
        latch.countDown();
        activity.runOnUiThread(() -> MainActivity.showTraceCompleted(activity));
        latch.countDown();
    }
}
