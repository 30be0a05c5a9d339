/*
 * Shows the user's wallet balance and transaction history. onCreate saves the previous page from
 * encrypted prefs, binds views and icons, then calls loadWalletIfConnected, which either opens the
 * no-network screen or calls fetchWalletData. The fetch response refills the transactions list
 * that WalletAdapter renders and switches between the history section and the no-transactions
 * text. When the response carries a 401 result code, the screen hands off to OrdersPageLoader,
 * which reports back through onStatusReceived to fetch again or to log out and open the login
 * screen through loginLauncher.
 */
package in.taldanex.app.activity.profileModule;

import app.util.TimeUtils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WalletAdapter;
import analytics.AnalyticsTracker;
import app.callback2.WalletResultCallback;
import app.listeners.ClickDispatcher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.navigation.DeepLinkRouter;
import app.navigation.AppDialogs;
import app.navigation.ImageLoader;
import app.navigation.EncryptedPrefs;
import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;

import model.WalletTransaction;

import com.google.android.material.datepicker.AppClickListener;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import listener.ItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ApiStatusListener so that OrdersPageLoader can report status codes back to this
 * screen, which then fetches again or ends the session.
 */
public class WalletScreen extends BaseActivity implements ApiStatusListener, ItemClickListener {
    public Toolbar toolbar;
    public CardView myAccountCard;
    public ConstraintLayout transactionSection;
    public ImageView walletToggleIcon, downArrowIcon, walletIcon;
    public TextView balanceText, transactionHistoryLabel, noTransactionText, cartBadge;
    public Dialog progressDialog;
    public RecyclerView transactionList;
    public NestedScrollView scrollView;
    /**
     * startTime is set once in onCreate, so loadDuration measures from screen creation to the end
     * of each response's handling, and retries are included.
     */
    public Long startTime, endTime, loadDuration;
    /**
     * Page number handed to OrdersPageLoader; it starts at 1, grows by one for each 401 result
     * code, and nothing here resets it.
     */
    public int pageCount = 1;
    /**
     * Value of the currentPage preference from before onCreate overwrites it; it is sent with the
     * balance analytics event.
     */
    public String previousPage;
    /**
     * Passed to WalletAdapter at construction; fetchWalletData clears and refills this same list
     * instead of replacing it.
     */
    public ArrayList<WalletTransaction> transactions = new ArrayList<>();
    public WalletAdapter transactionAdapter;

    /**
     * Created in a field initializer because activity result launchers must be registered before
     * the activity is started; results go to WalletResultCallback.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> loginLauncher =
            registerForActivityResult(new StartActivityForResult(), new WalletResultCallback(this, 0));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_screen);

        // Must run before the next line, which overwrites the same key with wallet.
        previousPage = EncryptedPrefs.getDecryptedString(context, "currentPage");

        EncryptedPrefs.putEncryptedString(context, "currentPage", "wallet");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");
        // Whole seconds since the epoch; the load duration reported later is computed from this
        // value.
        startTime = System.currentTimeMillis() / 1000L;
        trackScreen("WalletScreen");

        toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, toolbarLogo);

        scrollView = findViewById(R.id.nsView);
        myAccountCard = findViewById(R.id.my_taldanex);
        walletToggleIcon = findViewById(R.id.iv_icon);
        downArrowIcon = findViewById(R.id.iv_down_arrow);

        // Set card title and load images
        TextView cardTitle = findViewById(R.id.tv_profile_heading);
        cardTitle.setText(getString(R.string.my_wallet_text));

        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/28/my-account/mobile/wallet-toggle.png", walletToggleIcon);

        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/28/my-account/mobile/down-arrow.png", downArrowIcon);

        myAccountCard.setOnClickListener(new clicks.BackClickListener(this, 25));

        walletIcon = findViewById(R.id.iv_wallet_icon);
        balanceText = findViewById(R.id.tv_current_amount);
        ConstraintLayout transactionContainer = findViewById(R.id.cl_transaction_section);
        transactionHistoryLabel = findViewById(R.id.tv_transaction_history);
        transactionSection = findViewById(R.id.cl_transaction);
        noTransactionText = findViewById(R.id.tv_no_transaction);
        TextView currentBalanceLabel = findViewById(R.id.tv_current_balance);
        transactionList = findViewById(R.id.rvTransactionList);
        // Lets the list scroll together with the enclosing NestedScrollView rather than on its
        // own.
        transactionList.setNestedScrollingEnabled(false);
        loadingLayout = findViewById(R.id.cl_progress_loader);
        // The adapter starts with the empty list, so no rows show until a successful fetch fills
        // it.
        transactionAdapter = new WalletAdapter(context, transactions);
        transactionList.setAdapter(transactionAdapter);

        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/07/MyAccount/desktop/currenrBal.png", walletIcon);

        ImageView benefitsIcon = findViewById(R.id.iv_benefits);
        ImageView refundsIcon = findViewById(R.id.iv_faster_refunds);
        ImageView checkoutIcon = findViewById(R.id.iv_instant_checkout);

        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/28/my-account/mobile/many-more.png", benefitsIcon);

        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/28/my-account/mobile/faster-refunds.png", refundsIcon);

        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/28/my-account/mobile/instant-cashback.png", checkoutIcon);

        loadWalletIfConnected();

        registerLoginLauncher();
    }

    /**
     * Starts the only wallet fetch made at creation; any later fetch comes through
     * onStatusReceived.
     */
    public final void loadWalletIfConnected() {
        if (!isNetworkAvailable()) {
            // No fetch is started on this path; this screen stays under the no-network screen.
            startActivity(new Intent(context, NoNetworkActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            fetchWalletData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the null check in onStatusReceived skips the login launch once the activity
        // is destroyed.
        loginLauncher = null;
    }

    /**
     * statusType is compared as text: "200" runs fetchWalletData again, "401" ends the session,
     * and any other value is ignored.
     */
    @Override
    public void onStatusReceived(String statusType, String message) {
        if (statusType.equalsIgnoreCase("200")) {
            fetchWalletData();
        } else if (statusType.equalsIgnoreCase("401")) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Logs out first, then opens LoginScreen with isSessionExpired set to true and an
            // empty goToScreen.
            logoutUser(this);
            if (loginLauncher != null) {
                loginLauncher.launch(new Intent(context, LoginScreen.class)
                        .putExtra("goToScreen", "").putExtra("isSessionExpired", true), null);
            }
        }
    }

    /**
     * Shows the loader, sends the stored guid and bearer token, and parses the reply on the
     * callback thread Retrofit uses.
     */
    public final void fetchWalletData() {
        showLoading();

        String uuid = EncryptedPrefs.getDecryptedString(context, "guid");
        // For example, a stored token abc becomes "Bearer abc".
        String bearerToken = "Bearer " + EncryptedPrefs.getDecryptedString(context, "Token");

        apiService.getWalletOrders(bearerToken, uuid)
                .enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only an HTTP 200 body is parsed; a code of 500 or more shows the server dialog,
                // and other codes such as 404 only hide the loader.
                if (response.code() == 200) {
                    try {
                        // Serializes the Gson body and parses it again as org.json, so the getters
                        // below throw JSONException on missing or mistyped keys.
                        JSONObject jsonResponse = new JSONObject(response.body().toString());
                        // The response takes one of two shapes: a result envelope holding a code,
                        // or top-level success, statusCode and wallet fields.
                        if (jsonResponse.has("result")) {
                            JSONObject result = jsonResponse.getJSONObject("result");
                            String status = result.getString("code");

                            if (status.equalsIgnoreCase("401")) {
                                // Reports back through onStatusReceived
                                new OrdersPageLoader(getApplicationContext(), "walletList",
                                        pageCount, WalletScreen.this);
                                // Increments after the loader is created, so the first 401 sends
                                // page 1 and the next one sends page 2.
                                pageCount++;
                            } else {
                                scrollView.setVisibility(View.VISIBLE);
                                showNoTransactions(WalletScreen.this);
                            }

                        } else if (jsonResponse.has("success")) {
                            if (jsonResponse.getBoolean("success")) {
                                if (jsonResponse.getString("statusCode").equalsIgnoreCase("200")) {
                                    // Cleared before refilling so that repeated fetches do not
                                    // duplicate rows.
                                    transactions.clear();
                                    String walletBalance = jsonResponse.getString("walletBalance");

                                    scrollView.setVisibility(View.VISIBLE);

                                    // For example, a balance of 1500 is shown as the rupee sign
                                    // followed by the formatThousands output for "1500".
                                    String formattedBalance = "\u20B9 " + DeepLinkRouter.formatThousands(walletBalance);
                                    balanceText.setText(formattedBalance);

                                    AnalyticsTracker analyticsTracker = new AnalyticsTracker();
                                    analyticsTracker.trackWalletBalance(context, previousPage, walletBalance);

                                    if (jsonResponse.has("walletTransaction")) {
                                        JSONArray transactionArray = jsonResponse.getJSONArray("walletTransaction");

                                        // An empty array takes the else branch and shows the
                                        // no-transactions text.
                                        if (transactionArray.length() > 0) {
                                            transactionSection.setVisibility(View.VISIBLE);
                                            transactionHistoryLabel.setVisibility(View.VISIBLE);
                                            noTransactionText.setVisibility(View.GONE);

                                            // Each element becomes one WalletTransaction; if an
                                            // element lacks any key read here, getString throws
                                            // and ends the loop, and rows added before it stay in
                                            // the list.
                                            for (int i = 0; i < transactionArray.length(); i++) {
                                                WalletTransaction transaction = new WalletTransaction();
                                                JSONObject txObj = transactionArray.getJSONObject(i);

                                                String id = txObj.getString("id");
                                                transaction.transactionType = txObj.getString("transactionType");
                                                transaction.transactionAmount = txObj.getString("transactionAmount");
                                                String oldAmount = txObj.getString("oldWalletAmount");
                                                String newAmount = txObj.getString("newWalletAmount");
                                                transaction.transactionAt = txObj.getString("transactionAt");
                                                String walletDto = txObj.getString("walletDto");
                                                transaction.transactionClass = txObj.getString("transactionClass");

                                                if (txObj.has("expired") && !txObj.getString("expired").equalsIgnoreCase("")) {
                                                    String expiredDate = txObj.getString("expired");
                                                }

                                                transactions.add(transaction);
                                            }
                                        } else {
                                            showNoTransactions(WalletScreen.this);
                                        }
                                    } else {
                                        showNoTransactions(WalletScreen.this);
                                    }
                                } else {
                                    scrollView.setVisibility(View.VISIBLE);
                                    showNoTransactions(WalletScreen.this);
                                }
                            } else {
                                scrollView.setVisibility(View.VISIBLE);
                                showNoTransactions(WalletScreen.this);
                            }

                            // The adapter is notified after every parse, including an empty
                            // one.
                            transactionAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Notifies the adapter even after a parse error, so the list shows what
                        // was cleared or added before the error.
                        transactionAdapter.notifyDataSetChanged();
                    }
                } else if (response.code() >= 500) {
                    AppDialogs.showServerNotResponding(context);
                }

                // Runs for every HTTP response, including 5xx and other non-200 codes, so the
                // loader is always hidden on this path.
                hideLoading();
                endTime = TimeUtils.currentTimeDividedBy(1000L);
                loadDuration = endTime - startTime;
                // The seconds difference is scaled by 1000 before reporting; a 3 second load is
                // sent as 3000.
                trackScreenDuration("WalletScreen", loadDuration * 1000L);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a transport failure, only the loader and the error handling run; no duration
                // is tracked.
                call.cancel();
                hideLoading();
                handleNetworkError(t);
            }
        });
    }

    @Override
    public void onRequestResult(int requestType, int resultCode) {
        // Only request type 57 is handled; the dialog is dismissed before resultCode is forwarded
        // to onAccountItemClicked.
        if (requestType == 57) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            onAccountItemClicked(resultCode);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Falls through to the superclass so it still sees the home item.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static and takes the screen explicitly, so the Retrofit callback can call it with
     * WalletScreen.this.
     */
    public static void showNoTransactions(WalletScreen screen) {
        screen.transactionSection.setVisibility(View.GONE);
        screen.transactionHistoryLabel.setVisibility(View.GONE);
        screen.noTransactionText.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is prepared again each time it is shown, so clearing it first stops the items
        // from being inflated twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem cartMenuItem = menu.findItem(R.id.action_cart);
        RelativeLayout cartLayout = (RelativeLayout) cartMenuItem.getActionView();

        ImageView cartIcon = cartLayout.findViewById(R.id.iv_cart_item);
        ImageView searchIcon = cartLayout.findViewById(R.id.iv_search_item);
        // Kept in a field so other code in this class can reach the badge after the menu is built.
        cartBadge = cartLayout.findViewById(R.id.tv_cart_badge);

        cartIcon.setOnClickListener(new AppClickListener(this, 24));
        searchIcon.setOnClickListener(new ClickDispatcher(this, 25));

        String cartCount = "0";
        if (EncryptedPrefs.getPrefs(context).contains("cartValue")) {
            String storedCart = EncryptedPrefs.getDecryptedString(context, "cartValue");
            // Empty and "0" both keep the default; for example, a stored "" shows 0, while a
            // stored "3" shows 3.
            cartCount = storedCart.isEmpty() || storedCart.equals("0") ? cartCount : storedCart;
        }

        // Guards against a menu layout without a badge view.
        if (cartBadge != null) {
            cartBadge.setText(cartCount);
        }

        return super.onPrepareOptionsMenu(menu);
    }
}
