/*
 * Click listener whose behaviour is picked by an int kind fixed at construction, with four shared
 * instances for kinds 0 to 3. Kinds 0 and 2 ignore the click, while kind 1 and every other value
 * make the clicked view fully opaque.
 */
package app.chat;

import android.view.View;

import app.home.CountryHomeFragment;

import in.taldanex.app.activity.productModule.ProductDetailPage;

public final class AlphaClickListener implements View.OnClickListener {
    public static final AlphaClickListener NONE = new AlphaClickListener(0);
    public static final AlphaClickListener RESTORE = new AlphaClickListener(1);
    public static final AlphaClickListener IGNORE = new AlphaClickListener(2);
    public static final AlphaClickListener RESTORE_DEFAULT = new AlphaClickListener(3);

    /**
     * Read on each click; any value other than 0, 1 or 2 takes the default branch, so 3 acts like
     * 1.
     */
    public final int kind;

    public AlphaClickListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                int defaultState = ProductDetailPage.DEFAULT_FLAG;
                view.setAlpha(1.0f);
                return;
            case 2:
                return;
            default:
                int defaultIndex = CountryHomeFragment.INITIAL_INDEX;
                view.setAlpha(1.0f);
                return;
        }
    }
}
