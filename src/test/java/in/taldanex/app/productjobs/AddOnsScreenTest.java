package in.taldanex.app.productjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AddOnsScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;

import java.time.Duration;

import model.AddOnProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** After add to cart the add-ons screen lists the backend's add-ons; one chosen shows in the summary and goes to the cart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddOnsScreenTest {

    @Test
    public void addOnChosenAfterAddToCartReachesTheCart() throws Exception {
        String visitor = Jobs.visitor();
        AddOnsScreen addOns = afterAddToCart(visitor);
        assertEquals("Cards", addOns.addonItems.get(0).name);

        // The price section shows once the add-ons came; nothing is drawn over anything.
        assertEquals(java.util.List.of(), AppStart.overlaps(AppStart.layout(addOns)));
        assertTrue(addOns.priceSection.isShown());
        RecyclerView group = addOns.addonRecycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rv_addons_product_listing);
        Jobs.clickRow(addOns, group, 0, R.id.btn_add_addons);
        assertEquals(1, addOns.selectedAddons.size());
        // The summary: the add-on's price in the add-ons place, the product and add-on together as the total.
        float addOn = Float.parseFloat(addOns.selectedAddons.get(0).price), item = Float.parseFloat(addOns.itemPrice);
        assertEquals(String.valueOf(Math.round(addOn)), CartScreenTest.digits(addOns.addonsPriceText.getText()));
        assertEquals(String.valueOf(Math.round(item + addOn)), CartScreenTest.digits(addOns.totalPriceText.getText()));
        AppStart.report(addOns);
        addOns.buyingLayout.performClick();
        assertTrue(AppStart.await(() -> Jobs.cart(visitor).length() == 2, Duration.ofSeconds(20)));
        assertEquals(addOns.selectedAddons.get(0).productId, Jobs.cart(visitor).getJSONObject(1).getString("productId"));
    }

    /** An add-on priced with paise (Gift Tag, 99.05) keeps its decimal point: its row shows 99 rupees, not 9,905. */
    @Test
    public void addOnPricedWithPaiseShowsItsPrice() throws Exception {
        String visitor = Jobs.visitor();
        AddOnsScreen addOns = afterAddToCart(visitor);
        AddOnProduct tag = addOns.addonItems.get(0).products.get(1);
        assertEquals("Gift Tag", tag.name);
        assertEquals("99.05", tag.price);
        AppStart.layout(addOns);
        RecyclerView group = addOns.addonRecycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rv_addons_product_listing);
        TextView shown = group.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_addons_price);
        assertEquals("\u20B9 99", shown.getText().toString());
    }

    /** The add-ons screen that add to cart on a bouquet's page opens, once its add-ons came. */
    private static AddOnsScreen afterAddToCart(String visitor) throws Exception {
        ProductDetailPage page = ProductDetailPageTest.open("1001", "4");
        page.addCartText.performClick();
        assertTrue(AppStart.await(() -> Jobs.cart(visitor).length() == 1 && "1".equals(Jobs.pref("cartValue")),
                Duration.ofSeconds(20)));
        AddOnsScreen addOns = (AddOnsScreen) AppStart.follow(page);
        assertTrue(AppStart.await(() -> !addOns.addonItems.isEmpty(), Duration.ofSeconds(20)));
        return addOns;
    }
}
