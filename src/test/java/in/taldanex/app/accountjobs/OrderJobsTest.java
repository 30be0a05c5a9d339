/*
 * Drives the order screens from start to finish against the backend. Each test signs in through
 * Account and places orders over the backend API. It then opens MyOrdersActivity or
 * SingleOrderDetail and checks the fragments' loaded order lists and the rows bound into their
 * RecyclerViews. The fragment helper only finds a tab's fragment once the fragment manager has
 * attached it, so a test selects the ViewPager page before asking for that page's fragment.
 * AppStart.layout is called before any AppStart.words read, so the text is read from views that
 * have been measured and placed.
 */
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

/** My orders (tabs), current orders and order detail, for a customer with a placed order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {

    /**
     * Waits through Account.await until a fragment of the given class is among the activity's
     * attached fragments. If several match, the last one in the manager's list wins, because the
     * loop overwrites the slot on each match. The unchecked cast holds because isInstance has
     * already checked the type.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(MyOrdersActivity orders, Class<T> cls) {
        // A one-element array lets the lambda hand the match back out, since a local captured by a
        // lambda must be effectively final.
        Object[] found = new Object[1];
        Account.await(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) found[0] = f;
            return found[0] != null;
        });
        // The result of the wait above is ignored, so this check is what turns a timeout into a
        // failure that names the missing fragment class.
        if (found[0] == null) throw new AssertionError("no " + cls.getSimpleName());
        return (T) found[0];
    }

    @Test
    public void placedOrderListedAndItsDetailOpens() throws Exception {
        JsonObject login = Account.signIn();
        // a next-day product (courier) beside the same-day one placeOrder adds (express)
        Account.post("app/v3/cart/add-product/1003/user/1/" + login.get("customerId").getAsString() + "/1/4", new JsonObject(), null);
        String orderId = Account.placeOrder(login, "COD");

        MyOrdersActivity orders = Account.open(MyOrdersActivity.class, new Intent());
        // Three tabs are expected: the second test uses page 1 as the OrdersFragment list and page
        // 2 as the CancelledOrdersFragment list.
        assertEquals(3, orders.tabLayout.getTabCount());
        CurrentOrdersFragment current = fragment(orders, CurrentOrdersFragment.class);
        // The list fills asynchronously after the screen opens, so the size is awaited rather than
        // read at once.
        assertTrue(Account.await(() -> current.orders.size() == 1));
        assertEquals(orderId, current.orders.get(0).orderId);

        View row = Account.row(current.orderListView, 0);
        assertEquals("#" + orderId, ((TextView) row.findViewById(R.id.tv_order_id_data)).getText().toString());
        assertEquals("Ravi Kumar", ((TextView) row.findViewById(R.id.tv_recipient_name_data)).getText().toString());
        // The placed date must read as a three-letter month, a two-digit day, a comma, a
        // four-digit year and a two-digit 12-hour time with AM or PM.
        assertTrue(((TextView) row.findViewById(R.id.tv_order_placed_date)).getText().toString()
                .matches("[A-Z][a-z]{2} \\d{2}, \\d{4} \\d{2}:\\d{2} [AP]M"));
        RecyclerView items = row.findViewById(R.id.rv_my_order_list);
        // Two item rows are nested inside the one order row: the product placeOrder added and
        // product 1003, which is at index 1.
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("Deluxe Cake", ((TextView) Account.row(items, 1).findViewById(R.id.tv_order_item_name)).getText().toString());
        AppStart.layout(orders);
        assertEquals("1 Order placed in Past 3 Months", AppStart.words(current.filterLayout));
        AppStart.report(orders);
        // Clicking view-detail on the first item row starts SingleOrderDetail. The shadow records
        // the started intent instead of launching it, so the test can check its target and orderId
        // extra.
        Account.row(items, 0).findViewById(R.id.tv_view_detail).performClick();
        Intent detail = Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(SingleOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("orderId"));

        SingleOrderDetail screen = Account.open(SingleOrderDetail.class, detail);
        assertTrue(Account.await(() -> orderId.equals(screen.orderIdView.getText().toString())));
        // The second item's orderLogs arrive after the items themselves, and the tracking rows
        // below depend on them, so both conditions are awaited together.
        assertTrue(Account.await(() -> screen.orderItems.size() == 2 && screen.orderItems.get(1).orderLogs != null));
        // Items keep the cart order: the product placeOrder adds comes first, then 1003.
        assertEquals("1001", screen.orderItems.get(0).productId);
        assertEquals("1003", screen.orderItems.get(1).productId);
        // tracking steps on both shipments; the courier one has its tracking number and track button
        View express = Account.row(screen.ordersListView, 0);
        assertEquals(View.VISIBLE, express.findViewById(R.id.rv_order_tracking).getVisibility());
        View courier = Account.row(screen.ordersListView, 1);
        assertEquals(View.VISIBLE, courier.findViewById(R.id.rv_order_tracking).getVisibility());
        // The courier shipment's tracking number is expected to start with "AWB" followed by the
        // order id.
        assertTrue(((TextView) courier.findViewById(R.id.tv_tracking_number)).getText().toString().startsWith("Tracking No: AWB" + orderId));
        assertEquals(View.VISIBLE, courier.findViewById(R.id.tv_track_packages).getVisibility());
        // each price row reads with its label; the rows this order has no amount for are hidden
        AppStart.layout(screen);
        // The pattern allows an optional space after the rupee sign and digits with grouping
        // commas, such as "₹ 1,299".
        assertTrue(AppStart.words(screen.mrpTotalLayout).matches("MRP total ₹ ?[0-9,]+"));
        assertTrue(AppStart.words(screen.deliveryChargeLayout).matches("Delivery charge ₹ ?49"));
        assertEquals(View.GONE, screen.couponDiscountLayout.getVisibility());
        assertEquals(View.GONE, screen.walletDiscountLayout.getVisibility());
        assertEquals(View.GONE, screen.convenienceChargeLayout.getVisibility());
        AppStart.report(screen);
        // Clicking track-packages opens a dialog, and the newest dialog is the one searched for
        // the shipped-with line.
        courier.findViewById(R.id.tv_track_packages).performClick();
        TextView shipped = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_shipped_with);
        assertTrue(shipped.getText().toString().startsWith("Shipped With "));
    }

    @Test
    public void pendingAndCancelledTabsAndRefundOfCancelledOrder() throws Exception {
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
        assertEquals(new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date()),
                ((TextView) Account.row(screen.refundOrdersView, 0).findViewById(R.id.tv_created_on)).getText().toString());
        AppStart.layout(screen);
        assertTrue(AppStart.words(screen.walletDiscountLayout).matches("Wallet discount -₹ ?[0-9,]+"));
    }

    @Test
    public void shipmentHeadingsStayWhenTheDetailRowsAreBoundAgain() throws Exception {
        JsonObject login = Account.signIn();
        Account.post("app/v3/cart/add-product/1003/user/1/" + login.get("customerId").getAsString() + "/1/4", new JsonObject(), null);
        String orderId = Account.placeOrder(login, "COD");
        SingleOrderDetail screen = Account.open(SingleOrderDetail.class, new Intent().putExtra("orderId", orderId));
        assertTrue(Account.await(() -> screen.orderItems.size() == 2 && screen.orderItems.get(1).orderLogs != null));
        // The same three checks run before and after a rebind, so a bind that blanks or hides the
        // heading on a reused row fails the second pass.
        for (int pass = 0; pass < 2; pass++) {
            // the second pass binds the rows again, as scrolling back or a refresh does
            if (pass == 1) screen.ordersListView.getAdapter().notifyDataSetChanged();
            View courier = Account.row(screen.ordersListView, 1);
            // The heading number follows the row: the row at position 1 reads "Shipment-2".
            assertEquals("Shipment-2", ((TextView) courier.findViewById(R.id.tv_shipment_heading)).getText().toString());
            assertEquals(View.VISIBLE, courier.findViewById(R.id.tv_shipment_heading).getVisibility());
            assertEquals(View.VISIBLE, courier.findViewById(R.id.ll_delivery).getVisibility());
        }
    }
}
