/*
 * Maps taps on the international Rakhi screen to cart navigation or to product and category
 * selection, using the index given to the constructor. Index 0 starts CartScreen through an
 * explicit Intent from the screen's context. Index 3 opens the category stored in the screen's
 * productPageId, and every other index calls selectProductForCategory with a fixed key. No branch
 * here records an analytics event.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.RakhiInternationalScreen;

import java.util.Objects;

public final class RakhiInternationalClickListener implements View.OnClickListener {
    /**
     * Set once and final; 1 to 8 have their own cases, and 9 or any value outside 0 to 8 falls to
     * the default branch.
     */
    public final int index;
    public final RakhiInternationalScreen screen;

    public RakhiInternationalClickListener(RakhiInternationalScreen rakhiInternationalScreen, int i) {
        this.index = i;
        this.screen = rakhiInternationalScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                RakhiInternationalScreen rakhiInternationalScreen = this.screen;
                // A null screen throws NullPointerException here, before the Intent is built.
                Objects.requireNonNull(rakhiInternationalScreen);
                rakhiInternationalScreen.startActivity(new Intent(rakhiInternationalScreen.context, CartScreen.class));
                return;
            case 1:
                RakhiInternationalScreen rakhiInternationalScreen2 = this.screen;
                rakhiInternationalScreen2.selectProductForCategory("SingleRakhi");
                return;
            case 2:
                RakhiInternationalScreen rakhiInternationalScreen3 = this.screen;
                rakhiInternationalScreen3.selectProductForCategory("RakhiFourSet");
                return;
            case 3:
                RakhiInternationalScreen rakhiInternationalScreen4 = this.screen;
                // This is the only branch that passes a field of the screen rather than a literal,
                // so the category opened depends on productPageId at the moment of the tap.
                rakhiInternationalScreen4.openCategory(rakhiInternationalScreen4.productPageId);
                return;
            case 4:
                RakhiInternationalScreen rakhiInternationalScreen5 = this.screen;
                rakhiInternationalScreen5.selectProductForCategory("Bhabhi");
                return;
            case 5:
                RakhiInternationalScreen rakhiInternationalScreen6 = this.screen;
                rakhiInternationalScreen6.selectProductForCategory("Sweets");
                return;
            case 6:
                RakhiInternationalScreen rakhiInternationalScreen7 = this.screen;
                rakhiInternationalScreen7.selectProductForCategory("AmericanDiamond");
                return;
            case 7:
                RakhiInternationalScreen rakhiInternationalScreen8 = this.screen;
                rakhiInternationalScreen8.selectProductForCategory("Banner");
                return;
            case 8:
                RakhiInternationalScreen rakhiInternationalScreen9 = this.screen;
                // Uses the same key as index 1, so both indices select the same product group.
                rakhiInternationalScreen9.selectProductForCategory("SingleRakhi");
                return;
            // Index 9 and every unmatched value select RakhiTwoSet.
            default:
                RakhiInternationalScreen rakhiInternationalScreen10 = this.screen;
                rakhiInternationalScreen10.selectProductForCategory("RakhiTwoSet");
                return;
        }
    }
}
