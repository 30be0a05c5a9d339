/*
 * Robolectric tests for CartScreen against the backend. Each test seeds a visitor's or a newly
 * signed-in user's cart through Jobs.post and builds the screen. It then polls the screen's fields
 * until the backend's replies have arrived. Rows are clicked through Jobs.clickRow and dialogs
 * through ShadowDialog, and the outcome is checked both on screen and in the backend cart that
 * Jobs.cart returns. digits reduces displayed prices to bare digits so that the screen's text and
 * the backend's values can be compared.
 */
package in.taldanex.app.productjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.CartScreen;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The cart shows the backend's items and price summary, changes quantities and the product message there and lists the coupons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartScreenTest {

    @Test
    public void showsBackendCartAndSummaryAndRaisesQuantity() throws Exception {
        String visitor = Jobs.visitor();
        // Product 1001 is added for this visitor before the screen opens, and the price summary is
        // read straight from the backend for comparison.
        Jobs.post("app/v3/cart/add-product/1001/user/2/" + visitor + "/1/4");
        JSONObject summary = Jobs.get("app/v1/price-summary/list?userId=" + visitor)
                .getJSONObject("result").getJSONObject("cartSummary");

        CartScreen cart = Robolectric.buildActivity(CartScreen.class, new Intent(Jobs.app(), CartScreen.class)).setup().get();
        // optString gives "" for a missing key, so a summary without subTotal or mrpTotal never
        // matches a shown price, and the wait times out.
        assertTrue(AppStart.await(() -> cart.cartProducts.size() == 1
                && digits(cart.totalAmountText.getText()).equals(digits(summary.optString("subTotal")))
                && digits(cart.mrpTotalText.getText()).equals(digits(summary.optString("mrpTotal"))), Duration.ofSeconds(20)));
        assertEquals("1001", cart.cartProducts.get(0).productId);

        // The plus button must raise the backend line's quantity to "2". optJSONObject(0) is null
        // while the cart is empty, so the poll keeps waiting.
        Jobs.clickRow(cart, cart.cartRecycler, 0, R.id.btn_plus_quantity);
        assertTrue(AppStart.await(() -> {
            JSONObject line = Jobs.cart(visitor).optJSONObject(0);
            return line != null && "2".equals(line.optString("quantity"));
        }, Duration.ofSeconds(20)));
    }

    @Test
    public void removingAnItemDeletesItFromTheBackendCart() throws Exception {
        String visitor = Jobs.visitor();
        Jobs.post("app/v3/cart/add-product/1001/user/2/" + visitor + "/1/4");
        Jobs.post("app/v3/cart/add-product/1004/user/2/" + visitor + "/1/4");
        CartScreen cart = Robolectric.buildActivity(CartScreen.class, new Intent(Jobs.app(), CartScreen.class)).setup().get();
        // The wait includes the add-ons, so the overlap check runs on the full layout.
        assertTrue(AppStart.await(() -> cart.cartProducts.size() == 2 && cart.addons.size() > 0, Duration.ofSeconds(20)));
        // the two lines, the add-ons and the price rows are drawn apart
        assertEquals(java.util.List.of(), AppStart.overlaps(AppStart.layout(cart)));
        // The backend decides which line comes first, so the test records that line's id and later
        // checks that the remaining line is a different one.
        String removed = cart.cartProducts.get(0).productId;

        Jobs.clickRow(cart, cart.cartRecycler, 0, R.id.cl_remove_item);
        // The latest dialog is the remove confirmation; tv_remove confirms it.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_remove).performClick();
        // Both the backend cart and the screen's list must be down to one line.
        assertTrue(AppStart.await(() -> Jobs.cart(visitor).length() == 1 && cart.cartProducts.size() == 1, Duration.ofSeconds(20)));
        assertTrue(!removed.equals(Jobs.cart(visitor).getJSONObject(0).getString("productId")));
    }

    @Test
    public void couponSheetListsTheCouponsOpenToANewCustomer() {
        // nanoTime modulo 100000000 gives up to eight digits, making the email and phone unlikely
        // to be reused. For example, n = 1234 gives the phone "9700001234".
        long n = System.nanoTime() % 100000000L;
        AppStart.signIn("cart" + n + "@mail.test", String.format("97%08d", n), "secret12");
        // Signed-in users add with user type 1 and the userID that sign-in stored.
        Jobs.post("app/v3/cart/add-product/1001/user/1/" + Jobs.pref("userID") + "/1/4");
        CartScreen cart = Robolectric.buildActivity(CartScreen.class, new Intent(Jobs.app(), CartScreen.class)).setup().get();
        // the summary (cart total) arrives in its own reply before the user taps
        assertTrue(AppStart.await(() -> cart.cartProducts.size() == 1 && cart.cartAmount != null, Duration.ofSeconds(20)));

        cart.findViewById(R.id.cl_apply_coupon).performClick();
        // couponSheet is null until the tap builds it, so the poll checks for null before
        // isShowing.
        assertTrue(AppStart.await(() -> cart.couponSheet != null && cart.couponSheet.isShowing(), Duration.ofSeconds(20)));
        // the first-order coupon (visibility 30) and the one for everyone (10)
        assertEquals(2, cart.coupons.size());
        assertEquals(android.view.View.VISIBLE, cart.couponSheet.findViewById(R.id.rv_coupon_list).getVisibility());
        AppStart.report(cart);
    }

    @Test
    public void messageTypedOnTheProductPageIsEditedOnTheCartLine() throws Exception {
        String visitor = Jobs.visitor();
        in.taldanex.app.activity.productModule.ProductDetailPage page = ProductDetailPageTest.open("1001", "4");
        // The message is typed before add to cart and travels in the line's attributes string.
        page.cakeMessageEdit.setText("Happy Birthday Asha");
        page.addCartText.performClick();
        assertTrue(AppStart.await(() -> Jobs.cart(visitor).length() == 1, Duration.ofSeconds(20)));
        assertTrue(Jobs.cart(visitor).getJSONObject(0).getString("attributes").contains("Message on cake: Happy Birthday Asha"));

        CartScreen cart = Robolectric.buildActivity(CartScreen.class, new Intent(Jobs.app(), CartScreen.class)).setup().get();
        assertTrue(AppStart.await(() -> cart.cartProducts.size() == 1, Duration.ofSeconds(20)));
        Jobs.clickRow(cart, cart.cartRecycler, 0, R.id.iv_edit_message);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.EditText edit = dialog.findViewById(R.id.et_update_message);
        // The edit dialog must open pre-filled with the current message.
        assertEquals("Happy Birthday Asha", edit.getText().toString().trim());
        edit.setText("Happy Birthday Asha and Ravi");
        dialog.findViewById(R.id.btn_update_message).performClick();
        // The screen's line must change first; its attributes must then equal the backend's
        // exactly.
        assertTrue(AppStart.await(() -> cart.cartProducts.get(0).attributes.endsWith("Message on cake: Happy Birthday Asha and Ravi"), Duration.ofSeconds(20)));
        assertEquals(cart.cartProducts.get(0).attributes, Jobs.cart(visitor).getJSONObject(0).getString("attributes"));
        AppStart.layout(cart);
        android.widget.TextView shown = cart.cartRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_attribute_description);
        // Runs of whitespace, no-break spaces, en spaces and em spaces are collapsed to one space
        // before the suffix check; the shown text is the failure message.
        assertTrue(shown.getText().toString(), shown.getText().toString().replaceAll("[\\s\\u00a0\\u2002\\u2003]+", " ")
                .endsWith(", Message on cake: Happy Birthday Asha and Ravi"));
        AppStart.report(cart);
    }

    /** The cart's add-on list keeps the price of an add-on priced with paise (Gift Tag, 99.05), not 9905. */
    @Test
    public void addOnPricedWithPaiseKeepsItsPriceInTheCart() {
        String visitor = Jobs.visitor();
        Jobs.post("app/v3/cart/add-product/1001/user/2/" + visitor + "/1/4");
        CartScreen cart = Robolectric.buildActivity(CartScreen.class, new Intent(Jobs.app(), CartScreen.class)).setup().get();
        assertTrue(AppStart.await(() -> cart.cartProducts.size() == 1 && cart.addons.size() > 0, Duration.ofSeconds(20)));
        // If add-on "9006" is missing, orElseThrow raises AssertionError and the test fails.
        model.AddOnProduct tag = cart.addons.stream().filter(a -> "9006".equals(a.productId)).findFirst()
                .orElseThrow(AssertionError::new);
        assertEquals("99.05", tag.price);
    }

    /**
     * Strips a trailing ".0" or ".00" and then every character that is not a digit. For example,
     * "₹ 1,299.00" gives "1299", while "99.05" gives "9905" and "12.50" gives "1250", since only
     * zero paise are dropped.
     */
    static String digits(CharSequence s) {
        return s.toString().replaceAll("\\.00?$", "").replaceAll("[^0-9]", "");
    }

    @Test
    public void couponRowsKeepTheirStateWhenAViewIsReused() {
        long n = System.nanoTime() % 100000000L;
        AppStart.signIn("reuse" + n + "@mail.test", String.format("96%08d", n), "secret12");
        Jobs.post("app/v3/cart/add-product/1001/user/1/" + Jobs.pref("userID") + "/1/4");
        CartScreen cart = Robolectric.buildActivity(CartScreen.class, new Intent(Jobs.app(), CartScreen.class)).setup().get();
        assertTrue(AppStart.await(() -> cart.cartProducts.size() == 1 && cart.cartAmount != null, Duration.ofSeconds(20)));
        cart.findViewById(R.id.cl_apply_coupon).performClick();
        assertTrue(AppStart.await(() -> cart.couponSheet != null && cart.couponSheet.isShowing(), Duration.ofSeconds(20)));
        androidx.recyclerview.widget.RecyclerView list = cart.couponSheet.findViewById(R.id.rv_coupon_list);
        // The cast requires the sheet's list to use CouponAdapter2.
        app.adapter.CouponAdapter2 adapter = (app.adapter.CouponAdapter2) list.getAdapter();
        // WELCOME10 (from 499) is open to this 799 cart, FLAT100 (from 999) is not
        assertEquals("WELCOME10", cart.coupons.get(0).couponCode);
        // One holder of view type 0 is created and bound again and again. Binding position 1 and
        // then position 0, twice over, shows that each bind resets what the previous one set.
        app.adapter.CouponAdapter2.CouponViewHolder row = (app.adapter.CouponAdapter2.CouponViewHolder) adapter.createViewHolder(list, 0);
        for (int pass = 0; pass < 2; pass++) {
            // one view shows the closed coupon, then the open one, as scrolling reuses it
            adapter.bindViewHolder(row, 1);
            assertEquals(android.view.View.VISIBLE, row.availableCouponText.getVisibility());
            // Position 1 is the coupon this cart cannot use, labelled "Unavailable Coupons";
            // position 0 must still have its apply button enabled after such a bind.
            assertEquals("Unavailable Coupons", row.availableCouponText.getText().toString());
            adapter.bindViewHolder(row, 0);
            assertTrue(row.applyButton.isEnabled());
            assertEquals(android.view.View.VISIBLE, row.availableCouponText.getVisibility());
        }
    }
}
