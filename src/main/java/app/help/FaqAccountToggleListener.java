/*
 * Expands or collapses one of two FAQ answers on the help page, picking the question by
 * actionType. Case 0 tests intSlot9 and shows answerTwo; other values test intSlot15 and show
 * answerOne. Each click reports the question to trackHelpPage and increments its own counter. It
 * also zeroes the counter that FaqOrderToggleListener tests for the matching branch, so after one
 * listener opens, the other's next click opens too.
 */
package app.help;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;

public final class FaqAccountToggleListener implements View.OnClickListener {
    /**
     * 0 selects the first question; any other value, not only 1, takes the default branch.
     */
    public final int actionType;
    public final HelpContactUsPage page;

    public final ImageView arrowIcon;
    public final TextView answerOne;
    public final TextView answerTwo;
    public final ImageView arrowIconTwo;

    /**
     * The argument order is arrowIcon, answerOne, answerTwo, arrowIconTwo, then actionType last.
     */
    public FaqAccountToggleListener(HelpContactUsPage helpContactUsPage, ImageView imageView, TextView textView, TextView textView2, ImageView imageView2, int actionType) {
        this.actionType = actionType;
        this.page = helpContactUsPage;
        this.arrowIcon = imageView;
        this.answerOne = textView;
        this.answerTwo = textView2;
        this.arrowIconTwo = imageView2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                ImageView arrowIcon = this.arrowIcon;
                TextView answerOne = this.answerOne;
                TextView answerTwo = this.answerTwo;
                ImageView arrowIconTwo = this.arrowIconTwo;

                page.trackHelpPage("What are the benefits of registering at ExampleShop?");
                // An even count means closed. For example, an intSlot9 of 0 opens and leaves 1;
                // the next click sees 1 and closes, leaving 2.
                if (page.intSlot9 % 2 == 0) {
                    ImageLoader.loadImage(page.context, page.minusIconUrl, arrowIcon);
                    answerOne.setVisibility(View.GONE);
                    answerTwo.setVisibility(View.VISIBLE);
                    page.animation = AnimationUtils.loadAnimation(page.context, R.anim.slide_down_help);
                    answerTwo.setAnimation(page.animation);
                    // Zeroing intSlot8 only on open makes FaqOrderToggleListener case 0, which
                    // tests that counter, open on its next click. Closing leaves intSlot8 as it
                    // was.
                    page.intSlot8 = 0;
                } else {
                    ImageLoader.loadImage(page.context, page.plusIconUrl, arrowIcon);
                    answerTwo.setVisibility(View.GONE);
                }
                // arrowIconTwo is set to the plus icon on every click, whether this one opened or
                // closed.
                ImageLoader.loadImage(page.context, page.plusIconUrl, arrowIconTwo);
                page.intSlot9++;
                return;
            default:
                ImageView arrowIcon2 = this.arrowIcon;
                TextView answerOne2 = this.answerOne;
                TextView answerTwo2 = this.answerTwo;
                ImageView arrowIconTwo2 = this.arrowIconTwo;

                page.trackHelpPage("How to personalize photo mugs or photo frames?");
                // Unlike case 0, this branch hides both answers when closing and zeroes intSlot14
                // after both opening and closing.
                if (page.intSlot15 % 2 == 0) {
                    ImageLoader.loadImage(page.context, page.minusIconUrl, arrowIcon2);
                    answerOne2.setVisibility(View.VISIBLE);
                    answerTwo2.setVisibility(View.GONE);
                    page.animation = AnimationUtils.loadAnimation(page.context, R.anim.slide_down_help);
                    answerOne2.setAnimation(page.animation);
                } else {
                    ImageLoader.loadImage(page.context, page.plusIconUrl, arrowIcon2);
                    answerTwo2.setVisibility(View.GONE);
                    answerOne2.setVisibility(View.GONE);
                }
                page.intSlot14 = 0;
                ImageLoader.loadImage(page.context, page.plusIconUrl, arrowIconTwo2);
                page.intSlot15++;
        }
    }
}
