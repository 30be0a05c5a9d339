package app.navigation;

import android.app.Dialog;
import android.view.View;

import listener.ActionListener;

/**
 * A dialog button that closes its dialog and tells the screen's ActionListener: the alert's OK
 * with the code it was given, the cart's "not deliverable" popup's cancel with code 47 (the cart
 * then drops its pending checkout).
 */
public final class DialogButtonListener implements View.OnClickListener {
    public static final int CANCEL_PENDING_CHECKOUT = 47;
    public final Dialog dialog;
    public final ActionListener listener;
    public final int code;

    public DialogButtonListener(Dialog dialog, ActionListener listener, int code) {
        this.dialog = dialog;
        this.listener = listener;
        this.code = code;
    }

    public DialogButtonListener(ActionListener listener, Dialog dialog) {
        this(dialog, listener, CANCEL_PENDING_CHECKOUT);
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onAction(code);
        }
    }
}
