// Stand-in for Firebase App Check's holder of its token refresher.
package app.holder;

import app.auth.RefreshScheduler;

public final class RefreshHolder {
    public final RefreshScheduler scheduler;

    public RefreshHolder(RefreshScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
