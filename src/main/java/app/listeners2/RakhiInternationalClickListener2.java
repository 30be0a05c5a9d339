/*
 * Dispatches taps on RakhiInternationalScreen according to an actionId fixed at construction. Case
 * 0 goes back, and case 6 opens SelectCountry with isRakhiCountries set to true. Every other case
 * passes a fixed key to selectProductForCategory. Cases 1 and 8 both pass "RakhiTwoSet", and any
 * id outside 0 to 8 falls to "Sweets".
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.dashboardModule.SelectCountry;
import in.taldanex.app.activity.productModule.RakhiInternationalScreen;

public final class RakhiInternationalClickListener2 implements android.view.View.OnClickListener {
    /**
     * Set once, so views that need different actions each get their own listener.
     */
    public final int actionId;
    public final RakhiInternationalScreen screen;

    public RakhiInternationalClickListener2(RakhiInternationalScreen rakhiInternationalScreen, int i) {
        this.actionId = i;
        this.screen = rakhiInternationalScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                RakhiInternationalScreen rakhiInternationalScreen = this.screen;
                // Leaves through the activity's own back handling rather than finishing it here.
                rakhiInternationalScreen.onBackPressed();
                return;
            }
            case 1: {
                RakhiInternationalScreen rakhiInternationalScreen2 = this.screen;
                rakhiInternationalScreen2.selectProductForCategory("RakhiTwoSet");
                return;
            }
            case 2: {
                RakhiInternationalScreen rakhiInternationalScreen3 = this.screen;
                rakhiInternationalScreen3.selectProductForCategory("RakhiFiveSet");
                return;
            }
            case 3: {
                RakhiInternationalScreen rakhiInternationalScreen4 = this.screen;
                rakhiInternationalScreen4.selectProductForCategory("Banner");
                return;
            }
            case 4: {
                RakhiInternationalScreen rakhiInternationalScreen5 = this.screen;
                rakhiInternationalScreen5.selectProductForCategory("Kids");
                return;
            }
            case 5: {
                RakhiInternationalScreen rakhiInternationalScreen6 = this.screen;
                rakhiInternationalScreen6.selectProductForCategory("Chocolates");
                return;
            }
            case 6: {
                RakhiInternationalScreen rakhiInternationalScreen7 = this.screen;
                // The screen's context starts SelectCountry, and the extra isRakhiCountries is
                // true. The screen is not finished here.
                rakhiInternationalScreen7.startActivity(new Intent(rakhiInternationalScreen7.context, SelectCountry.class).putExtra("isRakhiCountries", true));
                return;
            }
            case 7: {
                RakhiInternationalScreen rakhiInternationalScreen8 = this.screen;
                rakhiInternationalScreen8.selectProductForCategory("Brother");
                return;
            }
            case 8: {
                RakhiInternationalScreen rakhiInternationalScreen9 = this.screen;
                // Same key as case 1, so ids 1 and 8 lead to the same selection.
                rakhiInternationalScreen9.selectProductForCategory("RakhiTwoSet");
                return;
            }
            default: {
                RakhiInternationalScreen rakhiInternationalScreen10 = this.screen;
                // Catches every unlisted id, negative ones included, so no tap is ignored.
                rakhiInternationalScreen10.selectProductForCategory("Sweets");
                return;
            }
        }
    }
}
