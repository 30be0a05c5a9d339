/*
 * Shared base for the app's screens: onCreate fills the public fields (context, display metrics,
 * session, database, Retrofit service, analytics tracker) that the helpers below and the
 * subclasses read afterwards. Helpers open screens, show dialogs and keyboards, send Cronet and
 * Retrofit requests, and read and write state through EncryptedPrefs under keys such as "Token",
 * "userTypeId", "userID", "guid" and "fcmToken". Account flows chain through that state:
 * logoutUser wipes the preferences, registerVisitor stores a new visitor identity, and
 * registerFcmToken posts the push token for whichever identity is stored. Methods that use
 * context, apiService or tracker must run after onCreate has set them.
 */
package in.taldanex.app.utility;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.CallbackDispatcher;

import androidx.appcompat.app.AppCompatActivity;

import app.events.AppState;

import app.chat.BotConfig;
import app.chat.BotManager;

import app.navigation.ActivityClickListener;
import app.navigation.AppDialogs;
import app.navigation.DeepLinkRouter;
import app.navigation.DialogClickListener;
import app.navigation.EncryptedPrefs;
import app.navigation.NotificationSettingListener;
import app.navigation.SettingsOpener;

import app.listeners2.TaskCompleteListener;

import app.network.ApiClient;
import app.network.ApiService;

import model.GenderOption;

import com.google.gson.JsonObject;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import cronet.ApiRequestCallback;
import cronet.RequestFactory;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import analytics.AnalyticsSessionHelper;
import tracking.CustomDimensionBuilder;
import tracking.HitBuilder;
import analytics.Tracker;
import tracking.TimingHitBuilder;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.dashboardModule.PrivacyScreen;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.CartScreen;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.activity.productModule.SearchProductScreen;
import in.taldanex.app.activity.profileModule.AddressScreen;
import in.taldanex.app.activity.profileModule.CouponScreen;
import in.taldanex.app.activity.profileModule.EditProfile;
import in.taldanex.app.activity.profileModule.MyOrdersActivity;
import in.taldanex.app.activity.profileModule.ReminderScreen;
import in.taldanex.app.activity.profileModule.WalletScreen;
import in.taldanex.app.room.LayoutDataBase;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import org.chromium.net.UploadDataProviders;
import org.chromium.net.UrlRequest;
import org.json.JSONArray;
import org.json.JSONObject;

import dialogs.LoadingDialog;

import analytics.AnalyticsTracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import session.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import signup.SignUpEventLogger;

/**
 * Subclasses get their shared fields from onCreate, so they must call super.onCreate before
 * touching any of them.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Holds this activity itself and is assigned in onCreate; it is null before then.
     */
    public Context context;
    /**
     * Filled with a fixed string in onCreate; the empty initial value is only seen before onCreate
     * runs.
     */
    public String buildVersion = "";
    public float screenDensity;
    public int screenWidth, screenHeight, sdkVersion;
    public String versionName;
    public Tracker tracker;
    public LayoutDataBase database;
    public SessionManager sessionManager;
    /**
     * Assigned by subclasses; while it stays null, showLoading and hideLoading do nothing.
     */
    public ConstraintLayout loadingLayout;
    /**
     * The set of permissions that requestStoragePermission asks for in one request.
     */
    public final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public final String[] notificationPermissions = {
            Manifest.permission.POST_NOTIFICATIONS
    };
    public FirebaseAnalytics firebaseAnalytics;
    public ApiService apiService;
    public SignUpEventLogger signUpLogger;
    /**
     * registerFcmToken replaces fcmTokenCallback on each call, so the field holds only the
     * callback of the latest request.
     */
    public ApiRequestCallback fcmTokenCallback, primaryCallback, secondaryCallback, auxiliaryCallback;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Stays null until registerLoginLauncher runs; openLoginScreen does nothing while it is null.
     */
    public ActivityResultLauncher<Intent> loginLauncher;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the status bar background color
        Window window = getWindow();
        // The system only draws the colour from setStatusBarColor when this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With a white bar, the default light icons would not be visible, so the
            // light-status-bar flag is needed; it exists only from API 23.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // Make dark icon
        }

        int sdk = Build.VERSION.SDK_INT;
        context = this;
        AppState.enabled = false;

        sessionManager = new SessionManager(context, null, null, null);

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        signUpLogger = new SignUpEventLogger();

        // Display metrics are read once per creation, so the sizes are those in effect when the
        // screen was created.
        screenDensity = getResources().getDisplayMetrics().density;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        sdkVersion = sdk;
        versionName = "3.59.3.0";
        buildVersion = "421-3.59.3.0";
        database = LayoutDataBase.getDatabase(context);

        // Each screen creates its own ApiService proxy from the shared Retrofit instance returned
        // by ApiClient.
        apiService = ApiClient.getRetrofit().create(ApiService.class);

        // This cast requires the manifest application class to be TaldanexApplication; anything else
        // throws ClassCastException.
        TaldanexApplication application = (TaldanexApplication) getApplicationContext();
        tracker = application.getTracker(
                TaldanexApplication.TrackerType.APP_TRACKER);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Lifecycle events go to the helper only when its autoTracking flag is off. onStop uses
        // the same check, so each forwarded start has a matching stop as long as the flag does not
        // change in between.
        AnalyticsSessionHelper analytics = AnalyticsSessionHelper.getInstance(context);
        if (!analytics.autoTracking) {
            analytics.onActivityStart(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        AnalyticsSessionHelper analytics = AnalyticsSessionHelper.getInstance(context);
        if (!analytics.autoTracking) {
            analytics.onActivityStop(this);
        }
    }

    /**
     * Shows "0" when the key is missing or its decrypted value is empty. A stored "2" is shown as
     * "2". A null view is skipped, so screens without a badge can still call this.
     */
    public void updateCartBadge(TextView cartCountBadgeView) {
        String cartValue = "0";
        if (EncryptedPrefs.getPrefs(context).contains("cartValue")) {
            String decrypted = EncryptedPrefs.getDecryptedString(context, "cartValue");
            if (!decrypted.isEmpty() && !decrypted.equals("0")) {
                cartValue = decrypted;
            }
        }
        if (cartCountBadgeView != null) {
            cartCountBadgeView.setText(cartValue);
        }
    }

    public void openSearch() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Intent intent = new Intent(context, SearchProductScreen.class);
        startActivity(intent);
    }

    public void openCart() {
        startActivity(new Intent(context, CartScreen.class));
    }

    /**
     * Sends body as a POST and returns at once; the response arrives asynchronously on callback.
     * The body is passed as upload data, not through the postData argument of buildRequest.
     */
    public final void sendPostRequest(String url, String body, ApiRequestCallback callback) {
        UrlRequest.Builder builder = RequestFactory.buildRequest(url, "POST", "", callback, context);

        // String.getBytes uses the platform default charset, which is UTF-8 on Android.
        ByteBuffer body1 = ByteBuffer.wrap(body.getBytes());

        // A buffer made by wrap always has a backing array, so the copy branch only runs for
        // buffers without one.
        byte[] b = body1.hasArray()
                ? body1.array() : new byte[body1.remaining()];
        if (!body1.hasArray()) {
            body1.get(b);
        }
        // The upload provider runs on the same executor that RequestFactory supplies.
        builder.setUploadDataProvider(UploadDataProviders.create(b), RequestFactory.executor);

        builder.build().start();
    }

    /**
     * How postData is attached for the given method is left to RequestFactory.buildRequest; the
     * request starts asynchronously and reports to callback.
     */
    public void performRequest(String url, String postData, String method, UrlRequest.Callback callback) {
        UrlRequest.Builder requestBuilder = RequestFactory.buildRequest(url, method, postData, callback, context);

        UrlRequest request = requestBuilder.build();
        request.start();
    }

    /**
     * Opens the store app through the market: scheme first. If no installed app handles that URI,
     * startActivity throws ActivityNotFoundException and the same page opens as a web URL instead.
     */
    public void openPlayStore() {
        final String appPackageName = getPackageName();
        String url;
        try {
            url = "market://details?id=" + appPackageName;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
            url = "https://play.google.com/store/apps/details?id=" + appPackageName;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Returns true only on API 28 and below when read access is not granted. From API 29 on it
     * returns false even if the permission is missing.
     */
    public boolean needsStoragePermission() {
        // Check if READ_EXTERNAL_STORAGE permission is not granted
        boolean readStoragePermissionNotGranted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        // The permission is only needed below API level 29 (Android 10)
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && readStoragePermissionNotGranted;
    }

    /**
     * Returns true if at least one known network reports the INTERNET capability. That capability
     * means the network is set up to reach the internet, not that a connection was checked. With
     * no networks the method returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = cm.getAllNetworks();
        boolean hasInternet = false;
        if (networks.length > 0) {
            for (Network network : networks) {
                NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                // A network can disconnect between getAllNetworks and this call, and then its
                // capabilities come back null, so such networks are skipped.
                if (nc == null) {
                    continue;
                }
                if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    hasInternet = true;
                }
            }
        }
        return hasInternet;
    }

    public void requestStoragePermission() {
        // The result arrives in onRequestPermissionsResult with request code 456, so any handler
        // must check for that code.
        ActivityCompat.requestPermissions(BaseActivity.this, storagePermissions, 456);
    }

    /**
     * When offline, the no-network screen opens with CLEAR_TOP and the url is dropped. Otherwise
     * PrivacyScreen receives the url in the "url" extra.
     */
    public static void openUrlScreen(BaseActivity activity, String url) {
        if (!activity.isNetworkAvailable()) {
            Intent intent = new Intent(activity.context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            return;
        }
        Intent intent = new Intent(activity.context, PrivacyScreen.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Null or empty input is rejected before the pattern runs, so the method never matches against
     * null.
     */
    public boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public void hideLoading() {
        // The check for a finishing activity skips view changes on a screen that is closing, for
        // example when a network callback arrives late.
        if (loadingLayout != null && !isFinishing()) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        if (loadingLayout != null && !isFinishing()) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the shared BotManager config (payload, toolbar colour, user id from getAndroidId)
     * and then starts the chat from this activity. The device token is added only when a non-empty
     * FCM token is stored.
     */
    public void initChatSdk() {
        BotManager botManager = BotManager.getInstance();
        botManager.config = new BotConfig("YOUR_BOT_ID");

        // Additional configurations
        HashMap info = new HashMap<>();
        info.put("Platform", "Android-App");
        BotConfig config = botManager.config;
        config.payload = info;
        config.color = R.color.ym_chat_toolbar;
        config.alwaysShowChat = true;
        config.userId = getAndroidId();

        String fcmToken = EncryptedPrefs.getDecryptedString(context, "fcmToken");

        if (fcmToken != null && !fcmToken.isEmpty()) {
            botManager.config.deviceToken = EncryptedPrefs.getDecryptedString(this.context, "fcmToken");
        }

        // Any exception from startChat is caught and printed, so a chat failure does not crash the
        // calling screen.
        try {
            botManager.startChat(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every notification this app has posted, and stops the pending redirect timer in
     * DeepLinkRouter if one exists.
     */
    public void cancelNotifications() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        if (DeepLinkRouter.redirectTimer != null) {
            DeepLinkRouter.redirectTimer.cancel();
        }
    }

    public void showMessageDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setMessage(message);

        // The only button sits in the negative slot, and its click is handled by SettingsOpener
        // with this activity.
        alertDialog.setNegativeButton("Ok", new SettingsOpener(this));
        alertDialog.create().show();
    }

    /**
     * getSupportActionBar is non-null once setSupportActionBar has installed the toolbar, so the
     * calls below rely on that order. The title is cleared, and the separate back image reports
     * clicks to ActivityClickListener with code 0.
     */
    public void setupToolbar(Toolbar toolbar, ImageView backButtonImageView) {
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        backButtonImageView.setOnClickListener(new ActivityClickListener(this, 0));
    }

    /**
     * Opens BirthdayFlowerCakeScreen for the category, passing minPrice and maxPrice as empty
     * strings.
     */
    public void openCategory(String categoryId) {
        Intent intent = new Intent(context, BirthdayFlowerCakeScreen.class);
        intent.putExtra("cateId", categoryId);
        intent.putExtra("minPrice", "");
        intent.putExtra("maxPrice", "");
        startActivity(intent);
    }

    /**
     * Same extras as openCategory, but the target is ProductListingPage.
     */
    public void openProductListing(String intentCateId) {
        Intent intent = new Intent(context, ProductListingPage.class);
        intent.putExtra("cateId", intentCateId);
        intent.putExtra("minPrice", "");
        intent.putExtra("maxPrice", "");
        startActivity(intent);
    }

    /**
     * Reads the offer JSON from Remote Config and shows the offer only when
     * DeepLinkRouter.isEligibleForPromo accepts the user type and order count. Any exception, such
     * as bad JSON, a non-numeric count or visibilityId, or an unparseable colour, hides the
     * layout.
     */
    public void showCouponOffer(LinearLayout offerLayout, TextView offerText) {
        try {
            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            String offerBackground = firebaseRemoteConfig.getString("offer_background");
            String offerArray = firebaseRemoteConfig.getString("offer_array");
            JSONArray jsonArray = new JSONArray(offerArray);

            String couponOffer = "";
            String visibilityId = "";
            // Each entry overwrites the previous values, so the last entry wins. For
            // [{"coupon_offer":"A","visibilityId":"1"},{"coupon_offer":"B","visibilityId":"3"}],
            // the code uses "B" and 3. An empty array leaves both values empty, and the layout is
            // hidden.
            for (int i = 0; i < jsonArray.length(); i++) {
                couponOffer = jsonArray.getJSONObject(i).getString("coupon_offer");
                visibilityId = jsonArray.getJSONObject(i).getString("visibilityId");
            }

            String userType = EncryptedPrefs.getDecryptedString(context, "userTypeId");

            String totalCount = EncryptedPrefs.getDecryptedString(context, "totalOrderCount");

            // When no order count is stored, the count defaults to 0. A stored "5" gives 5.
            int minLimit = 0;
            if (totalCount != null && !totalCount.equalsIgnoreCase("")) {
                minLimit = Integer.parseInt(totalCount);
            }

            if (!couponOffer.isEmpty() && !visibilityId.isEmpty()) {
                if (DeepLinkRouter.isEligibleForPromo(Integer.parseInt(visibilityId), userType, minLimit)) {
                    // The two-argument fromHtml exists only from API 24; older versions fall back
                    // to the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        offerText.setText(Html.fromHtml(couponOffer, Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
                    } else {
                        offerText.setText(Html.fromHtml(couponOffer)); // or for older api
                    }

                    if (!offerBackground.isEmpty()) {
                        // Color.parseColor throws IllegalArgumentException for strings it cannot
                        // parse, which sends control to the catch below.
                        offerText.setBackgroundColor(Color.parseColor(offerBackground));
                    }
                    offerLayout.setVisibility(View.VISIBLE);
                } else {
                    offerLayout.setVisibility(View.GONE);
                }
            } else {
                offerLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            offerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Subscribing is asynchronous, and the shared TOPIC_LISTENER receives the result.
     */
    public void subscribeToTopic(String tName) {
        FirebaseMessaging.getInstance().subscribeToTopic(tName).addOnCompleteListener(TaskCompleteListener.TOPIC_LISTENER);
    }

    /**
     * Names are compared case-insensitively. Not found returns 0, which is the same as a match on
     * the first entry.
     */
    public int findGenderIndex(ArrayList<GenderOption> genderList, String genderId) {
        for (int i = 0; i < genderList.size(); i++) {
            if (genderList.get(i).name.equalsIgnoreCase(genderId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Posts the stored FCM token with the user and device ids to the save endpoint through
     * sendPostRequest; the reply goes to a new ApiRequestCallback tagged "fcmTokenApi". Any
     * exception while building the request is printed, and then nothing is sent.
     */
    public void registerFcmToken(String noStoreLogin) {
        try {
            fcmTokenCallback = new ApiRequestCallback("fcmTokenApi", noStoreLogin, context);

            String userId = EncryptedPrefs.getDecryptedString(context, "userID");
            String guid = EncryptedPrefs.getDecryptedString(context, "guid");
            String token = EncryptedPrefs.getDecryptedString(context, "fcmToken");
            String userTypeId = EncryptedPrefs.getDecryptedString(context, "userTypeId");

            JSONObject jsonObj = new JSONObject();
            // A userTypeId of "2" marks a visitor, whose id goes under visitorId; every other type
            // sends it as customerId.
            if (userTypeId.equalsIgnoreCase("2")) {
                jsonObj.put("visitorId", userId);
            } else {
                jsonObj.put("customerId", userId);
            }

            jsonObj.put("uui", guid);
            jsonObj.put("uniqueDeviceId", getAndroidId());
            jsonObj.put("fcmToken", token);

            sendPostRequest(ApiClient.baseUrl("https://www.giftshop.example/") + "app/save/fcmtoken", jsonObj.toString(), fcmTokenCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this device as a visitor (platformId "2") and shows the loading layout while the
     * call is in flight. On success it stores the visitor's identity and then calls
     * registerFcmToken, so the token is saved for the new visitor.
     */
    public void registerVisitor() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("platformId", "2");
        params.put("appDeviceId", getAndroidId());

        apiService.addDevice(params)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            // Only HTTP 200 is parsed. Other codes show the server error toast. A
                            // 200 response whose success flag is false changes nothing.
                            if (response.code() == 200) {
                                JSONObject jsonObj = new JSONObject(response.body().toString());
                                if (jsonObj.getBoolean("success")) {
                                    JSONObject resObj = jsonObj.getJSONObject("result");
                                    JSONObject visitorObj = resObj.getJSONObject("visitor");
                                    String vId = visitorObj.getString("id");
                                    String vGuid = visitorObj.getString("uid");

                                    // These keys are written before registerFcmToken runs, because
                                    // it reads userTypeId, userID and guid back from
                                    // EncryptedPrefs.
                                    EncryptedPrefs.putEncryptedString(context, "userTypeId", "2");
                                    EncryptedPrefs.putEncryptedString(context, "userID", vId);
                                    EncryptedPrefs.putEncryptedString(context, "guid", vGuid);
                                    EncryptedPrefs.putEncryptedString(context, "threeimages", "threeimages");

                                    registerFcmToken("false");
                                }
                            } else {
                                showToast(getString(R.string.server_error_text));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after both the parse path and the catch, so the loading layout is
                        // hidden on every response.
                        hideLoading();
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        call.cancel();
                    }
                });
    }

    /**
     * Sends the stored token to the logout endpoint. logoutUser runs after any response, error
     * codes included, and after a failure, so local logout never waits on the server's answer.
     */
    public void logoutWithToken() {
        apiService.logout("Bearer " + EncryptedPrefs.getDecryptedString(context, "Token")).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    logoutUser(BaseActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                logoutUser(BaseActivity.this);
                call.cancel();
            }
        });
    }

    /**
     * Clears MyPrefs, writes back the few values kept across logout, signs out of Firebase Auth
     * and registers a fresh visitor. The kept values are city, cityId, md5Hash, dtuid and
     * fcmToken, read before the clear, plus "threeimages" and updateFcmToken "false".
     */
    public static void logoutUser(BaseActivity activity) {
        String city = EncryptedPrefs.getDecryptedString(activity.context, "city");
        String cityId = EncryptedPrefs.getDecryptedString(activity.context, "cityId");
        String md5Hash = EncryptedPrefs.getDecryptedString(activity.context, "md5Hash");
        String dTuid = EncryptedPrefs.getDecryptedString(activity.context, "dtuid");
        String fcmToken = EncryptedPrefs.getDecryptedString(activity.context, "fcmToken");
        SharedPreferences prefs = activity.context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.apply();

        // countryId is read after the clear. Empty or "91" keeps the saved city values. Any other
        // value, for example "1", stores both city and cityId as empty strings.
        String countryId = EncryptedPrefs.getDecryptedString(activity.context, "countryId");
        if (countryId.isEmpty() || countryId.equals("91")) { //if empty then will be default in first time
            //keep city keys same
        } else { //if this flow happens then country id is other than default then clear the cityId and city
            city = "";
            cityId = "";
        }

        EncryptedPrefs.putEncryptedString(activity.context, "city", city);
        EncryptedPrefs.putEncryptedString(activity.context, "cityId", cityId);
        EncryptedPrefs.putEncryptedString(activity.context, "threeimages", "threeimages");
        EncryptedPrefs.putEncryptedString(activity.context, "md5Hash", md5Hash);
        EncryptedPrefs.putEncryptedString(activity.context, "dtuid", dTuid);
        EncryptedPrefs.putEncryptedString(activity.context, "fcmToken", fcmToken);
        EncryptedPrefs.putEncryptedString(activity.context, "updateFcmToken", "false");
        FirebaseAuth.getInstance().signOut();

        // Runs last, so the visitor call and its FCM registration work on the preferences as just
        // rewritten.
        activity.registerVisitor();
    }

    /**
     * Only IOException, which covers timeouts and lost connections, shows the timeout dialog.
     * Other errors, and any error arriving while the screen is finishing, produce nothing.
     */
    public void handleNetworkError(Throwable t) {
        if (!isFinishing()) {
            if (t instanceof IOException) {
                AppDialogs.showTimeoutError(this.context);
            }
        }
    }

    /**
     * Maps account menu items by index: 0 profile, 1 orders, 2 addresses, 3 wallet, 4 coupons, 5
     * reminders. Any other index goes to login with "home".
     */
    public void onAccountItemClicked(int index) {

        // A stored Token and a user type other than "2" mean a signed-in customer. That user goes
        // straight to the screen, and this activity finishes. A visitor with a token is sent to
        // login instead.
        if (EncryptedPrefs.getPrefs(context).contains("Token")) {
            String userType = EncryptedPrefs.getDecryptedString(context, "userTypeId");
            if (!userType.equals("2")) {
                if (index == 0) {
                    Intent intent = new Intent(context, EditProfile.class);
                    startActivity(intent);
                } else if (index == 1) {
                    Intent intent = new Intent(context, MyOrdersActivity.class);
                    startActivity(intent);
                } else if (index == 2) {
                    Intent intent = new Intent(context, AddressScreen.class);
                    startActivity(intent);
                } else if (index == 3) {
                    Intent intent = new Intent(context, WalletScreen.class);
                    startActivity(intent);
                } else if (index == 4) {
                    Intent intent = new Intent(context, CouponScreen.class);
                    startActivity(intent);
                } else if (index == 5) {
                    Intent intent = new Intent(context, ReminderScreen.class);
                    startActivity(intent);
                } else {
                    openLoginScreen("home");
                }
                finish();
            } else {
                openScreenForIndex(index);
            }
        } else {

            // Without a Token but with a non-visitor user type, the server-side logout is started
            // first. Either way, the login screen then opens for the chosen item.
            String userType = EncryptedPrefs.getDecryptedString(context, "userTypeId");
            if (!userType.equals("2")) {
                logoutWithToken();
            }
            openScreenForIndex(index);
        }
    }

    /**
     * On API 26 and later, this value differs for each app signing key and device user. It serves
     * here as the device and chat user id.
     */
    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Uses the same index mapping as onAccountItemClicked and passes a matching goToScreen value
     * to login. For example, 3 gives "wallet", and 9 gives "home".
     */
    public final void openScreenForIndex(int index) {
        if (index == 0) {
            openLoginScreen("myAccount");
        } else if (index == 1) {
            openLoginScreen("order");
        } else if (index == 2) {
            openLoginScreen("address");
        } else if (index == 3) {
            openLoginScreen("wallet");
        } else if (index == 4) {
            openLoginScreen("coupons");
        } else if (index == 5) {
            openLoginScreen("reminder");
        } else {
            openLoginScreen("home");
        }
    }

    public final void openLoginScreen(String goToScreen) {
        // Does nothing until registerLoginLauncher has run, so the login screen never opens on
        // screens that did not register.
        if (loginLauncher != null) {
            loginLauncher.launch(new Intent(context, LoginScreen.class).putExtra("goToScreen", goToScreen), null);
        }
    }

    public void registerLoginLauncher() {
        // registerForActivityResult must be called before the activity reaches STARTED, otherwise
        // it throws IllegalStateException, so call this from onCreate. Login results go to
        // CallbackDispatcher with code 29.
        loginLauncher = registerForActivityResult(new StartActivityForResult(), new CallbackDispatcher(this, 29));
    }

    /**
     * Generic form of openCategory for any target class, with the same cateId and empty price
     * extras.
     */
    public void openCategoryScreen(String intentCateId, Class CategoryScreen) {
        Intent intent = new Intent(context, CategoryScreen);
        intent.putExtra("cateId", intentCateId);
        intent.putExtra("minPrice", "");
        intent.putExtra("maxPrice", "");
        startActivity(intent);
    }

    /**
     * Turns two fixed character ranges of the privacy message string into blue, non-underlined
     * links. Each link opens its page through openUrlScreen and logs an interaction with the given
     * store type and id. cityChangeType is not used.
     */
    public void setPrivacyTermsText(TextView textView, String cityChangeType, String PREFERRED_STORE_TYPE, String PREFERRED_STORE_ID) {

        SpannableString ss = new SpannableString(getResources().getString(R.string.privacy_policy_message_text));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String privacyUrl = "https://www.giftshop.example/s/privacy-policy?utm_source=android&utm_medium=giftshop-app";
                openUrlScreen(BaseActivity.this, privacyUrl);
                new AnalyticsTracker().logInteraction(context, PREFERRED_STORE_TYPE, PREFERRED_STORE_ID, "privacy policy", "login page|privacy policy", "na");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Span ends are exclusive, so 51..66 covers 15 characters. The string resource must
        // contain that range, or setSpan throws IndexOutOfBoundsException, and editing the text
        // means updating these offsets.
        ss.setSpan(clickableSpan1, 51, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String termsUrl = "https://www.giftshop.example/s/terms-and-conditions?utm_source=android&utm_medium=giftshop-app";
                openUrlScreen(BaseActivity.this, termsUrl);
                new AnalyticsTracker().logInteraction(context, PREFERRED_STORE_TYPE, PREFERRED_STORE_ID, "terms of use", "login page|terms of use", "na");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // 34..46 covers 12 characters, and the colour span below uses the same range so the link
        // text is the part shown in blue.
        ss.setSpan(clickableSpan, 34, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1794F4")), 34, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1794F4")), 51, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(ss);
        // LinkMovementMethod is what delivers taps to ClickableSpan; without it the links would
        // not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Uses the same countryId rule as logoutUser: empty or "91" opens MainActivity, and any other
     * value opens InternationalHomePage. finishAffinity then closes the activities below in this
     * task, so the home page starts a fresh back stack.
     */
    public void openHome() {
        String countryId = EncryptedPrefs.getDecryptedString(context, "countryId");
        if (countryId.equals("") || countryId.equals("91")) {
            Intent i = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            Intent i = new Intent(context, InternationalHomePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        finishAffinity();
    }

    public void trackScreen(String screenName) {
        // The screen name is set on the tracker before the hit is built, so the screenview sent
        // next carries it.
        tracker.set("&cd", screenName);
        // Build and send a screenview.
        tracker.send(new CustomDimensionBuilder().build());
    }

    public void showToast(String message) {
        Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * "READ" shows the storage text with an "Exit" button, and "NOTIFICATION" shows the
     * notification text with "Cancel" (both compared ignoring case). Any other source shows an
     * empty message with "Exit". Both button handlers receive source, so they can act on the same
     * value.
     */
    public void showPermissionDialog(String source) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        String text = "";
        String negativeBtnText = "Exit";

        if (source.equalsIgnoreCase("READ")) {
            text = getString(R.string.read_storage_permission_text);
        } else if (source.equalsIgnoreCase("NOTIFICATION")) {
            text = getString(R.string.notification_permission_text);
            negativeBtnText = "Cancel";
        }
        alertDialog.setMessage(text);

        alertDialog.setPositiveButton("Proceed", new DialogClickListener(this, source, 0));
        alertDialog.setNegativeButton(negativeBtnText, new NotificationSettingListener(this, source));
        alertDialog.create().show();
    }

    /**
     * Keyboard hiding needs a window token from a focused view; with nothing focused this does
     * nothing.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (v != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showSoftKeyboard(View view) {
        // The keyboard is requested only when the view accepts focus. SHOW_IMPLICIT lets the
        // system decline, for example when a hardware keyboard is present.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Sends one timing hit for the screen. The time is sent as a decimal string in whatever unit
     * the caller measured.
     */
    public void trackScreenDuration(String screenName, long time) {
        HitBuilder builder = new TimingHitBuilder(1);
        builder.params.put("&utc", screenName); //screen
        builder.params.put("&utt", Long.toString(time)); //time value
        builder.params.put("&utl", "display duration"); //label
        builder.params.put("&utv", "duration"); //variable
        tracker.send(builder.build());
    }

    /**
     * Screens call this right after setContentView (and again from onNewIntent). onCreate above
     * has already set up everything shared, and each screen binds its own views after the call,
     * so nothing is left to do here.
     */
    public void initBaseComponents() {
    }

    /** Shows this screen again from scratch. */
    public void refreshScreen() {
        // recreate runs the full lifecycle again, including onCreate above, so shared fields and
        // display metrics are read afresh.
        recreate();
    }
}
