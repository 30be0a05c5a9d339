/*
 * Handles a click on one of two options of a five-label filter list. It sends lowValue and
 * highValue to AppDialogs.applyFiveTextColors in the argument positions where the other listeners
 * pass color resource ids, then reports a filter key to the FilterCallback. Mode 0 puts lowValue
 * on the first label and highValue on the other four, then sends "below499". Any other mode puts
 * highValue on the fourth label only and lowValue on the rest, then sends "under1500to2499".
 */
package app.navigation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import callbacks.FilterCallback;

public final class DiscountFilterListener implements View.OnClickListener {
    public final int mode;
    /**
     * Passed through unchanged: it goes to the first label in mode 0 and to every label except the
     * fourth otherwise.
     */
    public final int lowValue;
    /**
     * Goes to labels two to five in mode 0 and only to the fourth label otherwise.
     */
    public final int highValue;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final Context context;
    public final FilterCallback listener;

    public DiscountFilterListener(int lowValue, int highValue, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, Context context, FilterCallback listener, int mode) {
        this.mode = mode;
        this.lowValue = lowValue;
        this.highValue = highValue;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.context = context;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is matched explicitly; every other mode runs the default branch.
        switch (this.mode) {
            case 0: {
                int lowValue = this.lowValue;
                int highValue = this.highValue;
                TextView firstLabel = this.firstLabel;
                TextView secondLabel = this.secondLabel;
                TextView thirdLabel = this.thirdLabel;
                TextView fourthLabel = this.fourthLabel;
                TextView fifthLabel = this.fifthLabel;
                Context context = this.context;
                FilterCallback listener = this.listener;
                // Five values then five labels, matched by position: lowValue pairs with
                // firstLabel, and highValue pairs with the second to fifth labels.
                AppDialogs.applyFiveTextColors(
                        lowValue,
                        highValue,
                        highValue,
                        highValue,
                        highValue,
                        firstLabel,
                        secondLabel,
                        thirdLabel,
                        fourthLabel,
                        fifthLabel,
                        context
                );
                // Key sent after the recolor call returns.
                listener.onFilterSelected("below499");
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
                Context context = this.context;
                FilterCallback listener = this.listener;
                // Here the fourth position carries highValue and the other four carry lowValue, so
                // the one distinct value is highValue rather than lowValue as in mode 0.
                AppDialogs.applyFiveTextColors(
                        lowValue,
                        lowValue,
                        lowValue,
                        highValue,
                        lowValue,
                        firstLabel,
                        secondLabel,
                        thirdLabel,
                        fourthLabel,
                        fifthLabel,
                        context
                );
                // Sent for every mode other than 0.
                listener.onFilterSelected("under1500to2499");
                return;
            }
        }
    }
}
