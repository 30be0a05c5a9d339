/*
 * Keeps the dot indicator in step with a ViewPager. On each page selection it stores the position
 * in screen.retryCount, resets every dot to selected_drawable, then marks the dot at that position
 * with selected_drawable_pink.
 */
package app.listeners2;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.RakhiScreen;

/**
 * Highlights the indicator dot of the selected page.
 */
public class RakhiPageChangeListener implements ViewPager.OnPageChangeListener {

    private final RakhiScreen screen;

    public RakhiPageChangeListener(RakhiScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) { /* not used */ }

    @Override
    public void onPageSelected(int position) {
        screen.retryCount = position;

        // Every dot is reset first, so only one stays pink; the position must be below
        // dotViews.length.
        for (int i = 0; i < screen.dotViews.length; i++) {
            screen.dotViews[i].setImageResource(R.drawable.selected_drawable);
        }
        screen.dotViews[position].setImageResource(R.drawable.selected_drawable_pink);
    }

    @Override
    public void onPageScrollStateChanged(int state) { /* not used */ }
}
