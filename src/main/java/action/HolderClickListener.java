package action;

import android.view.View;

import app.adapter.CartAddonAdapter;

/**
 * The add-to-cart button of a cart add-on row; the row index is the button's tag.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object holder;

    public HolderClickListener(Object target, Object holder, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // 16 is CartScreen's "add this add-on to the cart".
        CartAddonAdapter adapter = (CartAddonAdapter) target;
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(16, (int) view.getTag());
        }
    }
}
