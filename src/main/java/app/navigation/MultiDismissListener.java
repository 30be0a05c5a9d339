/*
 * Closes the given dialog on click. Modes 0 through 3 and the default branch each call dismiss(),
 * so any mode gives a plain dismiss that does not run the dialog's cancel listener.
 */
package app.navigation;

import android.app.Dialog;
import android.view.View;

public final class MultiDismissListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public MultiDismissListener(Dialog dialog, int mode) {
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
            case 2:
                this.dialog.dismiss();
                return;
            case 3:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
