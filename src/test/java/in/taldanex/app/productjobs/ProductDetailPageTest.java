package in.taldanex.app.productjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.ProductDetailPage;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** E01: the product page shows the backend's product, re-prices a chosen weight, takes an occasion date and adds it to the cart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailPageTest {

    static ProductDetailPage open(String productId, String catId) {
        Intent intent = new Intent(Jobs.app(), ProductDetailPage.class)
                .putExtra("productId", productId).putExtra("catId", catId).putExtra("deliveryZoneId", "1");
        ProductDetailPage page = Robolectric.buildActivity(ProductDetailPage.class, intent).setup().get();
        assertTrue(AppStart.await(() -> "Red Velvet Cake".equals(page.productNameText.getText().toString())
                && page.cakeWeightList.getAdapter() != null && page.cakeWeightList.getAdapter().getItemCount() == 3,
                Duration.ofSeconds(20)));
        return page;
    }

    @Test
    public void weightRepricesAndAddToCartReachesTheBackendCart() throws Exception {
        String visitor = Jobs.visitor();
        ProductDetailPage page = open("1001", "4");
        assertTrue(page.priceText.getText().toString(), page.priceText.getText().toString().contains("799"));

        Jobs.clickRow(page, page.cakeWeightList, 1, R.id.gm500);
        assertTrue(AppStart.await(() -> page.priceText.getText().toString().replaceAll("[^0-9]", "").startsWith("1598"), Duration.ofSeconds(20)));

        // The product asks for an occasion date: its field opens the date picker, whose OK fills it.
        assertEquals(android.view.View.VISIBLE, page.calendarDateLayout.getVisibility());
        page.calendarDateText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.updateDate(2027, 1, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("14-02-2027", page.calendarDateText.getText().toString());
        AppStart.report(page);

        page.addCartText.performClick();
        JSONArray items = new JSONArray();
        assertTrue(AppStart.await(() -> {
            JSONObject cart = Jobs.get("app/v4/cart/list?userId=" + visitor);
            JSONArray got = cart.optJSONObject("result").optJSONObject("cart").optJSONArray("cartProducts");
            if (got != null) for (int i = 0; i < got.length(); i++) items.put(got.opt(i));
            return got != null && got.length() == 1;
        }, Duration.ofSeconds(20)));
        assertTrue(items.getJSONObject(0).toString(), items.getJSONObject(0).toString().contains("1 Kg"));
        assertTrue(items.getJSONObject(0).toString(), items.getJSONObject(0).getString("attributes").contains("14-02-2027"));
        assertTrue(AppStart.await(() -> "1".equals(Jobs.pref("cartValue")), Duration.ofSeconds(20)));
        Activity next = AppStart.follow(page);
        assertTrue(next.getClass().getSimpleName(), next.getClass().getSimpleName().matches("CartScreen|AddOnsScreen"));
    }

    @Test
    public void addingWhatTheCartHoldsTurnsTheButtonToGoToCart() {
        String visitor = Jobs.visitor();
        Jobs.post("app/v3/cart/add-product/1001/user/2/" + visitor + "/1/4");
        ProductDetailPage page = open("1001", "4");
        page.addCartText.performClick();
        assertTrue(AppStart.await(() -> "GO TO CART".contentEquals(page.addCartText.getText()), Duration.ofSeconds(20)));
        assertTrue(page.addToCartPending);
        assertEquals(1, Jobs.cart(visitor).length());
        assertEquals(null, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
    }
    @Test
    public void pincodeCheckShowsTheCityForAServedPincodeAndTheRefusalOtherwise() {
        Jobs.visitor();
        ProductDetailPage page = open("1001", "4");
        page.pincodeSearchEdit.setText("110017");
        page.checkPincodeButton.performClick();
        assertTrue(AppStart.await(() -> page.pincodeResponseText.getText().toString().contains("Delhi"), Duration.ofSeconds(20)));
        assertEquals(android.view.View.VISIBLE, page.tickImageView.getVisibility());
        assertEquals("20", Jobs.pref("cityId"));
        AppStart.report(page);

        page.cancelPincodeIcon.performClick();
        page.pincodeSearchEdit.setText("999999");
        page.checkPincodeButton.performClick();
        assertTrue(AppStart.await(() -> page.pincodeResponseText.getText().toString().contains("not covered this pincode - 999999"),
                Duration.ofSeconds(20)));
        assertEquals(android.view.View.GONE, page.tickImageView.getVisibility());
    }
}
