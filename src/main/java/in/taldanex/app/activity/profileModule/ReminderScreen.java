/*
 * Lists the user's reminders and lets them add, edit or delete one. onCreate saves the page name
 * in encrypted preferences, sets up analytics and the toolbar, and binds a ReminderListAdapter to
 * the shared reminders list. onResume reloads that list through fetchReminders each time the
 * screen comes to the foreground with a network. Row actions reach onDialogAction: delete asks for
 * confirmation and then calls deleteReminder, and edit opens AddEditRemainderScreen with the row's
 * fields. A 401 from either request goes to OrdersPageLoader with a tag naming the request, and
 * onSessionResult uses that tag to repeat the request or, on a 401 result, logs out and opens the
 * login screen.
 */
package in.taldanex.app.activity.profileModule;

import app.adapter.ReminderListAdapter;

import analytics.AnalyticsTracker;

import android.app.Activity;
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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import helper.AppHelper;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.HomeCategory;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import listener.ActionListener;
import listener.ItemClickListener;

import model.Reminder;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReminderScreen extends BaseActivity implements ApiStatusListener, ItemClickListener, ActionListener {
    public static final int DEFAULT_VALUE = 0;
    public TextView emptyView;
    public TextView cartBadge;
    public RecyclerView remindersList;
    /**
     * Shared by the adapter and all the loading and deleting code. Rows are addressed by index, so
     * selectedPosition must still point into this list when a delete or an edit runs.
     */
    public ArrayList<Reminder> reminders = new ArrayList<>();
    public TextView historyTitle;
    public ReminderListAdapter reminderAdapter;
    /**
     * Holds the page name stored before this screen wrote its own. It is passed to the tracker, to
     * the adapter and later to the login screen as goToScreen.
     */
    public String currentPage;
    public Long startTime, endTime, elapsedTime;
    public Toolbar toolbar;
    public ImageView toggleIcon, downArrowIcon, logoImage;
    public Dialog loadingDialog;
    public CardView myAccountCard;
    /**
     * retryCount goes to OrdersPageLoader with each 401 and then increases. selectedPosition is
     * the row of the last dialog action, and it is read again after delete confirmation and after
     * a session refresh.
     */
    public int retryCount = 1, selectedPosition;
    /**
     * Built as a field initializer, so it exists before the activity starts. A RESULT_OK login
     * that returns data feeds its code and message back into onSessionResult, and the message
     * picks which request is repeated.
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
    public AnalyticsTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_screen);
        // The old value is read before being overwritten, so currentPage keeps the page the user
        // came from and not "reminder-page".
        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "reminder-page");
        // Builds the analytics tracker through AppHelper with the pId key and value shown, then
        // records the previous page with it.
        tracker = AppHelper.saveAndGetTracker(context, "pId", "35");
        tracker.track(context, currentPage);
        // Stored in whole seconds; each reminder reply later measures the time on screen from this
        // point.
        startTime = System.currentTimeMillis() / 1000L;
        trackScreen("ReminderScreen");
        toolbar = findViewById(R.id.toolbar);
        logoImage = findViewById(R.id.toolbarLogo);
        loadingLayout = findViewById(R.id.cl_progress_loader);
        setupToolbar(toolbar, logoImage);
        historyTitle = findViewById(R.id.tv_history_tittle);
        NestedScrollView reminderView = findViewById(R.id.nsv_remainder);
        remindersList = findViewById(R.id.rv_reminder);
        remindersList.setNestedScrollingEnabled(false);
        // The adapter is bound once to this list object. Loads and deletes change the same list in
        // place and notify the adapter, so the field must not be replaced with a new list.
        reminderAdapter = new ReminderListAdapter(context, reminders, currentPage, this);
        remindersList.setAdapter(reminderAdapter);
        emptyView = findViewById(R.id.tv_no_remainder_history);
        TextView addReminder = findViewById(R.id.tv_add_remainder);
        // Opens the editor in Add mode. The new reminder appears when onResume reloads the list on
        // return.
        addReminder.setOnClickListener(view -> {
            startActivity(new Intent(context, AddEditRemainderScreen.class)
                    .putExtra("type", "Add"));
        });
        myAccountCard = findViewById(R.id.my_taldanex);
        toggleIcon = findViewById(R.id.iv_icon);
        downArrowIcon = findViewById(R.id.iv_down_arrow);
        TextView toolbarTittle = findViewById(R.id.tv_profile_heading);
        toolbarTittle.setText(getString(R.string.reminder_text));
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/28/my-account/mobile/reminder-toggle.png", toggleIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/28/my-account/mobile/down-arrow.png", downArrowIcon);
        // The account card at the top acts as the back button.
        myAccountCard.setOnClickListener(view -> onBackPressed());
        registerLoginLauncher();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the launcher cleared, the null check in onSessionResult skips the login launch
        // after destruction.
        loginLauncher = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back. Every item is still passed on to the superclass.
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
        // The cart, search and badge views live inside the cart item's custom action view.
        RelativeLayout cartIcon = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
        ImageView cartAddIcon = cartIcon.findViewById(R.id.iv_cart_item);
        ImageView searchIcon = cartIcon.findViewById(R.id.iv_search_item);
        cartBadge = cartIcon.findViewById(R.id.tv_cart_badge);
        cartAddIcon.setOnClickListener(view -> startActivity(new Intent(context, HomeCategory.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        searchIcon.setOnClickListener(view -> startActivity(new Intent(context, HomeCategory.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("IsFinish", true)));
        // The badge shows "0" unless a non-empty stored value other than "0" exists. For example,
        // a stored "2" shows 2.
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

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and after each return, for example from AddEditRemainderScreen, so
        // added or edited reminders show without a manual refresh. With no network it opens
        // NoNetworkActivity instead.
        if (isNetworkAvailable()) {
            fetchReminders();
        } else {
            startActivity(new Intent(context, NoNetworkActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    @Override
    public void onDialogAction(int action, int position) {
        // Saved before branching because onDeleteConfirmed and a retried delete read this index
        // later, not the position they receive.
        selectedPosition = position;
        // 55: ask to remove, 56: edit, 57: an option of the profile menu
        if (action == 55) {
            String messageText = getString(R.string.are_you_sure_remove_reminder_text);
            String title = getString(R.string.remove_reminder_text);
            // The confirmation dialog calls back into onDeleteConfirmed with this screen as
            // listener.
            AppDialogs.showDeleteCartItem(context, title, messageText, this);
        } else if (action == 56) {
            Intent addRemainder = new Intent(context, AddEditRemainderScreen.class);
            addRemainder.putExtra("type", "Edit");
            // Each extra is read from the row at selectedPosition, so the editor starts with that
            // reminder's id, relation, date, occasion and receiver.
            addRemainder.putExtra("reminderId", reminders.get(selectedPosition).reminderId);
            addRemainder.putExtra("relationName", reminders.get(selectedPosition).relationName);
            addRemainder.putExtra("deliveryDate", reminders.get(selectedPosition).deliveryDate);
            addRemainder.putExtra("occasionName", reminders.get(selectedPosition).occasionName);
            addRemainder.putExtra("receiverName", reminders.get(selectedPosition).receiverName);
            startActivity(addRemainder);
        } else if (action == 57) {
            // Any showing loading dialog is closed before the account menu option is handled.
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            onAccountItemClicked(position);
        }
    }

    @Override
    public void onDeleteConfirmed(int position) {
        // This only rules out an empty list. deleteReminder also needs selectedPosition to be a
        // valid index, because its list lookup runs outside any try block.
        if (reminders.size() > 0) {
            deleteReminder(selectedPosition);
        }
    }

    public final void deleteReminder(int position) {
        showLoading();
        // The request body carries the customer guid, the reminder's id and the app build version.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("cstmrUid", EncryptedPrefs.getDecryptedString(context, "guid"));
        parameters.put("reminderId", reminders.get(position).reminderId);
        parameters.put("wn_appVersion", buildVersion);
        String token = "Bearer " + EncryptedPrefs.getDecryptedString(context, "Token");
        Call<JsonObject> call = apiService.deleteReminder(token, parameters);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    int responseCode = response.code();
                    // Only a 200 body is parsed; the row is removed locally only after the server
                    // reports success.
                    if (responseCode == 200) {
                        JSONObject responseJson = new JSONObject(response.body().toString());
                        if (responseJson.has("success")) {
                            if (responseJson.getBoolean("success")) {
                                hideLoading();
                                // Uses the index captured when the request was made. For example,
                                // deleting index 1 of 4 leaves 3 rows, and the two notifications
                                // below animate the removal and rebind the rows from index 1 on,
                                // whose positions have shifted by one.
                                reminders.remove(position);
                                reminderAdapter.notifyItemRemoved(position);
                                reminderAdapter.notifyItemRangeChanged(position, reminders.size());
                                // When the last row is removed, the title and list hide and the
                                // empty message shows.
                                if (reminders.size() > 0) {
                                    emptyView.setVisibility(View.GONE);
                                    historyTitle.setVisibility(View.VISIBLE);
                                    remindersList.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                    historyTitle.setVisibility(View.GONE);
                                    remindersList.setVisibility(View.GONE);
                                }
                            }
                        } else if (responseJson.has("result")) {
                            JSONObject resultObject = responseJson.getJSONObject("result");
                            String code = resultObject.getString("code");
                            // The tag deleteReminderList tells onSessionResult to repeat this
                            // delete after a successful refresh.
                            if (code.equalsIgnoreCase("401")) {
                                // session expired: the refresh result comes back through onSessionResult
                                new OrdersPageLoader(getApplicationContext(), "deleteReminderList", retryCount, ReminderScreen.this);
                                retryCount++;
                            }
                        }
                    } else if (responseCode >= 500) {
                        hideLoading();
                        AppDialogs.showServerNotResponding(context);
                    }
                    // Any other reply (success false, a 4xx) leaves the list as it was, without the loader.
                    hideLoading();
                } catch (Exception e) {
                    // Parse failures, a null body included, only hide the loader; the list stays
                    // unchanged.
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures are handed to handleNetworkError after the loader is hidden.
                call.cancel();
                hideLoading();
                handleNetworkError(t);
            }
        });
    }

    public final void fetchReminders() {
        showLoading();
        // Builds its own ApiService from ApiClient, which shadows the inherited apiService that
        // deleteReminder uses.
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        String guid = EncryptedPrefs.getDecryptedString(context, "guid");
        String token = "Bearer " + EncryptedPrefs.getDecryptedString(context, "Token");
        Call<JsonObject> call = apiService.getReminderList(token, guid);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    int responseCode = response.code();
                    if (responseCode == 200) {
                        JSONObject responseJson = new JSONObject(response.body().toString());
                        if (responseJson.has("success")) {
                            if (responseJson.getBoolean("success")) {
                                // A successful reply that carries a message key is treated as
                                // having no reminders, and its result is not read.
                                if (responseJson.has("message")) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    historyTitle.setVisibility(View.GONE);
                                    remindersList.setVisibility(View.GONE);
                                } else {
                                    // A missing result or reminders key throws into the catch and
                                    // leaves the views as they were.
                                    JSONObject resultObj = responseJson.getJSONObject("result");
                                    JSONArray reminderArray = resultObj.getJSONArray("reminders");
                                    historyTitle.setVisibility(View.VISIBLE);
                                    remindersList.setVisibility(View.VISIBLE);
                                    // Cleared before filling so a reload replaces the rows instead
                                    // of appending to them.
                                    reminders.clear();
                                    if (reminderArray.length() > 0) {
                                        emptyView.setVisibility(View.GONE);
                                        historyTitle.setVisibility(View.VISIBLE);
                                        remindersList.setVisibility(View.VISIBLE);
                                        reminders.clear();
                                        for (int i = 0; i < reminderArray.length(); i++) {
                                            JSONObject itemObj = reminderArray.getJSONObject(i);
                                            Reminder reminderItem = new Reminder();
                                            // reminderId, deliveryDate and receiverName are
                                            // required. A missing one throws into the catch and
                                            // leaves the rows added so far in the list without
                                            // notifying the adapter.
                                            reminderItem.reminderId = itemObj.getString("reminderId");

                                            // relationName and occasionName are optional and
                                            // default to an empty string.
                                            if (itemObj.has("relationName")) {
                                                reminderItem.relationName = itemObj.getString("relationName");
                                            } else {
                                                reminderItem.relationName = "";
                                            }

                                            if (itemObj.has("occasionName")) {
                                                reminderItem.occasionName = itemObj.getString("occasionName");
                                            } else {
                                                reminderItem.occasionName = "";
                                            }
                                            reminderItem.deliveryDate = itemObj.getString("deliveryDate");
                                            reminderItem.receiverName = itemObj.getString("receiverName");
                                            reminders.add(reminderItem);
                                        }

                                        if (reminders.size() > 0) {
                                            // Every row is rebound at once, since the whole list
                                            // was rebuilt.
                                            reminderAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // An empty list replaces the rows with the empty message.
                                        reminderAdapter.notifyDataSetChanged();
                                        emptyView.setVisibility(View.VISIBLE);
                                        historyTitle.setVisibility(View.GONE);
                                        remindersList.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else if (responseJson.has("result")) {
                            JSONObject resultObject = responseJson.getJSONObject("result");
                            String code = resultObject.getString("code");
                            // The tag reminderList tells onSessionResult to repeat this load after
                            // a successful refresh.
                            if (code.equalsIgnoreCase("401")) {
                                // session expired: the refresh result comes back through onSessionResult
                                new OrdersPageLoader(getApplicationContext(), "reminderList", retryCount, ReminderScreen.this);
                                retryCount++;
                            }
                        }
                    } else if (responseCode >= 500) {
                        // A 5xx reply shows the server-not-responding dialog; other codes only
                        // hide the loader below.
                        AppDialogs.showServerNotResponding(context);
                    }
                    // Runs for every parsed outcome, so the loader is hidden on each path that
                    // reaches it.
                    hideLoading();
                } catch (Exception e) {
                    hideLoading();
                }
                // Measured from the startTime set in onCreate, so each reload from onResume
                // reports the time since the screen was created, not the length of the last visit.
                // The report runs after every reply but not after onFailure.
                endTime = AppHelper.currentTime(1000L);
                elapsedTime = endTime - startTime;
                trackScreenDuration("ReminderScreen", elapsedTime * 1000L);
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
    public void onSessionResult(String code, String message) {
        // The message is compared with the tags given to OrdersPageLoader. "reminderList" repeats
        // the load, "deleteReminderList" repeats the delete of selectedPosition, and any other
        // message with 200 does nothing.
        if (code.equalsIgnoreCase("200")) {
            if (message.equalsIgnoreCase("reminderList")) {
                fetchReminders();
            } else if (message.equalsIgnoreCase("deleteReminderList")) {
                deleteReminder(selectedPosition);
            }
        } else if (code.equalsIgnoreCase("401")) {
            // A 401 result closes any loading dialog, clears the session through logoutUser and
            // opens LoginScreen flagged as session-expired, with the message passed as goToScreen.
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            logoutUser(this);
            if (loginLauncher != null)
                loginLauncher.launch(new Intent(context, LoginScreen.class).putExtra("goToScreen",
                        message).putExtra("isSessionExpired", true), null);
        }
    }
}
