package app.help;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.ProductDetailCallback;
import in.taldanex.app.activity.productModule.ProductDetailPage;

/**
 * kind 1: the product page's hand-delivery option opens the express variant (product id and
 * delivery zone given) in place of this page. kind 2: "No thanks" of the app-rating dialog closes
 * it.
 */
public final class DeliveryFaqListener implements View.OnClickListener {
    public final int kind;
    public final Object first, second, third;

    public DeliveryFaqListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            ProductDetailPage page = ((ProductDetailCallback) first).productPage;
            page.startActivity(new Intent(page.context, ProductDetailPage.class).putExtra("productId", (String) second)
                    .putExtra("deliveryZoneId", (String) third).putExtra("catId", page.categoryId));
            page.finish();
        } else {
            ((Dialog) third).dismiss();
        }
    }
}
