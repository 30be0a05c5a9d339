/*
 * Toggles one FAQ entry in the charges group of the help page, using host.intSlot16 as a click
 * counter whose parity picks open or close. Every click first passes the question text to
 * host.trackHelpPage. It then either shows the answer with the minus icon and a slide-down
 * animation, or restores the plus icon and hides the entry. Sibling counters intSlot17 and
 * intSlot18 are zeroed and their icons reset to plus, so the next click on either sibling opens
 * it.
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

public final class ChargesFaqClickListener implements android.view.View.OnClickListener {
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
        host.trackHelpPage("Are there any delivery charges?");
        // An even count means closed: a count of 0 opens and becomes 1, and the next click sees 1,
        // closes and leaves 2.
        if (host.intSlot16 % 2 == 0) {
            // The 0 and 8 arguments equal View.VISIBLE and View.GONE, passed here for answerView
            // and questionView respectively.
            AnalyticsUtils.setIconAndVisibility(host.context, host.minusIconUrl, arrowView, answerView, 0, questionView, 8);
            detailView.setVisibility(View.GONE);
            host.animation = AnimationUtils.loadAnimation(host.context, R.anim.slide_down_help);
            answerView.setAnimation(host.animation);
        } else {
            AnalyticsUtils.setIconAndVisibility(host.context, host.plusIconUrl, arrowView, answerView, 8, questionView, 8);
            detailView.setVisibility(View.GONE);
        }

        // These resets run after either branch, so the siblings read as closed whichever way this
        // click went.
        host.intSlot17 = 0;
        host.intSlot18 = 0;
        ImageLoader.loadImage(host.context, host.plusIconUrl, iconOne);
        ImageLoader.loadImage(host.context, host.plusIconUrl, iconTwo);
        // The increment comes after the branch, so the parity tested above is the state from
        // before this click.
        ++host.intSlot16;
    }

    public ChargesFaqClickListener(HelpContactUsPage host, ImageView arrowView, TextView answerView, TextView questionView,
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
