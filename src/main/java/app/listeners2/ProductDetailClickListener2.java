/*
 * Dispatches clicks on the product detail page's controls by a fixed index. The actions are
 * opening the cart, viewing the uploaded photo, checking a pincode, opening a fixed product
 * listing, asking a question, showing offers and picking an image. Most branches read or write the
 * page's fields directly, so this listener shares the page's state rather than holding its own.
 * Only the pincode branch has conditions; the others each do one thing.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import app.navigation.AppDialogs;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.activity.productModule.UploadedPhoto;

public final class ProductDetailClickListener2 implements View.OnClickListener {

    // Picks which of the page's views this listener stands for
    public final int index;
    /**
     * Page whose fields and methods the branches use; the pincode branch also writes page.pincode.
     */
    public final ProductDetailPage page;

    public ProductDetailClickListener2(ProductDetailPage page, int index) {
        this.index = index;
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // Indexes 0 to 5 have their own cases. Any other value reaches default and opens the image
        // picker.
        switch (this.index) {
            case 0: {
                ProductDetailPage productDetailPage = (ProductDetailPage) this.page;
                productDetailPage.startActivity(new Intent(productDetailPage.context, CartScreen.class));
                return;
            }
            case 1: {
                ProductDetailPage page = this.page;
                // Passes the page's selectedValue to the photo screen under the key
                // "uploadedPhoto".
                page.startActivity(new Intent(page.context, UploadedPhoto.class).putExtra("uploadedPhoto", page.selectedValue));
                return;
            }
            case 2: {
                ProductDetailPage productDetailPage2 = (ProductDetailPage) this.page;
                productDetailPage2.hideKeyboard();
                // The entered text is read only after the keyboard is hidden. The tick is hidden
                // before any new result is shown.
                productDetailPage2.pincode = productDetailPage2.pincodeSearchEdit.getText().toString();
                productDetailPage2.tickImageView.setVisibility(View.GONE);
                // Only the length is checked. An empty value shows pincode_txt_new, 1 to 5
                // characters (for example "1234") show pincode_valid_txt, and 6 or more go on to
                // loadProductDetails.
                if (productDetailPage2.pincode.isEmpty()) {
                    productDetailPage2.pincodeResponseText.setVisibility(View.VISIBLE);
                    productDetailPage2.pincodeResponseText.setText(productDetailPage2.getString(R.string.pincode_txt_new));
                    productDetailPage2.setPincodeResponseStyle(R.color.color_FF0000, 0);
                    return;
                } else if (productDetailPage2.pincode.length() < 6) {
                    productDetailPage2.pincodeResponseText.setVisibility(View.VISIBLE);
                    productDetailPage2.pincodeResponseText.setText(productDetailPage2.getString(R.string.pincode_valid_txt));
                    productDetailPage2.setPincodeResponseStyle(R.color.color_FF0000, 0);
                    return;
                } else {
                    // Nothing is passed to loadProductDetails, so the pincode reaches it only
                    // through the page field set above.
                    productDetailPage2.loadProductDetails();
                    return;
                }
            }
            case 3: {
                ProductDetailPage page2 = this.page;
                Intent intent = new Intent(page2.context, ProductListingPage.class);
                // Opens category "461" with empty minPrice and maxPrice extras rather than leaving
                // those keys out.
                intent.putExtra("cateId", "461");
                intent.putExtra("minPrice", "");
                intent.putExtra("maxPrice", "");
                page2.startActivity(intent);
                return;
            }
            case 4: {
                // Hands off to a static method on the page with the page and the clicked view.
                ProductDetailPage.onAskQuesTapped(this.page, v);
                return;
            }
            case 5: {
                ProductDetailPage productDetailPage3 = (ProductDetailPage) this.page;
                // The dialog gets the page's list price, price, saving, discount percent and legal
                // links, plus the page itself.
                AppDialogs.showAvailableOffers(productDetailPage3.context, productDetailPage3.listPrice, productDetailPage3.price, productDetailPage3.discountSaving, productDetailPage3.discountPercent, productDetailPage3.legalLinks, productDetailPage3);
                return;
            }
            default: {
                ProductDetailPage page3 = (ProductDetailPage) this.page;
                page3.isPendingAction = false;
                // isPendingAction is set to false before the picker opens.
                page3.openImagePicker();
                return;
            }
        }
    }
}
