/*
 * Dispatches taps on KarvaChauthScreen tiles by the index fixed at construction. Indexes 1 to 6
 * each open a fixed category id and then report the tap through productIdValue.trackClick with the
 * page name, a label and a pipe-separated section string. Index 0 opens the cart screen without
 * logging. Any other index breaks out of the switch and falls to the code after it, which opens
 * category 346 and logs the fiance tile.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.KarvaChauthScreen;

import java.util.Objects;

public final class KarvaChauthClickListener2 implements View.OnClickListener {
    public final int clickIndex;
    public final KarvaChauthScreen screen;

    public KarvaChauthClickListener2(KarvaChauthScreen screen, int index) {
        this.clickIndex = index;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // The cases appear in the order 5, 6, 4, 3, 2, 1, 0, so their order in the source does not
        // follow the index values; only the case labels decide which branch runs.
        switch (clickIndex) {
            case 5:
                int SP = KarvaChauthScreen.DEFAULT_FLAG;
                screen.openCategory("373");
                KarvaChauthScreen karvaChauthScreen1 = screen;
                karvaChauthScreen1.productIdValue.trackClick(karvaChauthScreen1.context, karvaChauthScreen1.pageName, "hampers", "product listing|na|hampers|widget click|3|gifts to honour marital bond");
                return;
            case 6:
                int LP = KarvaChauthScreen.DEFAULT_FLAG;
                screen.openCategory("364");
                KarvaChauthScreen karvaChauthScreen3 = screen;
                karvaChauthScreen3.productIdValue.trackClick(karvaChauthScreen3.context, karvaChauthScreen3.pageName, "cakes", "product listing|na|cakes|widget click|6|gifts to honour marital bond");
                return;
            case 4:
                int KR = KarvaChauthScreen.DEFAULT_FLAG;
                screen.openCategory("148");
                KarvaChauthScreen karvaChauthScreen5 = screen;
                karvaChauthScreen5.productIdValue.trackClick(karvaChauthScreen5.context, karvaChauthScreen5.pageName, "explore more", "product listing|na|explore more|widget click|1|best pickup for karva chauth");
                return;
            case 3:
                int CO = KarvaChauthScreen.DEFAULT_FLAG;
                screen.openCategory("461");
                KarvaChauthScreen karvaChauthScreen4 = screen;
                karvaChauthScreen4.productIdValue.trackClick(karvaChauthScreen4.context, karvaChauthScreen4.pageName, "combos", "product listing|na|combos|widget click|4|box of care and love");
                return;
            case 2:
                int DR = KarvaChauthScreen.DEFAULT_FLAG;
                screen.openCategory("584");
                KarvaChauthScreen karvaChauthScreen2 = screen;
                karvaChauthScreen2.productIdValue.trackClick(karvaChauthScreen2.context, karvaChauthScreen2.pageName, "dry fruits", "product listing|na|dry fruits|widget click|1|box of care and love");
                return;
            case 1:
                int GI = KarvaChauthScreen.DEFAULT_FLAG;
                screen.openCategory("585");
                KarvaChauthScreen karvaChauthScreen6 = screen;
                karvaChauthScreen6.productIdValue.trackClick(karvaChauthScreen6.context, karvaChauthScreen6.pageName, "girlfriend", "product listing|na|girlfriend|widget click|4|shop by relations");
                return;
            case 0:
                KarvaChauthScreen karvaChauthScreen7 = screen;
                int ED = KarvaChauthScreen.DEFAULT_FLAG;
                // Throws NullPointerException before any Intent is built if the screen reference
                // is null.
                Objects.requireNonNull(karvaChauthScreen7);
                // The explicit Intent targets CartScreen using the screen's context, and
                // startActivity is called on the screen itself; this tile sends no analytics
                // event.
                Intent intent = new Intent(karvaChauthScreen7.context, CartScreen.class);
                karvaChauthScreen7.startActivity(intent);
                return;
            default:
                // break rather than return is what sends every unmatched index, such as 7 or -1,
                // to the fallback after the switch.
                break;
        }
        // Fallback branch: it runs only when no case has returned, and it navigates before
        // logging, like cases 1 to 6.
        int AL = KarvaChauthScreen.DEFAULT_FLAG;
        screen.openCategory("346");
        KarvaChauthScreen karvaChauthScreen = screen;
        karvaChauthScreen.productIdValue.trackClick(karvaChauthScreen.context, karvaChauthScreen.pageName, "fiance", "product listing|na|fiance|widget click|3|shop by relations");
    }
}
