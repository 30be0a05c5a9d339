/*
 * Opens or closes the courier delivery-date section card on the help page, toggled by the parity
 * of host.intSlot6. Opening shows cardOne with a slide-down animation and closes every other
 * section. It hides the other cards and their answer texts and zeroes every other counter from
 * intSlot1 to intSlot19, so any other section or FAQ entry opens on its next click. Closing only
 * slides cardOne up and hides it, leaving the other counters as they are. The refund listener has
 * the same shape but owns intSlot7.
 */
package app.help;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;

public final class CourierDateFaqClickListener implements android.view.View.OnClickListener {
    public final HelpContactUsPage host;
    public final CardView cardOne;
    public final CardView cardTwo;
    public final TextView titleOne;
    public final TextView titleTwo;
    public final CardView cardThree;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final CardView cardFour;
    public final TextView textFive;
    public final TextView textSix;
    public final CardView cardFive;
    public final TextView textSeven;
    public final TextView textEight;
    public final TextView textNine;
    public final CardView cardSix;
    public final TextView textTen;
    public final CardView cardSeven;

    @Override
    public final void onClick(View view) {
        HelpContactUsPage host = this.host;
        FrameLayout cardOne = this.cardOne;
        FrameLayout cardTwo = this.cardTwo;
        TextView titleOne = this.titleOne;
        TextView titleTwo = this.titleTwo;
        FrameLayout cardThree = this.cardThree;
        TextView textOne = this.textOne;
        TextView textTwo = this.textTwo;
        TextView textThree = this.textThree;
        TextView textFour = this.textFour;
        FrameLayout cardFour = this.cardFour;
        TextView textFive = this.textFive;
        TextView textSix = this.textSix;
        FrameLayout cardFive = this.cardFive;
        TextView textSeven = this.textSeven;
        TextView textEight = this.textEight;
        TextView textNine = this.textNine;
        FrameLayout cardSix = this.cardSix;
        TextView textTen = this.textTen;
        FrameLayout cardSeven = this.cardSeven;
        int defaultValue = HelpContactUsPage.DEFAULT_ZERO;
        // Called before the branch, so opening and closing clicks both pass the same label.
        host.trackHelpPage("Expected Delivery Date of Courier Products");
        // An even count opens: 0 opens and becomes 1, and the next click sees 1 and closes.
        if (host.intSlot6 % 2 == 0) {
            cardOne.setVisibility(View.VISIBLE);
            // Kept in host.animation, a field shared with the other help listeners and overwritten
            // on each open.
            host.animation = AnimationUtils.loadAnimation(host.context, R.anim.slide_down_help);
            cardOne.setAnimation(host.animation);
            cardTwo.setVisibility(View.GONE);
            titleOne.setVisibility(View.GONE);
            titleTwo.setVisibility(View.GONE);
            // Hiding a section's views and zeroing its counters go together. A counter left odd
            // would make that item's next click close something already hidden, so only the click
            // after would open it.
            host.intSlot8 = 0;
            host.intSlot9 = 0;
            cardThree.setVisibility(View.GONE);
            textOne.setVisibility(View.GONE);
            textTwo.setVisibility(View.GONE);
            textThree.setVisibility(View.GONE);
            textFour.setVisibility(View.GONE);
            host.intSlot10 = 0;
            host.intSlot11 = 0;
            host.intSlot12 = 0;
            host.intSlot13 = 0;
            cardFour.setVisibility(View.GONE);
            textFive.setVisibility(View.GONE);
            textSix.setVisibility(View.GONE);
            host.intSlot14 = 0;
            host.intSlot15 = 0;
            cardFive.setVisibility(View.GONE);
            textSeven.setVisibility(View.GONE);
            textEight.setVisibility(View.GONE);
            textNine.setVisibility(View.GONE);
            // intSlot16 to intSlot18 are the counters of the charges, GST and midnight-delivery
            // FAQ entries; the charges section listener also clears them when it closes.
            host.intSlot16 = 0;
            host.intSlot17 = 0;
            host.intSlot18 = 0;
            cardSix.setVisibility(View.GONE);
            textTen.setVisibility(View.GONE);
            host.intSlot19 = 0;
            cardSeven.setVisibility(View.GONE);
            host.intSlot1 = 0;
            host.intSlot2 = 0;
            host.intSlot3 = 0;
            // intSlot4 is the charges section card's counter, so that section reads as closed
            // after this.
            host.intSlot4 = 0;
            host.intSlot5 = 0;
            host.intSlot7 = 0;
        } else {
            // Unlike the open branch, the slide-up animation is not kept in host.animation.
            cardOne.setAnimation(AnimationUtils.loadAnimation(host.context, R.anim.slide_top_help));
            cardOne.setVisibility(View.GONE);
        }

        // The increment follows the branch so the test above sees the count from before this
        // click; the wrap from Integer.MAX_VALUE to Integer.MIN_VALUE still steps from odd to
        // even.
        ++host.intSlot6;
    }

    public CourierDateFaqClickListener(HelpContactUsPage host, CardView cardOne, CardView cardTwo, TextView titleOne,
            TextView titleTwo, CardView cardThree, TextView textOne, TextView textTwo, TextView textThree,
            TextView textFour, CardView cardFour, TextView textFive, TextView textSix, CardView cardFive,
            TextView textSeven, TextView textEight, TextView textNine, CardView cardSix, TextView textTen,
            CardView cardSeven) {
        this.host = host;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.cardThree = cardThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.cardFour = cardFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.cardFive = cardFive;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.cardSix = cardSix;
        this.textTen = textTen;
        this.cardSeven = cardSeven;
    }
}
