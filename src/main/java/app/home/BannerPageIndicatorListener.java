/*
 * On each page selection, resets every banner indicator to the plain drawable and marks the
 * selected one pink. It also copies the position into the owner's pageIndex, so auto-scrolling
 * continues from a page the user swiped to.
 */
package app.home;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import in.taldanex.app.R;

public class BannerPageIndicatorListener extends ViewPager2.OnPageChangeCallback {

    public final ImageView [] indicators;

    public final CountryHomeFragment owner;

    public BannerPageIndicatorListener(CountryHomeFragment owner, ImageView [] indicators){
        this.owner = owner;
        this.indicators = indicators;
    }

    @Override
    public void onPageSelected(int position) {
        for (ImageView i : indicators) {
            i.setImageResource(R.drawable.selected_drawable);
        }
        // position must be below indicators.length, so the pager should have no more pages than
        // indicators.
        indicators[position].setImageResource(R.drawable.selected_drawable_pink);
        owner.pageIndex = position;
    }
}
