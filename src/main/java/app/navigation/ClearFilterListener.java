/*
 * Resets a five-label filter list on click. It passes text_color_333333 for all five labels to
 * AppDialogs.applyFiveTextColors and then sends "clearFilter" to the FilterCallback. There is a
 * single branch, so every click does the same thing.
 */
package app.navigation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import in.taldanex.app.R;

import callbacks.FilterCallback;

public final class ClearFilterListener implements View.OnClickListener {
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final Context context;
    public final FilterCallback listener;

    public ClearFilterListener(int mode, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, Context context, FilterCallback listener) {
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
        // The same color id goes in all five positions, so no label gets text_color_812990, the
        // color the single-option filter listeners give to their chosen label. Ids and labels
        // still pair by position.
        AppDialogs.applyFiveTextColors(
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
                context
        );
        // The key goes out after the recolor call returns; what clearing means is left to the
        // FilterCallback implementation.
        listener.onFilterSelected("clearFilter");
    }
}
