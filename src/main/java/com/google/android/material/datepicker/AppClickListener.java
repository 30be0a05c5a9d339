/*
 * Dispatches clicks for many views by the kind fixed at construction; each branch casts target to
 * its expected type, and unlisted kinds fall to the popular-city adapter branch. Screen branches
 * navigate, finish or call into the screen, while two longer flows sit in static helpers:
 * continueLogin for the login screen's multi-step continue button and addSelectedAddOns for
 * sending chosen add-ons to the cart. Adapter branches read the row position from the view's tag
 * and pass it to the adapter's listener with a fixed action code, skipping the call when no
 * listener is set.
 */
package com.google.android.material.datepicker;

import android.content.Intent;
import android.view.View;

import app.adapter.BannerAdapter;
import app.adapter.CartAdapter;
import app.adapter.EmptyCartAdapter;
import app.adapter.PopularCityAdapter;
import app.adapter.RelatedProductAdapter;
import app.listeners2.AddToCartCallback;
import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.dashboardModule.SelectCountry;
import in.taldanex.app.activity.loginModule.ForgetPasswordOtp;
import in.taldanex.app.activity.loginModule.ForgotPasswordScreen;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.loginModule.WelcomeActivity;
import in.taldanex.app.activity.productModule.AddOnsScreen;
import in.taldanex.app.activity.productModule.AllReviewsScreen;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.QuestionAnswerScreen;
import in.taldanex.app.activity.profileModule.MyOrdersActivity;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.AddOnProduct;

/**
 * One click listener for many views of the app; kind selects the action and the target's type.
 * Adapter rows keep their position in the view's tag.
 */
public final class AppClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AppClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4: {
                InternationalHomePage home = (InternationalHomePage) target;
                // The country picker opens over the home page, which stays on the stack.
                home.startActivity(new Intent(home.context, SelectCountry.class));
                return;
            }
            case 5:
            case 24: {
                BaseActivity activity = (BaseActivity) target;
                activity.startActivity(new Intent(activity.context, CartScreen.class));
                return;
            }
            case 6:
                ((ForgetPasswordOtp) target).verifyOtp();
                return;
            case 7:
                ((ForgotPasswordScreen) target).submitRequest();
                return;
            case 8:
                continueLogin((LoginScreen) target);
                return;
            case 11: {
                WelcomeActivity welcome = (WelcomeActivity) target;
                welcome.startActivity(new Intent(welcome.context, MainActivity.class));
                // The welcome screen finishes after starting the main screen, so back from main
                // does not return to it.
                welcome.finish();
                return;
            }
            case 12:
                addSelectedAddOns((AddOnsScreen) target);
                return;
            case 13:
                ((AllReviewsScreen) target).openAddReview();
                return;
            case 15: {
                // Previous page of questions; initialPage holds the server's previousPageNo.
                QuestionAnswerScreen screen = (QuestionAnswerScreen) target;
                // loadReviews takes no arguments, so the page to load is handed over through
                // pageNumber, which must be set first.
                screen.pageNumber = screen.initialPage;
                screen.loadReviews();
                return;
            }
            case 16:
            case 19:
                ((BaseActivity) target).openSearch();
                return;
            case 20:
            case 21:
                ((BaseActivity) target).finish();
                return;
            case 22: {
                // The account card opens the account menu with "My Orders" selected.
                MyOrdersActivity orders = (MyOrdersActivity) target;
                // The dialog handle is kept on the screen as progressDialog, replacing any earlier
                // one.
                orders.progressDialog = AppDialogs.showProfileOptions(orders.context, 1, orders);
                return;
            }
            case 25: {
                // 10 removes an item of the deliverable list, after CartScreen asks.
                CartAdapter adapter = (CartAdapter) target;
                if (adapter.callback != null) {
                    adapter.callback.onItemClick(10, (int) view.getTag());
                }
                return;
            }
            case 26: {
                // 12 opens the product page of an undeliverable item.
                EmptyCartAdapter adapter = (EmptyCartAdapter) target;
                if (adapter.actionListener != null) {
                    adapter.actionListener.onItemClick(12, (int) view.getTag());
                }
                return;
            }
            case 27: {
                // The adapter's view type tells the screen which of its lists was tapped.
                RelatedProductAdapter adapter = (RelatedProductAdapter) target;
                if (adapter.listener != null) {
                    // viewType is whatever the adapter was built with, so one listener can tell
                    // apart several related-product lists that share this code.
                    adapter.listener.onItemClick(adapter.viewType, (int) view.getTag());
                }
                return;
            }
            case 28: {
                // 7 is a hero-banner tap.
                BannerAdapter adapter = (BannerAdapter) target;
                if (adapter.callback != null) {
                    adapter.callback.onItemClick(7, (int) view.getTag());
                }
                return;
            }
            default: {
                // 1 is the popular-city list.
                PopularCityAdapter adapter = (PopularCityAdapter) target;
                if (adapter.listener != null) {
                    adapter.listener.onItemClick(1, (int) view.getTag());
                }
                return;
            }
        }
    }

    /**
     * Step 41 checks the email or number; afterwards (42, 43) the password is sent, with the
     * number typed on step 43 when the account's mobile is not verified.
     */
    public static void continueLogin(LoginScreen screen) {
        // Step 41 only validates the identifier; none of the password handling below runs on it.
        if (screen.currentStep == 41) {
            screen.validateAndContinue();
            return;
        }
        String password = screen.passwordInput.getText().toString();
        // Checks run in order, empty password first and then network, each ending with its own
        // toast and no request.
        if (password.isEmpty()) {
            screen.showToast(screen.getString(R.string.login_password_empty_text));
        } else if (!screen.isNetworkAvailable()) {
            screen.showToast(screen.getString(R.string.noInternet));
        } else {
            if (screen.currentStep == 43) {
                // Only step 43 reads the mobile field; every non-digit is stripped, so "98-76 54"
                // becomes "987654".
                screen.hashValue = screen.mobileInput.getText().toString().replaceAll("[^\\d]", "");
            }
            // loginWithPassword takes no arguments, so the password reaches it only through
            // requestUuid on the screen.
            screen.requestUuid = password;
            // The continue button is made unclickable before the request so a second press cannot
            // start another login.
            screen.continueButton2.setClickable(false);
            screen.showLoading();
            screen.loginWithPassword();
        }
    }

    /**
     * Adds each chosen add-on to the cart; the reply to the last one opens the cart.
     */
    public static void addSelectedAddOns(AddOnsScreen screen) {
        ArrayList<AddOnProduct> chosen = screen.selectedAddons;
        // With no add-ons chosen, no request is made: the cart opens and this screen finishes.
        if (chosen.isEmpty()) {
            screen.startActivity(new Intent(screen.context, CartScreen.class));
            screen.finish();
            return;
        }
        String cityId = EncryptedPrefs.getDecryptedString(screen.context, "cityId");
        // A null or empty stored city id falls back to "1".
        if (cityId == null || cityId.isEmpty()) {
            cityId = "1";
        }
        screen.showLoading();
        // All requests are enqueued at once without waiting; each AddToCartCallback gets its index
        // and the list size, so three add-ons give indices 0, 1 and 2 with size 3.
        for (int i = 0; i < chosen.size(); i++) {
            AddOnProduct addOn = chosen.get(i);
            Map<String, String> query = new HashMap<>();
            // Each add-on sends its sku as selectedVariantSku, with the stored guid and the fixed
            // version string.
            query.put("selectedVariantSku", addOn.sku);
            query.put("uui", EncryptedPrefs.getDecryptedString(screen.context, "guid"));
            query.put("wn_appVersion", "421-3.59.3.0");
            screen.apiService.addToCart(addOn.productId, screen.userTypeId, screen.userId, addOn.deliveryZoneId, cityId, query)
                    .enqueue(new AddToCartCallback(screen, addOn.productId, addOn.name, addOn.imageUrl, i, chosen.size()));
        }
    }
}
