/*
 * Handles two kinds of tap on a product detail page, chosen by an integer fixed at construction.
 * Type 0 starts writing a review. A user whose stored userTypeId decrypts to "2" is sent to login
 * with "review"; anyone else is tracked and taken to AddReviewsScreen with the product's details
 * as extras. Any other type opens a date picker for the page.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import in.taldanex.app.activity.productModule.AddReviewsScreen;
import in.taldanex.app.activity.productModule.ProductDetailCallback;
import in.taldanex.app.activity.productModule.ProductDetailPage;

public final class ReviewClickListener implements View.OnClickListener {

    public final int clickType;

    public final ProductDetailCallback detailCallback;

    public ReviewClickListener(ProductDetailCallback productDetailCallback, int i) {
        this.clickType = i;
        this.detailCallback = productDetailCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                ProductDetailCallback productDetailCallback = this.detailCallback;
                // The login branch returns early, so for this user type neither the tracking call
                // nor the review screen runs.
                if (EncryptedPrefs.getDecryptedString(productDetailCallback.productPage.context, "userTypeId").equals("2")) {
                    ProductDetailPage.openLoginScreen(productDetailCallback.productPage, "review");
                    return;
                }
                // The product name for tracking is read from the on-screen productNameText. The
                // Intent below uses the productName field instead.
                productDetailCallback.productPage.analyticsTracker.trackProductClick(productDetailCallback.productPage.context, productDetailCallback.productPage.productSlug, productDetailCallback.productPage.productsParam, productDetailCallback.productPage.price, productDetailCallback.productPage.productNameText.getText().toString(), "write a review");
                Intent intent = new Intent(productDetailCallback.productPage.context, AddReviewsScreen.class);
                intent.putExtra("productName", productDetailCallback.productPage.productName);
                intent.putExtra("productId", productDetailCallback.productPage.productId);
                intent.putExtra("productImage", productDetailCallback.productPage.productImage);
                intent.putExtra("totalPrice", productDetailCallback.productPage.price);
                intent.putExtra("productDetail", productDetailCallback.productPage.productsParam);
                // The product slug is sent under the key "pCategoryId", so the receiving screen
                // must read it by that key.
                intent.putExtra("pCategoryId", productDetailCallback.productPage.productSlug);
                productDetailCallback.productPage.startActivity(intent);
                return;
            default:
                ProductDetailPage productDetailPage = this.detailCallback.productPage;
                // Passes the page's context, the fixed value 62 and the page itself to
                // showDatePicker.
                AppDialogs.showDatePicker(productDetailPage.context, 62, productDetailPage);
                return;
        }
    }
}
