/*
 * One listener class serves two screens, chosen by the constructor. Mode 0 toggles the
 * midnight-delivery FAQ entry on the help page; mode 1 selects email as the password recovery
 * route on the forgot-password screen. The fields are typed Object so each constructor can store
 * views of different types, and onClick casts them back according to mode. Because mode is final
 * and set together with matching values, each cast fits the constructor that built the listener.
 * The second constructor stores its arguments in fields whose names describe only mode 0.
 */
package app.help;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;
import in.taldanex.app.activity.loginModule.ForgotPasswordScreen;

public final class HelpToggleClickListener implements android.view.View.OnClickListener {
    // 0: help page FAQ toggle, 1: forgot-password email option
    public final int mode;
    /**
     * Holds either a HelpContactUsPage or a ForgotPasswordScreen, matching mode.
     */
    public final Object host;
    public final Object primaryView;
    public final TextView answerView;
    public final TextView questionView;
    public final Object secondaryView;
    public final Object iconOne;
    public final Object iconTwo;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                HelpContactUsPage helpContactUsPage = (HelpContactUsPage) this.host;
                ImageView arrowIcon = (ImageView) this.primaryView;
                TextView answerTv = this.answerView;
                TextView questionTv = this.questionView;
                TextView detailTv = (TextView) this.secondaryView;
                ImageView iconOneIv = (ImageView) this.iconOne;
                ImageView iconTwoIv = (ImageView) this.iconTwo;
                int defaultValue = HelpContactUsPage.DEFAULT_ZERO;
                helpContactUsPage.trackHelpPage("Does GiftShop provides midnight delivery as well?is there any extra charges for it?");
                // The same parity toggle as the other help entries, on intSlot18: an even count
                // opens, and the count is incremented after the branch.
                if (helpContactUsPage.intSlot18 % 2 == 0) {
                    // Sets the arrow image directly through ImageLoader rather than
                    // AnalyticsUtils.setIconAndVisibility, then sets each view's visibility
                    // itself.
                    ImageLoader.loadImage(helpContactUsPage.context, helpContactUsPage.minusIconUrl, arrowIcon);
                    answerTv.setVisibility(View.VISIBLE);
                    questionTv.setVisibility(View.GONE);
                    detailTv.setVisibility(View.GONE);
                    helpContactUsPage.animation = AnimationUtils.loadAnimation(helpContactUsPage.context, R.anim.slide_down_help);
                    answerTv.setAnimation(helpContactUsPage.animation);
                } else {
                    ImageLoader.loadImage(helpContactUsPage.context, helpContactUsPage.plusIconUrl, arrowIcon);
                    detailTv.setVisibility(View.GONE);
                    questionTv.setVisibility(View.GONE);
                    answerTv.setVisibility(View.GONE);
                }

                // Zeroing the sibling counters makes the other two entries in the group open on
                // their next click.
                helpContactUsPage.intSlot16 = 0;
                helpContactUsPage.intSlot17 = 0;
                ImageLoader.loadImage(helpContactUsPage.context, helpContactUsPage.plusIconUrl, iconOneIv);
                ImageLoader.loadImage(helpContactUsPage.context, helpContactUsPage.plusIconUrl, iconTwoIv);
                ++helpContactUsPage.intSlot18;
                break;
            }
            // Any mode other than 0 lands here; the constructors set mode only to 0 or 1.
            default: {
                ForgotPasswordScreen forgotPasswordScreen = (ForgotPasswordScreen) this.host;
                LinearLayout emailLayout = (LinearLayout) this.primaryView;
                // In this mode iconOne holds the other route's layout and iconTwo the email
                // indicator, following the second constructor's mapping.
                LinearLayout otherLayout = (LinearLayout) this.iconOne;
                View emailIndicator = (View) this.iconTwo;
                View otherIndicator = (View) this.secondaryView;
                TextView emailTv = this.answerView;
                TextView otherTv = this.questionView;
                // This is not a toggle: every click writes the same state, so repeated clicks
                // leave the screen unchanged.
                forgotPasswordScreen.verificationType = "Email";
                emailLayout.setVisibility(View.VISIBLE);
                otherLayout.setVisibility(View.GONE);
                emailIndicator.setVisibility(View.VISIBLE);
                otherIndicator.setVisibility(View.GONE);
                // Color.parseColor takes #RRGGBB strings; the email label and the other label get
                // different fixed colors.
                emailTv.setTextColor(Color.parseColor("#FF236E"));
                otherTv.setTextColor(Color.parseColor("#333333"));
                forgotPasswordScreen.tracker.trackEvent(forgotPasswordScreen.context, "login page",
                        "change password", "email", "recover password page|email");
                break;
            }
        }
    }

    public HelpToggleClickListener(HelpContactUsPage host, ImageView primaryView, TextView answerView, TextView questionView,
            TextView secondaryView, ImageView iconOne, ImageView iconTwo) {
        this.mode = 0;
        this.host = host;
        this.primaryView = primaryView;
        this.answerView = answerView;
        this.questionView = questionView;
        this.secondaryView = secondaryView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
    }

    public HelpToggleClickListener(ForgotPasswordScreen host, LinearLayout primaryView, LinearLayout iconOne, View iconTwo,
            View secondaryView, TextView answerView, TextView questionView) {
        this.mode = 1;
        this.host = host;
        this.primaryView = primaryView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.secondaryView = secondaryView;
        this.answerView = answerView;
        this.questionView = questionView;
    }
}
