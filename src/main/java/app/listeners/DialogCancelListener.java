/*
 * Forwards a dialog's cancel event to its ResultDialog owner by calling the owner's cancel,
 * whichever DialogInterface fired it.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ResultDialog owner;
    public DialogCancelListener(ResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ResultDialog resultDialog = this.owner;
        resultDialog.cancel();
    }
}
