/*
 * Maps a fixed index, set when the listener is created for a product widget on the birthday flower
 * and cake screen, to one navigation call on that screen plus one analytics event. Every branch,
 * default included, both opens a listing and calls screen.analyticsTracker.trackEvent. The event
 * carries the screen's context and pageName, a display label, and a pipe-separated label whose
 * last two fields give a position number and a section name. The listener stores nothing beyond
 * the screen and the index.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.ProductListingPage;

/**
 * The View passed to onClick is ignored, so behaviour depends only on clickIndex and each widget
 * needs its own instance.
 */
public final class BirthdayProductClickListener implements View.OnClickListener {

    public final BirthdayFlowerCakeScreen screen;
    /**
     * Values 0 to 28 select a case; any other value runs the default branch.
     */
    public final int clickIndex;

    public BirthdayProductClickListener(BirthdayFlowerCakeScreen screen, int clickIndex) {

        this.clickIndex = clickIndex;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Each case ends in break and default comes last, so exactly one branch runs per tap.
        switch (clickIndex) {
            case 0:
                screen.openCategory("1088");
                // The order of the two calls varies between cases: 0 and 2 to 9 navigate first, 1
                // and 10 to 23 log first, and 24 to 28 and default navigate first again.
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "jewellery set", "product listing|na|jewellery set|widget click|6|featured category");
                break;
            case 1:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "chocolate bouquet", "product listing|na|chocolate bouquet|widget click|2|featured category");
                // Index 1 opens id 673, while index 10, with the near-identical label chocolates
                // bouquet, opens id 66.
                screen.openCategory("673");
                break;
            case 2:
                screen.openCategory("710");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "personalised chocolate", "product listing|na|personalised chocolate|banner click|5|featured banner");
                break;
            case 3:
                screen.openCategory("387");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "clutches", "product listing|clutches|na|widget click|2|featured category");
                break;
            case 4:
                screen.openCategory("437");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "crystal gifts", "product listing|crystal gifts|na|widget click|5|featured category");
                break;
            case 5:
                // Cases 5, 6 and 20 go through openProductListing. Every other case except 25 uses
                // openCategory.
                screen.openProductListing("278");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "rakhi for brother", "product listing|na|rakhi for brother|banner click|1|featured banner");
                break;
            case 6:
                screen.openProductListing("464");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "premium rakhi", "product listing|na|premium rakhi|banner click|4|featured banner");
                break;
            case 7:
                screen.openCategory("275");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "rakhi with chocolates", "product listing|rakhi with chocolates|na|widget click|1|featured category");
                break;
            case 8:
                screen.openCategory("267");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "rakhi with cakes", "product listing|rakhi with cakes|na|widget click|4|featured category");
                break;
            case 9:
                screen.openCategory("273");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "rakhi with dryfruits", "product listing|rakhi with dryfruits|na|widget click|6|featured category");
                break;
            case 10:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "chocolates bouquet", "product listing|na|chocolates bouquet|widget click|3|featured category");
                screen.openCategory("66");
                break;
            case 11:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "room full of teddies", "product listing|na|room full of teddies|widget click|3|featured category");
                screen.openCategory("338");
                break;
            case 12:
                // Cases 12, 13, 15 and 17 all log the label cakes but open ids 393, 412, 404 and
                // 411. Only the position field (6, 3, 2, 2) sets them apart, and cases 15 and 17
                // send identical event strings.
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "cakes", "product listing|na|cakes|widget click|6|featured category");
                screen.openCategory("393");
                break;
            case 13:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "cakes", "product listing|na|cakes|widget click|3|featured category");
                screen.openCategory("412");
                break;
            case 14:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "premium roses", "product listing|na|premium roses|widget click|5|featured category");
                // Same id 706 and the same event strings as case 27 of the birthday cake listener,
                // so analytics cannot tell which listener sent it.
                screen.openCategory("706");
                break;
            case 15:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "cakes", "product listing|na|cakes|widget click|2|featured category");
                screen.openCategory("404");
                break;
            case 16:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "cadbury chocolates", "product listing|na|cadbury chocolates|widget click|5|featured category");
                screen.openCategory("594");
                break;
            case 17:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "cakes", "product listing|na|cakes|widget click|2|featured category");
                screen.openCategory("411");
                break;
            case 18:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "roses", "product listing|na|roses|widget click|4|featured category");
                screen.openCategory("675");
                break;
            case 19:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "flowers", "product listing|na|flowers|widget click|1|featured category");
                screen.openCategory("227");
                break;
            case 20:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "chocolates", "product listing|na|chocolates|widget click|4|featured category");
                screen.openProductListing("654");
                break;
            case 21:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "flowers & chocolates", "product listing|na|flowers & chocolates|widget click|6|featured category");
                screen.openCategory("657");
                break;
            case 22:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "gifts for fiancee", "product listing|na|gifts for fiancee|widget click|3|featured category");
                screen.openCategory("401");
                break;
            case 23:
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "gifts for fiance", "product listing|na|gifts for fiance|widget click|6|featured category");
                screen.openCategory("703");
                break;
            case 24:
                screen.openCategory("218");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "birthday cakes", "product listing|na|birthday cakes|widget click|1|featured category");
                break;
            case 25:
                // Unlike the other cases, this opens ProductListingPage directly through
                // openCategoryScreen with id "112" and reports the "valentine strip" section.
                screen.openCategoryScreen("112", ProductListingPage.class);
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "valentine gifts - order now", "product listing|na|valentine gifts|widget click|1|valentine strip");
                break;
            case 26:
                screen.openCategory("305");
                // Cases 26 to 28 and default form the flavor strip section. Their position fields
                // run 3, 6, 9 and 10, whereas every earlier case stays within 1 to 6.
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "black forest cake", "product listing|na|black forest cake|widget click|3|flavor strip");
                break;
            case 27:
                screen.openCategory("434");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "vanilla cake", "product listing|na|vanilla cake|widget click|6|flavor strip");
                break;
            case 28:
                screen.openCategory("969");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "kitkat cakes", "product listing|na|kitkat cake|widget click|9|flavor strip");
                break;
            default:
                // Any index outside 0 to 28 lands here, for example 29 or -1, opening id 445 and
                // logging the last flavor strip entry at position 10.
                screen.openCategory("445");
                screen.analyticsTracker.trackEvent(screen.context, screen.pageName, "fondant cakes", "product listing|na|fondant cake|widget click|10|flavor strip");

        }
    }
}
