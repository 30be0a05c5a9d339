/*
 * Handles taps on a second set of KarvaChauthScreen tiles, picked by the index fixed at
 * construction. Index 0 sends a trackEvent with four NA values and opens search. Indexes 1 to 5
 * open a fixed category and then call trackClick with the page name, a label and a pipe-separated
 * section string. Every other index leaves the switch and opens category 343 for the wife tile.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.KarvaChauthScreen;

public final class KarvaChauthTileClickListener implements View.OnClickListener {
    public final int clickIndex;
    public final KarvaChauthScreen screen;

    public KarvaChauthTileClickListener(KarvaChauthScreen screen, int index) {
        this.clickIndex = index;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // A single placeholder fills all four text arguments of trackEvent in case 0; the other
        // branches do not use it.
        String str = "NA";

        switch (clickIndex) {
            // The header tile logs before openSearch runs, while the category tiles log
            // after navigating.
            case 0:
                screen.productIdValue.trackEvent(screen.context, str, str, str, str);
                screen.openSearch();
                return;

            case 4:
                int OC = KarvaChauthScreen.DEFAULT_FLAG;
                screen.openCategory("529");
                screen.productIdValue.trackClick(screen.context, screen.pageName, "pooja thali", "product listing|na|pooja thali|widget click|1|gifts to honour marital bond");
                return;

            case 5:
                int OB = KarvaChauthScreen.DEFAULT_FLAG;
                screen.openCategory("347");
                screen.productIdValue.trackClick(screen.context, screen.pageName, "sargi", "product listing|na|sargi|widget click|4|gifts to honour marital bond");
                return;

            case 3:
                int LHB = KarvaChauthScreen.DEFAULT_FLAG;
                screen.openCategory("457");
                screen.productIdValue.trackClick(screen.context, screen.pageName, "plants", "product listing|na|plants|widget click|5|box of care and love");
                return;

            case 2:
                int ID = KarvaChauthScreen.DEFAULT_FLAG;
                screen.openCategory("191");
                screen.productIdValue.trackClick(screen.context, screen.pageName, "sweets", "product listing|na|sweets|widget click|2|box of care and love");
                return;

            case 1:
                int MIO = KarvaChauthScreen.DEFAULT_FLAG;
                screen.openCategory("345");
                screen.productIdValue.trackClick(screen.context, screen.pageName, "mother in law", "product listing|na|mother in law|widget click|5|shop by relations");
                return;

            default:
                // break rather than return lets unmatched indexes, for example 6 or -1, reach the
                // fallback after the switch.
                break;
        }
        // Fallback for every unmatched index: it opens category 343 and then logs, in the same
        // order as cases 1 to 5.
        int HS = KarvaChauthScreen.DEFAULT_FLAG;
        screen.openCategory("343");
        screen.productIdValue.trackClick(screen.context, screen.pageName, "wife", "product listing|na|wife|widget click|1|shop by relations");
    }
}
