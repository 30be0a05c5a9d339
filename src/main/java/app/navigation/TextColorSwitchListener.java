/*
 * One click listener class serves two price labels. On a click it recolours all five labels
 * through AppDialogs.applyFiveTextColors so that only the chosen one is highlighted. It then sends
 * the matching filter key to the FilterCallback.
 */
package app.navigation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import callbacks.FilterCallback;

/**
 * A price filter label: mode 0 picks "500 to 999" (second label highlighted), any other mode
 * "above 2500" (fifth label). highValue is the highlight colour, lowValue the others'.
 */
public final class TextColorSwitchListener implements View.OnClickListener {
    /**
     * Passed unchanged to applyFiveTextColors, in label order from first to fifth.
     */
    public final int lowValue, highValue, mode;
    public final TextView firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel;
    public final Context context;
    public final FilterCallback listener;

    /**
     * mode comes last, after the listener; the labels must be passed first to fifth as shown on
     * screen, because the colour slots follow that order.
     */
    public TextColorSwitchListener(int lowValue, int highValue, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
                                   TextView fourthLabel, TextView fifthLabel, Context context, FilterCallback listener, int mode) {
        this.lowValue = lowValue;
        this.highValue = highValue;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.context = context;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // mode is fixed at construction, so each label needs its own instance; mode 0 puts
        // highValue only in the second slot.
        if (mode == 0) {
            AppDialogs.applyFiveTextColors(lowValue, highValue, lowValue, lowValue, lowValue,
                    firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, context);
            listener.onFilterSelected("under500to999");
        } else {
            AppDialogs.applyFiveTextColors(lowValue, lowValue, lowValue, lowValue, highValue,
                    firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, context);
            listener.onFilterSelected("above2500");
        }
    }
}
