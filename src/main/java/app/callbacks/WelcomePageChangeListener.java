/*
 * Keeps WelcomeActivity's page indicator dots in step with the ViewPager: on each page selection,
 * every dot is reset and then the selected page's dot is highlighted.
 */
package app.callbacks;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.WelcomeActivity;

public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

    public final WelcomeActivity screen;

    public WelcomePageChangeListener(WelcomeActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // Not used
    }

    /**
     * position indexes indicatorDots directly, so the array needs one dot per page; a position
     * past its end throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onPageSelected(int position) {
        // Reset all page indicators
        for (ImageView indicator : screen.indicatorDots) {
            indicator.setImageResource(R.drawable.page_indicator_unselected);
        }
        // Highlight the current page indicator
        screen.indicatorDots[position].setImageResource(R.drawable.page_indicator_selected);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Not used
    }
}
