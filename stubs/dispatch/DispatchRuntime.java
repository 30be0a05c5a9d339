// Stand-in for Google datatransport's TransportRuntime: the one runtime and its uploader.
package dispatch;

import app.sync.OccasionScreen;

public final class DispatchRuntime {
    private static volatile DispatchRuntime instance;

    public final OccasionScreen uploader;

    /** The new runtime becomes the one getInstance() returns. */
    public DispatchRuntime(OccasionScreen uploader) {
        this.uploader = uploader;
        instance = this;
    }

    public static DispatchRuntime getInstance() {
        DispatchRuntime runtime = instance;
        if (runtime == null) throw new IllegalStateException("Not initialized!");
        return runtime;
    }
}
