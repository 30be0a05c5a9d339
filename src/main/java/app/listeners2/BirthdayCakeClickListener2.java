/*
 * Routes taps on the tiles and banners of the birthday screen to product listings. Each listener
 * is built with the screen and a fixed tile index. onClick picks the branch for that index, asks
 * the screen to open a listing for a category id string, and logs an analytics event with a
 * display label and a six-field pipe-separated detail string. Indexes 0 to 17 have their own
 * branch, and any other value, negative included, falls to the default branch. Every branch
 * returns, so each tap gives exactly one listing call and one event.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;

public final class BirthdayCakeClickListener2 implements View.OnClickListener {

    /**
     * Fixed at construction, so one listener instance always opens the same category and each tile
     * needs its own listener.
     */
    public final int index;
    public final BirthdayFlowerCakeScreen screen;

    public BirthdayCakeClickListener2(BirthdayFlowerCakeScreen screen, int index) {
        this.index = index;
        this.screen = screen;

    }

    @Override
    public final void onClick(View view) {

        // Every branch reads the screen through this local alias and again through a per-case
        // alias. All of them refer to the same screen object.
        final BirthdayFlowerCakeScreen owner = screen;

        // Detail strings share one shape: page type, banner name, widget name, click kind, a
        // number, section. A banner click fills the second field and puts na in the third, and a
        // widget click does the reverse. For example, index 0 gives product listing|midnight
        // delivery|na|banner click|1|delivery strip.
        switch (index) {
            case 0: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("192");
                // Runs after openProductListing returns, so the event uses the screen's context
                // and pageName as they are at that point.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "midnight delivery", "product listing|midnight delivery|na|banner click|1|delivery strip");
                return;
            }
            case 1: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("465");
                // The label and the detail string are written out separately in each branch, so
                // renaming a tile means editing both strings.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "pokemon cake", "product listing|na|pokemon cakes|widget click|6|kids category");
                return;
            }
            case 2: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("317");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "micky mouse", "product listing|na|micky mouse|widget click|4|kids category");
                return;
            }
            case 3: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("311");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "barbie cakes", "product listing|na|barbie cakes|widget click|1|kids category");
                return;
            }
            case 4: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("459");
                // Labels keep their on-screen capitals, as in Cakes & Teddies, while detail
                // strings are all lower case.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "Cakes & Teddies", "product listing|na|cakes & teddies|widget click|3|combo category");
                return;
            }
            case 5: {
                final BirthdayFlowerCakeScreen activity = owner;

                // Here the event is tracked before the category loads, which is the reverse of the
                // other branches. Keep that in mind if openProductListing leaves the screen.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "crystal gifts", "product listing|na|crystal gifts|widget click|4|featured category");
                activity.openProductListing("1910");
                return;
            }
            case 6: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("1093");
                // Indexes 5 to 9 all belong to featured sections. Index 7 is logged as a banner
                // click in featured banner, while 5, 6, 8 and 9 are widget clicks in featured
                // category.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "Rose Plants", "product listing|na|rose plants|widget click|8|featured category");
                return;
            }
            case 7: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("959");
                // A banner click, so the name sits in the second field with na in the third,
                // unlike the widget clicks around it.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "Best Seller Plants", "product listing|best seller plants|na|banner click|3|featured banner");
                return;
            }
            case 8: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("958");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "Outdoor Plants", "product listing|na|outdoor plants|widget click|2|featured category");
                return;
            }
            case 9: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("966");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "Bonsai Plants", "product listing|na|bonsai plants|widget click|5|featured category");
                return;
            }
            case 10: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("454");
                // Tiles of one section carry the same last field. For example, category cards
                // appears for indexes 10, 17 and the default, so a new tile placed in a section
                // reuses that section's text.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "beer mugs", "product listing|na|beer mugs|widget click|9|category cards");
                return;
            }
            case 11: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("387");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "clutches", "product listing|na|clutches|widget click|3|featured category");
                return;
            }
            case 12: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("389");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "handbag", "product listing|na|handbag|widget click|6|featured category");
                return;
            }
            case 13: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("1777");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "engraved gifts", "product listing|na|engraved gifts|widget click|9|featured category");
                return;
            }
            case 14: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("253");
                // Indexes 14 to 16 form the by relations cards group, and their events differ only
                // in label, name and the number field.
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "husband", "product listing|na|husband|widget click|2|by relations cards");
                return;
            }
            case 15: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("261");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "sister", "product listing|na|sister|widget click|5|by relations cards");
                return;
            }
            case 16: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("255");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "father", "product listing|na|father|widget click|8|by relations cards");
                return;
            }
            case 17: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("590");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "lamps", "product listing|na|lamps|widget click|3|category cards");
                return;
            }
            // Catches every index not listed above, so a listener built with 18 or with -1 opens
            // category 1412 and logs photo to art. Adding a tile means adding a case before this
            // one.
            default: {
                final BirthdayFlowerCakeScreen activity = owner;
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                activity.openProductListing("1412");
                activity.analyticsTracker.trackEvent(activity.context, activity.pageName, "photo to art", "product listing|na|photo to art|widget click|6|category cards");
                return;
            }
        }
    }

}
