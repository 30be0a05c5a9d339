/*
 * Turns a click on one of the anniversary screen's tiles into navigation and an analytics record.
 * Each instance is tied, when it is built, to one screen and one fixed index, so the screen
 * creates one listener per tile. onClick switches on that index, asks the screen to open a
 * hard-coded category id, and then reports the click through the screen's analyticsHelper using
 * the screen's context and categoryName. The listener keeps no state of its own between clicks;
 * both fields are final.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.AnniversaryScreen;

public final class AnniversaryClickListener2 implements View.OnClickListener {

    // Picks which of the screen's tiles this listener stands for
    public final int index;
    /**
     * Screen that every branch acts on. Branches call its open methods and read its
     * analyticsHelper, context and categoryName, so those must be set before the first click can
     * run.
     */
    public final AnniversaryScreen screen;

    /**
     * Both values are fixed for the listener's lifetime. One screen can hold many listeners that
     * differ only in index.
     */
    public AnniversaryClickListener2(AnniversaryScreen screen, int index) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        // Each branch does two things in order. First it calls openProductListing with a category id.
        // Then it logs an event with a label and a pipe-separated path. In that path the number
        // before the section name is the tile's position. For example, "10th anniversary" logs 4
        // under "occasion cards".
        switch (this.index) {
            // Indexes 0 to 9 each have their own case. A negative index or one above 9 does not
            // fail: it falls through to default.
            case 0: {
                AnniversaryScreen anniversaryScreen = (AnniversaryScreen) this.screen;
                anniversaryScreen.openProductListing("1719");
                anniversaryScreen.analyticsHelper.trackEvent(anniversaryScreen.context, anniversaryScreen.categoryName, "1st anniversary", "product listing|na|1st anniversary|widget click|1|occasion cards");
                return;
            }
            case 1: {
                AnniversaryScreen anniversaryScreen2 = (AnniversaryScreen) this.screen;
                anniversaryScreen2.openProductListing("1722");
                anniversaryScreen2.analyticsHelper.trackEvent(anniversaryScreen2.context, anniversaryScreen2.categoryName, "10th anniversary", "product listing|na|10th anniversary|widget click|4|occasion cards");
                return;
            }
            case 2: {
                AnniversaryScreen anniversaryScreen3 = (AnniversaryScreen) this.screen;
                anniversaryScreen3.openProductListing("195");
                anniversaryScreen3.analyticsHelper.trackEvent(anniversaryScreen3.context, anniversaryScreen3.categoryName, "roses", "product listing|na|roses|widget click|1|occasion cards");
                return;
            }
            case 3: {
                AnniversaryScreen anniversaryScreen4 = (AnniversaryScreen) this.screen;
                anniversaryScreen4.openProductListing("133");
                anniversaryScreen4.analyticsHelper.trackEvent(anniversaryScreen4.context, anniversaryScreen4.categoryName, "exotic flowers", "product listing|na|exotic flowers|widget click|3|occasion cards");
                return;
            }
            case 4: {
                AnniversaryScreen anniversaryScreen5 = (AnniversaryScreen) this.screen;
                anniversaryScreen5.openProductListing("197");
                anniversaryScreen5.analyticsHelper.trackEvent(anniversaryScreen5.context, anniversaryScreen5.categoryName, "gerberas", "product listing|na|gerberas|widget click|6|occasion cards");
                return;
            }
            case 5: {
                AnniversaryScreen anniversaryScreen6 = (AnniversaryScreen) this.screen;
                anniversaryScreen6.openProductListing("12");
                // Unlike the other branches, this one logs through trackSectionTypeClick without
                // categoryName. Its path has three fields ending in "view all" rather than the
                // six-field widget-click form.
                anniversaryScreen6.analyticsHelper.trackSectionTypeClick(anniversaryScreen6.context, "view all", "product listing|flowers by type|view all");
                return;
            }
            case 6: {
                AnniversaryScreen anniversaryScreen7 = (AnniversaryScreen) this.screen;
                // Id "432" goes through openCategory rather than openProductListing. The menu listener
                // and the Bhai Dooj listener handle "432" the same way.
                anniversaryScreen7.openCategory("432");
                // Cases 6 and 7 log under "featured category", and cases 8, 9 and default log
                // under "category cards". The section and position are both hard-coded in the
                // path, so moving a tile means editing both values.
                anniversaryScreen7.analyticsHelper.trackEvent(anniversaryScreen7.context, anniversaryScreen7.categoryName, "personalised gifts", "product listing|na|personalised gifts|widget click|2|featured category");
                return;
            }
            case 7: {
                AnniversaryScreen anniversaryScreen8 = (AnniversaryScreen) this.screen;
                anniversaryScreen8.openProductListing("208");
                anniversaryScreen8.analyticsHelper.trackEvent(anniversaryScreen8.context, anniversaryScreen8.categoryName, "flowers & teddy", "product listing|na|flowers & teddy|widget click|4|featured category");
                return;
            }
            case 8: {
                AnniversaryScreen anniversaryScreen9 = (AnniversaryScreen) this.screen;
                anniversaryScreen9.openProductListing("224");
                anniversaryScreen9.analyticsHelper.trackEvent(anniversaryScreen9.context, anniversaryScreen9.categoryName, "cakes", "product listing|na|cakes|widget click|2|category cards");
                return;
            }
            case 9: {
                AnniversaryScreen anniversaryScreen10 = (AnniversaryScreen) this.screen;
                anniversaryScreen10.openProductListing("103");
                anniversaryScreen10.analyticsHelper.trackEvent(anniversaryScreen10.context, anniversaryScreen10.categoryName, "greeting cards", "product listing|na|greeting cards|widget click|5|category cards");
                return;
            }
            // Catches every index not listed above, so an unexpected index still opens a listing
            // ("1393") rather than doing nothing.
            default: {
                AnniversaryScreen anniversaryScreen11 = (AnniversaryScreen) this.screen;
                anniversaryScreen11.openProductListing("1393");
                // The anniversary menu listener also logs a "bestseller" label, but it opens id
                // "416" and logs it under "occasion cards". This one logs under "category cards",
                // so only the id and the section tell the two apart.
                anniversaryScreen11.analyticsHelper.trackEvent(anniversaryScreen11.context, anniversaryScreen11.categoryName, "bestseller", "product listing|na|bestseller|widget click|8|category cards");
                return;
            }
        }
    }
}
