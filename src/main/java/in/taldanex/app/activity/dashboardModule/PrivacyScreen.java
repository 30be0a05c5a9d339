/*
 * Shows a web page, whose URL comes from the launching intent, in a WebView under the shared
 * toolbar, with cart and search icons in the options menu. onCreate sorts the URL by substring
 * into a page label and stores a page key in encrypted preferences. It then builds an analytics
 * context map from stored country, city, currency and login values and reports it with
 * MobileCore.trackState. Only after that does it set up the WebView and load the page. The cart
 * badge is refreshed when the menu is prepared and on every resume.
 */
package in.taldanex.app.activity.dashboardModule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.listeners.ClickDispatcher;
import app.listeners.TouchHandler;

import com.adobe.marketing.mobile.MobileCore;
import com.google.android.material.datepicker.AppClickListener;

import app.navigation.CryptoUtils;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.utility.BaseActivity;

import java.util.HashMap;
import java.util.Locale;

import app.help.PrivacyWebViewClient;

public class PrivacyScreen extends BaseActivity {
    public boolean enabled = true;
    public boolean loading = false;
    /**
     * Stays false unless the intent carries "isAppIndexing"; when true, back navigation opens the
     * home screen instead of returning.
     */
    public boolean appIndexing;

    public static final int initialState = View.VISIBLE;
    /**
     * Null until onPrepareOptionsMenu first runs, so updateCartBadge must tolerate a missing
     * badge.
     */
    public TextView cartBadgeView;

    public WebView webView;
    public WebSettings webSettings;

    /**
     * url is the page to load, pageName the analytics label derived from it, and previousPage the
     * value read back from the "currentPage" preference.
     */
    public String url, pageName, previousPage;
    public Toolbar toolbar;
    /**
     * Overlay at the bottom of the page that is resized and made visible only for the offers page.
     */
    public View hideBottomView;


    @Override
    public void onBackPressed() {
        if (appIndexing) {
            openHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_screen);

        Intent intent = getIntent();

        // Reading the extra only when present keeps the false default otherwise.
        if (intent.hasExtra("isAppIndexing")) {
            appIndexing = intent.getBooleanExtra("isAppIndexing", false);
        }

        url = intent.getStringExtra("url");

        // Checks run in order and the first substring match wins, so a URL containing both "faq"
        // and "offers" is labelled "faqs page"; a URL matching none gets the "franchise" label.
        if (url.contains("privacy-policy")) {
            EncryptedPrefs.putEncryptedString(context, "currentPage", "privacy-policy");
            pageName = "privacy policy";
        } else if (url.contains("terms-and-conditions")) {
            pageName = "T&C page";
            EncryptedPrefs.putEncryptedString(context, "currentPage", "terms-and-conditions");

        } else if (url.contains("about-us")) {
            pageName = "aboutus";
            EncryptedPrefs.putEncryptedString(context, "currentPage", "about-us");

        } else if (url.contains("faq")) {
            pageName = "faqs page";
            EncryptedPrefs.putEncryptedString(context, "currentPage", "faq");

        } else if (url.contains("stores")) {
            pageName = "stores";
            EncryptedPrefs.putEncryptedString(context, "currentPage", "stores");

        } else if (url.contains("offers")) {
            pageName = "offers";
            EncryptedPrefs.putEncryptedString(context, "currentPage", "offers");

        } else {
            pageName = "franchise";
            EncryptedPrefs.putEncryptedString(context, "currentPage", "offers");
        }

        // Reads the stored "currentPage" value for the analytics previousPage field.
        previousPage = EncryptedPrefs.getDecryptedString(context, "currentPage");

        EncryptedPrefs.putEncryptedString(context, "pId", "35");

        // This local shadows the inherited field with the same object, so the calls below use the
        // activity as their Context.
        Context context = this.context;
        String currentPage = pageName;
        String pagePreviousPage = previousPage;


        HashMap<String, String> contextData = new HashMap<String, String>();
        // Page name is "profile|" plus the label; a URL containing "faq" gives "profile|faqs
        // page".
        contextData.put("myapp.pageName", "profile" + "|" + currentPage);
        contextData.put("myapp.channel", "profile");
        contextData.put("myapp.pageType", "profile");


        // Only the about-us label is renamed for the sub-section; every other label is sent
        // unchanged.
        if (currentPage.equalsIgnoreCase("aboutus")) {
            contextData.put("myapp.subSection1", "aboutus page");
        } else {
            contextData.put("myapp.subSection1", currentPage);
        }

        // Locale.ROOT keeps lowercasing independent of the device language, so the sent values do
        // not change with the user's locale.
        contextData.put("myapp.previousPage", pagePreviousPage.toLowerCase(Locale.ROOT));


        // Empty country falls back to "India"; hyphens become spaces, so "United-Kingdom" is sent
        // as "united kingdom" after lowercasing.
        String countryName = EncryptedPrefs.getDecryptedString(context, "countryName");
        if (countryName.isEmpty()) {
            countryName = "India";
        } else if (countryName.contains("-")) {
            countryName = countryName.replace("-", " ");
        }

        String cityName = EncryptedPrefs.getDecryptedString(context, "city");
        if (cityName.isEmpty()) {
            cityName = "na";
        } else if (cityName.contains("-")) {
            cityName = cityName.replace("-", " ");
        }
        String currencyName = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currencyName.isEmpty()) {
            currencyName = "INR";
        }

        String userId = "na", emailId = "na", mobileNo = "na", loginStatus;
        // A user counts as logged in only if the MyPrefs file holds "userTypeId" and its decrypted
        // value equals "1"; otherwise every identity field is "na".
        SharedPreferences mypref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        if (mypref.contains("userTypeId") && EncryptedPrefs.getDecryptedString(context, "userTypeId").equalsIgnoreCase("1")) {
            loginStatus = "loggedin";
            userId = EncryptedPrefs.getDecryptedString(context, "userID");
            // Email and mobile go through CryptoUtils.sha256Hex before they are placed in the
            // analytics map.
            emailId = CryptoUtils.sha256Hex(EncryptedPrefs.getDecryptedString(context, "stringEmail"));
            mobileNo = CryptoUtils.sha256Hex(EncryptedPrefs.getDecryptedString(context, "stringMobile"));

        } else {
            loginStatus = "guest";
            userId = "na";
            emailId = "na";
            mobileNo = "na";
        }

        contextData.put("myapp.customerID", userId);
        contextData.put("myapp.email", emailId);
        contextData.put("myapp.mobileNo", mobileNo);
        contextData.put("myapp.loginStatus", loginStatus);
        contextData.put("myapp.countryName", countryName.toLowerCase(Locale.ROOT));
        contextData.put("myapp.currency", currencyName.toLowerCase(Locale.ROOT));
        contextData.put("myapp.city", cityName.toLowerCase(Locale.ROOT));
        contextData.put("myapp.platform", "android");
        contextData.put("myapp.pincode", "na");

        // Only the terms page uses a shortened event name, "T&C"; other pages reuse their label.
        if (currentPage.equalsIgnoreCase("T&C page")) {
            contextData.put("myapp.eventName", "T&C");
        } else {
            contextData.put("myapp.eventName", currentPage);
        }

        // The state name matches the myapp.pageName value put in the map above.
        MobileCore.trackState("profile" + "|" + currentPage, contextData);

        toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);

        setupToolbar(toolbar, toolbarLogo);

        webView = findViewById(R.id.wv_policy);
        webSettings = webView.getSettings();
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy even if expired and goes to the network
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setJavaScriptEnabled(true);

        hideBottomView = findViewById(R.id.vw_hide_bottom);
        // loadingLayout is an inherited field; it must be assigned before showLoading is called
        // below.
        loadingLayout = findViewById(R.id.cl_progress_loader);

        // On the offers page the bottom cover view is sized by screen size
        if (pageName.equalsIgnoreCase("offers")) {

            // Widths are tested from largest down. A width of 2150 takes _100sdp, 1500 takes
            // _25sdp, and anything under 1400 takes _10sdp. Widths of 2200 and above both take
            // _155sdp.
            int bottomHeight = screenWidth >= 2900 ? getResources().getDimensionPixelSize(R.dimen._155sdp) :
                    (screenWidth >= 2200 ? getResources().getDimensionPixelSize(R.dimen._155sdp) :
                            screenWidth >= 2100 ? getResources().getDimensionPixelSize(R.dimen._100sdp) :
                                    screenWidth >= 2000 ? getResources().getDimensionPixelSize(R.dimen._75sdp) :
                                            screenWidth >= 1400 ? getResources().getDimensionPixelSize(R.dimen._25sdp) :
                                                    getResources().getDimensionPixelSize(R.dimen._10sdp));

            // The height is set on the existing layout params; it is applied at the first layout
            // pass, which comes after onCreate.
            hideBottomView.getLayoutParams().height = bottomHeight;

            // When the URL contains "simpl" the overlay keeps the visibility set in the layout,
            // though its height is still changed.
            if (!url.contains("simpl")) {
                hideBottomView.setVisibility(View.VISIBLE);
            }

            // The custom touch listener is attached only on the offers page; other pages keep the
            // WebView's default touch handling.
            webView.setOnTouchListener(TouchHandler.MOVE_TOUCH);
        }

        // The loader is shown before the load starts; the client is given this activity.
        showLoading();
        webView.loadUrl(url);
        webView.setWebViewClient(new PrivacyWebViewClient(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar home arrow goes through onBackPressed, so the app-indexing rule applies to
        // it too.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu runs each time the menu is shown, so clearing first keeps items
        // from being added twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem menuItem = menu.findItem(R.id.action_cart);
        // The cart and search icons and the badge live inside the action view of the cart item.
        RelativeLayout countButton = (RelativeLayout) menuItem.getActionView();
        ImageView ivCart = countButton.findViewById(R.id.iv_cart_item);
        ImageView ivSearch = countButton.findViewById(R.id.iv_search_item);
        cartBadgeView = countButton.findViewById(R.id.tv_cart_badge);

        ivCart.setOnClickListener(new AppClickListener(this, 5));

        ivSearch.setOnClickListener(new ClickDispatcher(this, 7));

        // The badge view was just recreated, so it gets its text here.
        updateCartBadge();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up cart changes made while another screen was in front.
        updateCartBadge();
    }

    /**
     * Shows "0" when "cartValue" is not stored or is empty; any other stored value is shown as is.
     * It does nothing to the view if the menu has not been built yet.
     */
    public final void updateCartBadge() {
        String cartValue = "0";
        if (EncryptedPrefs.getPrefs(context).contains("cartValue")) {
            cartValue = EncryptedPrefs.getDecryptedString(context, "cartValue");
            if (cartValue.isEmpty() || cartValue.equals("0")) {
                cartValue = "0";
            }
        }
        if (cartBadgeView != null) {
            cartBadgeView.setText(cartValue);
        }
    }
}
