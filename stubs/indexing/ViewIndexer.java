// Stand-in for the app-events SDK's ViewIndexer: a timer that indexes the current screen every
// second; previousRequest is the last index sent. There is no indexing service here, so a run
// only records that the screen was indexed.
package indexing;

import android.util.Log;
import java.util.Timer;
import java.util.TimerTask;

public final class ViewIndexer {
    public static final class Companion {
        Companion() {}
    }

    public static final Companion COMPANION = new Companion();
    public static final String TAG = "ViewIndexer";
    public Timer timer;
    public Object previousRequest;

    public synchronized void schedule() {
        if (timer != null) timer.cancel();
        previousRequest = null;
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override public void run() { Log.v(TAG, "Screen indexed"); }
        }, 0L, 1000L);
    }

    public synchronized void unschedule() {
        if (timer != null) timer.cancel();
        timer = null;
    }
}
