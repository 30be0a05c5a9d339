/*
 * Routes a click on one of the birthday screen's clickable views to the matching action on
 * BirthdayFlowerCakeScreen, chosen by an index fixed when the listener is built. Index 0 opens the
 * cart and index 1 opens the sort and filter sheet, and neither logs analytics. Each other index
 * opens a category or product listing by a string id and records the click through the screen's
 * analyticsTracker. All state read or written lives on the screen: its context, pageName, country
 * flag, price range, sort order and sortFilterSheet field. Any index outside 0 to 28 falls to the
 * default branch, which opens the chocolates category.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.BirthdayGiftScreen;
import app.navigation.AppDialogs;

/**
 * The listener holds no mutable state, and the action it triggers is decided only by the index
 * passed in. A screen that wants different actions on different views must therefore build one
 * listener per view, each with the matching index.
 */
public final class BirthdayCategoryClickListener implements View.OnClickListener {
    /**
     * Selects the switch case in onClick; it is final, so a listener never changes its target
     * after construction.
     */
    public final int index;
    /**
     * Every case reads from or calls this screen, so a null screen would throw on the first click
     * rather than at construction.
     */
    public final BirthdayFlowerCakeScreen screen;

    public BirthdayCategoryClickListener(BirthdayFlowerCakeScreen birthdayFlowerCakeScreen, int i) {
        this.index = i;
        this.screen = birthdayFlowerCakeScreen;
    }

    /**
     * The clicked view argument is ignored; behaviour depends only on the index and the screen.
     */
    @Override
    public final void onClick(View view) {
        // Each case ends with return, so no case runs into the next. Ids are string literals
        // handed unchanged to the screen's open methods, and changing one sends the user to a
        // different listing with no compile-time check.
        switch (this.index) {
        	case 0:
        		BirthdayFlowerCakeScreen birthdayFlowerCakeScreen = this.screen;
        		int flag = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
        		// Opens the cart directly, with no analytics call and no connectivity check,
        		// unlike case 1.
        		birthdayFlowerCakeScreen.openCart();
        		return;
        	case 1:
        		BirthdayFlowerCakeScreen birthdayFlowerCakeScreen2 = this.screen;
        		int flag2 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
        		// The sheet is only built when a network is available; offline, the user sees the
        		// noInternet toast and sortFilterSheet keeps whatever it held before.
        		if (!birthdayFlowerCakeScreen2.isNetworkAvailable()) {
        			// The message is read from string resources through the screen, so it follows
        			// the device's language.
        			birthdayFlowerCakeScreen2.showToast(birthdayFlowerCakeScreen2.getString(R.string.noInternet));
        			return;
        		} else {
        			// The sheet is given the screen's context, the fixed value 53, the country
        			// flag, the current minimum and maximum price, the sort order, and the screen
        			// itself as the last argument. The returned sheet is stored back on the screen
        			// so the screen keeps a reference to it.
        			birthdayFlowerCakeScreen2.sortFilterSheet = AppDialogs.showSortFilterSheet(birthdayFlowerCakeScreen2.context, 53, birthdayFlowerCakeScreen2.isIndiaCountry, birthdayFlowerCakeScreen2.minPrice, birthdayFlowerCakeScreen2.maxPrice, birthdayFlowerCakeScreen2.sortOrder, birthdayFlowerCakeScreen2);
        			return;
        		}
        	case 2:
        		final BirthdayFlowerCakeScreen birthdayScreen = this.screen;
        		final int zero = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
        		// Category cards open through openCategory first and log second, so the click is
        		// recorded only if openCategory returns normally.
        		birthdayScreen.openCategory("4");
        		// trackClick receives the context, the screen's pageName, a display label and a
        		// pipe-separated string of six fields; here they read product listing, na, cakes,
        		// widget click, 2 and category cards.
        		birthdayScreen.analyticsTracker.trackClick(birthdayScreen.context, birthdayScreen.pageName, "cakes", "product listing|na|cakes|widget click|2|category cards");
        		return;
        	case 3:
        		final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen3 = this.screen;
        		final int zero2 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
        		// Unlike openCategory, openCategoryScreen is told which screen class to start,
        		// here BirthdayGiftScreen, along with id 50.
        		birthdayFlowerCakeScreen3.openCategoryScreen("50", BirthdayGiftScreen.class);
        		birthdayFlowerCakeScreen3.analyticsTracker.trackClick(birthdayFlowerCakeScreen3.context, birthdayFlowerCakeScreen3.pageName, "birthday gifts", "product listing|na|birthday gifts|widget click|5|category cards");
        		return;
            case 4:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen4 = this.screen;
                final int zero3 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                // Relation cards reuse the openCategory path; only the id, the label and the final
                // tracking field, relations cards, set them apart from category cards.
                birthdayFlowerCakeScreen4.openCategory("252");
                birthdayFlowerCakeScreen4.analyticsTracker.trackClick(birthdayFlowerCakeScreen4.context, birthdayFlowerCakeScreen4.pageName, "Gift For Him", "product listing|na|gift for him|widget click|2|relations cards");
                return;
            case 5:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen5 = this.screen;
                final int zero4 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                // Most cases from here call openProductListing instead of openCategory; the
                // tracking string's fourth field records the element kind, banner click here and
                // widget click for cards.
                birthdayFlowerCakeScreen5.openProductListing("690");
                // Label and tracking string are fixed literals, so renaming a banner on screen
                // does not change what is logged.
                birthdayFlowerCakeScreen5.analyticsTracker.trackClick(birthdayFlowerCakeScreen5.context, birthdayFlowerCakeScreen5.pageName, "Best Seller Combos", "product listing|best seller combos|na|banner click|3|featured banner");
                return;
            case 6:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen6 = this.screen;
                final int zero5 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                // Featured category tiles log with featured category as the last field, whichever
                // open method they use.
                birthdayFlowerCakeScreen6.openProductListing("208");
                birthdayFlowerCakeScreen6.analyticsTracker.trackClick(birthdayFlowerCakeScreen6.context, birthdayFlowerCakeScreen6.pageName, "Flower & Teddy", "product listing|na|flower & teddy|widget click|1|featured category");
                return;
            case 7:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen7 = this.screen;
                final int zero6 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                birthdayFlowerCakeScreen7.openProductListing("463");
                birthdayFlowerCakeScreen7.analyticsTracker.trackClick(birthdayFlowerCakeScreen7.context, birthdayFlowerCakeScreen7.pageName, "Flower Combo", "product listing|na|flower combo|widget click|4|featured category");
                return;
            case 8:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen8 = this.screen;
                final int zero7 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                birthdayFlowerCakeScreen8.openProductListing("877");
                birthdayFlowerCakeScreen8.analyticsTracker.trackClick(birthdayFlowerCakeScreen8.context, birthdayFlowerCakeScreen8.pageName, "Birthday Photo Cakes", "product listing|birthday photo cakes|na|banner click|1|featured banner");
                return;
            case 9:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen9 = this.screen;
                // This case and case 20 log the click before opening the listing, so the event is
                // recorded even if openProductListing throws; the other tracked cases log
                // afterwards.
                birthdayFlowerCakeScreen9.analyticsTracker.trackClick(birthdayFlowerCakeScreen9.context, birthdayFlowerCakeScreen9.pageName, "photo to art", "product listing|na|photo to art|widget click|6|featured category");
                birthdayFlowerCakeScreen9.openProductListing("1907");
                return;
            case 10:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen10 = this.screen;
                final int zero8 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                birthdayFlowerCakeScreen10.openProductListing("1189");
                birthdayFlowerCakeScreen10.analyticsTracker.trackClick(birthdayFlowerCakeScreen10.context, birthdayFlowerCakeScreen10.pageName, "Girls Photo Cakes", "product listing|na|girls photo cakes|widget click|2|featured category");
                return;
            case 11:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen11 = this.screen;
                final int zero9 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                birthdayFlowerCakeScreen11.openProductListing("886");
                birthdayFlowerCakeScreen11.analyticsTracker.trackClick(birthdayFlowerCakeScreen11.context, birthdayFlowerCakeScreen11.pageName, "Chocolate Photo Cakes", "product listing|na|chocolate|widget click|5|featured category");
                return;
            case 12:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen12 = this.screen;
                final int not_flag = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                // This banner opens through openCategory while other banners use
                // openProductListing; the open method is chosen per id, not by the kind of element
                // clicked.
                birthdayFlowerCakeScreen12.openCategory("263");
                birthdayFlowerCakeScreen12.analyticsTracker.trackClick(birthdayFlowerCakeScreen12.context, birthdayFlowerCakeScreen12.pageName, "Gifts For Daughter", "product listing|na|for daughter|banner click|2|featured banner");
                return;
            case 13:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen13 = this.screen;
                final int not_flag2 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                birthdayFlowerCakeScreen13.openProductListing("262");
                birthdayFlowerCakeScreen13.analyticsTracker.trackClick(birthdayFlowerCakeScreen13.context, birthdayFlowerCakeScreen13.pageName, "Gifts For Mother", "product listing|na|for mother|banner click|4|featured banner");
                return;
            case 14:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen14 = this.screen;
                final int not_flag3 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                birthdayFlowerCakeScreen14.openCategory("457");
                // Here the label sits in the second pipe field with na in the third, the reverse
                // of cases such as 12, so code that splits these strings has to allow for either
                // order.
                birthdayFlowerCakeScreen14.analyticsTracker.trackClick(birthdayFlowerCakeScreen14.context, birthdayFlowerCakeScreen14.pageName, "Plants", "product listing|plants|na|widget click|1|featured category");
                return;
            case 15:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen15 = this.screen;
                final int not_flag4 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                birthdayFlowerCakeScreen15.openProductListing("453");
                birthdayFlowerCakeScreen15.analyticsTracker.trackClick(birthdayFlowerCakeScreen15.context, birthdayFlowerCakeScreen15.pageName, "Electric Diffusers", "product listing|electric diffusers|na|widget click|4|featured category");
                return;
            case 16:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen16 = this.screen;
                final int not_flag5 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                birthdayFlowerCakeScreen16.openProductListing("643");
                birthdayFlowerCakeScreen16.analyticsTracker.trackClick(birthdayFlowerCakeScreen16.context, birthdayFlowerCakeScreen16.pageName, "Photo Frames", "product listing|na|photo frames|banner click|1|featured banner");
                return;
            case 17:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen17 = this.screen;
                final int not_flag6 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                birthdayFlowerCakeScreen17.openProductListing("431");
                birthdayFlowerCakeScreen17.analyticsTracker.trackClick(birthdayFlowerCakeScreen17.context, birthdayFlowerCakeScreen17.pageName, "Mugs", "product listing|na|mugs|banner click|3|featured banner");
                return;
            case 18:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen18 = this.screen;
                final int not_flag7 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                birthdayFlowerCakeScreen18.openProductListing("389");
                birthdayFlowerCakeScreen18.analyticsTracker.trackClick(birthdayFlowerCakeScreen18.context, birthdayFlowerCakeScreen18.pageName, "Handbags", "product listing|na|handbags|banner click|6|featured banner");
                return;
            case 19:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen19 = this.screen;
                final int not_flag8 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                birthdayFlowerCakeScreen19.openProductListing("586");
                birthdayFlowerCakeScreen19.analyticsTracker.trackClick(birthdayFlowerCakeScreen19.context, birthdayFlowerCakeScreen19.pageName, "Smoking Fountains", "product listing|smoking fountains|na|widget click|3|featured category");
                return;
            case 20:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen20 = this.screen;
                // Tracked before opening, matching case 9.
                birthdayFlowerCakeScreen20.analyticsTracker.trackClick(birthdayFlowerCakeScreen20.context, birthdayFlowerCakeScreen20.pageName, "mixed flowers", "product listing|na|mixed flowers|widget click|3|featured category");
                birthdayFlowerCakeScreen20.openProductListing("680");
                return;
            case 21:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen21 = this.screen;
                final int not_flag9 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                // The husband banner uses openCategory like case 12's daughter banner, while the
                // mother and father banners in cases 13 and 22 use openProductListing.
                birthdayFlowerCakeScreen21.openCategory("253");
                birthdayFlowerCakeScreen21.analyticsTracker.trackClick(birthdayFlowerCakeScreen21.context, birthdayFlowerCakeScreen21.pageName, "Gifts For Husband", "product listing|na|for husband|banner click|2|featured banner");
                return;
            case 22:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen22 = this.screen;
                final int not_flag10 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                birthdayFlowerCakeScreen22.openProductListing("255");
                birthdayFlowerCakeScreen22.analyticsTracker.trackClick(birthdayFlowerCakeScreen22.context, birthdayFlowerCakeScreen22.pageName, "Gifts For Father", "product listing|na|Gifts For Father|banner click|5|featured banner");
                return;
            case 23:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen23 = this.screen;
                final int not_flag11 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                birthdayFlowerCakeScreen23.openProductListing("426");
                birthdayFlowerCakeScreen23.analyticsTracker.trackClick(birthdayFlowerCakeScreen23.context, birthdayFlowerCakeScreen23.pageName, "Home Decors", "product listing|home decors|na|widget click|2|featured category");
                return;
            case 24:
                final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen24 = this.screen;
                final int not_flag12 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                birthdayFlowerCakeScreen24.openProductListing("453");
                birthdayFlowerCakeScreen24.analyticsTracker.trackClick(birthdayFlowerCakeScreen24.context, birthdayFlowerCakeScreen24.pageName, "Electric Diffusers", "product listing|electric diffusers|na|widget click|4|featured category");
                return;
            case 25:
            	final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen25 = this.screen;
            	final int not_flag13 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
            	birthdayFlowerCakeScreen25.openProductListing("643");
            	birthdayFlowerCakeScreen25.analyticsTracker.trackClick(birthdayFlowerCakeScreen25.context, birthdayFlowerCakeScreen25.pageName, "Photo Frames ", "product listing|photo frames|na|banner click|1|featured banner");
            	return;
            case 26:
            	final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen26 = this.screen;
            	final int not_flag14 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
            	birthdayFlowerCakeScreen26.openProductListing("454");
            	birthdayFlowerCakeScreen26.analyticsTracker.trackClick(birthdayFlowerCakeScreen26.context, birthdayFlowerCakeScreen26.pageName, "Beer Mugs ", "product listing|beer mugs|na|banner click|4|featured banner");
            	return;
            case 27:
            	final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen27 = this.screen;
            	final int not_flag15 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
            	birthdayFlowerCakeScreen27.openCategory("457");
            	birthdayFlowerCakeScreen27.analyticsTracker.trackClick(birthdayFlowerCakeScreen27.context, birthdayFlowerCakeScreen27.pageName, "Plants ", "product listing|na|plants|widget click|1|featured category");
            	return;
            case 28:
            	final BirthdayFlowerCakeScreen birthdayFlowerCakeScreen28 = this.screen;
            	final int not_flag16 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
            	birthdayFlowerCakeScreen28.openProductListing("586");
            	birthdayFlowerCakeScreen28.analyticsTracker.trackClick(birthdayFlowerCakeScreen28.context, birthdayFlowerCakeScreen28.pageName, "Smoking Fountains", "product listing|na|smoking fountains|widget click|3|featured category");
            	return;
        	default:
        		BirthdayFlowerCakeScreen birthdayFlowerCakeScreen29 = this.screen;
        		int not_flag17 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
        		// Reached by every index not matched above, including negatives and values over
        		// 28, so an out-of-range index opens category 9 instead of doing nothing.
        		birthdayFlowerCakeScreen29.openCategory("9");
        		birthdayFlowerCakeScreen29.analyticsTracker.trackClick(birthdayFlowerCakeScreen29.context, birthdayFlowerCakeScreen29.pageName, "Chocolates", "product listing|na|chocolates|widget click|5|featured category");
        		return;
        }
    }
}
