/*
 * Handles a click on one option of a six-label sort list. Each click recolors all six labels
 * through AppDialogs.applySixTextColors and then reports a sort key to the FilterCallback. The
 * mode fixed at construction picks the branch. Mode 0 gives the fifth label text_color_812990 and
 * sends "bestSeller"; any other mode gives that color to the second label and sends "lowHigh". In
 * both branches the other five labels get text_color_333333, so exactly one label ends up with a
 * different color resource.
 */
package app.navigation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import in.taldanex.app.R;

import callbacks.FilterCallback;

public final class BestSellerSortListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 means the bestSeller option, and every other value, including
     * negatives, falls to the lowHigh branch.
     */
    public final int mode;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final Context context;
    public final FilterCallback listener;

    public BestSellerSortListener(int lowValue, int highValue, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, Context context, FilterCallback listener, int mode) {
        this.mode = mode;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.context = context;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                TextView firstLabel = this.firstLabel;
                TextView secondLabel = this.secondLabel;
                TextView thirdLabel = this.thirdLabel;
                TextView fourthLabel = this.fourthLabel;
                TextView fifthLabel = this.fifthLabel;
                TextView sixthLabel = this.sixthLabel;
                Context context = this.context;
                FilterCallback listener = this.listener;
                // Six color resource ids come first, then the six labels in the same order, and
                // they pair up by position, so the fifth id (text_color_812990) goes with
                // fifthLabel.
                AppDialogs.applySixTextColors(
                        R.color.text_color_333333,
                        R.color.text_color_333333,
                        R.color.text_color_333333,
                        R.color.text_color_333333,
                        R.color.text_color_812990,
                        R.color.text_color_333333,
                        firstLabel,
                        secondLabel,
                        thirdLabel,
                        fourthLabel,
                        fifthLabel,
                        sixthLabel,
                        context
                );
                // The callback runs only after the recolor call returns.
                listener.onFilterSelected("bestSeller");
                return;
            }
            default: {
                TextView firstLabel = this.firstLabel;
                TextView secondLabel = this.secondLabel;
                TextView thirdLabel = this.thirdLabel;
                TextView fourthLabel = this.fourthLabel;
                TextView fifthLabel = this.fifthLabel;
                TextView sixthLabel = this.sixthLabel;
                Context context = this.context;
                FilterCallback listener = this.listener;
                // Here the second id is text_color_812990, pairing with secondLabel, while the
                // other five positions get text_color_333333.
                AppDialogs.applySixTextColors(
                        R.color.text_color_333333,
                        R.color.text_color_812990,
                        R.color.text_color_333333,
                        R.color.text_color_333333,
                        R.color.text_color_333333,
                        R.color.text_color_333333,
                        firstLabel,
                        secondLabel,
                        thirdLabel,
                        fourthLabel,
                        fifthLabel,
                        sixthLabel,
                        context
                );
                // Reached for every mode other than 0.
                listener.onFilterSelected("lowHigh");
                return;
            }
        }
    }
}
