/*
 * Routes taps on the birthday flower cake screen's header, scroll-to-top control and promotion
 * tiles. Each listener instance is built with a fixed index, and onClick switches on it to pick
 * the category or product-listing id to open and the analytics event to send. All state lives on
 * the shared BirthdayFlowerCakeScreen, whose tracker, context, page name and scroll views are read
 * from it at click time. Indexes 0 to 28 have their own branch, and any other value, including
 * negatives, falls to the default chocolate-bouquet tile.
 */
package app.listeners2;

import android.view.View;

import analytics.AnalyticsTracker;
import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;

public final class BirthdayFlowerCakeClickListener2 implements View.OnClickListener {
    /**
     * Chosen by whoever creates the listener and never changed, so one instance always performs
     * the same action.
     */
    public final int index;
    /**
     * Screen that owns the views, tracker and navigation methods every branch calls; it must be
     * non-null, since each branch dereferences it.
     */
    public final BirthdayFlowerCakeScreen screen;

    public BirthdayFlowerCakeClickListener2(BirthdayFlowerCakeScreen screen, int i)
    {
        index = i;
        this.screen = screen;
    }

    public final void onClick(View view)
    {
        // Each case returns right after its calls, so no branch falls through into the next.
        switch(index)
        {
        case 0:
            // Header clicks carry no page context, so all four descriptive arguments are the
            // literal "NA"; the search screen opens after the event is sent.
            screen.analyticsTracker.trackHeaderClick(screen.context, "NA", "NA", "NA", "NA");
            screen.openSearch();
            return;

        // Unlike the other branches, this one builds a fresh AnalyticsTracker and reports the
        // screen's categoryName rather than pageName.
        case 1:
            // scroll the listing back to the top
            new AnalyticsTracker().trackAction(screen.context, screen.categoryName, "Ride To Top");
            // The list's layout manager and the surrounding NestedScrollView are both reset to
            // offset 0, and the RecyclerView is also told to show position 0, so the top is
            // reached whichever view currently holds the scroll.
            screen.productLayoutManager.scrollToPositionWithOffset(0, 0);
            screen.nestedScrollView.scrollTo(0, 0);
            screen.productRecyclerView.scrollToPosition(0);
            // When the first page has not been marked loaded, the see-more control's visibility is
            // recalculated after the jump to the top.
            if(!screen.firstPageLoaded)
                screen.updateSeeMoreVisibility();
            return;

        case 2:
            // Promotion events take a display label plus a six-field pipe-separated string; here
            // the label sits in the third field with "na" in the second, while banner branches
            // such as index 5 swap those two fields.
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "exclusive chocolates", "product listing|na|exclusive chocolates|widget click|1|featured category");
            screen.openCategory("1918");
            return;

        case 3:
            // openProductListing and openCategory are separate entry points, and a given id is
            // always reached through the same one of them.
            screen.openProductListing("9");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "chocolates", "product listing|na|chocolates|widget click|4|category cards");
            return;

        case 4:
            screen.openProductListing("259");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Gift For Her", "product listing|na|gift for her|widget click|1|relations cards");
            return;

        case 5:
            screen.openCategory("460");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Flowers & Chocolates", "product listing|flowers & chocolates|na|banner click|2|featured banner");
            return;

        case 6:
            screen.openCategory("583");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Same Day Delivery", "product listing|same day delivery|na|banner click|4|featured banner");
            return;

        case 7:
            screen.openCategory("459");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Cake & Teddy", "product listing|na|cakes & teddy|widget click|3|featured category");
            return;

        case 8:
            screen.openCategory("339");
            // Indexes 8 and 20 report through trackCategoryClick, which takes only a label and no
            // pipe-separated path.
            screen.analyticsTracker.trackCategoryClick(screen.context, screen.pageName, "Room Full Of Flower");
            return;

        case 9:
            screen.openCategory("1210");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Best Seller Photo Cakes", "product listing|best seller photo cakes|na|banner click|3|featured banner");
            return;

        case 10:
            screen.openCategory("951");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Poster Cakes", "product listing|na|poster cakes|widget click|1|featured category");
            return;

        case 11:
            screen.openCategory("885");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Black Forest Photo Cakes", "product listing|na|black forest|widget click|4|featured category");
            return;

        case 12:
            screen.openProductListing("258");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Gifts For Girlfriend", "product listing|na|for girlfriend|banner click|1|featured banner");
            return;

        case 13:
            // This branch and index 24 send the event before navigating, like index 2; the other
            // navigating branches open the screen first.
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "heart shaped flower", "product listing|na|heart shaped flower|widget click|1|featured category");
            screen.openCategory("707");
            return;

        case 14:
            screen.openProductListing("250");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Gifts For Female Friend", "product listing|na|for female friend|banner click|6|featured banner");
            return;

        case 15:
            screen.openCategory("586");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Smoking Fountains", "product listing|smoking fountains|na|widget click|3|featured category");
            return;

        case 16:
            // Indexes 3, 16, 18 and 25 all open listing "9" and differ only in the label and path
            // they report.
            screen.openProductListing("9");
            screen.analyticsTracker.trackCategoryClick(screen.context, screen.pageName, "Chocolates");
            return;

        case 17:
            screen.openCategory("439");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Cushions", "product listing|na|cushions|banner click|2|featured banner");
            return;

        case 18:
            screen.openProductListing("9");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Chocolates", "product listing|na|chocolates|banner click|5|featured banner");
            return;

        case 19:
            // Indexes 19 and 28 open the same category "426"; they differ in which field of the
            // reported path holds the label and in the label's trailing space.
            screen.openCategory("426");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Home Decors", "product listing|home decors|na|widget click|2|featured category");
            return;

        case 20:
            screen.openCategory("66");
            screen.analyticsTracker.trackCategoryClick(screen.context, screen.pageName, "Chocolate Bouquets");
            return;

        case 21:
            screen.openProductListing("251");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Gifts For Boyfriend", "product listing|na|for boyfriend|banner click|1|featured banner");
            return;

        case 22:
            screen.openCategory("254");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Gifts For Brother", "product listing|na|for brother|banner click|4|featured banner");
            return;

        case 23:
            screen.openProductListing("457");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Plants", "product listing|plants|na|widget click|1|featured category");
            return;

        case 24:
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "combos", "product listing|na|combos|widget click|4|featured category");
            screen.openCategory("705");
            return;

        case 25:
            screen.openProductListing("9");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Chocolates ", "product listing|chocolates|na|widget click|5|featured category");
            return;

        case 26:
            screen.openCategory("431");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Mugs ", "product listing|mugs|na|banner click|3|featured banner");
            return;

        case 27:
            screen.openCategory("590");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Lamps ", "product listing|lamps|na|banner click|6|featured banner");
            return;

        case 28:
            screen.openCategory("426");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Home Decors ", "product listing|na|home decors|widget click|2|featured category");
            return;

        // Reached by any index outside 0 to 28; it opens category "66", the same one as index 20,
        // but reports a promotion click instead of a category click.
        default:
            screen.openCategory("66");
            screen.analyticsTracker.trackPromotionClick(screen.context, screen.pageName, "Chocolate Bouquets", "product listing|na|chocolate bouquets|widget Click|6|featured category");
            return;
        }
    }
}
