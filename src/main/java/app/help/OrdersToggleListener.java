/*
 * Toggles the orders section of the help page on each click, following the parity of
 * page.intSlot2. Opening shows ordersPanel with a slide-down animation, hides the cards and texts
 * passed in and sets four icons to plus. It also zeroes most of the page's toggle counters,
 * including discountsToggleCount, so the FAQ listeners and DiscountsToggleListener open on their
 * next click. Closing slides the panel up, hides it and four more texts, and zeroes intSlot10 to
 * intSlot13. The state lives on the page so that listeners can reset each other.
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

public final class OrdersToggleListener implements View.OnClickListener {
    /**
     * Owning page; every counter this listener reads or zeroes is a field on it.
     */
    public final HelpContactUsPage page;

    public final CardView ordersPanel;
    public final CardView cardOrdersOne;
    public final CardView cardOrdersTwo;
    public final CardView cardOrdersThree;
    public final TextView textOrdersOne;
    public final TextView textOrdersTwo;
    public final CardView cardOrdersFour;
    public final TextView textOrdersThree;
    public final TextView textOrdersFour;
    public final CardView cardOrdersFive;
    public final TextView textOrdersFive;
    public final TextView textOrdersSix;
    public final TextView textOrdersSeven;
    public final CardView cardOrdersSix;
    public final TextView textOrdersEight;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final TextView textOrdersNine;
    public final TextView textOrdersTen;
    public final TextView textOrdersEleven;
    public final TextView textOrdersTwelve;

    /**
     * Arguments are positional: seven cards and eight texts interleaved as in the field list, then
     * four icons, then four texts that are used only when closing.
     */
    public OrdersToggleListener(HelpContactUsPage helpContactUsPage, CardView frameLayout, CardView frameLayout2, CardView frameLayout3, CardView frameLayout4, TextView textView, TextView textView2, CardView frameLayout5, TextView textView3, TextView textView4, CardView frameLayout6, TextView textView5, TextView textView6, TextView textView7, CardView frameLayout7, TextView textView8, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView9, TextView textView10, TextView textView11, TextView textView12) {
        this.page = helpContactUsPage;
        this.ordersPanel = frameLayout;
        this.cardOrdersOne = frameLayout2;
        this.cardOrdersTwo = frameLayout3;
        this.cardOrdersThree = frameLayout4;
        this.textOrdersOne = textView;
        this.textOrdersTwo = textView2;
        this.cardOrdersFour = frameLayout5;
        this.textOrdersThree = textView3;
        this.textOrdersFour = textView4;
        this.cardOrdersFive = frameLayout6;
        this.textOrdersFive = textView5;
        this.textOrdersSix = textView6;
        this.textOrdersSeven = textView7;
        this.cardOrdersSix = frameLayout7;
        this.textOrdersEight = textView8;
        this.iconOne = imageView;
        this.iconTwo = imageView2;
        this.iconThree = imageView3;
        this.iconFour = imageView4;
        this.textOrdersNine = textView9;
        this.textOrdersTen = textView10;
        this.textOrdersEleven = textView11;
        this.textOrdersTwelve = textView12;
    }

    @Override
    public final void onClick(View view) {
        // CardView fields are held as FrameLayout locals, which is valid because CardView is a
        // FrameLayout subclass.
        FrameLayout ordersPanel = this.ordersPanel;
        FrameLayout cardOrdersOne = this.cardOrdersOne;
        FrameLayout cardOrdersTwo = this.cardOrdersTwo;
        FrameLayout cardOrdersThree = this.cardOrdersThree;
        TextView textOrdersOne = this.textOrdersOne;
        TextView textOrdersTwo = this.textOrdersTwo;
        FrameLayout cardOrdersFour = this.cardOrdersFour;
        TextView textOrdersThree = this.textOrdersThree;
        TextView textOrdersFour = this.textOrdersFour;
        FrameLayout cardOrdersFive = this.cardOrdersFive;
        TextView textOrdersFive = this.textOrdersFive;
        TextView textOrdersSix = this.textOrdersSix;
        TextView textOrdersSeven = this.textOrdersSeven;
        FrameLayout cardOrdersSix = this.cardOrdersSix;
        TextView textOrdersEight = this.textOrdersEight;
        ImageView iconOne = this.iconOne;
        ImageView iconTwo = this.iconTwo;
        ImageView iconThree = this.iconThree;
        ImageView iconFour = this.iconFour;
        TextView textOrdersNine = this.textOrdersNine;
        TextView textOrdersTen = this.textOrdersTen;
        TextView textOrdersEleven = this.textOrdersEleven;
        TextView textOrdersTwelve = this.textOrdersTwelve;
        HelpContactUsPage helpContactUsPage = page;

        helpContactUsPage.trackHelpPage("Managing my Orders");

        // An even click count means the section is currently collapsed
        if (page.intSlot2 % 2 == 0) {
            // From an intSlot2 of 0, the first click opens and leaves 1, the second closes and
            // leaves 2, and the third opens again.
            ordersPanel.setVisibility(View.VISIBLE);
            // The slide-down animation replaces whatever another listener left in page.animation
            // and is attached to the panel right after it becomes visible.
            helpContactUsPage.animation = AnimationUtils.loadAnimation(page.context, R.anim.slide_down_help);
            ordersPanel.setAnimation(page.animation);
            cardOrdersOne.setVisibility(View.GONE);
            cardOrdersTwo.setVisibility(View.GONE);
            cardOrdersThree.setVisibility(View.GONE);
            textOrdersOne.setVisibility(View.GONE);
            textOrdersTwo.setVisibility(View.GONE);
            // intSlot8, intSlot9, intSlot14 and intSlot15 are the counters tested by
            // FaqOrderToggleListener and FaqAccountToggleListener, so zeroing them makes each of
            // those branches open on its next click.
            page.intSlot8 = 0;
            page.intSlot9 = 0;
            cardOrdersFour.setVisibility(View.GONE);
            textOrdersThree.setVisibility(View.GONE);
            textOrdersFour.setVisibility(View.GONE);
            page.intSlot14 = 0;
            page.intSlot15 = 0;
            cardOrdersFive.setVisibility(View.GONE);
            textOrdersFive.setVisibility(View.GONE);
            textOrdersSix.setVisibility(View.GONE);
            textOrdersSeven.setVisibility(View.GONE);
            page.intSlot16 = 0;
            page.intSlot17 = 0;
            page.intSlot18 = 0;
            cardOrdersSix.setVisibility(View.GONE);
            textOrdersEight.setVisibility(View.GONE);
            // intSlot19 is zeroed here on open, while DiscountsToggleListener zeroes it only when
            // closing.
            page.intSlot19 = 0;
            page.intSlot1 = 0;
            page.intSlot3 = 0;
            page.intSlot4 = 0;
            // Zeroing discountsToggleCount makes DiscountsToggleListener's next click open its
            // section.
            page.discountsToggleCount = 0;
            page.intSlot6 = 0;
            page.intSlot7 = 0;
            // The opening branch sets all four icons to plus. intSlot10 to intSlot13 are left as
            // they were until the panel closes.
            ImageLoader.loadImage(page.context, page.plusIconUrl, iconOne);
            ImageLoader.loadImage(page.context, page.plusIconUrl, iconTwo);
            ImageLoader.loadImage(page.context, page.plusIconUrl, iconThree);
            ImageLoader.loadImage(page.context, page.plusIconUrl, iconFour);
        } else {
            // The slide-up animation is attached before hiding and is not stored on
            // page.animation.
            ordersPanel.setAnimation(AnimationUtils.loadAnimation(page.context, R.anim.slide_top_help));
            ordersPanel.setVisibility(View.GONE);
            textOrdersNine.setVisibility(View.GONE);
            textOrdersTen.setVisibility(View.GONE);
            textOrdersEleven.setVisibility(View.GONE);
            textOrdersTwelve.setVisibility(View.GONE);
            // Zeroing these four counters makes both FaqTrackingToggleListener branches open on
            // their next click after the panel reopens.
            page.intSlot10 = 0;
            page.intSlot11 = 0;
            page.intSlot12 = 0;
            page.intSlot13 = 0;
        }
        // Incremented after both branches, so the next click takes the other one.
        page.intSlot2++;
    }
}
