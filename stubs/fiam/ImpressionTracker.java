// Stand-in for Firebase In-App Messaging's impression recording (DisplayCallbacksImpl impression flag and count).
package fiam;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicInteger;

public final class ImpressionTracker {
    /** Set once an impression was recorded. */
    public volatile boolean recorded;
    public final AtomicInteger count = new AtomicInteger();

    /** Records one impression; the task completes once it is recorded. */
    public Task<Void> track() {
        count.incrementAndGet();
        recorded = true;
        return Tasks.forResult(null);
    }
}
