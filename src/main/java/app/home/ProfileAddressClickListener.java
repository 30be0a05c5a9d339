/*
 * Click listener for four profile rows, chosen by action: 0 shows the logout dialog, 1 opens saved
 * addresses, 2 opens the privacy policy page, and any other value opens the FAQ page. The address
 * branch uses the same Token check as the orders and wallet rows, sending users without a Token to
 * login with goToScreen set to address. Every branch except logout records an analytics action
 * first.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.activity.profileModule.AddressScreen;

public final class ProfileAddressClickListener implements View.OnClickListener
{
    public final int action;
    public final ProfileFragment fragment;

    public ProfileAddressClickListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // The dialog is kept in fragment.dialog so onLogoutConfirmed can dismiss it later.
                // The fragment, which implements onLogoutConfirmed, is passed to the dialog.
                this.fragment.dialog = AppDialogs.showLogoutDialog(this.fragment.context, this.fragment);
                break;
            case 1: {
                ProfileFragment profile = this.fragment;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                this.fragment.trackProfileEvent("profile page|Saved Address", "Saved Address");
                if (EncryptedPrefs.getPrefs(profile.context).contains("Token")) {
                    this.fragment.startActivity(new Intent(this.fragment.context, AddressScreen.class));
                    break;
                } else {
                    // Without a Token, stored user data is cleared unless userTypeId is 2, and
                    // then the login screen opens.
                    if (!EncryptedPrefs.getDecryptedString(this.fragment.context, "userTypeId").equals("2")) {
                        this.fragment.clearUserData();
                    }

                    this.fragment.openLoginScreen("address");
                    break;
                }
            }
            case 2: {
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                this.fragment.trackProfileEvent("profile page|Privacy Policy", "Privacy Policy");
                this.fragment.openWebPage("https://www.giftshop.example/s/privacy-policy?utm_source=android&utm_medium=giftshop-app");
                break;
            }
            default: {
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                this.fragment.trackProfileEvent("profile page|FAQs", "FAQs");
                this.fragment.openWebPage("https://www.giftshop.example/s/faq?utm_source=android&utm_medium=giftshop-app");
                break;
            }
        }
    }
}
