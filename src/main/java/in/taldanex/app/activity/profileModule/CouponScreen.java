/*
 * Shows the coupons available to the signed-in user in a two-column grid, or an empty-state group
 * when there are none. onCreate records page tags, wires the views, then checkNetworkAndLoad calls
 * fetchCoupons, whose reply fills the coupons list and hands off to setupGrid. A "401" code in the
 * reply's result object starts an OrdersPageLoader tagged "couponListener"; handleResponse
 * refetches on "200" or logs the user out and opens the login screen on "401". The grid and the
 * group are shown in turn: the grid when coupons were parsed, the group otherwise.
 */
package in.taldanex.app.activity.profileModule;

import app.util.TimeUtils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackDispatcher;

import model.CouponItem;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import listener.ItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.callback2.CouponClickListener;
import app.callback2.CouponOfferClickListener;

import app.adapter.CouponAdapter;

public class CouponScreen extends BaseActivity implements ApiStatusListener, ItemClickListener {

    public Toolbar toolbar;
    public TextView cartBadge;
    public ImageView downArrow, couponIcon;
    public final static int noCode = 0;
    public CardView myTaldanexCard;
    public Dialog progressDialog;
    public RecyclerView couponList;
    public Group couponGroup;
    public Long startTime, endTime, elapsed;
    /**
     * Cleared only when a non-empty coupon array arrives; setupGrid builds its adapter over this
     * list.
     */
    public ArrayList<CouponItem> coupons = new ArrayList<>();
    /**
     * Passed to each OrdersPageLoader and raised by one after every 401.
     */
    public int retryCount = 1;

    /**
     * Registered in a field initializer, before the activity starts, with results going to a
     * CallbackDispatcher built with code 25; handleResponse launches it on a 401.
     */
    public ActivityResultLauncher<Intent> loginLauncher =
            registerForActivityResult(new StartActivityForResult(), new CallbackDispatcher(this, 25));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon_screen);
        // The stored tag is read but not kept; this screen then writes its own tag and a pId of
        // "35".
        EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "coupon");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");
        // Whole seconds since the epoch; fetchCoupons reports elapsed time against this.
        startTime = System.currentTimeMillis() / 1000;
        trackScreen("CouponScreen");

        toolbar = findViewById(R.id.toolbar);
        ImageView toolbar_logo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, toolbar_logo);

        loadingLayout = findViewById(R.id.cl_progress_loader);
        myTaldanexCard = findViewById(R.id.my_taldanex);
        couponIcon = findViewById(R.id.iv_icon);
        downArrow = findViewById(R.id.iv_down_arrow);
        TextView miHeadingText = findViewById(R.id.tv_profile_heading);
        miHeadingText.setText(getString(R.string.coupon_heading_txt));
        couponGroup = findViewById(R.id.grp_coupon_list);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/28/my-account/mobile/coupons-toggle.png", couponIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/28/my-account/mobile/down-arrow.png", downArrow);
        myTaldanexCard.setOnClickListener(new CouponClickListener(this, 1));
        couponList = findViewById(R.id.rv_coupon_list);

        Button button = findViewById(R.id.btn_checkout_latest_offers);
        button.setOnClickListener(new CouponOfferClickListener(this, 1));
        // Coupons load once, from onCreate, not on each resume.
        checkNetworkAndLoad();
        registerLoginLauncher();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginLauncher = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(int requestCode, int resultCode2) {
        if (requestCode == 57) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            onAccountItemClicked(resultCode2);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first stops repeated preparations from adding duplicate menu items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        RelativeLayout cartView = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
        ImageView cartImage = cartView.findViewById(R.id.iv_cart_item);
        ImageView searchIcon = cartView.findViewById(R.id.iv_search_item);
        cartBadge = cartView.findViewById(R.id.tv_cart_badge);
        // Both toolbar icons get code 0, while the profile card and the offers button use 1.
        cartImage.setOnClickListener(new CouponClickListener(this, noCode));
        searchIcon.setOnClickListener(new CouponOfferClickListener(this, noCode));
        // Badge shows "0" unless a stored value exists; a stored "" is normalised to "0".
        String cartValue = "0";

        if (EncryptedPrefs.getPrefs(context).contains("cartValue")) {
            cartValue = EncryptedPrefs.getDecryptedString(context, "cartValue");
            if (cartValue.isEmpty() || cartValue.equals("0")) {
                cartValue = "0";
            }
        }

        if (cartBadge != null) {
            cartBadge.setText(cartValue);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * When offline, NoNetworkActivity opens with CLEAR_TOP and no request is made.
     */
    public final void checkNetworkAndLoad() {
        if (isNetworkAvailable()) {
            fetchCoupons();
        } else {
            Intent iNoNetwork = new Intent(context, NoNetworkActivity.class);
            iNoNetwork.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(iNoNetwork);
        }
    }

    public final void fetchCoupons() {
        showLoading();
        final String selectionValue = EncryptedPrefs.getDecryptedString(context, "guid");
        // Sends the Bearer token, the stored guid and the platform value "ANDROID_APP".
        apiService.getUserListCoupons("Bearer " + EncryptedPrefs.getDecryptedString(context, "Token"), selectionValue, "ANDROID_APP").enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Hiding the loader first means it is already gone on every later path,
                    // including a parse failure.
                    hideLoading();
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        JSONObject resp = new JSONObject(response.body().toString());
                        if (resp.has("success")) {
                            // With success present but false, no view is changed.
                            if (resp.getBoolean("success")) {
                                JSONObject result = resp.getJSONObject("result");
                                // A missing couponDiscount key or an empty array shows the
                                // empty-state group.
                                if (result.has("couponDiscount")) {
                                    JSONArray couponsList = result.getJSONArray("couponDiscount");
                                    if (couponsList.length() > 0) {

                                        coupons.clear();
                                        for (int i = 0; i < couponsList.length(); i++) {
                                            // Each coupon needs every key read below, with
                                            // usePercentage as a boolean; a missing or mistyped
                                            // value throws, and the catch shows the empty state
                                            // even if earlier coupons were parsed.
                                            CouponItem item = new CouponItem();
                                            JSONObject object = couponsList.getJSONObject(i);
                                            object.getString("expiryDate");
                                            object.getString("couponName");
                                            item.minCartTotal = object.getString("minCartTotal");
                                            object.getString("visibilityId");
                                            item.discountAmount = object.getString("discountAmount");
                                            object.getString("couponId");
                                            item.couponCode = object.getString("couponCode");
                                            item.usePercentage = object.getBoolean("usePercentage");
                                            item.discountPercentage = object.getString("discountPercentage");
                                            item.maxDiscountAmount = object.getString("maxDiscountAmount");
                                            coupons.add(item);
                                        }
                                        // Only reached with at least one parsed coupon, so the
                                        // grid is never shown empty.
                                        setupGrid(CouponScreen.this);

                                    } else {
                                        couponList.setVisibility(View.GONE);
                                        couponGroup.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    couponList.setVisibility(View.GONE);
                                    couponGroup.setVisibility(View.VISIBLE);
                                }

                            }
                        } else {

                            // Without a success key, a result whose code is "401" refreshes the
                            // session, no result shows the empty state, and any other code leaves
                            // the screen unchanged.
                            if (resp.has("result")) {
                                JSONObject result = resp.getJSONObject("result");
                                // Session expired: refresh it and retry this request
                                if (result.getString("code").equalsIgnoreCase("401")) {
                                    new OrdersPageLoader(getApplicationContext(), "couponListener", retryCount, CouponScreen.this);
                                    retryCount = retryCount + 1;
                                }
                            } else {
                                couponList.setVisibility(View.GONE);
                                couponGroup.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (statusCode >= 500) {
                        // Codes of 500 and above show the server dialog; other non-200 codes
                        // change nothing beyond hiding the loader.
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    hideLoading();
                    // Any parse or view error falls back to the empty state.
                    couponList.setVisibility(View.GONE);
                    couponGroup.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
                // Reported after every reply, including replies to retried requests.
                endTime = TimeUtils.currentTimeIn(1000L);
                elapsed = endTime - startTime;
                trackScreenDuration("CouponScreen", elapsed * 1000);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure only hides the loader, and the screen keeps whatever it
                // showed before.
                hideLoading();
                call.cancel();
            }
        });
    }

    /**
     * Static, so it works only through the given screen: it sets a two-column grid, binds a new
     * CouponAdapter over that screen's coupons, then shows the grid and hides the empty group.
     */
    public static void setupGrid(CouponScreen screen) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(screen, 2);
        screen.couponList.setLayoutManager(gridLayoutManager);
        CouponAdapter couponAdapter = new CouponAdapter(screen.context, screen.coupons);
        screen.couponList.setAdapter(couponAdapter);
        screen.couponList.setVisibility(View.VISIBLE);
        screen.couponGroup.setVisibility(View.GONE);
    }

    @Override
    public void handleResponse(String code, String url) {
        if (code.equalsIgnoreCase("200")) {
            fetchCoupons();
        } else if (code.equalsIgnoreCase("401")) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            logoutUser(this);
            if (loginLauncher != null) {
                loginLauncher.launch(new Intent(context, LoginScreen.class)
                        .putExtra("goToScreen", "")
                        .putExtra("isSessionExpired", true), null);
            }
        }
    }

}
