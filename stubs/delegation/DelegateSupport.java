// Stand-in for the helpers of WorkManager's ConstraintTrackingWorker: its log tag and failing its
// result future.
package delegation;

import androidx.work.Logger;
import androidx.work.c_2;
import futures.ResultFuture;

public final class DelegateSupport {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");

    private DelegateSupport() {}

    public static boolean setFailed(ResultFuture<c_2.a_2> future) { return future.set(new c_2.a_2.Failure()); }
}
