/*
 * Handles clicks on the anniversary screen's search entry and on its banner and tile views, picked
 * by a fixed index given at construction. Index 0 logs a screen view and opens search. Indexes 1
 * to 10 open a product listing, and the default branch opens a category; each of these then logs
 * an event through the screen's analyticsHelper. In each event the label is the third trackEvent
 * argument, and the pipe-separated path carries the position and section name.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.AnniversaryScreen;

public final class AnniversaryMenuClickListener implements View.OnClickListener {

    // Picks which of the screen's views this listener stands for
    public final int index;
    /**
     * Screen whose open methods, analyticsHelper, context and categoryName every branch uses. It
     * is shared with the screen's other listeners.
     */
    public final AnniversaryScreen screen;

    public AnniversaryMenuClickListener(AnniversaryScreen screen, int index) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        // Indexes 0 to 10 have their own cases. Any other value, including a negative one, reaches
        // default, which opens category "432" and logs "personalised gifts" at position 7 under
        // "category cards".
        switch (this.index) {
            case 0: {
                AnniversaryScreen anniversaryScreen = (AnniversaryScreen) this.screen;
                // The screen view is logged with "NA" in all four fields before the search
                // screen opens.
                anniversaryScreen.analyticsHelper.trackScreenView(anniversaryScreen.context, "NA", "NA", "NA", "NA");
                anniversaryScreen.openSearch();
                return;
            }
            case 1: {
                AnniversaryScreen anniversaryScreen2 = (AnniversaryScreen) this.screen;
                anniversaryScreen2.openProductListing("461");
                // Banner clicks use a different path shape. The banner name goes in the second
                // field and the third is "na", the reverse of widget clicks such as "product
                // listing|na|5th anniversary|widget click|3|occasion cards".
                anniversaryScreen2.analyticsHelper.trackEvent(anniversaryScreen2.context, anniversaryScreen2.categoryName, "anniversary combos - send now", "product listing|anniversary combos|na|banner click|2|category strip");
                return;
            }
            case 2: {
                AnniversaryScreen anniversaryScreen3 = (AnniversaryScreen) this.screen;
                anniversaryScreen3.openProductListing("1721");
                anniversaryScreen3.analyticsHelper.trackEvent(anniversaryScreen3.context, anniversaryScreen3.categoryName, "5th anniversary", "product listing|na|5th anniversary|widget click|3|occasion cards");
                return;
            }
            case 3: {
                AnniversaryScreen anniversaryScreen4 = (AnniversaryScreen) this.screen;
                anniversaryScreen4.openProductListing("1724");
                // Occasion-card positions are shared with the tile listener's cases: this listener
                // has 3, 5 and 6, and the tile listener has 1 and 4.
                anniversaryScreen4.analyticsHelper.trackEvent(anniversaryScreen4.context, anniversaryScreen4.categoryName, "50th anniversary", "product listing|na|50th anniversary|widget click|6|occasion cards");
                return;
            }
            case 4: {
                AnniversaryScreen anniversaryScreen5 = (AnniversaryScreen) this.screen;
                anniversaryScreen5.openProductListing("166");
                // This banner reports section "category page banner" at position 1. Case 1 reports
                // "category strip" at position 2.
                anniversaryScreen5.analyticsHelper.trackEvent(anniversaryScreen5.context, anniversaryScreen5.categoryName, "anniversary gifts", "product listing|anniversary gifts|na|banner click|1|category page banner");
                return;
            }
            case 5: {
                AnniversaryScreen anniversaryScreen6 = (AnniversaryScreen) this.screen;
                anniversaryScreen6.openProductListing("199");
                anniversaryScreen6.analyticsHelper.trackEvent(anniversaryScreen6.context, anniversaryScreen6.categoryName, "orchids", "product listing|na|orchids|widget click|5|occasion cards");
                return;
            }
            case 6: {
                AnniversaryScreen anniversaryScreen7 = (AnniversaryScreen) this.screen;
                anniversaryScreen7.openProductListing("416");
                // This "bestseller" opens "416", while the anniversary tile listener's default
                // opens "1393" under the same label.
                anniversaryScreen7.analyticsHelper.trackEvent(anniversaryScreen7.context, anniversaryScreen7.categoryName, "bestseller", "product listing|na|bestseller|widget click|8|occasion cards");
                return;
            }
            case 7: {
                AnniversaryScreen anniversaryScreen8 = (AnniversaryScreen) this.screen;
                anniversaryScreen8.openProductListing("460");
                anniversaryScreen8.analyticsHelper.trackEvent(anniversaryScreen8.context, anniversaryScreen8.categoryName, "flowers & chocolates", "product listing|na|flowers & chocolates|widget click|1|featured category");
                return;
            }
            case 8: {
                AnniversaryScreen anniversaryScreen9 = (AnniversaryScreen) this.screen;
                anniversaryScreen9.openProductListing("116");
                anniversaryScreen9.analyticsHelper.trackEvent(anniversaryScreen9.context, anniversaryScreen9.categoryName, "anniversary photo cake", "product listing|na|anniversary photo cake|widget click|3|featured category");
                return;
            }
            case 9: {
                AnniversaryScreen anniversaryScreen10 = (AnniversaryScreen) this.screen;
                anniversaryScreen10.openProductListing("226");
                // The featured-category positions here (1, 2, 3) sit beside the tile listener's 2
                // and 4, and both listeners use position 2 in that section.
                anniversaryScreen10.analyticsHelper.trackEvent(anniversaryScreen10.context, anniversaryScreen10.categoryName, "gift for her", "product listing|na|gift for her|widget click|2|featured category");
                return;
            }
            case 10: {
                AnniversaryScreen anniversaryScreen11 = (AnniversaryScreen) this.screen;
                anniversaryScreen11.openProductListing("9");
                anniversaryScreen11.analyticsHelper.trackEvent(anniversaryScreen11.context, anniversaryScreen11.categoryName, "chocolates", "product listing|na|chocolates|widget click|4|category cards");
                return;
            }
            default: {
                AnniversaryScreen anniversaryScreen12 = (AnniversaryScreen) this.screen;
                anniversaryScreen12.openCategory("432");
                anniversaryScreen12.analyticsHelper.trackEvent(anniversaryScreen12.context, anniversaryScreen12.categoryName, "personalised gifts", "product listing|na|personalised gifts|widget click|7|category cards");
                return;
            }
        }
    }
}
