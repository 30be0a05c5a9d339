// Stand-in for androidx.activity's FullyDrawnReporter as kind 0 of androidx.activity.PostedTask runs its
// posted report: once no reporter is pending and nothing was reported yet, it reports fully drawn
// (ReportFullyDrawnAction asks the activity) and then tells the waiting callbacks.
package androidx.activity;

import actions.Action;

import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    public final Object lock = new Object();
    public final Action reportFullyDrawn;
    public final List<Action> onReportCallbacks = new ArrayList<>();
    public int reporterCount;
    public boolean reportPosted;
    public boolean reportedFullyDrawn;

    public j_2(Action reportFullyDrawn) {
        this.reportFullyDrawn = reportFullyDrawn;
    }

    /** The posted report. */
    public static void b(j_2 reporter) {
        synchronized (reporter.lock) {
            reporter.reportPosted = false;
            if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                reporter.reportFullyDrawn.invoke();
                reporter.reportedFullyDrawn = true;
                for (Action callback : reporter.onReportCallbacks) callback.invoke();
                reporter.onReportCallbacks.clear();
            }
        }
    }
}
