/*
 * Toggles the GST charges FAQ entry in the charges group of the help page, using the parity of
 * host.intSlot17. Opening shows questionView with the minus icon and a slide-down animation.
 * Closing restores the plus icon and hides the entry's text views. Either way intSlot16 and
 * intSlot18 are zeroed and their icons reset to plus, so at most this entry in the group is marked
 * open.
 */
package app.help;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.ImageLoader;
import app.util.AnalyticsUtils;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;

public final class GstFaqClickListener implements android.view.View.OnClickListener {
    public final HelpContactUsPage host;
    public final ImageView arrowView;
    public final TextView answerView;
    public final TextView questionView;
    public final TextView detailView;
    public final ImageView iconOne;
    public final ImageView iconTwo;

    @Override
    public final void onClick(View view) {
        HelpContactUsPage host = this.host;
        ImageView arrowView = this.arrowView;
        TextView answerView = this.answerView;
        TextView questionView = this.questionView;
        TextView detailView = this.detailView;
        ImageView iconOne = this.iconOne;
        ImageView iconTwo = this.iconTwo;
        int defaultValue = HelpContactUsPage.DEFAULT_ZERO;
        host.trackHelpPage("Are there any hidden charges(GST)when I make a purchase on GiftShop?");
        if (host.intSlot17 % 2 == 0) {
            // Here answerView gets 8 (View.GONE) and questionView gets 0 (View.VISIBLE), the
            // reverse of the delivery-charges entry, and the animation runs on questionView.
            AnalyticsUtils.setIconAndVisibility(host.context, host.minusIconUrl, arrowView, answerView, 8, questionView, 0);
            detailView.setVisibility(View.GONE);
            host.animation = AnimationUtils.loadAnimation(host.context, R.anim.slide_down_help);
            questionView.setAnimation(host.animation);
        } else {
            AnalyticsUtils.setIconAndVisibility(host.context, host.plusIconUrl, arrowView, answerView, 8, questionView, 8);
            // detailView is hidden in both branches; only the icon and the other two views change
            // between open and close.
            detailView.setVisibility(View.GONE);
        }

        host.intSlot16 = 0;
        host.intSlot18 = 0;
        ImageLoader.loadImage(host.context, host.plusIconUrl, iconOne);
        ImageLoader.loadImage(host.context, host.plusIconUrl, iconTwo);
        // A count of 0 opens and becomes 1; a count of 1 closes and becomes 2.
        ++host.intSlot17;
    }

    public GstFaqClickListener(HelpContactUsPage host, ImageView arrowView, TextView answerView, TextView questionView,
            TextView detailView, ImageView iconOne, ImageView iconTwo) {
        this.host = host;
        this.arrowView = arrowView;
        this.answerView = answerView;
        this.questionView = questionView;
        this.detailView = detailView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
    }
}
