/*
 * Handles taps on the BirthdayFlowerCakeScreen's banners and category widgets, with one listener
 * instance per tile selected by an index. Each case opens a destination on the screen by a numeric
 * id string and records an analytics event with a short label and a six-field pipe-separated
 * descriptor. Most cases call openProductListing; a few call openCategory. Some cases track before
 * opening and others after, so that order differs per case.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;

public final class ProductListClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; 0 to 28 pick a case, and any other value, negative included, falls to
     * the default branch.
     */
    public final /* synthetic */ int index;

    /**
     * Each case reads context, pageName and analyticsTracker from this screen when the click
     * arrives, not when the listener is built.
     */
    public final /* synthetic */ BirthdayFlowerCakeScreen screen;

    public 
    ProductListClickListener(BirthdayFlowerCakeScreen screen, int i) {

        this.index = i;

        this.screen = screen;

    }

    

    @Override
    public final void  onClick(View view) {



        // Every case ends in return, so exactly one destination opens and exactly one event is
        // tracked per click.
        switch (this.index) {



            case 0:



                final BirthdayFlowerCakeScreen screen = this.screen;



                int i = BirthdayFlowerCakeScreen.DEFAULT_FLAG;



                // Cases 0, 11 and 18 go through openCategory, while all others use openProductListing.
                // Moving a case between the two changes which screen method handles it.
                screen.openCategory("395");



                // Descriptor fields are separated by "|" and unused slots hold "na"; the fifth
                // field is a position number that differs between tiles.
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName,  "jewellery", "product listing|na|jewellery|banner click|2|featured banner");



                return;



            case 1:



                final BirthdayFlowerCakeScreen screen2 = this.screen;



                int i2 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;



                // Here the listing opens before the event is tracked; if openProductListing
                // throws, no event is sent for this tap.
                screen2.openProductListing("431");



                screen2.analyticsTracker.trackEvent(screen2.context, screen2.pageName,  "mug", "product listing|na|mug|banner click|4|featured banner");



                return;



            case 2:



                final BirthdayFlowerCakeScreen screen3 = this.screen;



                int i3 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;



                screen3.openProductListing("438");



                // Tracked after opening, like cases 0 to 3 and 5 to 8.
                screen3.analyticsTracker.trackEvent(screen3.context, screen3.pageName,  "men accessories", "product listing|men accessories|na|widget click|1|featured category");



                return;



            case 3:



                final BirthdayFlowerCakeScreen screen4 = this.screen;



                int i4 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;



                screen4.openProductListing("443");



                screen4.analyticsTracker.trackEvent(screen4.context, screen4.pageName,  "artificial plant", "product listing|artificial plant|na|widget click|4|featured category");



                return;



            case 4:



                final BirthdayFlowerCakeScreen screen5 = this.screen;



                // Case 4 tracks before opening, as do cases 9 to 22 and 24, so the event is sent
                // even if opening fails.
                screen5.analyticsTracker.trackEvent(screen5.context, screen5.pageName,  "chocolate combos", "product listing|na|chocolate combos|widget click|3|featured category");



                screen5.openProductListing("394");



                return;



            case 5:



                final BirthdayFlowerCakeScreen screen6 = this.screen;



                int i5 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;



                screen6.openProductListing("281");



                screen6.analyticsTracker.trackEvent(screen6.context, screen6.pageName,  "rakhi for bhabhi", "product listing|na|rakhi for bhabhi|banner click|3|featured banner");



                return;



            case 6:



                final BirthdayFlowerCakeScreen screen7 = this.screen;



                int i6 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;



                screen7.openProductListing("469");



                // The position field is 6 here; positions are set per tile and are not derived
                // from the case index.
                screen7.analyticsTracker.trackEvent(screen7.context, screen7.pageName,  "express rakhi", "product listing|na|express rakhi|banner click|6|featured banner");



                return;



            case 7:



                final BirthdayFlowerCakeScreen screen8 = this.screen;



                int i7 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;



                screen8.openProductListing("274");



                screen8.analyticsTracker.trackEvent(screen8.context, screen8.pageName,  "rakhi with sweets", "product listing|rakhi with sweets|na|widget click|3|featured category");



                return;



            case 8:



                final BirthdayFlowerCakeScreen screen9 = this.screen;



                int i8 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;



                screen9.openProductListing("268");



                screen9.analyticsTracker.trackEvent(screen9.context, screen9.pageName,  "rakhi with flowers", "product listing|rakhi with flowers|na|widget click|5|featured category");



                return;



            case 9:



                final BirthdayFlowerCakeScreen screen10 = this.screen;



                // From here through case 22 every case tracks first and opens second.
                screen10.analyticsTracker.trackEvent(screen10.context, screen10.pageName,  "cakes", "product listing|na|cakes|widget click|6|featured category");



                screen10.openProductListing("406");



                return;



            case 10:



                final BirthdayFlowerCakeScreen screen11 = this.screen;



                screen11.analyticsTracker.trackEvent(screen11.context, screen11.pageName,  "flower and teddies", "product listing|na|flower and teddies|widget click|2|featured category");



                screen11.openProductListing("659");



                return;



            case 11:



                final BirthdayFlowerCakeScreen screen12 = this.screen;



                // Opens category 654 with openCategory, the same destination as case 18, but with
                // a different label string.
                screen12.analyticsTracker.trackEvent(screen12.context, screen12.pageName,  "chocoalates", "product listing|na|chocoalates|widget click|5|featured category");



                screen12.openCategory("654");



                return;



            case 12:



                final BirthdayFlowerCakeScreen screen13 = this.screen;



                screen13.analyticsTracker.trackEvent(screen13.context, screen13.pageName,  "flowers", "product listing|na|flowers|widget click|2|featured category");



                // Cases 12, 15 and 17 all use the label "flowers" but open ids 413, 405 and 408,
                // with positions 2, 4 and 3.
                screen13.openProductListing("413");



                return;



            case 13:



                final BirthdayFlowerCakeScreen screen14 = this.screen;



                screen14.analyticsTracker.trackEvent(screen14.context, screen14.pageName,  "chocolate cakes", "product listing|na|chocolate cakes|widget click|4|featured category");



                screen14.openProductListing("683");



                return;



            case 14:



                final BirthdayFlowerCakeScreen screen15 = this.screen;



                screen15.analyticsTracker.trackEvent(screen15.context, screen15.pageName,  "handpicked combos", "product listing|na|handpicked combos|widget click|1|featured category");



                // Cases 14, 16 and 19 all open "697"; 14 and 16 also send identical events, so
                // analytics cannot tell those two tiles apart.
                screen15.openProductListing("697");



                return;



            case 15:



                final BirthdayFlowerCakeScreen screen16 = this.screen;



                screen16.analyticsTracker.trackEvent(screen16.context, screen16.pageName,  "flowers", "product listing|na|flowers|widget click|4|featured category");



                screen16.openProductListing("405");



                return;



            case 16:



                final BirthdayFlowerCakeScreen screen17 = this.screen;



                screen17.analyticsTracker.trackEvent(screen17.context, screen17.pageName,  "handpicked combos", "product listing|na|handpicked combos|widget click|1|featured category");



                screen17.openProductListing("697");



                return;



            case 17:



                final BirthdayFlowerCakeScreen screen18 = this.screen;



                screen18.analyticsTracker.trackEvent(screen18.context, screen18.pageName,  "flowers", "product listing|na|flowers|widget click|3|featured category");



                screen18.openProductListing("408");



                return;



            case 18:



                final BirthdayFlowerCakeScreen screen19 = this.screen;



                screen19.analyticsTracker.trackEvent(screen19.context, screen19.pageName,  "chocolates", "product listing|na|chocolates|widget click|6|featured category");



                // Uses openCategory rather than openProductListing, matching case 11.
                screen19.openCategory("654");



                return;



            case 19:



                final BirthdayFlowerCakeScreen screen20 = this.screen;



                screen20.analyticsTracker.trackEvent(screen20.context, screen20.pageName,  "combos", "product listing|na|combos|widget click|3|featured category");



                // Same id as cases 14 and 16 but labelled "combos" with position 3.
                screen20.openProductListing("697");



                return;



            case 20:



                final BirthdayFlowerCakeScreen screen21 = this.screen;



                screen21.analyticsTracker.trackEvent(screen21.context, screen21.pageName,  "plants", "product listing|na|plants|widget click|6|featured category");



                screen21.openProductListing("653");



                return;



            case 21:



                final BirthdayFlowerCakeScreen screen22 = this.screen;



                screen22.analyticsTracker.trackEvent(screen22.context, screen22.pageName,  "gifts for wife", "product listing|na|gifts for wife|widget click|2|featured category");



                screen22.openProductListing("399");



                return;



            case 22:



                final BirthdayFlowerCakeScreen screen23 = this.screen;



                screen23.analyticsTracker.trackEvent(screen23.context, screen23.pageName,  "gifts for husband", "product listing|na|gifts for husband|widget click|5|featured category");



                screen23.openProductListing("400");



                return;



            case 23:



                final BirthdayFlowerCakeScreen screen24 = this.screen;



                int i9 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;



                screen24.openProductListing("581");



                // This event uses capitalised "Express Delivery" as the label, lower case in the
                // descriptor, and a different section name from the other banners.
                screen24.analyticsTracker.trackEvent(screen24.context, screen24.pageName,  "Express Delivery", "product listing|express delivery|na|banner click|1|category page banner");



                return;



            case 24:



                final BirthdayFlowerCakeScreen screen25 = this.screen;



                screen25.analyticsTracker.trackEvent(screen25.context, screen25.pageName,  "mugs", "product listing|na|mugs|widget click|1|featured category");



                // Case 24 tracks before opening, unlike case 23 before it and cases 25 to 28 after
                // it.
                screen25.openProductListing("709");



                return;



            case 25:



                final BirthdayFlowerCakeScreen screen26 = this.screen;



                int i10 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;



                screen26.openProductListing("307");



                // Cases 25 to 28 and the default share the "flavor strip" section and open before
                // tracking.
                screen26.analyticsTracker.trackEvent(screen26.context, screen26.pageName,  "butterscotch cake", "product listing|na|butterscotch cake|widget click|2|flavor strip");



                return;



            case 26:



                final BirthdayFlowerCakeScreen screen27 = this.screen;



                int i11 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;



                screen27.openProductListing("312");



                screen27.analyticsTracker.trackEvent(screen27.context, screen27.pageName,  "pineapple cake", "product listing|na|pineapple cake|widget click|5|flavor strip");



                return;



            case 27:



                final BirthdayFlowerCakeScreen screen28 = this.screen;



                int i12 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;



                screen28.openProductListing("448");



                screen28.analyticsTracker.trackEvent(screen28.context, screen28.pageName,  "white forest cake", "product listing|na|white forest cake|widget click|8|flavor strip");



                return;



            case 28:



                final BirthdayFlowerCakeScreen screen29 = this.screen;



                int i13 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;



                screen29.openProductListing("723");



                // The label reads "Oreo cakes" while the descriptor uses "oreo cake", so the two
                // fields differ in case and plural.
                screen29.analyticsTracker.trackEvent(screen29.context, screen29.pageName,  "Oreo cakes", "product listing|na|oreo cake|widget click|9|flavor strip");



                return;



            // Catches index 29 and every other unmatched value, including out-of-range ones, so a
            // wrong index still opens "308".
            default:



                final BirthdayFlowerCakeScreen screen30 = this.screen;



                int i14 = BirthdayFlowerCakeScreen.DEFAULT_FLAG;



                screen30.openProductListing("308");



                // Position 12 is the highest in this listener; positions are not checked against
                // the number of tiles.
                screen30.analyticsTracker.trackEvent(screen30.context, screen30.pageName,  "strawberry cakes", "product listing|na|strawberry cake|widget click|12|flavor strip");



                return;



        }



    }



}
