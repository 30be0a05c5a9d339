/*
 * Handles a click on one of two options of a six-label list. It sends lowValue and highValue to
 * AppDialogs.applySixTextColors in the argument positions where the other listeners pass color
 * resource ids, then reports a key to the FilterCallback. Mode 0 puts highValue on the fourth
 * label and lowValue on the other five, then sends "premium". Any other mode puts lowValue on the
 * first label and highValue on the rest, then sends "popular".
 */
package app.navigation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import callbacks.FilterCallback;

public final class PremiumPopularFilterListener implements View.OnClickListener {
    /**
     * Only 0 selects the premium branch; every other value, including negatives, selects popular.
     */
    public final int mode;
    /**
     * Given to five labels in mode 0 and only to the first label otherwise.
     */
    public final int lowValue;
    /**
     * Given only to the fourth label in mode 0 and to labels two to six otherwise.
     */
    public final int highValue;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final Context context;
    public final FilterCallback listener;

    public PremiumPopularFilterListener(int lowValue, int highValue, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, Context context, FilterCallback listener, int mode) {
        this.mode = mode;
        this.lowValue = lowValue;
        this.highValue = highValue;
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
                int lowValue = this.lowValue;
                int highValue = this.highValue;
                TextView firstLabel = this.firstLabel;
                TextView secondLabel = this.secondLabel;
                TextView thirdLabel = this.thirdLabel;
                TextView fourthLabel = this.fourthLabel;
                TextView fifthLabel = this.fifthLabel;
                TextView sixthLabel = this.sixthLabel;
                Context context = this.context;
                FilterCallback listener = this.listener;
                // Six values then six labels, paired by position: the fourth value, highValue,
                // goes with fourthLabel, and lowValue goes with the other five.
                AppDialogs.applySixTextColors(
                        lowValue,
                        lowValue,
                        lowValue,
                        highValue,
                        lowValue,
                        lowValue,
                        firstLabel,
                        secondLabel,
                        thirdLabel,
                        fourthLabel,
                        fifthLabel,
                        sixthLabel,
                        context
                );
                // The key goes out after the recolor call returns.
                listener.onFilterSelected("premium");
                return;
            }
            default: {
                int lowValue = this.lowValue;
                int highValue = this.highValue;
                TextView firstLabel = this.firstLabel;
                TextView secondLabel = this.secondLabel;
                TextView thirdLabel = this.thirdLabel;
                TextView fourthLabel = this.fourthLabel;
                TextView fifthLabel = this.fifthLabel;
                TextView sixthLabel = this.sixthLabel;
                Context context = this.context;
                FilterCallback listener = this.listener;
                // Here the distinct value is lowValue on firstLabel, and highValue covers the
                // second to sixth labels.
                AppDialogs.applySixTextColors(
                        lowValue,
                        highValue,
                        highValue,
                        highValue,
                        highValue,
                        highValue,
                        firstLabel,
                        secondLabel,
                        thirdLabel,
                        fourthLabel,
                        fifthLabel,
                        sixthLabel,
                        context
                );
                // Reached for every mode other than 0.
                listener.onFilterSelected("popular");
                return;
            }
        }
    }
}
