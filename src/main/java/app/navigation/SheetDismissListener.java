/*
 * Closes the given dialog on click; modes 0 and 1 and every other value each call dismiss(), so
 * the mode never changes the outcome and no cancel listener is run.
 */
package app.navigation;

import android.app.Dialog;
import android.view.View;

public final class SheetDismissListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public SheetDismissListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
