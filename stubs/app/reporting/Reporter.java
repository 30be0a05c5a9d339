// Stand-in for the app-events SDK's error reporter switch.
package app.reporting;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Reporter {
    public static final Reporter INSTANCE = new Reporter();
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    private Reporter() {}
}
