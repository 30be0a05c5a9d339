/*
 * Routes one product-page tap by the kind fixed at construction. Depending on kind, it opens the
 * cart, the photo-frame editor, the category listing, the ask-question flow, the offers dialog or
 * the image picker, or it checks a typed pincode and reloads the product. All state it reads and
 * writes lives on the ProductDetailPage it holds.
 */
package productdetail;

import android.content.Intent;
import android.view.View;

import app.navigation.AppDialogs;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AddPhotoFrame;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.ProductListingPage;

/**
 * Taps on the product page; kind selects the control.
 */
public final class ProductDetailTapListener implements View.OnClickListener {
    public final int kind;
    public final ProductDetailPage page;

    public ProductDetailTapListener(ProductDetailPage page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 5, negatives included, falls to default and opens the image
        // picker.
        switch (kind) {
            case 0:
                page.startActivity(new Intent(page.context, CartScreen.class));
                return;
            case 1:
                // The uploaded photo opens the frame editor with it.
                page.screenLauncher.launch(new Intent(page.context, AddPhotoFrame.class).putExtra("uploadedImage", page.uploadedImage)
                        .putExtra("photoFrameUrl", page.photoFrameUrl), null);
                return;
            case 2: {
                String pincode = page.pincodeSearchEdit.getText().toString().trim();
                // Only the length is checked, after trimming the ends: "560 001" is 7 characters
                // and fails, while any six characters pass.
                if (pincode.length() != 6) {
                    page.showToast(page.getString(R.string.pincode_txt));
                } else {
                    // The page's pincode changes only on a valid entry; an invalid one keeps the
                    // previous value and triggers no reload.
                    page.pincode = pincode;
                    page.hideKeyboard();
                    page.loadProductDetails();
                }
                return;
            }
            case 3:
                // "View all" of the most-bought combos lists the product's category.
                page.startActivity(new Intent(page.context, ProductListingPage.class).putExtra("cateId", page.categoryId)
                        .putExtra("minPrice", "").putExtra("maxPrice", ""));
                return;
            case 4:
                ProductDetailPage.onAskQuesTapped(page, view);
                return;
            case 5:
                AppDialogs.showAvailableOffers(page.context, page.listPrice, page.price, page.discountSaving, page.discountPercent, page.legalLinks, page);
                return;
            default:
                page.isPendingAction = false;
                page.openImagePicker();
        }
    }
}
