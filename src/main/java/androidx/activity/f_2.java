package androidx.activity;

import actions.Action;

public final class f_2 implements Action {
    public final ComponentActivity i;

    public f_2(ComponentActivity i) {
        this.i = i;
    }

    /**
     * Asks the activity to report fully drawn; always returns null as its result.
     */
    @Override
    public final Object invoke() {
        this.i.reportFullyDrawn();
        return null;
    }
}
