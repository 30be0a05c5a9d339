/*
 * Routes taps on the karva chauth screen's tiles and banner to product listings. Each listener
 * keeps the screen and a fixed index. onClick opens the listing or category for that index, then
 * logs an analytics event through the screen's productIdValue with a label and a pipe-separated
 * detail string. Indexes 0 to 5 have their own branch, and every other index, negative ones
 * included, falls to the default.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.KarvaChauthScreen;

public final class KarvaChauthClickListener implements View.OnClickListener {


    public final int index;
    public final KarvaChauthScreen screen;

    public KarvaChauthClickListener(KarvaChauthScreen screen, int index) {
        this.index = index;
        this.screen = screen;

    }

    @Override
    public final void onClick(View view) {

        // Every case returns, so one tap gives one navigation call and one event, and in this
        // class the event always follows the navigation call.
        switch (index) {
            case 0: {
                final KarvaChauthScreen activity = screen;
                int i = KarvaChauthScreen.DEFAULT_FLAG;
                activity.openProductListing("148");
                // The only banner click here, so the section is category banner, the name fills
                // the second field and the third is na. The other branches are widget clicks.
                activity.productIdValue.trackEvent(activity.context, activity.pageName, "karva chauth gifts - order now", "product listing|karva chauth gifts|na|banner click|1|category banner");
                return;
            }
            case 1: {
                final KarvaChauthScreen activity = screen;
                int i = KarvaChauthScreen.DEFAULT_FLAG;
                activity.openProductListing("360");
                // Index 1 and the default make up shop by relations, 2 and 3 are box of care and
                // love, and 4 and 5 are gifts to honour marital bond.
                activity.productIdValue.trackEvent(activity.context, activity.pageName, "daughter in law", "product listing|na|daughter in law|widget click|6|shop by relations");
                return;
            }
            case 2: {
                final KarvaChauthScreen activity = screen;
                int i = KarvaChauthScreen.DEFAULT_FLAG;
                activity.openProductListing("576");
                activity.productIdValue.trackEvent(activity.context, activity.pageName, "chocolates", "product listing|na|chocolates|widget click|3|box of care and love");
                return;
            }
            case 3: {
                final KarvaChauthScreen activity = screen;
                int i = KarvaChauthScreen.DEFAULT_FLAG;
                activity.openProductListing("395");
                activity.productIdValue.trackEvent(activity.context, activity.pageName, "jewellery", "product listing|na|jewellery|widget click|6|box of care and love");
                return;
            }
            case 4: {
                final KarvaChauthScreen activity = screen;
                int i = KarvaChauthScreen.DEFAULT_FLAG;
                activity.openProductListing("365");
                activity.productIdValue.trackEvent(activity.context, activity.pageName, "flowers", "product listing|na|flowers|widget click|2|gifts to honour marital bond");
                return;
            }
            case 5: {
                final KarvaChauthScreen activity = screen;
                int i = KarvaChauthScreen.DEFAULT_FLAG;
                // This is the only branch in the class that calls openCategory instead of
                // openProductListing. Check which method a new tile should use.
                activity.openCategory("432");
                activity.productIdValue.trackEvent(activity.context, activity.pageName, "personalized gifts", "product listing|na|personalized gifts|widget click|5|gifts to honour marital bond");
                return;
            }
            // Reached by any index other than 0 to 5, so an out-of-range listener opens 344 and
            // logs husband.
            default: {
                final KarvaChauthScreen activity = screen;
                int i = KarvaChauthScreen.DEFAULT_FLAG;
                activity.openProductListing("344");
                activity.productIdValue.trackEvent(activity.context, activity.pageName, "husband", "product listing|na|husband|widget click|2|shop by relations");
                return;
            }
        }
    }

}
