/*
 * Confirms removal of one cart entry. On click it checks that position still indexes into the
 * shared items list. If it does, it asks the CartScreen to delete that entry with the stored
 * quantity. The dialog is closed in both outcomes.
 */
package app.navigation;

import android.app.Dialog;
import android.view.View;

import in.taldanex.app.activity.productModule.CartScreen;

import java.util.ArrayList;

import listener.CartActionListener2;

public final class CartItemRemoveListener implements View.OnClickListener {
    public final ArrayList items;
    public final int position;
    public final Dialog dialog;
    public final CartActionListener2 listener;
    public final int quantity;

    public CartItemRemoveListener(ArrayList items, int position, Dialog dialog, CartActionListener2 listener, int quantity) {
        this.items = items;
        this.position = position;
        this.dialog = dialog;
        this.listener = listener;
        this.quantity = quantity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArrayList items = this.items;
        int position = this.position;
        Dialog dialog = this.dialog;
        CartActionListener2 listener = this.listener;
        int quantity = this.quantity;
        // Bounds guard for a list that may have shrunk since the dialog was built. For example,
        // with size 3 and position 3 it skips deletion and only dismisses.
        if (items.size() == 0 || position >= items.size()) {
            dialog.dismiss();
        } else {
            ((CartScreen) listener).deleteCartItem(position, quantity);
            dialog.dismiss();
        }
    }
}
