/*
 * Opens or closes the charges section card of the help page as an accordion, with host.intSlot4
 * counting clicks. An even count opens cardOne with a slide-down animation; an odd count slides it
 * up and hides it. Opening hides the other section cards and their inner texts and zeroes their
 * counters, so each of those sections opens on its next click. Closing instead hides textTen to
 * textTwelve and zeroes intSlot16 to intSlot18, the counters used by the charges, GST and
 * midnight-delivery FAQ listeners.
 */
package app.help;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;

public final class ChargesInquiryClickListener implements android.view.View.OnClickListener {
    public final HelpContactUsPage host;
    public final CardView cardOne;
    public final CardView cardTwo;
    public final CardView cardThree;
    public final CardView cardFour;
    public final TextView textOne;
    public final TextView textTwo;
    public final CardView cardFive;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final CardView cardSeven;
    public final TextView textSeven;
    public final TextView textEight;
    public final CardView cardEight;
    public final TextView textNine;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final TextView textTen;
    public final TextView textEleven;
    public final TextView textTwelve;

    @Override
    public final void onClick(View view) {
        HelpContactUsPage host = this.host;
        // The FrameLayout locals hold CardView fields, which works because CardView extends
        // FrameLayout; only setVisibility and setAnimation are called on them.
        FrameLayout cardOne = this.cardOne;
        FrameLayout cardTwo = this.cardTwo;
        FrameLayout cardThree = this.cardThree;
        FrameLayout cardFour = this.cardFour;
        TextView textOne = this.textOne;
        TextView textTwo = this.textTwo;
        FrameLayout cardFive = this.cardFive;
        TextView textThree = this.textThree;
        TextView textFour = this.textFour;
        TextView textFive = this.textFive;
        TextView textSix = this.textSix;
        FrameLayout cardSeven = this.cardSeven;
        TextView textSeven = this.textSeven;
        TextView textEight = this.textEight;
        FrameLayout cardEight = this.cardEight;
        TextView textNine = this.textNine;
        ImageView iconOne = this.iconOne;
        ImageView iconTwo = this.iconTwo;
        ImageView iconThree = this.iconThree;
        TextView textTen = this.textTen;
        TextView textEleven = this.textEleven;
        TextView textTwelve = this.textTwelve;
        int defaultValue = HelpContactUsPage.DEFAULT_ZERO;
        // Called on every click, opening or closing, before the counter is tested.
        host.trackHelpPage("Inquiries about charges");
        // The parity of the count before this click decides the branch: a count of 0 opens, 1
        // closes, 2 opens again.
        if (host.intSlot4 % 2 == 0) {
            cardOne.setVisibility(View.VISIBLE);
            // The loaded animation is stored in the shared host.animation field, replacing
            // whatever an earlier click left there.
            host.animation = AnimationUtils.loadAnimation(host.context, R.anim.slide_down_help);
            cardOne.setAnimation(host.animation);
            cardTwo.setVisibility(View.GONE);
            cardThree.setVisibility(View.GONE);
            cardFour.setVisibility(View.GONE);
            textOne.setVisibility(View.GONE);
            textTwo.setVisibility(View.GONE);
            // Each group of hidden views is paired with zeroing the counters of the listeners that
            // show them, keeping each counter's parity in step with what is on screen.
            host.intSlot8 = 0;
            host.intSlot9 = 0;
            cardFive.setVisibility(View.GONE);
            textThree.setVisibility(View.GONE);
            textFour.setVisibility(View.GONE);
            textFive.setVisibility(View.GONE);
            textSix.setVisibility(View.GONE);
            host.intSlot10 = 0;
            host.intSlot11 = 0;
            host.intSlot12 = 0;
            host.intSlot13 = 0;
            cardSeven.setVisibility(View.GONE);
            textSeven.setVisibility(View.GONE);
            textEight.setVisibility(View.GONE);
            host.intSlot14 = 0;
            host.intSlot15 = 0;
            cardEight.setVisibility(View.GONE);
            textNine.setVisibility(View.GONE);
            // This branch clears every counter from intSlot1 to intSlot19 except intSlot4 itself
            // and intSlot16 to intSlot18; those three are cleared only on close.
            host.intSlot19 = 0;
            host.intSlot1 = 0;
            host.intSlot2 = 0;
            host.intSlot3 = 0;
            host.intSlot5 = 0;
            host.intSlot6 = 0;
            host.intSlot7 = 0;
            // Resets the three icons to the image at host.plusIconUrl.
            ImageLoader.loadImage(host.context, host.plusIconUrl, iconOne);
            ImageLoader.loadImage(host.context, host.plusIconUrl, iconTwo);
            ImageLoader.loadImage(host.context, host.plusIconUrl, iconThree);
        } else {
            // The slide-up animation is set before the card is hidden and, unlike the open branch,
            // is not stored in host.animation.
            cardOne.setAnimation(AnimationUtils.loadAnimation(host.context, R.anim.slide_top_help));
            cardOne.setVisibility(View.GONE);
            textTen.setVisibility(View.GONE);
            textEleven.setVisibility(View.GONE);
            textTwelve.setVisibility(View.GONE);
            // Without these resets, an entry whose counter was left odd would need two clicks to
            // reopen after the section reopens: the first would close an already hidden item.
            host.intSlot16 = 0;
            host.intSlot17 = 0;
            host.intSlot18 = 0;
        }

        // Incrementing after the branch flips the parity for the next click. Integer.MAX_VALUE is
        // odd and wraps to Integer.MIN_VALUE, which gives 0 under % 2, so the alternation survives
        // overflow.
        ++host.intSlot4;
    }

    public ChargesInquiryClickListener(HelpContactUsPage host, CardView cardOne, CardView cardTwo, CardView cardThree,
            CardView cardFour, TextView textOne, TextView textTwo, CardView cardFive, TextView textThree,
            TextView textFour, TextView textFive, TextView textSix, CardView cardSeven, TextView textSeven,
            TextView textEight, CardView cardEight, TextView textNine, ImageView iconOne, ImageView iconTwo,
            ImageView iconThree, TextView textTen, TextView textEleven, TextView textTwelve) {
        this.host = host;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.cardFive = cardFive;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.cardSeven = cardSeven;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.cardEight = cardEight;
        this.textNine = textNine;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
    }
}
