/*
 * Routes clicks from many screens, dialogs and adapters through one listener. The constructor
 * pairs a target object with an integer type, and onClick switches on that type. Each case casts
 * the target to the class it expects and runs that object's action, such as closing a dialog,
 * opening another screen, validating a form and sending an OTP request, or passing an adapter
 * row's tagged position to its callback. A target of the wrong class fails with ClassCastException
 * at click time. Any unlisted type, including 2, falls to the category adapter branch.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AddReviewsScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;

import app.adapter.OffersAdapter;
import app.navigation.BottomSheetCloseListener;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;
import model.OfferItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Click listener whose action is chosen by {@link #clickType}.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {

    /** Selects which click action runs. */
    public final int clickType;

    /** Object the selected action works on, cast to its type at the switch site. */
    public final Object target;

    /**
     * Argument order is target first, then type; both are final, so one instance serves one action
     * on one object.
     */
    public ClickDispatcher(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each case returns right after its action, so exactly one branch runs per click and no
        // case falls through.
        switch (this.clickType) {
            case 0: {
                ResultDialog owner = (ResultDialog) this.target;
                owner.cancel();
                return;
            }
            case 1: {
                dialogs.ActionDialog owner = (dialogs.ActionDialog) this.target;
                owner.onActionClick();
                return;
            }
            case 3: {
                input.ClearTextHandler ev = (input.ClearTextHandler) this.target;
                android.widget.EditText et = ev.editText;
                // With no edit text bound the click does nothing; otherwise the text is cleared
                // when present, and onTextCleared runs even if getText returned null.
                if (et != null) {
                    android.text.Editable editable = et.getText();
                    if (editable != null) editable.clear();
                    ev.onTextCleared();
                }
                return;
            }
            case 4: {
                android.content.Context ctx = (android.content.Context) this.target;
                android.content.Intent i2 = new android.content.Intent();
                // Opens the system app-details settings page for this app, with the package named
                // by a "package:" URI built from the context's package name.
                i2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS"); // Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                i2.addCategory("android.intent.category.DEFAULT");
                i2.setData(android.net.Uri.parse("package:" + ctx.getPackageName()));
                // NEW_TASK lets a non-activity context start it; NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and the
                // recents list once the user leaves it.
                i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                i2.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                ctx.startActivity(i2);
                return;
            }
            // Types 5, 13 and 17 all call initChatSdk, each on a different screen class.
            case 5:        ((in.taldanex.app.activity.dashboardModule.MainActivity) target).initChatSdk(); return;
            case 6:        ((in.taldanex.app.activity.dashboardModule.NoNetworkActivity) target).retryConnection(); return;
            case 7:        ((in.taldanex.app.activity.dashboardModule.PrivacyScreen) target).openSearch(); return;
            case 8: {
                in.taldanex.app.activity.loginModule.ForgetPasswordOtp fpo = (in.taldanex.app.activity.loginModule.ForgetPasswordOtp) target;
                // A running resend timer is cancelled and cleared, and only then is the timeout
                // set back to 30000; when there is no timer the timeout keeps its current value.
                if (fpo.resendTimer!= null) { fpo.resendTimer.cancel(); fpo.resendTimer = null; fpo.resendTimeoutMillis = 30000; }
                fpo.countryCodeView.setText(fpo.stringCountryCode);
                // The old currentPage value is read before it is overwritten, so previousPage
                // holds the page the user came from.
                fpo.previousPage = EncryptedPrefs.returnStringValue(fpo.context,"currentPage");
                EncryptedPrefs.putString(fpo.context,"currentPage","recover password page");
                String eventLabel2 = fpo.changeEmailNumberView.getText().toString().trim();
                String lowerExtra2 = "verify otp page|"+eventLabel2.toLowerCase(Locale.ROOT);
                fpo.tracker.trackPageAction(fpo.context,"login page","verify otp",eventLabel2,lowerExtra2);
                fpo.finish();
                return;
            }
            case 9: {
                in.taldanex.app.activity.loginModule.ResetPassword rp = (in.taldanex.app.activity.loginModule.ResetPassword) target;
                rp.submitNewPassword();
                // The tracking event is sent right after submitNewPassword returns, whatever that
                // call's outcome.
                rp.pageTracker.trackPageAction(rp.context,"change password page","change password","save and login","change password page|save and login");
                return;
            }
            case 10: {
                in.taldanex.app.activity.loginModule.SocialDetailData sd = (in.taldanex.app.activity.loginModule.SocialDetailData) target;
                // All three fields are trimmed before validation, so input made only of spaces
                // counts as empty.
                sd.email = sd.emailField.getText().toString().trim();
                sd.userName = sd.nameField.getText().toString().trim();
                sd.mobileNumber = sd.mobileField.getText().toString().trim();
                // Checks run in order and stop at the first failure, showing one toast: empty
                // name, name length outside 2..70, empty mobile, mobile length by country code,
                // then network.
                if (sd.userName.equals("")) {
                    sd.nameField.requestFocus();
                    sd.showToast(sd.getResources().getString(R.string.name_empty_text));
                } else if (sd.userName.length()<2||sd.userName.length()>70) {
                    sd.nameField.requestFocus();
                    sd.showToast(sd.getResources().getString(R.string.name_btwn_text));
                } else if (sd.mobileNumber.isEmpty()) {
                    sd.mobileField.requestFocus();
                    sd.showToast(sd.getResources().getString(R.string.phone_blank_msg_text));
                } else if (sd.countryCode.equalsIgnoreCase("+91")&&sd.mobileNumber.length()!= 10) {
                    sd.showToast(sd.getResources().getString(R.string.enter_india_valid_mobile_text));
                } else if (!sd.countryCode.equalsIgnoreCase("+91")&&(sd.mobileNumber.length()<4||sd.mobileNumber.length()>12)) {
                    sd.showToast(sd.getResources().getString(R.string.enter_valid_mobile_text));
                } else if (!sd.isNetworkAvailable()) {
                    sd.showToast(sd.getResources().getString(R.string.oops_no_internet_connection_text));
                } else {
                    // With the button unclickable, further taps do not reach this listener while
                    // the request is pending; this branch does not make it clickable again.
                    sd.continueButton4.setClickable(false);
                    sd.showLoading();
                    // The country code goes out without its plus sign, so "+91" becomes "91".
                    String plainCountryCode = sd.countryCode.replace("+","");
                    java.util.HashMap<java.lang.String, java.lang.String> map = new java.util.HashMap<>();
                    // The request body mixes the stored user id, the device's Android id, fixed
                    // app metadata and the screen's attempt identifiers with the entered name and
                    // mobile.
                    String visitorId = EncryptedPrefs.returnStringValue(sd.context,"userID");
                    map.put("visitorId",visitorId);
                    map.put("mobile",sd.mobileNumber);
                    map.put("countryCode",plainCountryCode);
                    String phoneModel = sd.getAndroidId();
                    map.put("metaDID", phoneModel);
                    map.put("metaAV", "421-3.59.3.0");
                    map.put("metaSV", "1");
                    map.put("tempUuid",sd.tempUuid);
                    map.put("attmptUuid",sd.attemptUuid);
                    map.put("name",sd.userName);
                    map.put("userTitle",sd.screenTitle);
                    // The request runs asynchronously, and its response is handled by a
                    // SocialOtpCallback bound to the same screen.
                    sd.apiService.sendOtp(sd.rsh, "application/json",  map).enqueue(new app.callbacks.SocialOtpCallback(sd));
                }
                return;
            }
            case 11: {
                in.taldanex.app.activity.productModule.AllReviewsScreen ars = (in.taldanex.app.activity.productModule.AllReviewsScreen) target;
                // Types 11 and 22 both open the cart screen without extras.
                Intent intentNow = new Intent(ars.context, in.taldanex.app.activity.productModule.CartScreen.class);
                ars.startActivity(intentNow);
                return;
            }
            case 12: {
                app.listeners2.AllReviewsCallback arc = (app.listeners2.AllReviewsCallback) target;
                arc.screen.scrollLayout.setVisibility(android.view.View.GONE);
                // currentPage is kept as a string and parsed here; a non-numeric value throws
                // NumberFormatException after the scroll layout is already hidden.
                arc.screen.loadReviewsPage(Integer.parseInt(arc.screen.currentPage));
                return;
            }
            case 13: ((in.taldanex.app.activity.productModule.CartScreen) target).initChatSdk(); return;
            case 14: {
                in.taldanex.app.activity.productModule.OrderPlacedScreen ops = (in.taldanex.app.activity.productModule.OrderPlacedScreen) target;
                // The flag is written before the orders screen starts.
                EncryptedPrefs.putString(ops.context,"CurrentOrdersFirstTime","Yes");
                ops.startActivity(new Intent(ops.context, in.taldanex.app.activity.profileModule.MyOrdersActivity.class));
                // finishAffinity closes this screen and every activity below it in the task that
                // shares its affinity.
                ops.finishAffinity();
                return;
            }
            case 15: {
                in.taldanex.app.activity.productModule.ProductDetailCallback pdc = (in.taldanex.app.activity.productModule.ProductDetailCallback) target;
                // Carries the product's name, id, image, price, detail parameters and category id
                // to the reviews screen under these exact keys.
                Intent intentNowTwo = new Intent(pdc.productPage.context, in.taldanex.app.activity.productModule.AllReviewsScreen.class);
                intentNowTwo.putExtra("productName" , pdc.productPage.productName);
                intentNowTwo.putExtra("productId" , pdc.productPage.productId);
                intentNowTwo.putExtra("productImage" , pdc.productPage.productImage);
                intentNowTwo.putExtra("totalPrice" , pdc.productPage.price);
                intentNowTwo.putExtra("productDetail" , pdc.productPage.productsParam);
                intentNowTwo.putExtra("pCategoryId" , pdc.productPage.categoryId);
                pdc.productPage.startActivity(intentNowTwo);
                return;
            }
            case 16: {
                app.listeners2.PaymentOffersCallback pocb = (app.listeners2.PaymentOffersCallback) target;
                ProductDetailPage pdpOffers = pocb.productPage;
                ArrayList<OfferItem> selOffer;
                // The offers shown are the page's legalLinks list, handed to the adapter as is.
                selOffer =pdpOffers.legalLinks;
                android.content.Context context =pdpOffers.context;
                BottomSheetDialog offersBottomSheet = new BottomSheetDialog(context);
                offersBottomSheet.setContentView(R.layout.bottom_sheet_offers);
                ImageView offerCloseButton = offersBottomSheet.findViewById(R.id.iv_offers_close);
                RecyclerView rvOffers = offersBottomSheet.findViewById(R.id.rv_users_offers);
                ImageView offerIcon = offersBottomSheet.findViewById(R.id.iv_offers_icon);
                ImageLoader.loadImage(context, "https://assets.giftshop.example//groot/2023/17/icon/offericon.png", offerIcon);
                OffersAdapter offerAdapter = new OffersAdapter(context,selOffer, 39);
                // Offer row clicks go to the product page, not to this listener.
                offerAdapter.clickListener = pdpOffers;
                rvOffers.setAdapter(offerAdapter);
                // The close button gets a BottomSheetCloseListener of type 3 bound to this sheet.
                offerCloseButton.setOnClickListener(new BottomSheetCloseListener(offersBottomSheet, 3));
                offersBottomSheet.show();
                return;
            }
            case 17: ((in.taldanex.app.activity.productModule.RecentViewedProductScreen) target).initChatSdk(); return;
            case 18: {
                in.taldanex.app.activity.productModule.SearchItemList sil = (in.taldanex.app.activity.productModule.SearchItemList) target;
                // Both the layout manager and the recycler scroll to the first item; offset 0 puts
                // that item flush with the top edge.
                sil.layoutManager.scrollToPositionWithOffset(0, 0);
                sil.searchRecycler.scrollToPosition(0);
                return;
            }
            case 19: {
                in.taldanex.app.activity.productModule.ZoomImage zi = (in.taldanex.app.activity.productModule.ZoomImage) target;
                // zoomValue is set to "1" through EncryptedPrefs before the overlay is hidden.
                EncryptedPrefs.putString(zi.context, "zoomValue", "1");
                zi.overlayLayout.setVisibility(View.GONE);
                return;
            }
            case 20: {
                in.taldanex.app.activity.profileModule.AddressScreen as = (in.taldanex.app.activity.profileModule.AddressScreen) target;
                // Types 20 and 24 log a search event with every field "NA" and then open the
                // product search screen; types 23 and 25 log the same event through a new
                // AnalyticsTracker and call the screen's own openSearch.
                as.tracker.trackSearch(as.context, "NA","NA","NA","NA");
                Intent intentSearch = new Intent(as.context, in.taldanex.app.activity.productModule.SearchProductScreen.class);
                as.startActivity(intentSearch);
                return;
            }
            case 21: ((in.taldanex.app.activity.profileModule.ChangeCurrency) target).finish(); return;
            case 22: {
                in.taldanex.app.activity.profileModule.MyOrdersActivity mol = (in.taldanex.app.activity.profileModule.MyOrdersActivity) target;
                Intent intentNowThree = new Intent(mol.context, in.taldanex.app.activity.productModule.CartScreen.class);
                mol.startActivity(intentNowThree);
                return;
            }
            case 23: {
                in.taldanex.app.activity.profileModule.OfferList ol = (in.taldanex.app.activity.profileModule.OfferList) target;
                new analytics.AnalyticsTracker().trackSearch(ol.context, "NA", "NA", "NA","NA");
                ol.openSearch();
                return;
            }
            case 24: {
                in.taldanex.app.activity.profileModule.ReminderScreen rs = (in.taldanex.app.activity.profileModule.ReminderScreen) target;
                rs.tracker.trackSearch(rs.context, "NA","NA","NA","NA");
                Intent intentSearch = new Intent(rs.context, in.taldanex.app.activity.productModule.SearchProductScreen.class);
                rs.startActivity(intentSearch);
                return;
            }
            case 25: {
                in.taldanex.app.activity.profileModule.WalletScreen ws = (in.taldanex.app.activity.profileModule.WalletScreen) target;
                new analytics.AnalyticsTracker().trackSearch(ws.context, "NA", "NA", "NA","NA");
                ws.openSearch();
                return;
            }
            case 26: {
                app.adapter.ReviewImageAdapter adapter = (app.adapter.ReviewImageAdapter) target;
                // The row position comes from the clicked view's tag, which must hold an Integer;
                // another tag type throws ClassCastException and a null tag throws
                // NullPointerException on unboxing.
                int pos = (int) v.getTag();
                // The listener is cast to AddReviewsScreen, so a listener of another class throws;
                // code 8 and the position are passed on.
                if (adapter.listener != null) ((AddReviewsScreen) adapter.listener).onImageItemAction(8, pos);
                return;
            }
            case 27: {
                app.adapter.CartAdapter adapter = (app.adapter.CartAdapter) target;
                int pos = (int) v.getTag();
                // Nothing happens when no callback is set; otherwise the fixed code 9 and the
                // position are passed on.
                if (adapter.callback != null) adapter.callback.onItemClick(9, pos);
                return;
            }
            case 28: {
                app.adapter.CartCategoryAdapter adapter = (app.adapter.CartCategoryAdapter) target;
                int pos = (int) v.getTag();
                if (adapter.clickListener != null) adapter.clickListener.onItemClick(55, pos);
                return;
            }
            // Catches type 2, every type above 28 and any negative type, so such a type needs a
            // CategoryAdapter target.
            default: {
                app.adapter.CategoryAdapter adapter = (app.adapter.CategoryAdapter) target;
                int pos = (int) v.getTag();
                // Unlike the cases above, the code passed on is the adapter's own extraValue
                // rather than a fixed number.
                if (adapter.listener != null) adapter.listener.onItemClick(adapter.extraValue, pos);
                return;
            }
        }
    }
}
