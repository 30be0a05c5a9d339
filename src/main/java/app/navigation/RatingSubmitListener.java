/*
 * Sends a message to the FeedbackListener and then dismisses the dialog, with the mode deciding
 * what the stored value holds. In mode 0 the text of an EditText goes out with code 48. In any
 * other mode a fixed sentence built from an order id goes out with code 52.
 */
package app.navigation;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import listener.FeedbackListener;

public final class RatingSubmitListener implements View.OnClickListener {
    public final int mode;
    /**
     * Typed as Object so one class covers both modes; the cast in onClick throws
     * ClassCastException if the stored type does not match the mode.
     */
    public final Object value;
    public final FeedbackListener listener;
    public final Dialog dialog;

    public RatingSubmitListener(Object value, FeedbackListener listener, Dialog dialog, int mode) {
        this.mode = mode;
        this.value = value;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // value holds the input field in this mode
                EditText inputField = (EditText) this.value;
                FeedbackListener listener = this.listener;
                Dialog dialog = this.dialog;
                // The text is read at click time, not when the listener is built; submission
                // happens before the dialog is dismissed.
                listener.onSubmit(48, inputField.getText().toString());
                dialog.dismiss();
                return;
            }
            default: {
                // value holds the order id in this mode
                String orderId = (String) this.value;
                FeedbackListener listener = this.listener;
                Dialog dialog = this.dialog;
                // For order id "A1" the message is "OrderId A1 has not submitted the Rating"; a
                // null id yields "OrderId null has not submitted the Rating".
                listener.onSubmit(52, "OrderId " + orderId + " has not submitted the Rating");
                dialog.dismiss();
                return;
            }
        }
    }
}
