/*
 * Shared click listener that puts the clicked view back to full opacity; the single INSTANCE can
 * serve any number of views.
 */
package app.home;

import android.view.View;

public final class AlphaResetClickListener implements View.OnClickListener
{
    public static final AlphaResetClickListener INSTANCE = new AlphaResetClickListener();

    public void onClick(View view) {
        int defaultIndex = HomeFragment.DEFAULT_INDEX;
        view.setAlpha(1F);
    }
}
