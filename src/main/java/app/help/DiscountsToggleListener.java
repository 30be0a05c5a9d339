/*
 * Toggles the discounts section of the help page open or closed on each click, and the parity of
 * page.discountsToggleCount picks the branch. Opening shows cardDiscounts with a slide-down
 * animation, hides the deal cards and texts passed in, and zeroes the page's other toggle
 * counters, so listeners that test their parity see an even value. Closing slides the card up and
 * hides it along with textHint. The counter lives on the page rather than here so that other
 * listeners, such as OrdersToggleListener, can reset it.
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

public final class DiscountsToggleListener implements View.OnClickListener {
    /**
     * Page that owns the shared counters, the context, the icon URLs and the current animation.
     * This listener reads and writes them directly.
     */
    public final HelpContactUsPage page;

    public final CardView cardDiscounts;
    public final CardView cardDealsOne;
    public final CardView cardDealsTwo;
    public final CardView cardDealsThree;
    public final TextView textDealOne;
    public final TextView textDealTwo;
    public final CardView cardDealsFour;
    public final TextView textDealThree;
    public final TextView textDealFour;
    public final TextView textDealFive;
    public final TextView textDealSix;
    public final CardView cardDealsFive;
    public final TextView textDealSeven;
    public final TextView textDealEight;
    public final CardView cardDealsSix;
    public final TextView textDealNine;
    public final TextView textDealTen;
    public final TextView textDealEleven;
    public final ImageView arrowIcon;
    public final TextView textHint;

    /**
     * Takes the page, then the views in a fixed positional order: seven cards and eleven texts
     * interleaved as in the field list, then arrowIcon and textHint. Swapping two arguments of the
     * same type compiles but toggles the wrong views.
     */
    public DiscountsToggleListener(HelpContactUsPage helpContactUsPage, CardView frameLayout, CardView frameLayout2, CardView frameLayout3, CardView frameLayout4, TextView textView, TextView textView2, CardView frameLayout5, TextView textView3, TextView textView4, TextView textView5, TextView textView6, CardView frameLayout6, TextView textView7, TextView textView8, CardView frameLayout7, TextView textView9, TextView textView10, TextView textView11, ImageView imageView, TextView textView12) {
        this.page = helpContactUsPage;
        this.cardDiscounts = frameLayout;
        this.cardDealsOne = frameLayout2;
        this.cardDealsTwo = frameLayout3;
        this.cardDealsThree = frameLayout4;
        this.textDealOne = textView;
        this.textDealTwo = textView2;
        this.cardDealsFour = frameLayout5;
        this.textDealThree = textView3;
        this.textDealFour = textView4;
        this.textDealFive = textView5;
        this.textDealSix = textView6;
        this.cardDealsFive = frameLayout6;
        this.textDealSeven = textView7;
        this.textDealEight = textView8;
        this.cardDealsSix = frameLayout7;
        this.textDealNine = textView9;
        this.textDealTen = textView10;
        this.textDealEleven = textView11;
        this.arrowIcon = imageView;
        this.textHint = textView12;
    }

    @Override
    public final void onClick(View view) {
        // The CardView fields are read into FrameLayout locals, which works because CardView
        // extends FrameLayout; only View methods are used on them.
        FrameLayout cardDiscounts = this.cardDiscounts;
        FrameLayout cardDealsOne = this.cardDealsOne;
        FrameLayout cardDealsTwo = this.cardDealsTwo;
        FrameLayout cardDealsThree = this.cardDealsThree;
        TextView textDealOne = this.textDealOne;
        TextView textDealTwo = this.textDealTwo;
        FrameLayout cardDealsFour = this.cardDealsFour;
        TextView textDealThree = this.textDealThree;
        TextView textDealFour = this.textDealFour;
        TextView textDealFive = this.textDealFive;
        TextView textDealSix = this.textDealSix;
        FrameLayout cardDealsFive = this.cardDealsFive;
        TextView textDealSeven = this.textDealSeven;
        TextView textDealEight = this.textDealEight;
        FrameLayout cardDealsSix = this.cardDealsSix;
        TextView textDealNine = this.textDealNine;
        TextView textDealTen = this.textDealTen;
        TextView textDealEleven = this.textDealEleven;
        ImageView arrowIcon = this.arrowIcon;
        TextView textHint = this.textHint;
        HelpContactUsPage helpContactUsPage = page;

        helpContactUsPage.trackHelpPage("Special Discounts and Deals at ExampleShop");

        // An even click count means the section is currently collapsed
        if (page.discountsToggleCount % 2 == 0) {
            // Starting from 0, the first click takes this branch and leaves the count at 1. The
            // second sees 1 and closes, leaving 2, and the third opens again.
            cardDiscounts.setVisibility(View.VISIBLE);
            // The loaded animation is stored on page.animation and read back from there, so the
            // shared field holds the most recently loaded slide-down.
            helpContactUsPage.animation = AnimationUtils.loadAnimation(page.context, R.anim.slide_down_help);
            cardDiscounts.setAnimation(page.animation);
            cardDealsOne.setVisibility(View.GONE);
            cardDealsTwo.setVisibility(View.GONE);
            cardDealsThree.setVisibility(View.GONE);
            textDealOne.setVisibility(View.GONE);
            textDealTwo.setVisibility(View.GONE);
            // intSlot8 and intSlot9 are the counters tested by case 0 of FaqOrderToggleListener
            // and FaqAccountToggleListener, so zeroing them makes those listeners take their
            // expand branch on the next click.
            page.intSlot8 = 0;
            page.intSlot9 = 0;
            cardDealsFour.setVisibility(View.GONE);
            textDealThree.setVisibility(View.GONE);
            textDealFour.setVisibility(View.GONE);
            textDealFive.setVisibility(View.GONE);
            textDealSix.setVisibility(View.GONE);
            // intSlot10 and intSlot13 are the counters FaqTrackingToggleListener tests; intSlot11
            // and intSlot12 are zeroed alongside them as that listener does.
            page.intSlot10 = 0;
            page.intSlot11 = 0;
            page.intSlot12 = 0;
            page.intSlot13 = 0;
            cardDealsFive.setVisibility(View.GONE);
            textDealSeven.setVisibility(View.GONE);
            textDealEight.setVisibility(View.GONE);
            // intSlot14 and intSlot15 are tested by the default branches of FaqOrderToggleListener
            // and FaqAccountToggleListener.
            page.intSlot14 = 0;
            page.intSlot15 = 0;
            cardDealsSix.setVisibility(View.GONE);
            textDealNine.setVisibility(View.GONE);
            textDealTen.setVisibility(View.GONE);
            textDealEleven.setVisibility(View.GONE);
            page.intSlot16 = 0;
            page.intSlot17 = 0;
            page.intSlot18 = 0;
            page.intSlot1 = 0;
            // Zeroing intSlot2 makes OrdersToggleListener's next click open its panel.
            page.intSlot2 = 0;
            page.intSlot3 = 0;
            page.intSlot4 = 0;
            page.intSlot6 = 0;
            page.intSlot7 = 0;
            // Only the opening branch sets the arrow to the plus icon; closing leaves the icon as
            // it was.
            ImageLoader.loadImage(page.context, page.plusIconUrl, arrowIcon);
        } else {
            // Here the animation is attached before the card is hidden, and it is not stored on
            // page.animation.
            cardDiscounts.setAnimation(AnimationUtils.loadAnimation(page.context, R.anim.slide_top_help));
            cardDiscounts.setVisibility(View.GONE);
            textHint.setVisibility(View.GONE);
            // intSlot19 is reset only when closing. Opening leaves it untouched, while
            // OrdersToggleListener resets it when opening.
            page.intSlot19 = 0;
        }
        // Incremented after either branch, so every click flips the parity that picks the next
        // branch.
        page.discountsToggleCount++;
    }
}
