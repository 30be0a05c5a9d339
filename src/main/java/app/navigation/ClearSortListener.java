/*
 * Resets a six-label sort list on click. It passes text_color_333333 for all six labels to
 * AppDialogs.applySixTextColors and then sends "clearSort" to the FilterCallback. Unlike the sort
 * listeners that pick one option, there is one branch and no label gets text_color_812990.
 */
package app.navigation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import in.taldanex.app.R;

import callbacks.FilterCallback;

public final class ClearSortListener implements View.OnClickListener {
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final Context context;
    public final FilterCallback listener;

    public ClearSortListener(int mode, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, Context context, FilterCallback listener) {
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
        TextView firstLabel = this.firstLabel;
        TextView secondLabel = this.secondLabel;
        TextView thirdLabel = this.thirdLabel;
        TextView fourthLabel = this.fourthLabel;
        TextView fifthLabel = this.fifthLabel;
        TextView sixthLabel = this.sixthLabel;
        Context context = this.context;
        FilterCallback listener = this.listener;
        // Six identical color ids followed by the six labels, paired by position, so the recolor
        // undoes whichever label a sort listener such as the bestSeller, lowHigh, trending or
        // highLow branches had set to text_color_812990.
        AppDialogs.applySixTextColors(
                R.color.text_color_333333,
                R.color.text_color_333333,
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
        // Sent after the recolor call returns, so the callback always follows the label reset.
        listener.onFilterSelected("clearSort");
    }
}
