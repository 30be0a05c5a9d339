package in.taldanex.app.accountjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.home.CancelledOrdersFragment;
import app.home.CurrentOrdersFragment;
import app.home.OrdersFragment;

import com.google.gson.JsonObject;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.profileModule.MyOrdersActivity;
import in.taldanex.app.activity.profileModule.SingleOrderDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** G01 my orders (tabs), G02 current orders and G05 order detail, for a customer with a placed order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(MyOrdersActivity orders, Class<T> cls) {
        Object[] found = new Object[1];
        Account.await(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) found[0] = f;
            return found[0] != null;
        });
        if (found[0] == null) throw new AssertionError("no " + cls.getSimpleName());
        return (T) found[0];
    }

    @Test
    public void g01g02g05PlacedOrderListedAndItsDetailOpens() throws Exception {
        JsonObject login = Account.signIn();
        String orderId = Account.placeOrder(login, "COD");

        MyOrdersActivity orders = Account.open(MyOrdersActivity.class, new Intent());
        assertEquals(3, orders.tabLayout.getTabCount());
        CurrentOrdersFragment current = fragment(orders, CurrentOrdersFragment.class);
        assertTrue(Account.await(() -> current.orders.size() == 1));
        assertEquals(orderId, current.orders.get(0).orderId);

        View row = Account.row(current.orderListView, 0);
        assertEquals("#" + orderId, ((TextView) row.findViewById(R.id.tv_order_id_data)).getText().toString());
        assertEquals("Ravi Kumar", ((TextView) row.findViewById(R.id.tv_recipient_name_data)).getText().toString());
        RecyclerView items = row.findViewById(R.id.rv_my_order_list);
        Account.row(items, 0).findViewById(R.id.tv_view_detail).performClick();
        Intent detail = Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(SingleOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("orderId"));

        SingleOrderDetail screen = Account.open(SingleOrderDetail.class, detail);
        assertTrue(Account.await(() -> orderId.equals(screen.orderIdView.getText().toString())));
        assertTrue(Account.await(() -> screen.orderItems.size() == 1));
        assertEquals("1001", screen.orderItems.get(0).productId);
    }

    @Test
    public void g03g04g05PendingAndCancelledTabsAndRefundOfCancelledOrder() throws Exception {
        JsonObject login = Account.signIn();
        String pending = Account.placeOrder(login, "ONLINE");
        AppStart.backend().creditWallet(login.get("customerId").getAsString(), 5000, "Goodwill");
        String cancelled = Account.placeOrder(login, "COD&useWallet=1");
        AppStart.backend().cancelOrder(cancelled);

        MyOrdersActivity orders = Account.open(MyOrdersActivity.class, new Intent());
        orders.viewPager.setCurrentItem(1, false);
        OrdersFragment payment = fragment(orders, OrdersFragment.class);
        assertTrue(Account.await(() -> payment.orders.size() == 1));
        assertEquals(pending, payment.orders.get(0).orderId);
        orders.viewPager.setCurrentItem(2, false);
        CancelledOrdersFragment gone = fragment(orders, CancelledOrdersFragment.class);
        assertTrue(Account.await(() -> gone.orders.size() == 1));
        assertEquals(cancelled, gone.orders.get(0).orderId);

        SingleOrderDetail screen = Account.open(SingleOrderDetail.class, new Intent().putExtra("orderId", cancelled));
        assertTrue(Account.await(() -> cancelled.equals(screen.orderIdView.getText().toString())));
        assertTrue(Account.await(() -> screen.refundItems.size() == 1));
    }
}
