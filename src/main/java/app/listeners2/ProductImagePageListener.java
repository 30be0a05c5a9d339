/*
 * Keeps the dots under the product image pager in step with the page the user selects.
 */
package app.listeners2;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.ProductDetailPage;

public class ProductImagePageListener implements ViewPager.OnPageChangeListener {

    public final ProductDetailPage page;

    public ProductImagePageListener(ProductDetailPage page) {
        this.page = page;
    }

    @Override
    public void onPageSelected(int position) {

        // Every dot is reset to the plain drawable first, so only the dot at position ends up
        // pink. position must be a valid index into dotImages, one dot per page.
        for (ImageView dotImage : page.dotImages) {
            dotImage.setImageResource(R.drawable.selected_drawable);
        }

        // change dot state to selected state
        page.dotImages[position].setImageResource(R.drawable.selected_drawable_pink);

    }

    /**
     * Only settled selections change the dots; scroll progress and scroll state changes are
     * ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
