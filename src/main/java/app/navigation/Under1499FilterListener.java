/*
 * Handles a click on one option of a five-label filter list. It passes fixed color resource ids to
 * AppDialogs.applyFiveTextColors, giving the third label text_color_812990 and the other four
 * text_color_333333, then sends "under1000to1499" to the FilterCallback. There is a single branch,
 * so every click does the same thing.
 */
package app.navigation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import in.taldanex.app.R;

import callbacks.FilterCallback;

public final class Under1499FilterListener implements View.OnClickListener {
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final Context context;
    public final FilterCallback listener;

    public Under1499FilterListener(int lowValue, int highValue, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, Context context, FilterCallback listener) {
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
        TextView firstLabel = this.firstLabel;
        TextView secondLabel = this.secondLabel;
        TextView thirdLabel = this.thirdLabel;
        TextView fourthLabel = this.fourthLabel;
        TextView fifthLabel = this.fifthLabel;
        Context context = this.context;
        FilterCallback listener = this.listener;
        // Five color ids then five labels, paired by position, so the third id (text_color_812990)
        // lands on thirdLabel. ClearFilterListener later resets that label to text_color_333333.
        AppDialogs.applyFiveTextColors(
                R.color.text_color_333333,
                R.color.text_color_333333,
                R.color.text_color_812990,
                R.color.text_color_333333,
                R.color.text_color_333333,
                firstLabel,
                secondLabel,
                thirdLabel,
                fourthLabel,
                fifthLabel,
                context
        );
        // Sent after the recolor call returns.
        listener.onFilterSelected("under1000to1499");
    }
}
