/*
 * A second tap dispatcher for RakhiInternationalScreen, keyed on actionId. Case 0 opens
 * SelectCountry with isRakhiCountries set to true. Case 6 opens the category held in the screen's
 * productPageId. Cases 1 to 5, 7 and 8 pass fixed keys to selectProductForCategory, and any other
 * id falls to "Chocolates". Its numbering differs from RakhiInternationalClickListener2, so the
 * same id means different actions in the two classes.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.dashboardModule.SelectCountry;
import in.taldanex.app.activity.productModule.RakhiInternationalScreen;

public final class RakhiInternationalOptionClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed per instance in the constructor.
     */
    public final int actionId;
    public final RakhiInternationalScreen screen;

    public RakhiInternationalOptionClickListener(RakhiInternationalScreen rakhiInternationalScreen, int i) {
        this.actionId = i;
        this.screen = rakhiInternationalScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                RakhiInternationalScreen rakhiInternationalScreen = this.screen;
                // Same SelectCountry launch that case 6 of RakhiInternationalClickListener2
                // performs.
                rakhiInternationalScreen.startActivity(new Intent(rakhiInternationalScreen.context, SelectCountry.class).putExtra("isRakhiCountries", true));
                return;
            case 1:
                RakhiInternationalScreen rakhiInternationalScreen2 = this.screen;
                rakhiInternationalScreen2.selectProductForCategory("RakhiThreeSet");
                return;
            case 2:
                RakhiInternationalScreen rakhiInternationalScreen3 = this.screen;
                rakhiInternationalScreen3.selectProductForCategory("RakhiCombo");
                return;
            case 3:
                RakhiInternationalScreen rakhiInternationalScreen4 = this.screen;
                rakhiInternationalScreen4.selectProductForCategory("Brother");
                return;
            case 4:
                RakhiInternationalScreen rakhiInternationalScreen5 = this.screen;
                rakhiInternationalScreen5.selectProductForCategory("Sister");
                return;
            case 5:
                RakhiInternationalScreen rakhiInternationalScreen6 = this.screen;
                rakhiInternationalScreen6.selectProductForCategory("DryFruits");
                return;
            case 6:
                RakhiInternationalScreen rakhiInternationalScreen7 = this.screen;
                // productPageId is read at tap time, so a value set on the screen after this
                // listener was built is still used.
                rakhiInternationalScreen7.openCategory(rakhiInternationalScreen7.productPageId);
                return;
            case 7:
                RakhiInternationalScreen rakhiInternationalScreen8 = this.screen;
                rakhiInternationalScreen8.selectProductForCategory("Bhabhi");
                return;
            case 8:
                RakhiInternationalScreen rakhiInternationalScreen9 = this.screen;
                rakhiInternationalScreen9.selectProductForCategory("SingleRakhi");
                return;
            default:
                RakhiInternationalScreen rakhiInternationalScreen10 = this.screen;
                // Every unlisted id, negative ones included, ends here.
                rakhiInternationalScreen10.selectProductForCategory("Chocolates");
                return;
        }
    }
}
