package callback;

import app.adapter.OrderAdapter;
import app.adapter.OrderListAdapter;

/**
 * Passes an action of an order's item list on to the order list's adapter.
 */
public final class CallbackRelay implements OrderListAdapter.OrderActionListener {
    public final int kind;
    public final Object target;

    public CallbackRelay(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onOrderAction(int action, int orderPosition, int imagePosition) {
        ((OrderAdapter) target).onOrderAction(action, orderPosition, imagePosition);
    }
}
