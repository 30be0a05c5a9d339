/*
 * Routes a click on one of the Diwali screen's banner or tiles, picked by a fixed index, to a
 * product listing and then to an analytics event. Every branch calls openProductListing first. It
 * then logs through the screen's productIdHolder, passing the screen's context and categoryName
 * with a label and a pipe-separated path. The path names the tile, its position and its section.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.DiwaliScreen;

public final class DiwaliClickListener implements View.OnClickListener {

    // Picks which of the screen's tiles this listener stands for
    public final int index;
    /**
     * Screen supplying openProductListing, context, categoryName and productIdHolder to every
     * branch.
     */
    public final DiwaliScreen screen;

    public DiwaliClickListener(DiwaliScreen screen, int index) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        // Indexes 0 to 6 have their own cases. Any other value reaches default and opens "352" as
        // "plants".
        switch (this.index) {
            case 0: {
                DiwaliScreen diwaliScreen = (DiwaliScreen) this.screen;
                diwaliScreen.openProductListing("149");
                // A banner path puts the banner name second and "na" third, unlike the widget
                // paths below.
                diwaliScreen.productIdHolder.trackEvent(diwaliScreen.context, diwaliScreen.categoryName, "diwali gifts - unwrap the magic", "product listing|diwali gifts|na|banner click|1|category banner");
                return;
            }
            case 1: {
                DiwaliScreen diwaliScreen2 = (DiwaliScreen) this.screen;
                diwaliScreen2.openProductListing("2035");
                diwaliScreen2.productIdHolder.trackEvent(diwaliScreen2.context, diwaliScreen2.categoryName, "diwali best seller", "product listing|na|diwali best seller|widget click|1|shop by categories");
                return;
            }
            case 2: {
                DiwaliScreen diwaliScreen3 = (DiwaliScreen) this.screen;
                diwaliScreen3.openProductListing("1214");
                diwaliScreen3.productIdHolder.trackEvent(diwaliScreen3.context, diwaliScreen3.categoryName, "diwali combos", "product listing|na|diwali combos|widget click|4|shop by categories");
                return;
            }
            case 3: {
                DiwaliScreen diwaliScreen4 = (DiwaliScreen) this.screen;
                diwaliScreen4.openProductListing("378");
                // Sections logged in the last field are "shop by categories", "diwali gifts by
                // relation", "best pickup for diwali" and "diwali gifts by types". The position
                // before each is counted within that section, so "friends" is 2 and "her" is 4
                // under "diwali gifts by relation".
                diwaliScreen4.productIdHolder.trackEvent(diwaliScreen4.context, diwaliScreen4.categoryName, "friends", "product listing|na|friends|widget click|2|diwali gifts by relation");
                return;
            }
            case 4: {
                DiwaliScreen diwaliScreen5 = (DiwaliScreen) this.screen;
                diwaliScreen5.openProductListing("570");
                diwaliScreen5.productIdHolder.trackEvent(diwaliScreen5.context, diwaliScreen5.categoryName, "her", "product listing|na|her|widget click|4|diwali gifts by relation");
                return;
            }
            case 5: {
                DiwaliScreen diwaliScreen6 = (DiwaliScreen) this.screen;
                // Opens the same id as the banner in case 0 but logs it as "explore more", so the
                // two clicks can be told apart only by label and path.
                diwaliScreen6.openProductListing("149");
                diwaliScreen6.productIdHolder.trackEvent(diwaliScreen6.context, diwaliScreen6.categoryName, "explore more", "product listing|na|explore more|widget click|1|best pickup for diwali");
                return;
            }
            case 6: {
                DiwaliScreen diwaliScreen7 = (DiwaliScreen) this.screen;
                diwaliScreen7.openProductListing("353");
                diwaliScreen7.productIdHolder.trackEvent(diwaliScreen7.context, diwaliScreen7.categoryName, "diya and candles", "product listing|na|diya and candles|widget click|4|diwali gifts by types");
                return;
            }
            default: {
                DiwaliScreen diwaliScreen8 = (DiwaliScreen) this.screen;
                diwaliScreen8.openProductListing("352");
                diwaliScreen8.productIdHolder.trackEvent(diwaliScreen8.context, diwaliScreen8.categoryName, "plants", "product listing|na|plants|widget click|7|diwali gifts by types");
                return;
            }
        }
    }
}
