/*
 * Maps the Father's Day screen's clickable views, by an index fixed at construction, to navigation
 * on FathersDayScreen plus an analytics call through its listingTracker. Index 0 logs a page event
 * filled with NA values and opens search. Indexes 1 to 4 open a listing or category by string id
 * and log a click tagged with the screen's categorySlug, and any other index opens listing 1097.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.FathersDayScreen;

public final class FathersDayClickListener3 implements View.OnClickListener {
    public final int index;
    public final FathersDayScreen screen;

    public FathersDayClickListener3(FathersDayScreen fathersDayScreen, int i) {
        this.index = i;
        this.screen = fathersDayScreen;
    }

    @Override
    public final void onClick(View view) {
		switch (this.index)
		{
			case 0:
				FathersDayScreen fathersDayScreen = this.screen;
				fathersDayScreen.listingTracker.trackPageEvent(fathersDayScreen.context, "NA", "NA", "NA", "NA");
				// The event is logged before search opens; the other cases log after navigating.
				fathersDayScreen.openSearch();
				return;
			case 1:
				FathersDayScreen fathersDayScreen1 = this.screen;
				int flag = FathersDayScreen.NO_FLAG;
				fathersDayScreen1.openProductListing("431");
				fathersDayScreen1.listingTracker.trackClick(fathersDayScreen1.context, fathersDayScreen1.categorySlug, "mug", "product listing|na|mug|widget click|1|explore more gifts");
				return;
			case 2:
				// Reuses the variable declared under case 0. A switch body is one scope in Java,
				// so this assignment compiles even when case 0 never ran, and removing case 0's
				// declaration would break every later case that assigns it.
				fathersDayScreen = this.screen;
				flag = FathersDayScreen.NO_FLAG;
				fathersDayScreen.openProductListing("438");
				fathersDayScreen.listingTracker.trackClick(fathersDayScreen.context, fathersDayScreen.categorySlug, "utensils", "product listing|na|utensils|widget click|4|explore more gifts");
				return;
			case 3:
				fathersDayScreen = this.screen;
				flag = FathersDayScreen.NO_FLAG;
				fathersDayScreen.openProductListing("243");
				fathersDayScreen.listingTracker.trackClick(fathersDayScreen.context, fathersDayScreen.categorySlug, "happy father'ss day - order now", "product listing|happy father'ss day|na|banner click|1|category banner");
				return;
			case 4:
				fathersDayScreen = this.screen;
				flag = FathersDayScreen.NO_FLAG;
				fathersDayScreen.openCategory("432");
				fathersDayScreen.listingTracker.trackClick(fathersDayScreen.context, fathersDayScreen.categorySlug, "personalized gifts", "product listing|na|personalized gifts|widget click|3|specially designed for fatherhood");
				return;
			default:
				fathersDayScreen = this.screen;
				flag = FathersDayScreen.NO_FLAG;
				fathersDayScreen.openProductListing("1097");
				// Default has no return, but it is the last branch, so control simply leaves the
				// switch.
				fathersDayScreen.listingTracker.trackClick(fathersDayScreen.context, fathersDayScreen.categorySlug, "combos", "product listing|na|combos|widget click|6|specially designed for fatherhood");
	    }
    }
}
