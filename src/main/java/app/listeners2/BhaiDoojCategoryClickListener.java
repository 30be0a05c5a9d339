/*
 * Handles taps on the Bhai Dooj screen's category tiles and cart entry, with the action fixed by
 * the index given to the constructor. Index 0 starts CartScreen through an explicit Intent built
 * from the screen's context. Every other index calls openCategory with a hard-coded id and then
 * reports the tap through productIdHolder.trackClick, passing the screen's categoryName and two
 * fixed labels. The cart branch is the only one that neither calls openCategory nor records a
 * click.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.BhaiDoojScreen;
import in.taldanex.app.activity.productModule.CartScreen;

import java.util.Objects;

public final class BhaiDoojCategoryClickListener implements View.OnClickListener {
    /**
     * Final and set once, so a given listener always runs the same branch; 1 to 7 map to fixed
     * categories, and 8 or any value outside 0 to 7 reaches the default branch.
     */
    public final int index;
    public final BhaiDoojScreen screen;

    public BhaiDoojCategoryClickListener(BhaiDoojScreen bhaiDoojScreen, int i) {
        this.index = i;
        this.screen = bhaiDoojScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BhaiDoojScreen bhaiDoojScreen = this.screen;
                // Throws NullPointerException here if the listener was built with a null screen,
                // before any Intent is created; the other branches would fail only on their first
                // field access.
                Objects.requireNonNull(bhaiDoojScreen);
                // startActivity is called on the screen itself, so the cart opens on top of the
                // current Bhai Dooj activity.
                bhaiDoojScreen.startActivity(new Intent(bhaiDoojScreen.context, CartScreen.class));
                return;
            case 1:
                BhaiDoojScreen bhaiDoojScreen2 = this.screen;
                // openCategory runs before trackClick, so the click is recorded with categoryName
                // as it is after navigation has been requested.
                bhaiDoojScreen2.openCategory("1778");
                bhaiDoojScreen2.productIdHolder.trackClick(bhaiDoojScreen2.context, bhaiDoojScreen2.categoryName, "diwali gift basket", "product listing|na|water bottle|widget click|6|gifts for brother");
                return;
            case 2:
                BhaiDoojScreen bhaiDoojScreen3 = this.screen;
                bhaiDoojScreen3.openCategory("387");
                bhaiDoojScreen3.productIdHolder.trackClick(bhaiDoojScreen3.context, bhaiDoojScreen3.categoryName, "cakes", "product listing|na|clutch|widget click|1|return gift for sister");
                return;
            case 3:
                BhaiDoojScreen bhaiDoojScreen4 = this.screen;
                bhaiDoojScreen4.openCategory("104");
                bhaiDoojScreen4.productIdHolder.trackClick(bhaiDoojScreen4.context, bhaiDoojScreen4.categoryName, "diwali gifts", "product listing|na|soft toys|widget click|4|return gift for sister");
                return;
            case 4:
                BhaiDoojScreen bhaiDoojScreen5 = this.screen;
                bhaiDoojScreen5.openCategory("439");
                bhaiDoojScreen5.productIdHolder.trackClick(bhaiDoojScreen5.context, bhaiDoojScreen5.categoryName, "couple", "product listing|na|cushion|widget click|7|return gift for sister");
                return;
            case 5:
                BhaiDoojScreen bhaiDoojScreen6 = this.screen;
                bhaiDoojScreen6.openCategory("461");
                // Unlike the widget-click labels in the other branches, this label records a
                // banner click and carries the category name in its second field.
                bhaiDoojScreen6.productIdHolder.trackClick(bhaiDoojScreen6.context, bhaiDoojScreen6.categoryName, "exclusive combo gift", "product listing|exclusive combo gift|na|banner click|1|exclusive combo gifts - order now");
                return;
            case 6:
                BhaiDoojScreen bhaiDoojScreen7 = this.screen;
                bhaiDoojScreen7.openCategory("591");
                bhaiDoojScreen7.productIdHolder.trackClick(bhaiDoojScreen7.context, bhaiDoojScreen7.categoryName, "pooja thali", "product listing|na|pooja thali|widget click|3|gifts to honor sibling bond");
                return;
            case 7:
                BhaiDoojScreen bhaiDoojScreen8 = this.screen;
                bhaiDoojScreen8.openCategory("358");
                bhaiDoojScreen8.productIdHolder.trackClick(bhaiDoojScreen8.context, bhaiDoojScreen8.categoryName, "cakes", "product listing|na|cakes|widget click|2|gifts for brother");
                return;
            // Index 8 and every unmatched value land here and open category 438.
            default:
                BhaiDoojScreen bhaiDoojScreen9 = this.screen;
                bhaiDoojScreen9.openCategory("438");
                bhaiDoojScreen9.productIdHolder.trackClick(bhaiDoojScreen9.context, bhaiDoojScreen9.categoryName, "diwali premium gifts", "product listing|na|men's accessories|widget click|5|gifts for brother");
                return;
        }
    }
}
