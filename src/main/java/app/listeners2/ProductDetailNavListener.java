/*
 * Replaces the current product detail page with another one when a view is tapped. The target
 * productId and deliveryZoneId are set at construction, and the current page's categoryId is added
 * as "catId". It then starts a new ProductDetailPage and finishes the current page.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.ProductDetailCallback;
import in.taldanex.app.activity.productModule.ProductDetailPage;

import java.util.Objects;

public final class ProductDetailNavListener implements View.OnClickListener {

    public final ProductDetailCallback detailCallback;

    public final String productId;

    public final String deliveryZoneId;

    public ProductDetailNavListener(ProductDetailCallback productDetailCallback, String productId, String deliveryZoneId) {
        this.detailCallback = productDetailCallback;
        this.productId = productId;
        this.deliveryZoneId = deliveryZoneId;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailCallback productDetailCallback = this.detailCallback;
        // A null callback fails here, before the Intent is built.
        Objects.requireNonNull(productDetailCallback);
        Intent intent = new Intent(productDetailCallback.productPage.context, ProductDetailPage.class);
        intent.putExtra("productId", this.productId);
        intent.putExtra("deliveryZoneId", this.deliveryZoneId);
        // Carries the current page's category forward, so the new page receives the same "catId".
        intent.putExtra("catId", productDetailCallback.productPage.categoryId);
        productDetailCallback.productPage.startActivity(intent);
        // Finishing after startActivity removes the current page, so Back from the new product
        // does not return to this one.
        productDetailCallback.productPage.finish();
    }
}
