/*
 * Toggles the delivery-time FAQ entry in the delivery group of the help page by the parity of
 * host.intSlot12. Opening sets the arrow to the minus icon, shows detailOne with a slide-down
 * animation and hides detailTwo. Closing restores the plus icon and hides both. Every click zeroes
 * intSlot10, intSlot11 and intSlot13 and resets three sibling icons to plus, so sibling entries
 * open on their next click.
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

public final class DeliveryTimeFaqClickListener implements android.view.View.OnClickListener {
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
        host.trackHelpPage("What placing the order,why do I see delivery - time disabled?");
        if (host.intSlot12 % 2 == 0) {
            // Both answerView and questionView get 8 (View.GONE) here; the text this entry reveals
            // is detailOne.
            AnalyticsUtils.setIconAndVisibility(host.context, host.minusIconUrl, arrowView, answerView, 8, questionView, 8);
            detailOne.setVisibility(View.VISIBLE);
            detailTwo.setVisibility(View.GONE);
            host.animation = AnimationUtils.loadAnimation(host.context, R.anim.slide_down_help);
            detailOne.setAnimation(host.animation);
            // The same two resets appear in both branches, so these siblings' counters are zero
            // whichever way this click went.
            host.intSlot10 = 0;
            host.intSlot11 = 0;
        } else {
            AnalyticsUtils.setIconAndVisibility(host.context, host.plusIconUrl, arrowView, answerView, 8, questionView, 8);
            detailOne.setVisibility(View.GONE);
            detailTwo.setVisibility(View.GONE);
            host.intSlot11 = 0;
            host.intSlot10 = 0;
        }

        // intSlot13 is cleared outside the branch, together with the icon resets that follow.
        host.intSlot13 = 0;
        ImageLoader.loadImage(host.context, host.plusIconUrl, iconOne);
        ImageLoader.loadImage(host.context, host.plusIconUrl, iconTwo);
        ImageLoader.loadImage(host.context, host.plusIconUrl, iconThree);
        // Counted last: a count of 2 opens and becomes 3, and the next click closes.
        ++host.intSlot12;
    }

    public DeliveryTimeFaqClickListener(HelpContactUsPage host, ImageView arrowView, TextView answerView, TextView questionView,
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
