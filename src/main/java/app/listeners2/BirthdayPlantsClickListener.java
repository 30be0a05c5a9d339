/*
 * Routes taps on a second set of tiles and banners of the birthday screen to product listings, in
 * the same way as the cake listener. A listener holds the screen and a fixed index, and onClick
 * opens the listing for that index's category id string, then logs an analytics event with a label
 * and a pipe-separated detail string. Indexes 0 to 18 have their own branch, and every other
 * index, negative ones included, takes the default. Unlike the cake listener, each branch reads
 * the screen field directly rather than through an extra alias.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;

public final class BirthdayPlantsClickListener implements View.OnClickListener {

    /**
     * Chosen when the listener is attached to its view and never changes, so one instance serves
     * one tile only.
     */
    public final int index;
    public final BirthdayFlowerCakeScreen screen;

    public BirthdayPlantsClickListener(BirthdayFlowerCakeScreen screen, int index) {
        this.index = index;
        this.screen = screen;

    }

    @Override
    public final void onClick(View view) {

        // Nothing runs before this switch and every case returns, so a tap yields exactly one
        // openProductListing call and one trackEvent call.
        switch (index) {

            case 0: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("321");
                // The label and the detail name are typed separately in each branch, here mango
                // cakes and mango cake, so a rename has to touch both.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "mango cakes", "product listing|na|mango cake|widget click|13|flavor strip");
                return;
            }
            case 1: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("415");
                // A banner click: the banner name, our best seller, fills the second field and the
                // third is na, the reverse of a widget click.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "Best Seller Cakes", "product listing|our best seller|na|banner click|2|delivery strip");
                return;
            }
            case 2: {
                final BirthdayFlowerCakeScreen activity = screen;

                // The event is tracked before the category loads here, unlike most branches. Keep
                // that in mind if openProductListing leaves the screen.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "photo frames", "product listing|na|photo frames|widget click|3|featured category");
                // Because tracking has already happened, an exception thrown from
                // openProductListing here still leaves the event logged, whereas in the other
                // branches it would skip the event.
                activity.openProductListing("650");
                return;
            }
            case 3: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("316");
                // As in most branches, the event is logged only after openProductListing returns,
                // reading the screen's context and pageName at that moment.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "spiderman cakes", "product listing|na|spiderman cakes|widget click|3|kids category");
                return;
            }
            case 4: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("99");
                // Index 4 is the only combo category tile in this listener. Indexes 5, 6 and 8 are
                // banner clicks, in the popular category and featured banner sections.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "Cakes & Flowers", "product listing|na|cakes & flowers|widget click|1|combo category");
                return;
            }
            case 5: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("164");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "Premium Cakes", "product listing|premium cakes|na|banner click|1|popular category");
                return;
            }
            case 6: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("1196");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "Same Day Plants", "product listing|same day plants|na|banner click|1|featured banner");
                return;
            }
            case 7: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("1092");
                // Indexes 6 to 10 open the plant categories. Of these, 7, 9 and 10 are widget
                // clicks in featured category, and 6 and 8 are banners.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "Cactus Plants", "product listing|na|cactus plants|widget click|9|featured category");
                return;
            }
            case 8: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("1090");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "Money Plants", "product listing|money plants|na|banner click|4|featured banner");
                return;
            }
            case 9: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("1095");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "Syngonium Plants", "product listing|na|syngonium plants|widget click|3|featured category");
                return;
            }
            case 10: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("1091");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "Flowering Plants", "product listing|na|flowering plants|widget click|6|featured category");
                return;
            }

            case 11: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("455");
                // The label and detail both say jewellery, yet this opens 455 while
                // KarvaChauthClickListener opens 395 for its jewellery tile. The same label does
                // not imply the same category across screens.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "jewellery", "product listing|na|jewellery|widget click|1|featured category");
                return;
            }
            case 12: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("1779");
                // Indexes 11 to 13 are featured category widgets. Their numbers 1, 4 and 7 are
                // taken as written, and nothing here computes them.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "stationery", "product listing|na|stationery|widget click|4|featured category");
                return;
            }
            case 13: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("965");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "handmade gifts", "product listing|na|handmade gifts|widget click|7|featured category");
                return;
            }
            case 14: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                // Category 432 is also the one KarvaChauthClickListener opens for personalized
                // gifts, through openCategory.
                activity.openProductListing("432");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "personalised gifts", "product listing|personalised gifts|na|banner click|2|category banner");
                return;
            }
            case 15: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("258");
                // Indexes 15 and 16 belong to by relations cards, sharing that last field with the
                // relations tiles of the cake listener.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "girlfriend", "product listing|na|girlfriend|widget click|3|by relations cards");
                return;
            }
            case 16: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("254");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "brother", "product listing|na|brother|widget click|6|by relations cards");
                return;
            }
            case 17: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("439");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "cushions", "product listing|na|cushions|widget click|1|category cards");
                // Indexes 17, 18 and the default share the category cards section.
                return;
            }
            case 18: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("1778");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "water bottles", "product listing|na|water bottles|widget click|4|category cards");
                return;
            }
            // Every index outside 0 to 18 ends here, so a listener built with 19 opens category
            // 1413 and logs caricature. A new tile needs its own case above this one.
            default: {
                final BirthdayFlowerCakeScreen activity = screen;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("1413");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "caricature", "product listing|na|caricature|widget click|7|category cards");
                return;
            }
        }
    }
}
