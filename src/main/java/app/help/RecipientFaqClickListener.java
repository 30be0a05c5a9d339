/*
 * Toggles the recipient-unavailable FAQ entry in the delivery group of the help page by the parity
 * of host.intSlot11. Opening sets the minus icon, shows questionView with a slide-down animation
 * and hides both detail views. Closing sets the plus icon and hides them. After either branch, the
 * sibling counters intSlot10, intSlot12 and intSlot13 are zeroed and three sibling icons reset to
 * plus.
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

public final class RecipientFaqClickListener implements android.view.View.OnClickListener {
    public final HelpContactUsPage host;
    public final ImageView arrowView;
    public final TextView answerView;
    public final TextView questionView;
    public final TextView detailOne;
    public final TextView detailTwo;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;

    @Override
    public final void onClick(View view) {
        HelpContactUsPage host = this.host;
        ImageView arrowView = this.arrowView;
        TextView answerView = this.answerView;
        TextView questionView = this.questionView;
        TextView detailOne = this.detailOne;
        TextView detailTwo = this.detailTwo;
        ImageView iconOne = this.iconOne;
        ImageView iconTwo = this.iconTwo;
        ImageView iconThree = this.iconThree;
        int defaultValue = HelpContactUsPage.DEFAULT_ZERO;
        // Called on every click, before the counter is tested, so opening and closing pass the
        // same label.
        host.trackHelpPage("What if the recipient is not available when the delivery person reches there?Will you re-attempt delivery?");
        if (host.intSlot11 % 2 == 0) {
            // answerView gets 8 (View.GONE) and questionView gets 0 (View.VISIBLE), the same split
            // the GST entry uses.
            AnalyticsUtils.setIconAndVisibility(host.context, host.minusIconUrl, arrowView, answerView, 8, questionView, 0);
            detailOne.setVisibility(View.GONE);
            detailTwo.setVisibility(View.GONE);
            host.animation = AnimationUtils.loadAnimation(host.context, R.anim.slide_down_help);
            questionView.setAnimation(host.animation);
        } else {
            AnalyticsUtils.setIconAndVisibility(host.context, host.plusIconUrl, arrowView, answerView, 8, questionView, 8);
            detailOne.setVisibility(View.GONE);
            detailTwo.setVisibility(View.GONE);
        }

        // Zeroing after the branch makes each sibling entry open on its next click, whichever way
        // this click went; intSlot11 itself is left to the increment.
        host.intSlot10 = 0;
        host.intSlot12 = 0;
        host.intSlot13 = 0;
        ImageLoader.loadImage(host.context, host.plusIconUrl, iconOne);
        ImageLoader.loadImage(host.context, host.plusIconUrl, iconTwo);
        ImageLoader.loadImage(host.context, host.plusIconUrl, iconThree);
        // A count of 0 opens and becomes 1; a count of 1 closes and becomes 2.
        ++host.intSlot11;
    }

    public RecipientFaqClickListener(HelpContactUsPage host, ImageView arrowView, TextView answerView, TextView questionView,
            TextView detailOne, TextView detailTwo, ImageView iconOne, ImageView iconTwo, ImageView iconThree) {
        this.host = host;
        this.arrowView = arrowView;
        this.answerView = answerView;
        this.questionView = questionView;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
    }
}
