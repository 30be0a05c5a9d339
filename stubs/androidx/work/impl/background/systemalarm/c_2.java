// Stand-in for WorkManager's DelayMetCommandHandler: c(handler) is its timeout/stop task, which
// stops the work once and tells its listener.
package androidx.work.impl.background.systemalarm;

public class c_2 {
    public final String workSpecId;
    public final Runnable onStop;
    public boolean stopped;

    public c_2(String workSpecId, Runnable onStop) {
        this.workSpecId = workSpecId;
        this.onStop = onStop;
    }

    public static void c(c_2 handler) {
        synchronized (handler) {
            if (handler.stopped) return;
            handler.stopped = true;
        }
        if (handler.onStop != null) handler.onStop.run();
    }
}
