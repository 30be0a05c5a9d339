/*
 * Routes taps on the product detail page to one of eight actions, chosen by the index given at
 * construction: search, photo frame editing, a fixed category listing, asking a question, closing,
 * the cart, the offers dialog, or the image picker. Every action reads its data from the page's
 * fields and uses the page as context or as the activity that starts the next screen.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.AddPhotoFrame;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.ProductListingPage;

import app.navigation.AppDialogs;

import java.util.Objects;

public final class ProductDetailActionListener implements View.OnClickListener {

    // Selects which of the page's views this listener handles
    public final int caseIndex;
    /**
     * Every case reads this page's fields or calls its methods.
     */
    public final ProductDetailPage page;

    public ProductDetailActionListener(ProductDetailPage page, int i) {
        this.caseIndex = i;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                ProductDetailPage productDetailPage = this.page;
                // The event is logged with every field set to "NA" before openSearch() runs.
                productDetailPage.analyticsTracker.logEvent(productDetailPage.context, "NA", "NA", "NA", "NA");
                productDetailPage.openSearch();
                return;
            case 1:
                ProductDetailPage page = this.page;
                // Passes the page's current uploadedImage and photoFrameUrl as extras and launches
                // through the page's screenLauncher with null options.
                page.screenLauncher.launch(new Intent(page.context, AddPhotoFrame.class).putExtra("uploadedImage", page.uploadedImage).putExtra("photoFrameUrl", page.photoFrameUrl), null);
                return;
            case 2:
                ProductDetailPage page2 = this.page;
                int defaultIndex5 = ProductDetailPage.defaultIndex;
                Objects.requireNonNull(page2);
                // Opens category "972" with empty minPrice and maxPrice extras.
                page2.startActivity(new Intent(page2.context, ProductListingPage.class)
                        .putExtra("cateId", "972").putExtra("minPrice", "")
                        .putExtra("maxPrice", ""));
                return;
            case 3:
                // Delegates to the page's static handler and passes the tapped view along.
                ProductDetailPage.onAskQuesClicked(this.page, view);
                return;
            case 4:
                ProductDetailPage page3 = this.page;
                int defaultIndex2 = ProductDetailPage.defaultIndex;
                // Closes the page with no other work.
                page3.finish();
                return;
            case 5:
                ProductDetailPage page4 = this.page;
                int defaultIndex1 = ProductDetailPage.defaultIndex;
                Objects.requireNonNull(page4);
                page4.startActivity((new Intent(page4.context, CartScreen.class)));
                return;
            case 6:
                ProductDetailPage page5 = this.page;
                int defaultIndex3 = ProductDetailPage.defaultIndex;
                // The page itself is passed last, after its price figures and legal links.
                AppDialogs.showAvailableOffers(page5.context, page5.listPrice, page5.price, page5.discountSaving, page5.discountPercent, page5.legalLinks, page5);
                return;
            default:
                ProductDetailPage page6 = this.page;
                // Any index above 6 or below 0 lands here; isPendingAction is cleared before the
                // picker opens.
                page6.isPendingAction = false;
                page6.openImagePicker();
                return;
        }
    }
}
