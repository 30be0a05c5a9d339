/*
 * Expands or collapses one of two answers in a group of four texts on the help page. Case 0 tests
 * intSlot10 and shows textOne; any other actionType tests intSlot13 and shows textFour. Whichever
 * branch runs, the other texts in the group are hidden, the other icons are set to plus, and the
 * rest of intSlot10 to intSlot13 are zeroed. As a result only the clicked answer can be open, and
 * the next click on the other one opens it. OrdersToggleListener zeroes the same four counters
 * when its panel closes.
 */
package app.help;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;

public final class FaqTrackingToggleListener implements View.OnClickListener {
    /**
     * Only 0 is distinct; every other value takes the default branch.
     */
    public final int actionType;
    public final HelpContactUsPage page;

    public final ImageView arrowIcon;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;

    /**
     * Views are passed in the order arrowIcon, four texts, three icons, then actionType. arrowIcon
     * switches between minus and plus, while iconOne to iconThree only ever get plus.
     */
    public FaqTrackingToggleListener(HelpContactUsPage helpContactUsPage, ImageView arrowIcon, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, ImageView iconOne, ImageView iconTwo, ImageView iconThree, int actionType) {
        this.actionType = actionType;
        this.page = helpContactUsPage;
        this.arrowIcon = arrowIcon;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                ImageView arrowIcon = this.arrowIcon;
                TextView textOne = this.textOne;
                TextView textTwo = this.textTwo;
                TextView textThree = this.textThree;
                TextView textFour = this.textFour;
                ImageView iconOne = this.iconOne;
                ImageView iconTwo = this.iconTwo;
                ImageView iconThree = this.iconThree;

                page.trackHelpPage("How do I track the progress of my order?");
                // An even intSlot10 means closed. From 0, the first click opens textOne and leaves
                // 1; the second sees 1 and hides it.
                if (page.intSlot10 % 2 == 0) {
                    ImageLoader.loadImage(page.context, page.minusIconUrl, arrowIcon);
                    textOne.setVisibility(View.VISIBLE);
                    page.animation = AnimationUtils.loadAnimation(page.context, R.anim.slide_down_help);
                    textOne.setAnimation(page.animation);
                } else {
                    ImageLoader.loadImage(page.context, page.plusIconUrl, arrowIcon);
                    textOne.setVisibility(View.GONE);
                }
                // These hides and resets run after both branches, so opening or closing textOne
                // always collapses the other three.
                textTwo.setVisibility(View.GONE);
                textThree.setVisibility(View.GONE);
                textFour.setVisibility(View.GONE);
                page.intSlot11 = 0;
                page.intSlot12 = 0;
                page.intSlot13 = 0;
                ImageLoader.loadImage(page.context, page.plusIconUrl, iconOne);
                ImageLoader.loadImage(page.context, page.plusIconUrl, iconTwo);
                ImageLoader.loadImage(page.context, page.plusIconUrl, iconThree);
                page.intSlot10++;
                return;
            default:
                ImageView arrowIcon2 = this.arrowIcon;
                TextView textOne2 = this.textOne;
                TextView textTwo2 = this.textTwo;
                TextView textThree2 = this.textThree;
                TextView textFour2 = this.textFour;
                ImageView iconOne2 = this.iconOne;
                ImageView iconTwo2 = this.iconTwo;
                ImageView iconThree2 = this.iconThree;

                page.trackHelpPage("What are Various Payment Options?");
                // The same parity rule applies to intSlot13: a count of 2 opens textFour and
                // becomes 3, and a count of 3 closes it.
                if (page.intSlot13 % 2 == 0) {
                    ImageLoader.loadImage(page.context, page.minusIconUrl, arrowIcon2);
                    textOne2.setVisibility(View.GONE);
                    textTwo2.setVisibility(View.GONE);
                    textThree2.setVisibility(View.GONE);
                    textFour2.setVisibility(View.VISIBLE);
                    page.animation = AnimationUtils.loadAnimation(page.context, R.anim.slide_down_help);
                    textFour2.setAnimation(page.animation);
                    // Both branches zero intSlot10 and intSlot11 and hide textOne to textThree.
                    // They differ only in textFour's visibility, its animation and the arrow icon.
                    page.intSlot10 = 0;
                    page.intSlot11 = 0;
                } else {
                    ImageLoader.loadImage(page.context, page.plusIconUrl, arrowIcon2);
                    textOne2.setVisibility(View.GONE);
                    textTwo2.setVisibility(View.GONE);
                    textThree2.setVisibility(View.GONE);
                    textFour2.setVisibility(View.GONE);
                    page.intSlot11 = 0;
                    page.intSlot10 = 0;
                }
                // intSlot12 is zeroed whichever branch ran, so every counter in the group except
                // intSlot13 is even after this click.
                page.intSlot12 = 0;
                ImageLoader.loadImage(page.context, page.plusIconUrl, iconTwo2);
                ImageLoader.loadImage(page.context, page.plusIconUrl, iconThree2);
                ImageLoader.loadImage(page.context, page.plusIconUrl, iconOne2);
                page.intSlot13++;
        }
    }
}
