/*
 * Hosts a web checkout inside a WebView and turns the page's navigation into native screens and
 * stored preferences. onCreate sets up the WebView and, a second later, loads the customer-login
 * URL with a bearer token, the tracking query string, currency and coupon. CheckoutWebViewClient
 * watches each URL and decides the next step: it dials, opens UPI apps, opens order-complete,
 * cart, listing or home screens, switches city, or sends the user to login. City and country
 * choices live in EncryptedPrefs under keys such as city, cityId, previous_cityId and countryId,
 * which selectCity, returnToCart, resetToHome and the URL handlers read and rewrite. Login and
 * token-retry results come back through loginLauncher and onStatusResult, and both lead to
 * loadCheckoutUrl.
 */
package in.taldanex.app.activity.productModule;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners2.CheckoutCartCallback;
import app.listeners2.CityListCallback;

import app.catalog.CatalogData;

import com.adobe.marketing.mobile.Identity;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.model.CountryItem;

import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import app.navigation.EncryptedPrefs;

public class CheckoutScreen extends BaseActivity implements ApiStatusListener {

    public WebView webView;
    /**
     * Made visible when the page reports a JWT failure, while OrdersPageLoader retries.
     */
    public ConstraintLayout emptyView;
    public final String personalizeUrl = "https://www.giftshop.example/checkout/ck/personalize";
    public final String addressUrl = "https://www.giftshop.example/checkout/ck/address";
    public Handler loadHandler, redirectHandler;
    /**
     * Holds the city name from a city-switch URL or the login result, for use once the city list
     * fetch started next to it returns.
     */
    public ArrayList<Bundle> pendingBundles = new ArrayList<>();
    public String cityId, pendingCity;
    /**
     * Guards redirectToLogin so only one LoginScreen launch is pending at a time; the launch
     * clears it, and both the result callback and loadCheckoutUrl set it again.
     */
    public boolean loginPending = true;
    public String currencyCode = "INR", couponCode = "";
    public String loginUrl = app.network.ApiClient.baseUrl("https://www.giftshop.example/") + "v1/app-customer-login/";
    /**
     * Passed to each OrdersPageLoader and raised after each JWT failure, so the first retry gets
     * 1, the next 2, and so on.
     */
    public int retryCount = 1;
    public String queryString;
    public static final int ZERO_VALUE = 0;
    /**
     * RESULT_OK takes the city from the login result and fetches the city list, and ZERO_VALUE
     * (equal to RESULT_CANCELED) leaves the screen only if no token is stored. Other result codes
     * only reset loginPending.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new StartActivityForResult(),
            result -> {
                loginPending = true;

                int resultCode = result.getResultCode();
                switch (resultCode) {
                    case RESULT_OK:
                        // Throws at once if a successful login returns no Intent, instead of
                        // failing on the next line.
                        Objects.requireNonNull(result.getData());
                        pendingCity = result.getData().getStringExtra("city");
                        apiService.getCityList().enqueue(new CityListCallback(this));
                        break;

                    case ZERO_VALUE:
                        hideLoading();
                        if (EncryptedPrefs.getString(context, "Token").isEmpty()) {
                            finish();
                        }
                        break;
                }
            });
    public boolean autoRedirectEnabled = true;
    public boolean pageFinishedOnce = true;
    public boolean interceptOnce = true;

    /**
     * Stores the city chosen by the web page and matches its name, trimmed and case-insensitively,
     * against two country lists. An ISO match records the old city as previous and writes that
     * entry's country and city ids, but leaves the city name key as it was. A match in the other
     * list blanks cityId and cityName, so the first branch below stores an empty city with
     * countryId "91". Only a non-ISO name equal to "International" clears the city without saving
     * the previous one. The cart pin code is cleared in every case.
     */
    public static void selectCity(CheckoutScreen activity, String cityId, String cityName) {
        boolean fromIso = false;
        ArrayList<CountryItem> isoCountries = CatalogData.getIsoCountryFlags();
        for (int i = 0; i < isoCountries.size(); i++) {
            if (isoCountries.get(i).countryName.toLowerCase().equalsIgnoreCase(cityName.toLowerCase().trim())) {
                EncryptedPrefs.putString(activity.context, "previous_city", EncryptedPrefs.getString(activity.context, "city"));
                EncryptedPrefs.putString(activity.context, "previous_cityId", EncryptedPrefs.getString(activity.context, "cityId"));
                EncryptedPrefs.putString(activity.context, "countryId", isoCountries.get(i).countryId);
                EncryptedPrefs.putString(activity.context, "countryName", isoCountries.get(i).countryName);
                EncryptedPrefs.putString(activity.context, "cityId", isoCountries.get(i).cityId);
                fromIso = true;
                break;
            }
        }

        ArrayList<CountryItem> otherCountries = CatalogData.getOtherCountryFlags();
        for (int i = 0; i < otherCountries.size(); i++) {
            if (otherCountries.get(i).countryName.toLowerCase().equalsIgnoreCase(cityName.toLowerCase().trim())) {
                cityId = "";
                cityName = "";
                break;
            }
        }

        if (!fromIso && !cityName.equalsIgnoreCase("International")) {
            EncryptedPrefs.putString(activity.context, "previous_city", EncryptedPrefs.getString(activity.context, "city"));
            EncryptedPrefs.putString(activity.context, "previous_cityId", EncryptedPrefs.getString(activity.context, "cityId"));
            EncryptedPrefs.putString(activity.context, "city", cityName);
            EncryptedPrefs.putString(activity.context, "cityId", cityId);
            EncryptedPrefs.putString(activity.context, "countryId", "91");
        } else if (!fromIso) {
            EncryptedPrefs.putString(activity.context, "city", "");
            EncryptedPrefs.putString(activity.context, "cityId", "");
            EncryptedPrefs.putString(activity.context, "countryId", "91");
        }

        EncryptedPrefs.putString(activity.context, "cartPinCode", "");
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Steps back through the checkout: on the personalize page it loads the address page, on the
     * address page it leaves for the cart, and elsewhere it uses WebView history. If the WebView
     * has no focus or no history, it leaves at once.
     */
    public final void handleBack() {
        if (webView.isFocused() && webView.canGoBack()) {
            // getOriginalUrl is compared exactly apart from case, so the same page with a query
            // string falls through to goBack.
            if (webView.getOriginalUrl().equalsIgnoreCase(personalizeUrl)) {
                webView.loadUrl(addressUrl);
            } else if (webView.getOriginalUrl().equalsIgnoreCase(addressUrl)) {
                returnToCart();
            } else {
                webView.goBack();
            }
        } else {
            returnToCart();
        }
    }

    /**
     * Leaves checkout. If cityId still equals previous_cityId the city was not changed here, so
     * the cart is reopened. Otherwise the cart no longer matches and the user goes home.
     */
    public final void returnToCart() {
        cityId = EncryptedPrefs.getString(context, "cityId");
        String prevCity = EncryptedPrefs.getString(context, "previous_cityId");

        if (cityId.equalsIgnoreCase(prevCity)) {
            startActivity(new Intent(context, CartScreen.class));
            finish();
        } else {
            String countryCode = EncryptedPrefs.getString(context, "countryId");

            // Only when countryId is empty or "91" is the current city saved as the new previous
            // one. After an ISO country switch the old previous values are kept.
            if (countryCode.isEmpty() || countryCode.equals("91")) {
                EncryptedPrefs.putString(context, "previous_city", EncryptedPrefs.getString(context, "city"));
                EncryptedPrefs.putString(context, "previous_cityId", EncryptedPrefs.getString(context, "cityId"));
            }
            openHome();
        }
    }

    @Override
    public void onStatusResult(String from, String status) {
        if (from.equalsIgnoreCase("200")) {
            loadCheckoutUrl();
        } else if (from.equalsIgnoreCase("401")) {
            redirectToLogin();
        }
    }

    /**
     * Builds the same URL and headers as onCreate. loginUrl already ends with the user ID, so the
     * result is loginUrl + userID + "?" + query + "&currency=INR&couponCode=" when no coupon is
     * stored.
     */
    public final void loadCheckoutUrl() {
        // Set again so a later login or JWT redirect can launch LoginScreen once more.
        loginPending = true;
        String token = EncryptedPrefs.getString(context, "Token");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        headers.put("AppVer", "AndroidApp - 3.59.3.0 | 421");
        String url = loginUrl + "?" + queryString + "&currency=" + currencyCode + "&couponCode=" + couponCode;
        webView.loadUrl(url, headers);
    }

    public final void redirectToLogin() {
        hideLoading();
        try {
            if (loginPending) {
                loginPending = false;
                // The extras tell LoginScreen to come back to checkout after a session expiry, and
                // the result arrives in loginLauncher.
                loginLauncher.launch(
                        new Intent(context, LoginScreen.class)
                                .putExtra("goToScreen", "checkout")
                                .putExtra("isSessionExpired", true), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the city, previous city ID and cart value, sets countryId to "91", then starts
     * MainActivity and finishes every activity in this task, so back cannot return here.
     */
    public final void resetToHome() {
        EncryptedPrefs.putString(context, "countryId", "91");
        EncryptedPrefs.putString(context, "cityId", "");
        EncryptedPrefs.putString(context, "city", "");
        EncryptedPrefs.putString(context, "previous_cityId", "");
        EncryptedPrefs.putString(context, "cartValue", "0");

        Intent redirect = new Intent(context, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(redirect);
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_screen);

        webView = findViewById(R.id.wb_checkout);
        emptyView = findViewById(R.id.cl_empty_view);
        ImageView backBtn = findViewById(R.id.iv_back);
        backBtn.setOnClickListener(v -> handleBack());
        webView.setWebViewClient(new CheckoutWebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        webView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Clearing the cache on every creation makes each visit fetch the checkout pages again.
        webView.clearCache(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Query string appended to the checkout url
        Identity.getUrlVariables(urlVariables -> queryString = urlVariables);

        // Build headers for GET request
        String token = EncryptedPrefs.getString(context, "Token");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        headers.put("AppVer", "AndroidApp - 3.59.3.0 | 421");
        // Changes the field itself, so the later loadCheckoutUrl calls reuse the URL with the user
        // ID attached.
        loginUrl = loginUrl + EncryptedPrefs.getString(context, "userID");
        currencyCode = EncryptedPrefs.getString(context, "currencyCode");
        if (currencyCode.isEmpty())
            currencyCode = "INR";

        couponCode = EncryptedPrefs.getString(context, "couponCode");
        if (couponCode.isEmpty())
            couponCode = "";

        loadHandler = new Handler(Looper.getMainLooper());
        // Uses the headers built here, and onDestroy cancels this post if the screen closes before
        // the second passes.
        loadHandler.postDelayed(() -> webView.loadUrl(loginUrl + "?" + queryString + "&currency=" + currencyCode
                + "&couponCode=" + couponCode, headers), 1000);
        String ua = System.getProperty("http.agent");
        settings.setUserAgentString((ua != null && !ua.isEmpty()) ? ua : "");

        // Lets page JavaScript call AnalyticsBridge.logEvent under the name AnalyticsWebInterface.
        webView.addJavascriptInterface(new AnalyticsBridge(context), "AnalyticsWebInterface");
    }

    public class CheckoutWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String requestUrl = request.getUrl().toString().toLowerCase();
            if (requestUrl.contains(personalizeUrl) && interceptOnce) {
                interceptOnce = false;
                final String USER_TYPE_ID = EncryptedPrefs.getString(context, "userTypeId");
                final String userId = EncryptedPrefs.getString(context, "userID");
                final String guid = EncryptedPrefs.getString(context, "guid");
                final String city = EncryptedPrefs.getString(context, "city");
                apiService.getCartList(USER_TYPE_ID, userId, "", city, guid).enqueue(new CheckoutCartCallback(CheckoutScreen.this, userId));
            }
            return null;
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // Supplies credentials only to the host of loginUrl, and every other host gets the
            // default handling.
            if (host != null && host.equalsIgnoreCase(Uri.parse(loginUrl).getHost())) {
                handler.proceed("HTTP_AUTH_USERNAME", "HTTP_AUTH_PASSWORD");
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Matching uses the lowercased URL, but the order ID is read from the original URL
            // with the case-sensitive key "orderId". This catches completion pages that begin
            // loading without passing through shouldOverrideUrlLoading.
            String currentUrl = url.toLowerCase();
            if (currentUrl.contains("/checkout/completed?success=true&orderid=")) {
                Uri uri = Uri.parse(url);
                String orderId = uri.getQueryParameter("orderId");
                Intent redirect = new Intent(context, OrderPlacedScreen.class);
                redirect.putExtra("orderId", orderId);
                startActivity(redirect);
                finish();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs the page's own script after each load to pass its current location to
            // window.android.onUrlChange.
            view.loadUrl("javascript:window.android.onUrlChange(window.location.href);");

            // Only the first finished page schedules hideLoading, two seconds later, and later
            // pages leave the loading state alone.
            if (pageFinishedOnce) {
                pageFinishedOnce = false;
                redirectHandler = new Handler(Looper.getMainLooper());
                redirectHandler.postDelayed(() -> hideLoading(), 2000);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
            if (webUrl.contains("tel:+910000000000") || webUrl.contains("+910000000001")) {
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(webUrl)));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.no_handle_request_text));
                }
            } else if (webUrl.contains("upi:")) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(webUrl));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Device doesn't have any UPI payment app installed.", Toast.LENGTH_SHORT).show();
                }
            } else if (webUrl.equals("https://www.giftshop.example/")) {
                openHome();
            } else if (webUrl.contains("app/jwtfailed")) {
                // Shows the empty view and starts a retry loader that has this activity as its
                // ApiStatusListener, so its outcome comes back through onStatusResult.
                emptyView.setVisibility(View.VISIBLE);
                new OrdersPageLoader(context, "payment", retryCount, CheckoutScreen.this);
                retryCount++;
            } else if (webUrl.contains("giftshop") && webUrl.contains("/login")) {
                redirectToLogin();
            } else if (webUrl.contains("checkout/ck/login") || webUrl.contains("checkout/adv/login")) {
                redirectToLogin();
            } else if (webUrl.contains("/checkout/completed?success=true&orderId=")) {
                Uri uri = Uri.parse(webUrl);
                String orderId = uri.getQueryParameter("orderId");
                Intent redirect = new Intent(context, OrderPlacedScreen.class);
                redirect.putExtra("orderId", orderId);
                startActivity(redirect);
                finish();
            } else if (webUrl.contains("/checkout/completed?orderId=")) {
                Uri uri = Uri.parse(webUrl);
                String orderId = uri.getQueryParameter("orderId");
                Intent redirect = new Intent(context, OrderPlacedScreen.class);
                redirect.putExtra("orderId", orderId);
                startActivity(redirect);
                finish();
            } else if (webUrl.contains("/gift-box")) {
                EncryptedPrefs.putString(context, "cartValue", "0");
                EncryptedPrefs.putString(context, "couponDiscount", "");
                EncryptedPrefs.putString(context, "couponMinAmount", "");
                EncryptedPrefs.putString(context, "couponCode", "");
                // The gift-box path first wipes the stored cart value and coupon fields, so the
                // cart screen opens without them.
                startActivity(new Intent(context, CartScreen.class).putExtra("setHome", true));
                finish();
            } else if (webUrl.contains("/courier-gifts")) {
                EncryptedPrefs.putString(context, "cartValue", "0");
                // A fixed category ID for the courier-gifts listing, with no price bounds.
                String cateId = "972";
                startActivity(new Intent(context, ProductListingPage.class)
                        .putExtra("cateId", cateId)
                        .putExtra("minPrice", "")
                        .putExtra("maxPrice", ""));
                finish();
            } else if (webUrl.contains(("/0/International"))) {
                boolean found = false;

                // For ".../checkout/adv/city-switch/France/0/International", splitURL[1] is
                // "France/0/International" and cityName becomes "France", which is then looked up
                // in the ISO list. This branch saves only previous_cityId, not previous_city.
                String[] splitURL = webUrl.split("https://www.giftshop.example/checkout/adv/city-switch/");
                if (splitURL.length >= 2) {
                    String[] splitCity = splitURL[1].split("/");
                    if (splitCity.length >= 1) {
                        String cityName = splitCity[0];
                        EncryptedPrefs.putString(context, "cartValue", "0");
                        ArrayList<CountryItem> isoCountries = CatalogData.getIsoCountryFlags();
                        for (int i = 0; i < isoCountries.size(); i++) {
                            if (isoCountries.get(i).countryName.toLowerCase().equalsIgnoreCase(cityName.toLowerCase().trim())) {
                                EncryptedPrefs.putString(context, "previous_cityId", EncryptedPrefs.getString(context, "cityId"));
                                EncryptedPrefs.putString(context, "countryId", isoCountries.get(i).countryId);
                                EncryptedPrefs.putString(context, "countryName", isoCountries.get(i).countryName);
                                EncryptedPrefs.putString(context, "cityId", isoCountries.get(i).cityId);
                                found = true;
                                break;
                            }
                        }

                        // A matched country goes home with the new country stored, while no match,
                        // or a URL without the prefix, resets to the default country through
                        // resetToHome.
                        if (found) {
                            openHome();
                            return true;
                        } else {
                            resetToHome();
                        }
                    } else {
                        resetToHome();
                    }
                } else {
                    resetToHome();
                }
            } else if (webUrl.contains("https://www.giftshop.example/checkout/adv/city-switch")) {
                // The part after the prefix, up to the next slash, is taken as the city name. The
                // switch finishes when the city list callback returns.
                String[] splitURL = webUrl.split("https://www.giftshop.example/checkout/adv/city-switch/");
                String[] splitCity = splitURL[1].split("/");
                pendingCity = splitCity[0];
                apiService.getCityList().enqueue(new CityListCallback(CheckoutScreen.this));
            } else if (webUrl.contains(("https://www.giftshop.example/cake-delivery-in"))) {
                // ".../cake-delivery-in-pune" leaves "pune" as the pending city.
                String cityName = webUrl.replace("https://www.giftshop.example/cake-delivery-in-", "");
                pendingCity = cityName;
                apiService.getCityList().enqueue(new CityListCallback(CheckoutScreen.this));
            } else if (webUrl.contains("completed")) {
                if (webUrl.contains("success=true")) {
                    // For ".../completed?success=true&orderid=123&x=y", splitting on "=" gives
                    // ["...?success", "true&orderid", "123&x", "y"], so piece 2 up to "&" yields
                    // "123". With two or fewer pieces the order ID is empty.
                    String orderId = webUrl.split("=").length > 2 ? webUrl.split("=")[2].split("&")[0] : "";
                    Intent complete = new Intent(context, OrderPlacedScreen.class);
                    complete.putExtra("orderId", orderId);
                    complete.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(complete);
                    finish();
                } else if (webUrl.contains("/cake")) {
                    openHome();
                } else {
                    // Completed pages without success=true or "/cake" are loaded in place.
                    view.loadUrl(webUrl);
                }
            } else {
                view.loadUrl(webUrl);
            }

            return true;
        }
    }

    /**
     * Receives events from page JavaScript and uses only their params to keep the stored city in
     * step with the city shown in the page.
     */
    public class AnalyticsBridge {
        public AnalyticsBridge(Context context) {
            FirebaseAnalytics.getInstance(context);
        }

        @JavascriptInterface
        public void logEvent(String event, String params) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                cityId = EncryptedPrefs.getString(context, "cityId");
                if (!jsonObject.getString("CITY_ID").isEmpty() && !jsonObject.getString("CITY_ID").equalsIgnoreCase("")) {
                    if (!cityId.equalsIgnoreCase(jsonObject.getString("CITY_ID"))) {
                        String selectedCityId = jsonObject.getString("CITY_ID");
                        String selectedCityName = jsonObject.getString("CITY_NAME");
                        selectCity(CheckoutScreen.this, selectedCityId, selectedCityName);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        // Resumes the WebView's timers and scripts before the base class handles the resume.
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its parent before destroying it.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }

        // Removes the pending delayed load and hideLoading callbacks, so none of them runs against
        // the destroyed WebView.
        if (loadHandler != null) {
            loadHandler.removeCallbacksAndMessages(null);
        }
        if (redirectHandler != null) {
            redirectHandler.removeCallbacksAndMessages(null);
        }
        if (EncryptedPrefs.getString(context, "activityStatus").equals("yes")) {
            LoginScreen loginScreen = new LoginScreen();
            loginScreen.finish();
        }
    }
}
