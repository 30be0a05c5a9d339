/*
 * Click listener for four profile rows, chosen by index. 0 opens the login screen with goToScreen
 * home, 1 records an action and opens the help page, 2 opens currency selection, and any other
 * index records an action and opens the about page through openWebPage. None of the branches
 * checks for a Token.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;
import in.taldanex.app.activity.profileModule.ChangeCurrency;

public final class ProfileMenuClickListener implements View.OnClickListener
{
    public final int index;
    public final ProfileFragment fragment;

    public ProfileMenuClickListener(ProfileFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        switch (this.index) {
            case 0: {
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                this.fragment.openLoginScreen("home");
                break;
            }
            case 1: {
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                this.fragment.trackProfileEvent("profile page|Help Center", "Help Center");
                this.fragment.startActivity(new Intent(this.fragment.context, HelpContactUsPage.class));
                break;
            }
            case 2: {
                // Currency selection records no analytics action and works without login.
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                Intent intent = new Intent(this.fragment.context, ChangeCurrency.class);
                // setFlags replaces any existing flags instead of adding to them, so the intent
                // carries only CLEAR_TOP.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.fragment.startActivity(intent);
                break;
            }
            default: {
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                this.fragment.trackProfileEvent("profile page|About Us", "About Us");
                this.fragment.openWebPage("https://www.giftshop.example/about-us?utm_source=android&utm_medium=giftshop-app");
                break;
            }
        }
    }
}
