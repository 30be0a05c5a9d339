/*
 * Handles the product page's add-to-cart tap. It first vibrates when a vibrator was given, then
 * ignores the tap while an earlier request is pending, and sends an offline user to the no-network
 * screen. Otherwise it builds an attribute map from the page's current selections plus the stored
 * guid and a fixed version string, sets the page's pending flag, shows loading and enqueues the
 * request; ProductCartCallback, given the same page, handles the reply.
 */
package click;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import app.listeners2.ProductCartCallback;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.productModule.ProductDetailPage;

import java.util.HashMap;

/**
 * "Add to cart" on the product page: a short vibration, then the product with its chosen
 * attributes goes to the cart; ProductCartCallback handles the reply.
 */
public final class AddToCartClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Held as Object and cast to Vibrator only when not null, so a listener built without one
     * skips the buzz.
     */
    public final Object vibrator;

    public AddToCartClickListener(Object target, Object vibrator, int kind) {
        this.kind = kind;
        this.target = target;
        this.vibrator = vibrator;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailPage page = (ProductDetailPage) target;
        if (vibrator != null) {
            ((Vibrator) vibrator).vibrate(50);
        }
        // While the pending flag is set, every further tap returns here without a second request.
        if (page.addToCartPending) {
            return;
        }
        if (!page.isNetworkAvailable()) {
            page.startActivity(new Intent(page.context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            return;
        }
        // The attributes are the same chosen values the price request sends, and the typed message, under their attribute ids.
        String[] keys = {page.weightAttrId, page.egglessAttrId, page.heartShapeAttrId, page.flavourAttrId, page.productTypeAttrId, page.photoTypeAttrId, page.photoUploadAttrId, page.occasionDateAttrId, page.messageAttrId};
        String[] values = {page.selectedWeight, page.selectedEggless, page.selectedHeartShape, page.selectedFlavour, page.selectedOption, page.selectedOtherOption, page.selectedValue, page.selectedDate, page.cakeMessageEdit.getText().toString()};
        HashMap<String, String> attributes = new HashMap<>();
        // keys and values pair up by index; a null or empty value leaves its attribute out, so
        // with no weight chosen the weight id is never sent.
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != null && !values[i].isEmpty()) {
                attributes.put(keys[i], values[i]);
            }
        }
        attributes.put("uui", EncryptedPrefs.getDecryptedString(page.context, "guid"));
        attributes.put("wn_appVersion", "421-3.59.3.0");
        String cityId = EncryptedPrefs.getDecryptedString(page.context, "cityId");
        // An empty stored city id falls back to "1".
        if (cityId.isEmpty()) {
            cityId = "1";
        }
        // The flag is set before the call is enqueued, so a second tap during the request stops at
        // the pending check above.
        page.addToCartPending = true;
        page.showLoading();
        page.apiService.addToCart(page.productIdValue, EncryptedPrefs.getDecryptedString(page.context, "userTypeId"),
                page.userId, page.deliveryZoneId, cityId, attributes).enqueue(new ProductCartCallback(page));
    }
}
