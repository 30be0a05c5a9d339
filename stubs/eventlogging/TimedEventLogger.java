// Stand-in for Firebase Crashlytics' BlockingAnalyticsEventLogger: logs an event and waits for its echo, up to a timeout.
package eventlogging;

import android.os.Bundle;
import android.util.Log;

import analyticsevents.EventCallback;
import app.crashlytics.AnalyticsEventListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimedEventLogger implements AnalyticsEventListener {
    public final EventCallback logger;
    public final int timeout;
    public final TimeUnit timeUnit;
    private final Object lock = new Object();
    private CountDownLatch eventLatch;

    public TimedEventLogger(EventCallback logger, int timeout, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (lock) {
            eventLatch = new CountDownLatch(1);
            logger.logEvent(name, params);
            try {
                // Crashlytics logs an error on interruption and leaves the interrupt flag cleared.
                // This stub instead restores the thread's interrupt flag and logs nothing.
                if (!eventLatch.await(timeout, timeUnit)) Log.w("FirebaseCrashlytics", "Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            eventLatch = null;
        }
    }

    /** The echo of an app-exception event ends the wait. */
    @Override
    public void onAnalyticsEvent(String name, Bundle params) {
        CountDownLatch latch = eventLatch;
        if (latch != null && "_ae".equals(name)) latch.countDown();
    }
}
