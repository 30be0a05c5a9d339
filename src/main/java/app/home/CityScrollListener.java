/*
 * Loads more cities when the city picker's scroll view reaches its bottom, as long as no search is
 * filtering the list.
 */
package app.home;

import android.view.ViewTreeObserver;

import app.adapter.CitySearchAdapter;

public final class CityScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final CityFragment cityFragment;

    public CityScrollListener(CityFragment cityFragment) {
        this.cityFragment = cityFragment;
    }

    @Override
    public void onScrollChanged() {
        // Distance to the bottom is the last child's bottom minus scrollY plus viewport height:
        // with bottom 3000, height 1000 and scrollY 2000 it is 0. Only an exact 0 triggers
        // loading.
        int height1 = cityFragment.scrollView.getChildAt(cityFragment.scrollView.getChildCount()-1).getBottom();
        int height2 = cityFragment.scrollView.getHeight();
        int y = cityFragment.scrollView.getScrollY();
        // Reached the bottom: load the next page unless a search is active
        if(height1 - (y+height2) == 0){
            CitySearchAdapter oca = cityFragment.otherCitiesAdapter;
            if(oca != null && oca.getItemCount() > 0 && oca.query.isEmpty()){
                // Stops once the loaded count reaches totalCityCount; each load asks for the next
                // offset, 50 rows further on.
                if(cityFragment.otherCities.size() < cityFragment.totalCityCount) {
                    cityFragment.pageOffset += 50;
                    cityFragment.loadCities();
                }
            }
        }
    }
}
