/*
 * Shows the signed-in user's saved addresses and lets them delete one, reloading the list from the
 * server each time the screen resumes. onResume checks connectivity and calls fetchAddresses,
 * which parses the JSON reply into the addresses list and binds a fresh AddressAdapter over it;
 * deleteAddress removes one entry by index from that same list once the server confirms. When
 * either reply carries a result code of "401", an OrdersPageLoader is started with a tag
 * ("saveAddressList" or "deleteAddressList") and this screen as its listener. handleResponse then
 * reruns the matching request on "200", or logs the user out and opens the login screen on "401".
 */
package in.taldanex.app.activity.profileModule;

import app.util.TimeUtils;

import app.sync.CallbackAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import address.AddressModel;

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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import listener.ActionListener;
import listener.ItemClickListener;

import analytics.AnalyticsTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.callback2.AddressClickListener;

import app.adapter.AddressAdapter;

public class AddressScreen extends BaseActivity implements AddressAdapter.AddressActionListener, ApiStatusListener, ActionListener, ItemClickListener {
    /**
     * Holds the page tag that was stored before onCreate replaced it with "saved-address"; it is
     * sent to the tracker and handed to every AddressAdapter.
     */
    public String currentPage;
    public TextView emptyText, cartBadge;
    public Toolbar toolbar;
    /**
     * Code given to the cart icon's AddressClickListener, while the profile card's listener is
     * built with 1.
     */
    public final static int noCode = 0;
    public RecyclerView addressList;
    public AnalyticsTracker tracker;
    /**
     * Rows behind the adapter, cleared and refilled on each successful fetch; deleteAddress
     * removes by index, so indexes here must match the adapter's rows.
     */
    public ArrayList<AddressModel> addresses = new ArrayList<>();
    /**
     * position is the index that onRetry and handleResponse pass to deleteAddress when they rerun
     * a delete; retryCount starts at 1, is passed to each OrdersPageLoader and grows by one after
     * each 401.
     */
    public int position, retryCount = 1;
    public AddressAdapter addressAdapter;
    public Dialog progressDialog;
    public ImageView addressIcon, downArrow;
    public CardView myTaldanexCard;
    /**
     * startTime is whole seconds (millis / 1000); after each list reply elapsed = endTime -
     * startTime is multiplied by 1000 before reporting, so start 100 and end 103 report 3000.
     */
    public Long startTime, endTime, elapsed;
    /**
     * Registered in a field initializer, so it exists before the activity starts, as AndroidX
     * requires; its result goes to a CallbackAdapter built with code 27, and handleResponse uses
     * it to open the login screen.
     */
    public ActivityResultLauncher<Intent> loginLauncher =
            registerForActivityResult(new StartActivityForResult(), new CallbackAdapter(this, 27));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address_screen);
        // The previous tag must be read before it is overwritten, otherwise currentPage would
        // always be "saved-address".
        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "saved-address");
        tracker = TimeUtils.getTracker(context, "pId", "35");
        tracker.trackScreen(context, currentPage);
        // Measured from creation, so each later fetch reply reports time since onCreate, not since
        // that request.
        startTime = System.currentTimeMillis() / 1000;
        trackScreen("AddressScreen");

        toolbar = findViewById(R.id.toolbar);
        ImageView toolbar_logo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, toolbar_logo);

        emptyText = findViewById(R.id.tv_no_address);
        addressList = findViewById(R.id.rv_address);
        // Keeps the list from running its own nested scrolling inside the page layout.
        addressList.setNestedScrollingEnabled(false);
        TextView addAddress = findViewById(R.id.tv_add_address);
        // Opens the add/edit screen in "Add" mode; the new address appears on return because
        // onResume fetches the list again.
        addAddress.setOnClickListener(view -> startActivity(new Intent(context, AddEditAddressScreen.class)
                .putExtra("type", "Add")));
        loadingLayout = findViewById(R.id.cl_progress_loader);
        myTaldanexCard = findViewById(R.id.my_taldanex);
        addressIcon = findViewById(R.id.iv_icon);
        downArrow = findViewById(R.id.iv_down_arrow);
        TextView miHeadingText = findViewById(R.id.tv_profile_heading);
        miHeadingText.setText(getString(R.string.my_address_book_text));
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/28/my-account/mobile/adress-icon.png", addressIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/28/my-account/mobile/down-arrow.png", downArrow);
        myTaldanexCard.setOnClickListener(new AddressClickListener(this, 1));
        registerLoginLauncher();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, handleResponse's null check skips the login launch.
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
        // Clearing first stops repeated menu preparations from stacking duplicate items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        RelativeLayout cartView = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
        ImageView cartImage = cartView.findViewById(R.id.iv_cart_item);
        ImageView searchIcon = cartView.findViewById(R.id.iv_search_item);
        cartBadge = cartView.findViewById(R.id.tv_cart_badge);
        cartImage.setOnClickListener(new AddressClickListener(this, noCode));
        searchIcon.setOnClickListener(new ClickDispatcher(this, 20));
        // Badge defaults to "0" and takes the stored value when the key exists; a stored ""
        // becomes "0", while "3" shows as "3".
        String cartValue = "0";

        if (EncryptedPrefs.getPrefs(context).contains("cartValue")) {
            cartValue = EncryptedPrefs.getDecryptedString(context, "cartValue");
            if (cartValue.isEmpty() || cartValue.equals("0")) {
                cartValue = "0";
            }
        }

        // The badge view may be absent from the action layout, so it is only set when found.
        if (cartBadge != null) {
            cartBadge.setText(cartValue);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including coming back from the add screen; when
        // offline, NoNetworkActivity opens with CLEAR_TOP instead.
        if (isNetworkAvailable()) {
            fetchAddresses();
        } else {
            Intent iNoNetwork = new Intent(context, NoNetworkActivity.class);
            iNoNetwork.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(iNoNetwork);
        }
    }

    /**
     * Sends the stored token as a Bearer header plus the stored guid; the loader hides on every
     * path of onResponse and in onFailure.
     */
    public final void fetchAddresses() {
        showLoading();
        final String selectionValue = EncryptedPrefs.getDecryptedString(context, "guid");
        apiService.getSavedAddressList("Bearer " + EncryptedPrefs.getDecryptedString(context, "Token"), selectionValue).enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        // A null body throws here, and the catch only hides the loader.
                        JSONObject resp = new JSONObject(response.body().toString());
                        if (resp.has("success")) {
                            if (resp.getBoolean("success")) {
                                JSONArray address = resp.getJSONArray("address");
                                // The list is shown before it is filled; an empty array flips back
                                // to the empty text below.
                                addressList.setVisibility(View.VISIBLE);
                                emptyText.setVisibility(View.GONE);
                                addresses.clear();
                                if (address.length() > 0) {
                                    addresses.clear();
                                    for (int i = 0; i < address.length(); i++) {
                                        // Every entry must carry all these keys: a missing one
                                        // throws, so the adapter below is never set and only the
                                        // loader is hidden.
                                        JSONObject jObj = address.getJSONObject(i);
                                        AddressModel model = new AddressModel();
                                        model.id = jObj.getString("id");
                                        model.name = jObj.getString("name");
                                        jObj.getString("cityName");
                                        model.address = jObj.getString("address");
                                        model.landmark = jObj.getString("landmark");
                                        model.phoneNumber = jObj.getString("phoneNumber");
                                        model.alternateNumber = jObj.getString("alternateNumber");
                                        model.postalCode = jObj.getString("postalCode");
                                        model.addressType = jObj.getString("addressType");

                                        jObj.getJSONObject("city").getString("id");
                                        // The shown city name comes from the nested city object,
                                        // not the top-level cityName.
                                        model.cityName = jObj.getJSONObject("city").getString("name");

                                        jObj.getJSONObject("city").getString("state");

                                        addresses.add(model);
                                    }
                                } else {
                                    addressList.setVisibility(View.GONE);
                                    emptyText.setVisibility(View.VISIBLE);
                                }
                                // A new adapter is built on each successful reply over the
                                // addresses field, which deleteAddress later edits in place.
                                addressAdapter = new AddressAdapter(context, addresses, AddressScreen.this, currentPage);
                                addressList.setAdapter(addressAdapter);
                                if (addresses.size() > 0) {
                                    addressAdapter.notifyDataSetChanged();
                                }

                            } else {
                                addressList.setVisibility(View.GONE);
                                emptyText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Without a success key, only a result object whose code is "401"
                            // triggers the session refresh; anything else leaves the screen
                            // unchanged.
                            if (resp.has("result")) {
                                JSONObject result = resp.getJSONObject("result");
                                // Session expired: refresh it and retry this request
                                if (result.getString("code").equalsIgnoreCase("401")) {
                                    // The tag tells handleResponse to call fetchAddresses once the
                                    // refresh succeeds.
                                    new OrdersPageLoader(getApplicationContext(), "saveAddressList", retryCount, AddressScreen.this);
                                    retryCount = retryCount + 1;
                                }
                            }
                        }
                    } else if (statusCode >= 500) {
                        // Codes of 500 and above show the server dialog; other non-200 codes just
                        // hide the loader.
                        AppDialogs.showServerNotResponding(AddressScreen.this.context);
                    }
                    hideLoading();
                } catch (Exception e) {
                    hideLoading();
                }
                // Reported after every reply, including replies to retried requests.
                endTime = TimeUtils.currentTimeIn(1000L);
                elapsed = endTime - startTime;
                trackScreenDuration("AddressScreen", elapsed * 1000);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On transport failure the loader hides and handleNetworkError decides what the
                // user sees; the list keeps its previous contents.
                call.cancel();
                hideLoading();
                handleNetworkError(t);
            }
        });
    }

    /**
     * position must index addresses: ArrayList.get throws before any request is sent if it is out
     * of range. The local row is removed only after the server reports success.
     */
    public final void deleteAddress(int position) {
        showLoading();
        final String selectionValue = EncryptedPrefs.getDecryptedString(context, "guid");
        final String addressId = addresses.get(position).id;
        HashMap<String, String> body = new HashMap<>();
        body.put("cstmrUid", selectionValue);
        body.put("adrsId", addressId);
        body.put("wn_appVersion", buildVersion);
        apiService.deleteAddress("Bearer " + EncryptedPrefs.getDecryptedString(context, "Token"), body).enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        JSONObject resp = new JSONObject(response.body().toString());
                        boolean success = resp.optBoolean("success");
                        if (success) {
                            // Removal and notifications must follow this order;
                            // notifyItemRangeChanged rebinds the rows that moved up, so deleting
                            // index 1 of 4 removes it and rebinds range (1, 3).
                            addresses.remove(position);
                            addressAdapter.notifyItemRemoved(position);
                            addressAdapter.notifyItemRangeChanged(position, addresses.size());
                            // The last deletion switches to the empty text.
                            if (addresses.size() > 0) {
                                emptyText.setVisibility(View.GONE);
                                addressList.setVisibility(View.VISIBLE);
                            } else {
                                emptyText.setVisibility(View.VISIBLE);
                                addressList.setVisibility(View.GONE);
                            }
                        } else {
                            if (resp.has("result")) {
                                JSONObject result = resp.getJSONObject("result");
                                // Session expired: refresh it and retry this request
                                if (result.getString("code").equalsIgnoreCase("401")) {
                                    // This tag makes handleResponse rerun deleteAddress with the
                                    // position field rather than this call's argument.
                                    new OrdersPageLoader(getApplicationContext(), "deleteAddressList", retryCount, AddressScreen.this);
                                    retryCount = retryCount + 1;
                                }
                            }
                        }
                    } else if (statusCode >= 500) {
                        AppDialogs.showServerNotResponding(AddressScreen.this.context);
                    } else {
                        // Unlike fetchAddresses, other failing status codes show a toast here.
                        showToast(getResources().getString(R.string.server_error_text));
                    }
                    hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                call.cancel();
                hideLoading();
                handleNetworkError(t);
            }
        });
    }

    @Override
    public void onRetry(int viewType) {
        if (addresses.size() > 0) {
            deleteAddress(position);
        }
    }

    @Override
    public void handleResponse(String code, String url) {
        if (code.equalsIgnoreCase("200")) {
            if (url.equalsIgnoreCase("deleteAddressList")) {
                deleteAddress(position);
            } else if (url.equalsIgnoreCase("saveAddressList")) {
                fetchAddresses();
            }
        } else if (code.equalsIgnoreCase("401")) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            logoutUser(this);
            if (loginLauncher != null) {
                loginLauncher.launch(new Intent(context, LoginScreen.class)
                        .putExtra("goToScreen", url)
                        .putExtra("isSessionExpired", true), null);
            }
        }
    }
}
