/*
 * Expands or collapses one of two FAQ answers on the help page, choosing by actionType. Case 0
 * tests intSlot8 and shows answerOne; any other value tests intSlot14 and shows answerTwo. An even
 * counter opens the answer with a slide-down animation and the minus icon, and an odd one sets the
 * plus icon and hides it. Each branch increments its own counter and zeroes the one
 * FaqAccountToggleListener tests for the matching branch.
 */
package app.help;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;

public final class FaqOrderToggleListener implements View.OnClickListener {
    /**
     * Only 0 is special; every other value runs the default branch.
     */
    public final int actionType;
    public final HelpContactUsPage page;

    public final ImageView arrowIcon;
    public final TextView answerOne;
    public final TextView answerTwo;
    public final ImageView arrowIconTwo;

    public FaqOrderToggleListener(HelpContactUsPage helpContactUsPage, ImageView imageView, TextView textView, TextView textView2, ImageView imageView2, int actionType) {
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

                page.trackHelpPage("How to place an order at ExampleShop?");
                // For example, an intSlot8 of 4 is even, so the answer opens and the count becomes
                // 5. The next click sees 5 and closes it.
                if (page.intSlot8 % 2 == 0) {
                    ImageLoader.loadImage(page.context, page.minusIconUrl, arrowIcon);
                    // The animation is loaded into page.animation before answerOne is shown and
                    // then attached. The shared field is overwritten by whichever listener opened
                    // last.
                    page.animation = AnimationUtils.loadAnimation(page.context, R.anim.slide_down_help);
                    answerOne.setVisibility(View.VISIBLE);
                    answerOne.setAnimation(page.animation);
                    answerTwo.setVisibility(View.GONE);
                    // Zeroing intSlot9 only on open makes FaqAccountToggleListener case 0 open on
                    // its next click. On close, intSlot9 is left as it was.
                    page.intSlot9 = 0;
                } else {
                    ImageLoader.loadImage(page.context, page.plusIconUrl, arrowIcon);
                    answerOne.setVisibility(View.GONE);
                }
                // arrowIconTwo returns to the plus icon on every click.
                ImageLoader.loadImage(page.context, page.plusIconUrl, arrowIconTwo);
                page.intSlot8++;
                return;
            default:
                ImageView arrowIcon2 = this.arrowIcon;
                TextView answerOne2 = this.answerOne;
                TextView answerTwo2 = this.answerTwo;
                ImageView arrowIconTwo2 = this.arrowIconTwo;

                page.trackHelpPage("How to customize the photo on the cake?");
                if (page.intSlot14 % 2 == 0) {
                    ImageLoader.loadImage(page.context, page.minusIconUrl, arrowIcon2);
                    answerOne2.setVisibility(View.GONE);
                    answerTwo2.setVisibility(View.VISIBLE);
                    page.animation = AnimationUtils.loadAnimation(page.context, R.anim.slide_down_help);
                    answerTwo2.setAnimation(page.animation);
                } else {
                    ImageLoader.loadImage(page.context, page.plusIconUrl, arrowIcon2);
                    answerTwo2.setVisibility(View.GONE);
                    answerOne2.setVisibility(View.GONE);
                }
                // intSlot15 is zeroed on both open and close here, unlike intSlot9 in case 0.
                page.intSlot15 = 0;
                ImageLoader.loadImage(page.context, page.plusIconUrl, arrowIconTwo2);
                page.intSlot14++;
        }
    }
}
