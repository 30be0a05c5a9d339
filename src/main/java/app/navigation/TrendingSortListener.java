/*
 * Handles a click on one option of a six-label sort list. It recolors all six labels through
 * AppDialogs.applySixTextColors and then reports a sort key to the FilterCallback. Mode 0 gives
 * the sixth label text_color_812990 and sends "trending". Any other mode gives that color to the
 * third label and sends "highLow". In both branches the remaining five labels get
 * text_color_333333, so exactly one label differs.
 */
package app.navigation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import in.taldanex.app.R;

import callbacks.FilterCallback;

public final class TrendingSortListener implements View.OnClickListener {
    /**
     * Only 0 picks the trending branch; every other value, including negatives, picks highLow.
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

    public TrendingSortListener(int lowValue, int highValue, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, Context context, FilterCallback listener, int mode) {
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
                // Six color ids then six labels, paired by position, so the sixth id
                // (text_color_812990) goes with sixthLabel.
                AppDialogs.applySixTextColors(
                        R.color.text_color_333333,
                        R.color.text_color_333333,
                        R.color.text_color_333333,
                        R.color.text_color_333333,
                        R.color.text_color_333333,
                        R.color.text_color_812990,
                        firstLabel,
                        secondLabel,
                        thirdLabel,
                        fourthLabel,
                        fifthLabel,
                        sixthLabel,
                        context
                );
                // The callback runs only after the recolor call returns.
                listener.onFilterSelected("trending");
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
                // Here the third id is text_color_812990, pairing with thirdLabel, while the other
                // five positions get text_color_333333.
                AppDialogs.applySixTextColors(
                        R.color.text_color_333333,
                        R.color.text_color_333333,
                        R.color.text_color_812990,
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
                // Sent for every mode other than 0.
                listener.onFilterSelected("highLow");
                return;
            }
        }
    }
}
