package app.adapter;

import android.view.View;

/**
 * The image of an item in an order's item list: any action but 26 (details) opens the item's
 * product page.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    public IndexedClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OrderListAdapter adapter = (OrderListAdapter) target;
        adapter.listener.onOrderAction(adapter.tabType, position, 0);
    }
}
