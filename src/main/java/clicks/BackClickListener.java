/*
 * Dispatches clicks for many unrelated views through one listener. The kind given at construction
 * picks a branch, and each branch casts target to the type it expects, so a kind paired with
 * another target type throws ClassCastException on click. Screen branches navigate, call into the
 * screen, or build and enqueue a request. Adapter branches read the row position from the view's
 * tag as an int and pass it with an action code to the adapter's listener. Any kind not listed
 * falls to the default branch, which treats target as a CartUnavailableAdapter.
 */
package clicks;

import android.content.Intent;
import android.view.View;

import app.adapter.AddressAdapter;
import app.adapter.CartAdapter;
import app.adapter.CartUnavailableAdapter;
import app.adapter.ReviewImageAdapter;
import app.callbacks.OtpRequestCallback;
import app.listeners2.AllReviewsCallback;
import app.navigation.AppDialogs;

import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.loginModule.ForgetPasswordOtp;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.loginModule.SocialDetailData;
import in.taldanex.app.activity.loginModule.WelcomeActivity;
import in.taldanex.app.activity.productModule.AddOnsScreen;
import in.taldanex.app.activity.productModule.AddReviewsScreen;
import in.taldanex.app.activity.productModule.AllReviewsScreen;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.ProductDetailCallback;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.profileModule.AddEditAddressScreen;
import in.taldanex.app.activity.profileModule.AddressScreen;
import in.taldanex.app.activity.profileModule.WalletScreen;
import in.taldanex.app.utility.BaseActivity;

import java.util.HashMap;

import com.google.android.material.tabs.TabLayout;

/**
 * One click listener for many views of the app; kind selects the action and the target's type.
 * Adapter rows keep their position in the view's tag.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BackClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                // The home menu icon shows the categories tab.
                MainActivity activity = (MainActivity) target;
                // Both the pager and the tab strip are moved to position 1; getTabAt can return
                // null, so the tab is only selected when it exists.
                activity.viewPager.setCurrentItem(1, true);
                TabLayout.Tab tab = activity.tabLayout.getTabAt(1);
                if (tab != null) {
                    tab.select();
                }
                // The analytics event is sent only after the tab has switched.
                activity.trackCtaClick("All Category");
                return;
            }
            case 4:
                ((NoNetworkActivity) target).retryConnection();
                return;
            case 5: {
                // Resend of the password-recovery code; OtpRequestCallback restarts the countdown.
                ForgetPasswordOtp otp = (ForgetPasswordOtp) target;
                // Loading shows before the request; the params carry the identifier type, the
                // Android id, the app version, the screen's requestUuid and a fixed metaSV of "1".
                otp.showLoading();
                HashMap<String, String> params = new HashMap<>();
                params.put("identifierType", otp.identifierType);
                params.put("metaDID", otp.getAndroidId());
                params.put("metaAV", otp.appVersion);
                params.put("metaSV", "1");
                params.put("uuid", otp.requestUuid);
                // rsh goes in as the first argument with a JSON content type, and
                // OtpRequestCallback receives the same screen.
                otp.apiService.resendForgetOtp(otp.rsh, "application/json", params).enqueue(new OtpRequestCallback(otp));
                return;
            }
            case 9:
                ((SocialDetailData) target).onBackPressed();
                return;
            case 10: {
                WelcomeActivity welcome = (WelcomeActivity) target;
                // The login screen opens with goToScreen set to "welcome"; the welcome screen
                // stays on the stack, unlike case 11 in the other dispatcher, which finishes it.
                welcome.startActivity(new Intent(welcome.context, LoginScreen.class).putExtra("goToScreen", "welcome"));
                return;
            }
            case 11: {
                // Skipping the add-ons: the product is already in the cart.
                AddOnsScreen addOns = (AddOnsScreen) target;
                addOns.startActivity(new Intent(addOns.context, CartScreen.class));
                // Finishing removes the add-ons screen, so back from the cart does not return to
                // it.
                addOns.finish();
                return;
            }
            case 12:
                ((AddReviewsScreen) target).openSearch();
                return;
            case 13:
                ((AllReviewsScreen) target).openSearch();
                return;
            case 14: {
                // Next page of reviews; reviewSortOrder holds the server's nextPage.
                AllReviewsCallback callback = (AllReviewsCallback) target;
                callback.screen.scrollLayout.setVisibility(View.GONE);
                // reviewSortOrder must hold an integer string, for example "3" loads page 3; the
                // scroll layout is hidden before the load starts.
                callback.screen.loadReviewsPage(Integer.parseInt(callback.screen.reviewSortOrder));
                return;
            }
            case 17: {
                // The target is the product page's callback; the page itself supplies the name,
                // id, image, price, product detail and category that the review form receives as
                // extras.
                ProductDetailPage page = ((ProductDetailCallback) target).productPage;
                Intent intent = new Intent(page.context, AddReviewsScreen.class);
                intent.putExtra("productName", page.productName);
                intent.putExtra("productId", page.productId);
                intent.putExtra("productImage", page.productImage);
                intent.putExtra("totalPrice", page.price);
                intent.putExtra("productDetail", page.productsParam);
                intent.putExtra("pCategoryId", page.categoryId);
                page.startActivity(intent);
                return;
            }
            case 18:
            // Kinds 18 and 20 share this branch; any BaseActivity target opens the cart.
            case 20: {
                BaseActivity activity = (BaseActivity) target;
                activity.startActivity(new Intent(activity.context, CartScreen.class));
                return;
            }
            case 21: {
                // The save posts the form as it stands.
                AddEditAddressScreen form = (AddEditAddressScreen) target;
                // Each field is trimmed into the form's own fields before saveAddress runs, so the
                // values stored on the form are the text as it stood at the tap.
                form.recipientName = form.nameEdit.getText().toString().trim();
                form.recipientAddress = form.addressEdit.getText().toString().trim();
                form.landmark = form.landmarkEdit.getText().toString().trim();
                form.postalCode = form.pinCodeEdit.getText().toString().trim();
                form.phoneNumber = form.mobileEdit.getText().toString().trim();
                form.altPhoneNumber = form.altMobileEdit.getText().toString().trim();
                form.city = form.cityEdit.getText().toString().trim();
                form.saveAddress();
                return;
            }
            case 22:
            case 24:
                ((BaseActivity) target).openSearch();
                return;
            case 25: {
                // The account card opens the account menu with "My Wallet" selected.
                WalletScreen wallet = (WalletScreen) target;
                // The dialog handle is stored on the screen in progressDialog, replacing any
                // earlier one held there.
                wallet.progressDialog = AppDialogs.showProfileOptions(wallet.context, 3, wallet);
                return;
            }
            case 26: {
                ReviewImageAdapter adapter = (ReviewImageAdapter) target;
                ((AddReviewsScreen) adapter.listener).onImageItemAction(9, (int) view.getTag());
                return;
            }
            case 27: {
                AddressAdapter adapter = (AddressAdapter) target;
                AddressScreen screen = (AddressScreen) adapter.listener;
                // The position is stored on the screen before deleteAddress is called, so
                // screen.position matches the row being deleted.
                screen.position = (int) view.getTag();
                screen.deleteAddress(screen.position);
                return;
            }
            case 28: {
                // 8 raises the quantity by one.
                CartAdapter adapter = (CartAdapter) target;
                // A row may be bound without a callback; then the tap does nothing.
                if (adapter.callback != null) {
                    adapter.callback.onItemClick(8, (int) view.getTag());
                }
                return;
            }
            default: {
                // Removing an undeliverable item: CartScreen takes any code but its own ones, and
                // 10, as the undeliverable list.
                CartUnavailableAdapter adapter = (CartUnavailableAdapter) target;
                if (adapter.actionListener != null) {
                    // Action 11 with the row position from the tag; a null listener makes the tap
                    // a no-op.
                    adapter.actionListener.onItemClick(11, (int) view.getTag());
                }
                return;
            }
        }
    }
}
