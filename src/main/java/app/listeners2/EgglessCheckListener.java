/*
 * Reacts to the eggless checkbox on a product detail page by swapping its icon, choosing the
 * matching eggless value and fetching prices again. It reaches the page through the callback's
 * productPage and shows the page's loader first. It then scans egglessNames for "TRUE" when the
 * box is checked, or "FALSE" when it is not, and stores the match in selectedEggless.
 * fetchPriceDetails runs after the scan whether or not anything matched.
 */
package app.listeners2;

import android.widget.CompoundButton;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.ProductDetailCallback;
import in.taldanex.app.activity.productModule.ProductDetailPage;

public final class EgglessCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ProductDetailCallback detailCallback;

    public EgglessCheckListener(ProductDetailCallback productDetailCallback) {
        this.detailCallback = productDetailCallback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ProductDetailCallback productDetailCallback = this.detailCallback;
        productDetailCallback.productPage.showLoading();
        // The state comes from the page's eggCheckBox, not from the z argument passed to this
        // method.
        if (productDetailCallback.productPage.eggCheckBox.isChecked()) {
            productDetailCallback.productPage.eggCheckBox.setButtonDrawable(R.drawable.ic_eggless_selected);
            int i = 0;
            while (true) {
                ProductDetailPage productDetailPage = productDetailCallback.productPage;
                // The loop runs to the thumbnailUrls length, so egglessNames must be at least that
                // long or indexing throws.
                if (i < productDetailPage.thumbnailUrls.length) {
                    // Matching ignores case and the scan keeps going, so the last match wins. With
                    // no match, selectedEggless keeps its previous value. For example,
                    // egglessNames {"FALSE", "TRUE"} with the box checked sets it to "TRUE" from
                    // index 1.
                    if (productDetailPage.egglessNames[i].equalsIgnoreCase("TRUE")) {
                        ProductDetailPage productDetailPage2 = productDetailCallback.productPage;
                        productDetailPage2.selectedEggless = productDetailPage2.egglessNames[i];
                    }
                    i++;
                } else {
                    productDetailCallback.productPage.fetchPriceDetails();
                    return;
                }
            }
        } else {
            productDetailCallback.productPage.eggCheckBox.setButtonDrawable(R.drawable.ic_eggless);
            int i = 0;
            while (true) {
                ProductDetailPage productDetailPage3 = productDetailCallback.productPage;
                if (i < productDetailPage3.thumbnailUrls.length) {
                    // Works like the checked branch but matches "FALSE" in any case. With
                    // {"FALSE", "TRUE"} it sets selectedEggless to "FALSE" from index 0.
                    if (productDetailPage3.egglessNames[i].equalsIgnoreCase("FALSE")) {
                        ProductDetailPage productDetailPage4 = productDetailCallback.productPage;
                        productDetailPage4.selectedEggless = productDetailPage4.egglessNames[i];
                    }
                    i++;
                } else {
                    productDetailCallback.productPage.fetchPriceDetails();
                    return;
                }
            }
        }
    }
}
