/*
 * An Action whose invoke reports the held activity as fully drawn, then returns null.
 */
package androidx.activity;

import actions.Action;

public final class ReportFullyDrawnAction implements Action {
    public final ComponentActivity activity;

    public ReportFullyDrawnAction(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        // Reporting gives no value, so null fills invoke's Object return.
        return null;
    }
}
