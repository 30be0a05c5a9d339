/*
 * Click listener for three profile rows, chosen by action: 0 opens orders, 1 opens the wallet, and
 * any other value shows the terms page through openWebPage. Each branch first records an analytics
 * action with trackProfileEvent. Orders and wallet need a stored Token. Without one, user data is
 * cleared unless userTypeId is 2, and the login screen opens with a goToScreen value naming the
 * target.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.navigation.EncryptedPrefs;

import in.taldanex.app.activity.profileModule.MyOrdersActivity;
import in.taldanex.app.activity.profileModule.WalletScreen;

/**
 * Слушатель по нажатию в список под заказы и кошельки
 */
public final class OrdersWalletClickListener implements View.OnClickListener
{
    public final int action;
    public final ProfileFragment fragment;

    public OrdersWalletClickListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // This is written before any check, so it is stored even when the user is sent to
                // login.
                EncryptedPrefs.putEncryptedString(this.fragment.context, "CurrentOrdersFirstTime", "Yes");
                ProfileFragment profile = this.fragment;
                this.fragment.trackProfileEvent("profile page|orders", "orders");
                if (EncryptedPrefs.getPrefs(profile.context).contains("Token")) {
                    // With a Token but userTypeId 2, orders still go to login. The wallet branch
                    // opens directly with any Token.
                    if (EncryptedPrefs.getDecryptedString(this.fragment.context, "userTypeId").equals("2")) {
                        this.fragment.openLoginScreen("order");
                    } else {
                        this.fragment.startActivity(new Intent(this.fragment.context, MyOrdersActivity.class));
                    }
                } else {
                    // A userTypeId of 2 keeps its stored data; every other type is cleared before
                    // login opens.
                    if (!EncryptedPrefs.getDecryptedString(this.fragment.context, "userTypeId").equals("2")) {
                        this.fragment.clearUserData();
                    }

                    this.fragment.openLoginScreen("order");
                }
                break;
            }
            case 1: {
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                this.fragment.trackProfileEvent("profile page|Wallet", "Wallet");
                if (EncryptedPrefs.getPrefs(this.fragment.context).contains("Token")) {
                    this.fragment.startActivity(new Intent(this.fragment.context, WalletScreen.class));
                } else {
                    if (!EncryptedPrefs.getDecryptedString(this.fragment.context, "userTypeId").equals("2")) {
                        this.fragment.clearUserData();
                    }

                    this.fragment.openLoginScreen("wallet");
                }
                break;
            }
            default: {
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                this.fragment.trackProfileEvent("profile page|Terms & Condition", "Terms & Condition");
                this.fragment.openWebPage("https://www.giftshop.example/s/terms-and-conditions?utm_source=android&utm_medium=giftshop-app");
                break;
            }
        }
    }
}
