/*
 * Shows the user's coupon offers in a two-column grid under a banner image. onCreate records the
 * page in encrypted preferences, starts the screen timer and calls checkNetworkAndLoad. That
 * method either opens the no-network screen or calls fetchCoupons, which sends the stored token
 * and guid, parses the JSON reply into CouponItem objects and attaches a new CouponAdapter. A
 * reply whose result code is 401 goes to OrdersPageLoader; its outcome arrives at onSessionResult,
 * which either reloads the coupons or logs the user out and opens the login screen through
 * loginLauncher.
 */
package in.taldanex.app.activity.profileModule;

import app.adapter.CouponAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helper.AppHelper;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.HomeCategory;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;

import model.CouponItem;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferList extends BaseActivity implements ApiStatusListener {
    public static final int DEFAULT_VALUE = 0;
    public TextView cartBadge;
    public Toolbar toolbar;
    public ImageView savingZoneImage;
    public RecyclerView couponsList;
    /**
     * Backs the adapter built in fetchCoupons. It is cleared and refilled only when a reply holds
     * at least one coupon, so an empty reply hides the grid but keeps the earlier items in memory.
     */
    public ArrayList<CouponItem> coupons = new ArrayList<>();
    /**
     * startTime is taken in whole seconds in onCreate. endTime and elapsedTime are set after each
     * coupon reply, and elapsedTime is multiplied by 1000 before it is reported.
     */
    public Long startTime, endTime, elapsedTime;
    /**
     * Passed to OrdersPageLoader with each 401 and then increased, so the first refresh goes out
     * with 1 and the next with 2; nothing in this class resets it.
     */
    public int retryCount = 1;
    /**
     * Registered as a field initializer, so it exists before the activity starts. When login
     * returns RESULT_OK with data, its code and message extras go back into onSessionResult, where
     * a code of 200 reloads the coupons.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null) {
                        onSessionResult(result.getData().getStringExtra("code"), result.getData().getStringExtra("message"));
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_list);
        EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "wallet");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");
        startTime = System.currentTimeMillis() / 1000L;
        trackScreen("OfferListScreen");
        toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, toolbarLogo);
        NestedScrollView offerView = findViewById(R.id.ns_offer_view);
        savingZoneImage = findViewById(R.id.iv_saving_zone);
        couponsList = findViewById(R.id.rv_coupon_offers_list);
        couponsList.setNestedScrollingEnabled(false);
        loadingLayout = findViewById(R.id.cl_progress_loader);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/04/18/mobile/offer-page-banner-mobile.png", savingZoneImage);
        checkNetworkAndLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the launcher cleared, the null check in onSessionResult skips the login launch if a
        // session result arrives after destruction.
        loginLauncher = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back button. Every item, home included, is still
        // passed on to the superclass.
        switch ((item.getItemId())) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first keeps each menu preparation from inflating a second copy of the items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The cart entry is a custom action view that holds the cart, search and badge views, so
        // they are looked up inside it and not in the activity layout.
        RelativeLayout cartIcon = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
        ImageView cartAddIcon = cartIcon.findViewById(R.id.iv_cart_item);
        ImageView searchIcon = cartIcon.findViewById(R.id.iv_search_item);
        cartBadge = cartIcon.findViewById(R.id.tv_cart_badge);
        cartAddIcon.setOnClickListener(view -> startActivity(new Intent(context, HomeCategory.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        // Both icons open HomeCategory in a new task; only the search icon adds IsFinish=true.
        searchIcon.setOnClickListener(view -> startActivity(new Intent(context, HomeCategory.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("IsFinish", true)));
        // The badge shows "0" unless a non-empty stored cart value other than "0" exists. For
        // example, a stored "3" shows 3.
        String cartSize = "0";
        if (EncryptedPrefs.getPrefs(context).contains("cartValue")) {
            String cartSizeEncrypted = EncryptedPrefs.getDecryptedString(context, "cartValue");
            if (!cartSizeEncrypted.isEmpty() && !cartSizeEncrypted.equals("0")) {
                cartSize = cartSizeEncrypted;
            }
        }
        if (cartBadge != null) {
            cartBadge.setText(cartSize);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public final void checkNetworkAndLoad() {
        // With no network this opens NoNetworkActivity with CLEAR_TOP and sends no request.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(context, NoNetworkActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            fetchCoupons();
        }
    }

    public final void fetchCoupons() {
        // The loader shown here is hidden at the start of onResponse, or in onFailure.
        showLoading();
        String guid = EncryptedPrefs.getDecryptedString(context, "guid");
        // Both values are read from encrypted preferences, and the token is sent with a "Bearer "
        // prefix.
        String token = "Bearer " + EncryptedPrefs.getDecryptedString(context, "Token");
        Call<JsonObject> call = apiService.getOffers(token, guid, "ANDROID_APP");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    hideLoading();
                    int responseCode = response.code();
                    // Only a 200 body is parsed. A 5xx reply shows the server-not-responding
                    // dialog, and any other code only hides the loader.
                    if (responseCode == 200) {
                        JSONObject responseJson = new JSONObject(response.body().toString());
                        // A body with a success key is treated as data. A body without one is
                        // checked for a result object that carries a session code.
                        if (responseJson.has("success")) {
                            if (responseJson.getBoolean("success")) {
                                JSONObject resultObj = responseJson.getJSONObject("result");
                                // If success is false or the coupons key is missing, the grid
                                // keeps whatever it showed before.
                                if (resultObj.has("coupons")) {
                                    JSONArray couponArray = resultObj.getJSONArray("coupons");
                                    // An empty coupons array hides the grid.
                                    if (couponArray.length() > 0) {
                                        coupons.clear();
                                        for (int i = 0; i < couponArray.length(); i++) {
                                            // Every key read below must be present, and
                                            // usePercentage must be a boolean. Otherwise a
                                            // JSONException jumps to the catch, the coupons added
                                            // so far stay in the list, and no adapter is set in
                                            // this pass.
                                            CouponItem couponItem = new CouponItem();
                                            JSONObject itemObj = couponArray.getJSONObject(i);
                                            // read without storing; a missing key still aborts parsing
                                            itemObj.getString("expiryDate");
                                            itemObj.getString("couponName");
                                            couponItem.minCartTotal = itemObj.getString("minCartTotal");
                                            itemObj.getString("visibilityId");
                                            couponItem.discountAmount = itemObj.getString("discountAmount");
                                            itemObj.getString("couponId");
                                            couponItem.couponCode = itemObj.getString("couponCode");
                                            couponItem.usePercentage = itemObj.getBoolean("usePercentage");
                                            couponItem.discountPercentage = itemObj.getString("discountPercentage");
                                            couponItem.maxDiscountAmount = itemObj.getString("maxDiscountAmount");
                                            coupons.add(couponItem);
                                        }
                                        // A new layout manager and adapter are built on each
                                        // successful load, instead of notifying an existing
                                        // adapter.
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(OfferList.this, 2);
                                        couponsList.setLayoutManager(gridLayoutManager);
                                        CouponAdapter couponAdapter = new CouponAdapter(context, coupons);
                                        couponsList.setAdapter(couponAdapter);
                                        couponsList.setVisibility(View.VISIBLE);
                                    } else {
                                        couponsList.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else if (responseJson.has("result")) {
                            JSONObject resultObject = responseJson.getJSONObject("result");
                            String code = resultObject.getString("code");
                            if (code.equalsIgnoreCase("401")) {
                                // session expired: the refresh result comes back through onSessionResult
                                new OrdersPageLoader(getApplicationContext(), "offerListener", retryCount, OfferList.this);
                                retryCount++;
                            }
                        }
                    } else if (responseCode >= 500) {
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
                // The duration is reported after every reply, error codes and parse failures
                // included, but not after onFailure.
                endTime = AppHelper.currentTime(1000L);
                elapsedTime = endTime - startTime;
                trackScreenDuration("OfferListScreen", elapsedTime * 1000L);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure only hides the loader and cancels the call; the grid is left
                // as it was.
                hideLoading();
                call.cancel();
            }
        });
    }

    @Override
    public void onSessionResult(String code, String message) {
        // Receives the result from OrdersPageLoader or from the login screen. A code of 200
        // repeats fetchCoupons. A code of 401 clears the session through logoutUser and opens
        // LoginScreen flagged as session-expired. Any other code is ignored.
        if (code.equalsIgnoreCase("200")) {
            fetchCoupons();
        } else if (code.equalsIgnoreCase("401")) {
            logoutUser(this);
            if (loginLauncher != null)
                loginLauncher.launch(new Intent(context, LoginScreen.class).putExtra("goToScreen", "")
                        .putExtra("isSessionExpired", true), null);
        }
    }
}
