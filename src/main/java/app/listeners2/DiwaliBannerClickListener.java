/*
 * Routes taps on the Diwali screen's header and banners to search or to a fixed category, with the
 * action chosen by the constructor's index. Index 0 records an event with "NA" in all four fields
 * through productIdHolder.trackEvent and then calls openSearch. Every other index calls
 * openCategory with a hard-coded id and then productIdHolder.trackClick with the screen's context,
 * its categoryName and two fixed labels. Because openCategory comes first, the tracking call sees
 * categoryName as it stands once navigation has been requested.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.DiwaliScreen;

public final class DiwaliBannerClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 1 to 7 select specific categories, while 8 and any value outside 0 to
     * 7 fall through to the default branch.
     */
    public final int index;
    public final DiwaliScreen screen;

    public DiwaliBannerClickListener(DiwaliScreen diwaliScreen, int i) {
        this.index = i;
        this.screen = diwaliScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                DiwaliScreen diwaliScreen = this.screen;
                // The header tap is tracked with "NA" in all four fields, and the tracking happens
                // before openSearch runs.
                diwaliScreen.productIdHolder.trackEvent(diwaliScreen.context, "NA", "NA", "NA", "NA");
                diwaliScreen.openSearch();
                return;
            case 1:
                DiwaliScreen diwaliScreen2 = this.screen;
                diwaliScreen2.openCategory("1994");
                // This label and the default branch's label record a banner click with the
                // category name in the second field; the others record widget clicks with "na"
                // there.
                diwaliScreen2.productIdHolder.trackClick(diwaliScreen2.context, diwaliScreen2.categoryName, "corporate diwali gift", "product listing|corporate diwali gift|na|banner click|3|category banner");
                return;
            case 2:
                DiwaliScreen diwaliScreen3 = this.screen;
                // The id passed to openCategory and the labels given to trackClick are independent
                // literals, so editing one does not keep the other in step.
                diwaliScreen3.openCategory("349");
                diwaliScreen3.productIdHolder.trackClick(diwaliScreen3.context, diwaliScreen3.categoryName, "flowers", "product listing|na|flowers|widget click|3|shop by categories");
                return;
            case 3:
                DiwaliScreen diwaliScreen4 = this.screen;
                diwaliScreen4.openCategory("369");
                diwaliScreen4.productIdHolder.trackClick(diwaliScreen4.context, diwaliScreen4.categoryName, "family", "product listing|na|family|widget click|1|diwali gifts by relation");
                return;
            case 4:
                DiwaliScreen diwaliScreen5 = this.screen;
                diwaliScreen5.openCategory("357");
                diwaliScreen5.productIdHolder.trackClick(diwaliScreen5.context, diwaliScreen5.categoryName, "hampers", "product listing|na|hampers|widget click|1|diwali gifts by types");
                return;
            case 5:
                DiwaliScreen diwaliScreen6 = this.screen;
                diwaliScreen6.openCategory("376");
                diwaliScreen6.productIdHolder.trackClick(diwaliScreen6.context, diwaliScreen6.categoryName, "kids", "product listing|na|kids|widget click|6|diwali gifts by relation");
                return;
            case 6:
                DiwaliScreen diwaliScreen7 = this.screen;
                diwaliScreen7.openCategory("354");
                diwaliScreen7.productIdHolder.trackClick(diwaliScreen7.context, diwaliScreen7.categoryName, "dry fruits", "product listing|na|dry fruits|widget click|3|diwali gifts by types");
                return;
            case 7:
                DiwaliScreen diwaliScreen8 = this.screen;
                diwaliScreen8.openCategory("426");
                diwaliScreen8.productIdHolder.trackClick(diwaliScreen8.context, diwaliScreen8.categoryName, "home decor", "product listing|na|home decor|widget click|6|diwali gifts by types");
                return;
            // Reached for index 8 and for every value outside 0 to 7, so an unexpected index still
            // opens category 589 and records a click.
            default:
                DiwaliScreen diwaliScreen9 = this.screen;
                diwaliScreen9.openCategory("589");
                diwaliScreen9.productIdHolder.trackClick(diwaliScreen9.context, diwaliScreen9.categoryName, "diwali premium gifts", "product listing|diwali premium gifts|na|banner click|1|category banner");
                return;
        }
    }
}
