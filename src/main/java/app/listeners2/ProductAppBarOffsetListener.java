/*
 * Shows or hides the product page's toolbar items as the app bar scrolls. Fully collapsed, it
 * shows the cart icon, badge, product-name title and, depending on country id, the search icon,
 * and clears the back button background. Otherwise it restores the background and hides the icons.
 * titleVisible ensures that restore branch runs only once after leaving the collapsed state.
 */
package app.listeners2;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.ProductDetailPage;

import app.navigation.EncryptedPrefs;

public class ProductAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ProductDetailPage page;
    public boolean titleVisible;
    /**
     * -1 marks the total range as not yet read; the first callback fills it in and later callbacks
     * reuse it.
     */
    public int scrollRange;

    public ProductAppBarOffsetListener(ProductDetailPage page) {
        this.page = page;
        this.titleVisible = true;
        this.scrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when expanded down to minus the range when collapsed; with a
        // range of 300, an offset of -300 sums to 0 below.
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        ProductDetailPage page = this.page;
        page.collapsingToolbar.setTitle(" ");
        // Fully collapsed app bar
        if (scrollRange + verticalOffset == 0) {
            ImageView imageView = page.cartItemIcon;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                page.titleText.setText("  " + page.productName);
                page.titleText.setSelected(true);
                String countryId = EncryptedPrefs.getDecryptedString(page.context, "countryId");
                // An empty id or "91" shows the search icon; any other id hides it.
                if (countryId.isEmpty() || countryId.equals("91")) {
                    page.searchItemIcon.setVisibility(View.VISIBLE);
                } else {
                    page.searchItemIcon.setVisibility(View.GONE);
                }
                page.cartBadgeText.setVisibility(View.VISIBLE);
            }
            page.backButton.setBackgroundResource(0);
            titleVisible = true;
        } else if (titleVisible) {
            page.backButton.setBackgroundResource(R.drawable.product_page);
            if (page.cartItemIcon != null) {
                page.cartItemIcon.setVisibility(View.GONE);
                page.searchItemIcon.setVisibility(View.GONE);
                page.cartBadgeText.setVisibility(View.GONE);
            }
            titleVisible = false;
        }
    }
}
