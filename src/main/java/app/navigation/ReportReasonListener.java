/*
 * Sends one of two fixed action codes to the ActionListener and then dismisses the dialog. Mode 0
 * sends 47, and any other mode sends 29.
 */
package app.navigation;

import android.app.Dialog;
import android.view.View;

import listener.ActionListener;

public final class ReportReasonListener implements View.OnClickListener {
    public final int mode;
    public final ActionListener listener;
    public final Dialog dialog;

    public ReportReasonListener(ActionListener listener, Dialog dialog, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ActionListener listener = this.listener;
                Dialog dialog = this.dialog;
                // onAction runs before dismiss() is called, so the listener is invoked while the
                // dialog is still showing.
                listener.onAction(47);
                dialog.dismiss();
                return;
            }
            default: {
                ActionListener listener = this.listener;
                Dialog dialog = this.dialog;
                // Reached for every mode other than 0.
                listener.onAction(29);
                dialog.dismiss();
                return;
            }
        }
    }
}
