/*
 * Handles taps on the Diwali screen's cart entry and category tiles, choosing the action from the
 * index given at construction. Index 0 opens CartScreen through an explicit Intent built from the
 * screen's context and records nothing. Indices 1 to 7 call openCategory with a fixed id, and the
 * default branch calls openProductListing. Each of these non-cart branches then reports the tap
 * through productIdHolder.trackClick with the screen's categoryName and two fixed labels.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.DiwaliScreen;

import java.util.Objects;

public final class DiwaliCategoryClickListener implements View.OnClickListener {
    /**
     * Set once and final, so a listener never changes branch; any value outside 0 to 7, including
     * negatives, takes the default branch.
     */
    public final int index;
    public final DiwaliScreen screen;

    public DiwaliCategoryClickListener(DiwaliScreen diwaliScreen, int i) {
        this.index = i;
        this.screen = diwaliScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                DiwaliScreen diwaliScreen = this.screen;
                // A null screen throws NullPointerException here, before the Intent is built; the
                // other branches would fail only on their first use of the screen.
                Objects.requireNonNull(diwaliScreen);
                diwaliScreen.startActivity(new Intent(diwaliScreen.context, CartScreen.class));
                return;
            case 1:
                DiwaliScreen diwaliScreen2 = this.screen;
                diwaliScreen2.openCategory("429");
                // Navigation is requested before tracking, so trackClick receives categoryName as
                // it is after openCategory returns; this label records a banner click, while the
                // other branches record widget clicks.
                diwaliScreen2.productIdHolder.trackClick(diwaliScreen2.context, diwaliScreen2.categoryName, "diwali gift basket", "product listing|diwali gift basket|na|banner click|2|category banner");
                return;
            case 2:
                DiwaliScreen diwaliScreen3 = this.screen;
                diwaliScreen3.openCategory("348");
                diwaliScreen3.productIdHolder.trackClick(diwaliScreen3.context, diwaliScreen3.categoryName, "cakes", "product listing|na|cakes|widget click|2|shop by categories");
                return;
            case 3:
                DiwaliScreen diwaliScreen4 = this.screen;
                diwaliScreen4.openCategory("149");
                diwaliScreen4.productIdHolder.trackClick(diwaliScreen4.context, diwaliScreen4.categoryName, "diwali gifts", "product listing|na|diwali gifts|widget click|5|shop by categories");
                return;
            case 4:
                DiwaliScreen diwaliScreen5 = this.screen;
                diwaliScreen5.openCategory("382");
                diwaliScreen5.productIdHolder.trackClick(diwaliScreen5.context, diwaliScreen5.categoryName, "couple", "product listing|na|couple|widget click|3|diwali gifts by relation");
                return;
            case 5:
                DiwaliScreen diwaliScreen6 = this.screen;
                diwaliScreen6.openCategory("571");
                diwaliScreen6.productIdHolder.trackClick(diwaliScreen6.context, diwaliScreen6.categoryName, "him", "product listing|na|him|widget click|5|diwali gifts by relation");
                return;
            case 6:
                DiwaliScreen diwaliScreen7 = this.screen;
                diwaliScreen7.openCategory("350");
                diwaliScreen7.productIdHolder.trackClick(diwaliScreen7.context, diwaliScreen7.categoryName, "sweets", "product listing|na|sweets|widget click|2|diwali gifts by types");
                return;
            case 7:
                DiwaliScreen diwaliScreen8 = this.screen;
                diwaliScreen8.openCategory("351");
                diwaliScreen8.productIdHolder.trackClick(diwaliScreen8.context, diwaliScreen8.categoryName, "chocolates", "product listing|na|chocolates|widget click|5|diwali gifts by types");
                return;
            // Index 8 and every unmatched value reach this branch and open listing 432.
            default:
                DiwaliScreen diwaliScreen9 = this.screen;
                // Unlike every other case, this one calls openProductListing rather than
                // openCategory.
                diwaliScreen9.openProductListing("432");
                diwaliScreen9.productIdHolder.trackClick(diwaliScreen9.context, diwaliScreen9.categoryName, "personalized gifts", "product listing|na|personalized gifts|widget click|8|diwali gifts by types");
                return;
        }
    }
}
