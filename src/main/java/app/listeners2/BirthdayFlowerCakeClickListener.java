/*
 * Turns a tap on one BirthdayFlowerCakeScreen tile into navigation plus an analytics event, with
 * the tile identified by the index given at construction. Most indexes pass a fixed numeric id
 * string to openCategory or openProductListing and send trackClick with the screen's context, its
 * page name, a label and a six-field pipe-separated string. Index 23 instead reveals hidden
 * flavour layouts and logs nothing. Each case returns on its own, and any index without a case,
 * negative ones included, lands in default and opens category 446.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;

public final class BirthdayFlowerCakeClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime, so one instance always drives the same branch of onClick.
     */
    public final int clickIndex;
    /**
     * Supplies every view, tracker and navigation method the branches use; analyticsTracker,
     * context and pageName are read with no null checks, so they must be set before a click
     * arrives.
     */
    public final BirthdayFlowerCakeScreen screen;

    public BirthdayFlowerCakeClickListener(BirthdayFlowerCakeScreen screen, int index) {
        this.clickIndex = index;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // Used only by case 8, which records the event first and then passes this id to
        // openProductListing.
        String listingId;
        String categoryId;
        // Two choices differ between branches and must be kept when adding a tile: whether the id
        // goes to openCategory or openProductListing, and which step runs first. Cases 0 to 7, 24
        // to 27 and default navigate first and then log, while cases 8 to 22 and 28 log first and
        // then navigate.
        switch (clickIndex) {

            case 0:
                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                // The id stays a string all the way into openCategory; nothing in this listener
                // parses it as a number.
                this.screen.openCategory("389");
                BirthdayFlowerCakeScreen birthdayFlowerCakeScreen = this.screen;
                // Here the label is repeated in the third pipe field with na in the second; in
                // cases 3, 4 and 7 the label moves to the second field and the third holds na.
                birthdayFlowerCakeScreen.analyticsTracker.trackClick(birthdayFlowerCakeScreen.context, birthdayFlowerCakeScreen.pageName, "handbags", "product listing|na|handbags|banner click|1|featured banner");
                return;
            case 1:
                int i2 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                this.screen.openCategory("470");
                BirthdayFlowerCakeScreen birthdayFlowerCakeScreen2 = this.screen;
                birthdayFlowerCakeScreen2.analyticsTracker.trackClick(birthdayFlowerCakeScreen2.context, birthdayFlowerCakeScreen2.pageName, "perfume", "product listing|na|perfume|banner click|3|featured banner");
                return;
            case 2:
                int i3 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                this.screen.openCategory("429");
                BirthdayFlowerCakeScreen birthdayFlowerCakeScreen3 = this.screen;
                birthdayFlowerCakeScreen3.analyticsTracker.trackClick(birthdayFlowerCakeScreen3.context, birthdayFlowerCakeScreen3.pageName, "gift basket", "product listing|na|gift basket|banner click|6|featured banner");
                return;
            case 3:
                int i4 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                this.screen.openCategory("390");
                BirthdayFlowerCakeScreen birthdayFlowerCakeScreen4 = this.screen;
                birthdayFlowerCakeScreen4.analyticsTracker.trackClick(birthdayFlowerCakeScreen4.context, birthdayFlowerCakeScreen4.pageName, "scented candles", "product listing|scented candles|na|widget click|3|featured category");
                return;
            case 4:
                int i5 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                this.screen.openCategory("396");
                BirthdayFlowerCakeScreen birthdayFlowerCakeScreen5 = this.screen;
                birthdayFlowerCakeScreen5.analyticsTracker.trackClick(birthdayFlowerCakeScreen5.context, birthdayFlowerCakeScreen5.pageName, "gold plated gift", "product listing|gold plated gift|na|widget click|6|featured category");
                return;
            case 5:
                int i6 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                // Cases 5, 6, 8 and 15 are the only ones using openProductListing, with ids 280,
                // 290, 654 and 698; every other navigating branch calls openCategory.
                this.screen.openProductListing("280");
                BirthdayFlowerCakeScreen birthdayFlowerCakeScreen6 = this.screen;
                birthdayFlowerCakeScreen6.analyticsTracker.trackClick(birthdayFlowerCakeScreen6.context, birthdayFlowerCakeScreen6.pageName, "rakhi for kids", "product listing|na|rakhi for kids|banner click|2|featured banner");
                return;
            case 6:
                int i7 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                this.screen.openProductListing("290");
                BirthdayFlowerCakeScreen birthdayFlowerCakeScreen7 = this.screen;
                birthdayFlowerCakeScreen7.analyticsTracker.trackClick(birthdayFlowerCakeScreen7.context, birthdayFlowerCakeScreen7.pageName, "designer rakhi", "product listing|na|designer rakhi|banner click|5|featured banner");
                return;
            case 7:
                int i8 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                this.screen.openCategory("1158");
                BirthdayFlowerCakeScreen birthdayFlowerCakeScreen8 = this.screen;
                birthdayFlowerCakeScreen8.analyticsTracker.trackClick(birthdayFlowerCakeScreen8.context, birthdayFlowerCakeScreen8.pageName, "rakhi with plants", "product listing|rakhi with plants|na|widget click|2|featured category");
                return;
            // The id is stored in listingId and used only after trackClick has returned, so the
            // event is sent before the listing opens.
            case 8:
                listingId = "654";
                BirthdayFlowerCakeScreen birthdayFlowerCakeScreen10 = this.screen;
                birthdayFlowerCakeScreen10.analyticsTracker.trackClick(birthdayFlowerCakeScreen10.context, birthdayFlowerCakeScreen10.pageName, "exotic chocolates", "product listing|na|exotic chocolates|widget click|4|featured category");
                this.screen.openProductListing(listingId);
                return;
            case 9:
                // From this case on, the fields are read through screen directly rather than a
                // local copy; the call sequence is unchanged apart from the order of logging and
                // navigation.
                this.screen.analyticsTracker.trackClick(screen.context, screen.pageName, "cakes & chocolates", "product listing|na|cakes & chocolates|widget click|5|featured category");
                this.screen.openCategory("458");
                return;
            case 10:
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "handpicked teddies", "product listing|na|handpicked teddies|widget click|1|featured category");

                this.screen.openCategory("652");
                return;
            case 11:
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "cake & teddies", "product listing|na|cake & teddies|widget click|4|featured category");

                this.screen.openCategory("459");
                return;
            case 12:
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "handpicked combos", "product listing|na|handpicked combos|widget click|1|featured category");

                this.screen.openCategory("697");
                return;
            case 13:
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "cakes & flowers", "product listing|na|cakes & flowers|widget click|4|featured category");

                this.screen.openCategory("656");
                return;
            case 14:
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "chocolate bouquet", "product listing|na|chocolate bouquet|widget click|6|featured category");

                this.screen.openCategory("673");
                return;
            case 15:
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "personalised gifts", "product listing|na|personalised gifts|widget click|3|featured category");

                this.screen.openProductListing("698");
                return;
            // Case 16 repeats case 14 exactly: same label, same analytics string and category 673,
            // so taps on either tile log identical data.
            case 16:
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "chocolate bouquet", "product listing|na|chocolate bouquet|widget click|6|featured category");

                this.screen.openCategory("673");
                return;
            case 17:
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "cadbury chocolates", "product listing|na|cadbury chocolates|widget click|5|featured category");

                this.screen.openCategory("594");
                return;
            case 18:
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "mixed flowers", "product listing|na|mixed flowers|widget click|5|featured category");

                this.screen.openCategory("680");
                return;
            case 19:
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "cakes", "product listing|na|cakes|widget click|2|featured category");

                this.screen.openCategory("223");
                return;
            case 20:
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "mugs", "product listing|na|mugs|widget click|5|featured category");

                this.screen.openCategory("709");
                return;
            case 21:
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "gifts for girlfriend", "product listing|na|gifts for girlfriend|widget click|1|featured category");

                this.screen.openCategory("397");
                return;
            case 22:
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "gifts for boyfriend", "product listing|na|gifts for boyfriend|widget click|4|featured category");

                this.screen.openCategory("398");
                return;
            // Expands the flavour section: the explore-more image goes GONE and three flavour
            // layouts become VISIBLE. Nothing here sets them back, and a GONE view receives no
            // further taps, so this runs at most once per time the image is shown.
            case 23:
                this.screen.ivExploreMore.setVisibility(View.GONE);
                this.screen.lyWhiteForest.setVisibility(View.VISIBLE);
                this.screen.lyFlavor3.setVisibility(View.VISIBLE);
                this.screen.lyFlavor4.setVisibility(View.VISIBLE);
                return;
            case 24:
                // The label passed here is capitalised while the pipe string is lower case, so the
                // two values differ for this tile.
                int i10 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                this.screen.openCategory("224");
                BirthdayFlowerCakeScreen birthdayFlowerCakeScreen9 = this.screen;
                birthdayFlowerCakeScreen9.analyticsTracker.trackClick(birthdayFlowerCakeScreen9.context, birthdayFlowerCakeScreen9.pageName, "Anniversary Cakes", "product listing|na|anniversary cakes|widget click|2|featured category");
                return;
            // Cases 25 to 27 belong to the flavour strip. categoryId holds the id passed to
            // openCategory.
            case 25:
                categoryId = "303";
                int i12 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                this.screen.openCategory(categoryId);
                BirthdayFlowerCakeScreen birthdayFlowerCakeScreen11 = this.screen;
                birthdayFlowerCakeScreen11.analyticsTracker.trackClick(birthdayFlowerCakeScreen11.context, birthdayFlowerCakeScreen11.pageName, "chocolate cake", "product listing|na|chocolate cake|widget click|1|flavor strip");
                return;
            case 26:
                categoryId = "304";
                int i13 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                this.screen.openCategory(categoryId);
                BirthdayFlowerCakeScreen birthdayFlowerCakeScreen13 = this.screen;
                birthdayFlowerCakeScreen13.analyticsTracker.trackClick(birthdayFlowerCakeScreen13.context, birthdayFlowerCakeScreen13.pageName, "red velvet cake", "product listing|na|red velvet cake|widget click|4|flavor strip");
                return;
            case 27:
                categoryId = "435";
                int i14 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                this.screen.openCategory(categoryId);
                BirthdayFlowerCakeScreen birthdayFlowerCakeScreen14 = this.screen;
                birthdayFlowerCakeScreen14.analyticsTracker.trackClick(birthdayFlowerCakeScreen14.context, birthdayFlowerCakeScreen14.pageName, "fruit cake", "product listing|na|fruit cake|widget click|7|flavor strip");
                return;
            // Category 1912, logged before navigation like cases 8 to 22.
            case 28:
                screen.analyticsTracker.trackClick(screen.context, screen.pageName, "cushions", "product listing|na|cushions|widget click|2|featured category");

                this.screen.openCategory("1912");
                return;
            // Reached by every index not matched above, for example 29 or -1, so an out-of-range
            // index still opens category 446 and logs the truffle cake tile.
            default:
                int i11 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                this.screen.openCategory("446");
                BirthdayFlowerCakeScreen birthdayFlowerCakeScreen12 = this.screen;
                birthdayFlowerCakeScreen12.analyticsTracker.trackClick(birthdayFlowerCakeScreen12.context, birthdayFlowerCakeScreen12.pageName, "truffle cakes", "product listing|na|truffle cake|widget click|11|flavor strip");
        }
    }
}
