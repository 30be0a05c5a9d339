/*
 * Turns taps on the anniversary screen's views into navigation, and the index given at
 * construction picks one fixed action in onClick. Index 0 opens the cart screen. Every other index
 * calls the screen's openCategory with a fixed category id, then reports a promotion click through
 * the screen's analyticsHelper with its context and pageKey, a label and a pipe-separated
 * placement string. The listener keeps no state beyond the screen and the index, so a separate
 * instance is needed for each action.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.AnniversaryScreen;
import in.taldanex.app.activity.productModule.CartScreen;

import java.util.Objects;

public final class AnniversaryClickListener implements View.OnClickListener {

    // Selects which of the screen's views this listener handles
    public final int caseIndex;
    /**
     * Every case uses this screen's navigation helpers, context, pageKey and analyticsHelper; only
     * case 0 checks it for null explicitly.
     */
    public final AnniversaryScreen screen;

    /**
     * The index is stored as given, with no range check, so any value outside 0 to 10 reaches the
     * default branch.
     */
    public AnniversaryClickListener(AnniversaryScreen screen, int i) {
        this.caseIndex = i;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its work, so exactly one action runs per tap.
        switch (caseIndex) {
            case 0:
                AnniversaryScreen screen = this.screen;
                int defaultValue = AnniversaryScreen.defaultValue;
                Objects.requireNonNull(screen);
                // Case 0 only navigates and sends no analytics event, unlike every other case.
                screen.startActivity((new Intent(screen.context, CartScreen.class)));
                return;
            case 1:
                AnniversaryScreen screen2 = this.screen;
                int defaultValue2 = AnniversaryScreen.defaultValue;
                // openCategory runs first and the tracking call follows on the same thread, so if
                // openCategory throws, no event is sent.
                screen2.openCategory("131");
                // The fourth argument packs placement details separated by "|": here a banner
                // click at position 1 in the category strip. The occasion and category cards below
                // use "widget click" with their own positions.
                screen2.analyticsHelper.trackPromotionClick(screen2.context, screen2.pageKey, "heart shape cakes - send now", "product listing|heart shape cakes|na|banner click|1|category strip");
                return;
            case 2:
                AnniversaryScreen screen3 = this.screen;
                int defaultValue3 = AnniversaryScreen.defaultValue;
                screen3.openCategory("1720");
                screen3.analyticsHelper.trackPromotionClick(screen3.context, screen3.pageKey, "3rd anniversary", "product listing|na|3rd anniversary|widget click|2|occasion cards");
                return;
            case 3:
                AnniversaryScreen screen4 = this.screen;
                int defaultValue4 = AnniversaryScreen.defaultValue;
                screen4.openCategory("1723");
                screen4.analyticsHelper.trackPromotionClick(screen4.context, screen4.pageKey, "25th anniversary", "product listing|na|25th anniversary|widget click|5|occasion cards");
                return;
            case 4:
                AnniversaryScreen screen5 = this.screen;
                int defaultValue5 = AnniversaryScreen.defaultValue;
                screen5.openCategory("196");
                screen5.analyticsHelper.trackPromotionClick(screen5.context, screen5.pageKey, "carnations", "product listing|na|carnations|widget click|2|occasion cards");
                return;
            case 5:
                AnniversaryScreen screen6 = this.screen;
                int defaultValue6 = AnniversaryScreen.defaultValue;
                screen6.openCategory("200");
                screen6.analyticsHelper.trackPromotionClick(screen6.context, screen6.pageKey, "mixed flowers", "product listing|na|mixed flowers|widget click|4|occasion cards");
                return;
            case 6:
                AnniversaryScreen screen7 = this.screen;
                int defaultValue7 = AnniversaryScreen.defaultValue;
                screen7.openCategory("198");
                screen7.analyticsHelper.trackPromotionClick(screen7.context, screen7.pageKey, "lilies", "product listing|na|lilies|widget click|7|occasion cards");
                return;
            case 7:
                AnniversaryScreen screen8 = this.screen;
                int defaultValue8 = AnniversaryScreen.defaultValue;
                screen8.openCategory("722");
                screen8.analyticsHelper.trackPromotionClick(screen8.context, screen8.pageKey, "digital gifts - send now", "product listing|digital gifts|na|banner click|1|digital gifts");
                return;
            case 8:
                AnniversaryScreen screen9 = this.screen;
                int defaultValue9 = AnniversaryScreen.defaultValue;
                screen9.openCategory("226");
                screen9.analyticsHelper.trackPromotionClick(screen9.context, screen9.pageKey, "flowers", "product listing|na|flowers|widget click|1|category cards");
                return;
            case 9:
                AnniversaryScreen screen10 = this.screen;
                int defaultValue10 = AnniversaryScreen.defaultValue;
                screen10.openCategory("226");
                screen10.analyticsHelper.trackPromotionClick(screen10.context, screen10.pageKey, "gift for him", "product listing|na|gift for him|widget click|1|featured category");
                return;
            case 10:
                AnniversaryScreen screen11 = this.screen;
                int defaultValue11 = AnniversaryScreen.defaultValue;
                screen11.openCategory("461");
                screen11.analyticsHelper.trackPromotionClick(screen11.context, screen11.pageKey, "combos", "product listing|na|combos|widget click|3|category cards");
                return;
            // Any index other than 0 to 10, negatives included, lands here and opens the hampers
            // category with id "1775".
            default:
                AnniversaryScreen screen12 = this.screen;
                int defaultValue12 = AnniversaryScreen.defaultValue;
                screen12.openCategory("1775");
                screen12.analyticsHelper.trackPromotionClick(screen12.context, screen12.pageKey, "hampers", "product listing|na|hampers|widget click|6|category cards");
                return;
        }
    }
}
