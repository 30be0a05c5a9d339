/*
 * Hosts the international home screen: a toolbar with a cart action, a navigation drawer whose
 * category items are shown or hidden by the stored country id, and a fragment container that holds
 * either CountryHomeFragment or CourierCountryFragment. onCreate first reads country, user type
 * and currency values from EncryptedPrefs into fields. It then builds the toolbar, the drawer
 * toggle, the styled country texts and the menu visibility, and chooses the fragment last.
 * handleNavigationItemSelected turns a drawer item id into an action: it starts an activity, opens
 * login through loginLauncher, or calls openProductListing, which maps a category label and the
 * country id to a category id. Login results and confirmed logouts both end in refreshScreen, and
 * onResume re-reads the cart count and currency code.
 */
package in.taldanex.app.activity.dashboardModule;

import app.home.CountryHomeFragment;
import app.home.CourierCountryFragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.DeferredTask;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback.CallbackDispatcher;

import com.google.android.material.datepicker.AppClickListener;
import com.google.android.material.navigation.NavigationView;

import app.navigation.ActivityClickListener;
import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.activity.productModule.RakhiInternationalScreen;
import in.taldanex.app.activity.profileModule.ChangeCurrency;
import in.taldanex.app.activity.profileModule.MyOrdersActivity;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import listener.ActionListener;

import ui.IndexedClickListener;

import analytics.AnalyticsTracker;
import app.catalog.CatalogData;

/**
 * Implements ActionListener so this activity can be handed to AppDialogs.showLogoutDialog as the
 * listener, with onLogoutConfirmed as the callback it supplies. Every shown field is public, so
 * the static handleNavigationItemSelected can read and write them through its page argument.
 */
public class InternationalHomePage extends BaseActivity implements ActionListener {
    /**
     * Assigned in onCreate. onBackPressed checks it first, and every drawer selection closes it at
     * the end, so neither can run before onCreate assigns it.
     */
    public DrawerLayout drawerLayout;
    /**
     * Its title is set once in onCreate from userTypeId: "Login/Signup" when the value equals "2",
     * and "Logout" otherwise.
     */
    public MenuItem loginSignupItem;
    /**
     * Assigned in onCreate before the first updateCurrencyTitle call, which uses it without a null
     * check.
     */
    public MenuItem currencyItem;
    /**
     * Stays null until onPrepareOptionsMenu finds it inside the cart action view; until then
     * updateCartBadge skips the text update.
     */
    public TextView cartBadge;
    /**
     * Created in onCreate. Every branch of handleNavigationItemSelected logs through it before
     * acting, so the drawer handler needs onCreate to have run.
     */
    public AnalyticsTracker tracker;
    public static final int DEFAULT_PAGE_ID = 0;
    /**
     * Holds the logout dialog that AppDialogs returns; onLogoutConfirmed dismisses it, so it must
     * be set before that callback fires.
     */
    public Dialog dialog;
    public String currentPage = "";
    /**
     * onDestroy removes its pending callbacks and messages when it is non-null.
     */
    public Handler handler = null;
    /**
     * countryId and countryName are loaded from prefs in onCreate and drive menu visibility, the
     * fragment choice and openProductListing. productCategoryId is the slot that
     * openProductListing writes its result to. categoryId comes from the "catId" intent extra, so
     * it stays empty when that extra is absent.
     */
    public String countryId = "", countryName = "", productCategoryId = "", categoryId = "";
    /**
     * backPressedOnce is set by the first back press that does not close the drawer.
     * rakhiCountries comes from the "isRakhiCountries" extra and is passed to the fragment only
     * when there is no category id.
     */
    public boolean backPressedOnce = false, rakhiCountries = false;

    /**
     * Registered in a field initialiser, which runs while the activity is constructed and so meets
     * the rule that result launchers are registered before the activity starts. RESULT_OK and
     * RESULT_CANCELED both call refreshScreen, so the screen is rebuilt whether the user logged in
     * or backed out. Any other result code is ignored.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            int resultCode = result.getResultCode();
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                refreshScreen();
            }
        }
    });

    /**
     * Starts LoginScreen for a result and passes the target as the "goToScreen" extra. The
     * drawer's track-order branch passes "menuDrawer" when a Token exists but userTypeId is "2";
     * the other callers pass an empty string. The null second argument means no launch options.
     */
    private void openLogin(String goToScreen) {
        loginLauncher.launch(new Intent(context, LoginScreen.class).putExtra("goToScreen", goToScreen), null);
    }

    /**
     * Works only after page.onCreate has run, because tracker and drawerLayout are set there. Each
     * branch first logs the click, then opens a listing, starts an activity or opens login. An id
     * that matches no branch does nothing except close the drawer. The method always returns
     * false, which for a NavigationView selection listener means the item is not shown as
     * selected.
     */
    public static boolean handleNavigationItemSelected(InternationalHomePage page, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_rakhi) {
            page.tracker.trackMenuClick(page.context, "rakhi", "na|rakhi");
            // Rakhi opens the generic listing only when the country id is in neither the popular
            // list nor the secondary list. Ids found in either list get RakhiInternationalScreen
            // instead.
            if (!CatalogData.getPopularCountryCodes().contains(page.countryId) && !CatalogData.getSecondaryCountryCodes().contains(page.countryId)) {
                page.openProductListing("Rakhi");
            } else {
                page.startActivity(new Intent(page.context, RakhiInternationalScreen.class));
            }
        } else if (id == R.id.nav_same_day) {
            page.tracker.trackMenuClick(page.context, "same day gifts", "na|same day gifts");
            page.openProductListing("Same Day");
        } else if (id == R.id.nav_cakes) {
            page.tracker.trackMenuClick(page.context, "cakes", "na|cakes");
            page.openProductListing("Cakes");
        } else if (id == R.id.nav_flowers) {
            page.tracker.trackMenuClick(page.context, "flowers", "na|flowers");
            page.openProductListing("Flowers");
        } else if (id == R.id.nav_combos) {
            page.tracker.trackMenuClick(page.context, "combos", "na|combos");
            page.openProductListing("Combos");
        } else if (id == R.id.nav_gift) {
            page.tracker.trackMenuClick(page.context, "gift", "na|gift");
            // Countries in the all-codes list have a Gifts category id in openProductListing. For
            // other countries the tap is passed on to the courier fragment, which is the fragment
            // onCreate shows for them.
            if (CatalogData.getAllCountryCodes().contains(page.countryId)) {
                page.openProductListing("Gifts");
            } else {
                // The fragment is looked up at tap time because the container holds whatever
                // showFragment last committed. If that fragment is not a CourierCountryFragment,
                // the tap only logs the click and closes the drawer.
                Fragment currentFragment = page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (currentFragment instanceof CourierCountryFragment) {
                    ((CourierCountryFragment) currentFragment).openProductListing();
                }
            }
        } else if (id == R.id.nav_birthday_cakes) {
            page.tracker.trackMenuClick(page.context, "birthday cakes","birthday|birthday cakes");
            page.openProductListing("Birthday Cakes");
        } else if (id == R.id.nav_birthday_flowers) {
            page.tracker.trackMenuClick(page.context, "birthday flowers", "birthday|birthday flowers");
            page.openProductListing("Birthday Flowers");
        } else if (id == R.id.nav_anniversary_cakes) {
            page.tracker.trackMenuClick(page.context, "anniversary cakes", "anniversary|anniversary cakes");
            page.openProductListing("Anniversary Cakes");
        } else if (id == R.id.nav_anniversary_flowers) {
            page.tracker.trackMenuClick(page.context, "anniversary flowers", "anniversary|anniversary flowers");
            page.openProductListing("Anniversary Flowers");
        } else if (id == R.id.nav_chocolates) {
            page.tracker.trackMenuClick(page.context, "chocolates", "na|chocolates");
            page.openProductListing("Chocolates");
        } else if (id == R.id.nav_country) {
            page.tracker.trackCountryChange(page.context);
            page.startActivity(new Intent(page.context, SelectCountry.class));
        } else if (id == R.id.nav_help) {
            page.tracker.trackMenuClick(page.context, "help/contact us","na|help/contact us");
            page.startActivity(new Intent(page.context, HelpContactUsPage.class));
        } else if (id == R.id.nav_currency) {
            page.tracker.trackMenuClick(page.context, "currency","na|currency");
            page.startActivity(new Intent(page.context, ChangeCurrency.class));
        } else if (id == R.id.nav_track_order) {
            page.tracker.trackMenuClick(page.context, "track order", "na|track order");
            // "2" is the userTypeId value for which onCreate titles the login item "Login/Signup".
            String userType = EncryptedPrefs.getDecryptedString(page.context, "userTypeId");
            // When a Token is stored, type "2" goes to login with the "menuDrawer" target and any
            // other type opens MyOrdersActivity. When no Token is stored, a user whose type is not
            // "2" is logged out first, and then login opens with an empty target.
            if (EncryptedPrefs.getPrefs(page.context).contains("Token")) {
                if (userType.equals("2")) {
                    page.openLogin("menuDrawer");
                } else {
                    page.startActivity(new Intent(page.context, MyOrdersActivity.class));
                }
            } else {
                if (!userType.equals("2")) BaseActivity.logoutUser(page);
                page.openLogin("");
            }
        } else if (id == R.id.nav_login_signup) {
            page.tracker.trackMenuClick(page.context, "login/signup", "na|login/signup");
            String userType = EncryptedPrefs.getDecryptedString(page.context, "userTypeId");
            // The same "2" test sets the item title in onCreate. Type "2" opens login; any other
            // type logs a second "logout" event and shows the confirm dialog.
            if (userType.equals("2")) {
                page.openLogin("");
            } else {
                page.tracker.trackMenuClick(page.context, "logout", "na|logout");
                // page is passed as the ActionListener, so a confirmation lands in
                // onLogoutConfirmed, which dismisses the dialog stored here.
                page.dialog = AppDialogs.showLogoutDialog(page.context, page);
            }
        }
        // Runs after every branch, including an unmatched id, so the drawer closes while the
        // chosen screen opens.
        page.drawerLayout.closeDrawer((GravityCompat.START));
        // Always false, for every id.
        return false;
    }

    /**
     * Dismisses the dialog saved by the drawer's logout branch, calls BaseActivity.logoutUser, and
     * then refreshes so the screen is rebuilt for the new state. The which argument is not used.
     */
    @Override
    public void onLogoutConfirmed(int which) {
        dialog.dismiss();
        logoutUser(this);
        refreshScreen();
    }


    /**
     * Shows the stored cartValue. It shows "0" when the key is absent, when the value is empty or
     * when the value is already "0": a stored "3" shows 3 and a stored "" shows 0. It is called
     * from onPrepareOptionsMenu and onResume, and the null check covers onResume running before
     * the menu has been prepared.
     */
    public final void updateCartBadge() {
        String count = "0";
        if (EncryptedPrefs.getPrefs(context).contains("cartValue")) {
            String saved = EncryptedPrefs.getDecryptedString(context, "cartValue");
            if (!saved.isEmpty() && !saved.equals("0")) {
                count = saved;
            }
        }
        if (cartBadge != null) {
            cartBadge.setText(count);
        }
    }

    /**
     * Builds the drawer currency title from the mi_currency_text string, a space and the stored
     * currencyCode. With "USD" stored, the title ends in " USD"; a null or empty code falls back
     * to INR. Relies on currencyItem having been set in onCreate.
     */
    public final void updateCurrencyTitle() {
        String currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currencyCode == null || currencyCode.isEmpty()) {
            currencyCode = "INR";
        }
        String title = getString(R.string.mi_currency_text) + " " + currencyCode;
        currencyItem.setTitle(title);
    }

    /**
     * Back is handled in three stages. An open drawer is only closed. Otherwise the first press
     * sets backPressedOnce and shows a toast, and a later press while the flag is still true goes
     * to the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen((GravityCompat.START))) {
            drawerLayout.closeDrawer((GravityCompat.START));
        } else if (backPressedOnce) {
            super.onBackPressed();
        } else {
            this.backPressedOnce = true;
            showToast(getResources().getString(R.string.click_back_again_text));
            // Posts a DeferredTask, built from this activity and 15, to the main looper so that it
            // runs 2000 ms later. It uses a new Handler, not the handler field.
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(this, 15), 2000L);
        }
    }

    /**
     * The order of steps matters. Intent extras and prefs are copied into fields first, because
     * the menu setup, the spans, the fragment choice and showFragment all read countryId,
     * countryName, categoryId or rakhiCountries. The fragment is chosen last, after the drawer has
     * been configured.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_home_page);

        // catId is copied only when present, so otherwise categoryId stays empty and showFragment
        // falls back to the rakhi flag.
        if (getIntent().hasExtra("catId")) {
            this.categoryId = getIntent().getStringExtra("catId");
        }
        if (getIntent().hasExtra("isRakhiCountries")) {
            this.rakhiCountries = getIntent().getBooleanExtra("isRakhiCountries", false);
        }

        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        // Every creation of this screen writes a fixed "pId" value of "35" into prefs.
        EncryptedPrefs.putEncryptedString(context, "pId", "35");
        // Both values are read once here and onResume does not reload them, so a country stored
        // later takes effect only when onCreate runs again.
        this.countryId = EncryptedPrefs.getDecryptedString(context, "countryId");
        this.countryName = EncryptedPrefs.getDecryptedString(context, "countryName");
        tracker = new AnalyticsTracker();
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbarLogo.setOnClickListener(new ActivityClickListener(this, 1));
        this.drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // With the drawer indicator turned off, the toggle shows the home-as-up indicator set
        // below and sends its clicks to the toolbar navigation click listener instead of opening
        // and closing the drawer itself.
        toggle.setDrawerIndicatorEnabled(false);
        // Custom menu icon as the toolbar navigation indicator, falling back to the theme's up icon
        Drawable menuIcon = drawerLayout.getResources().getDrawable(R.mipmap.ic_menu_black_24dp);
        toggle.setHomeAsUpIndicator(menuIcon);
        toggle.setToolbarNavigationClickListener(new IndexedClickListener(this, 1));
        drawerLayout.addDrawerListener(toggle);
        // Brings the indicator in line with the drawer's current open or closed state after the
        // toggle has been registered as a drawer listener.
        toggle.syncState();
        // Built from the prefs value rather than the countryName field, though both come from the
        // same key.
        String countrySelected = "You're browsing for: " + EncryptedPrefs.getDecryptedString(context, "countryName");
        // The fixed prefix keeps the text longer than 20 characters, so the span start stays in
        // range even when the country name is empty. The colour span and the bold span both run to
        // the end of the text.
        SpannableString spanString = new SpannableString(countrySelected);
        // 20 is where the country name starts in the text above
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pink_dialog_title)),
                20, countrySelected.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                20, countrySelected.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_selected_country)).setText(spanString);
        findViewById(R.id.tv_change_country)
                .setOnClickListener(new AppClickListener(this, 4));

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item selections are handed to a CallbackDispatcher built from this activity and
        // 17.
        navigationView.setNavigationItemSelectedListener(new CallbackDispatcher(this, 17));

        navigationView.getHeaderView(0)
                .setOnClickListener(new IndexedClickListener(this, 2));

        // Countries in the all-codes list start from a fixed state: Rakhi is hidden and the six
        // other category items are shown. The id checks below then hide some of them. For example,
        // id "65" loses Gifts, Birthday and Anniversary but keeps Combos, because it is not in the
        // combos list.
        if (CatalogData.getAllCountryCodes().contains(countryId)) {
            MenuItem navRakhi = navigationView.getMenu().findItem(R.id.nav_rakhi);
            MenuItem navCakes = navigationView.getMenu().findItem(R.id.nav_cakes);
            MenuItem navFlowers = navigationView.getMenu().findItem(R.id.nav_flowers);
            MenuItem navCombos = navigationView.getMenu().findItem(R.id.nav_combos);
            MenuItem navBirthday = navigationView.getMenu().findItem(R.id.nav_birthday);
            MenuItem navAnniversary = navigationView.getMenu().findItem(R.id.nav_anniversary);
            MenuItem navGift = navigationView.getMenu().findItem(R.id.nav_gift);
            navRakhi.setVisible(false); navCakes.setVisible(true); navFlowers.setVisible(true); navCombos.setVisible(true); navGift.setVisible(true); navBirthday.setVisible(true); navAnniversary.setVisible(true);
            // Ids 60, 63 and 353 also appear in the birthday check below, so those ids lose Combos
            // as well as both occasion items.
            if (countryId.equals("44") || countryId.equals("49") || countryId.equals("60") || countryId.equals("63") || countryId.equals("64") || countryId.equals("353")) {
                navCombos.setVisible(false);
            }
            if (countryId.equals("65") || countryId.equals("965") || countryId.equals("966")) {
                navGift.setVisible(false);
            }
            if (countryId.equals("27") || countryId.equals("62") || countryId.equals("63") || countryId.equals("65") || countryId.equals("353") || countryId.equals("60")) {
                navBirthday.setVisible(false); navAnniversary.setVisible(false);
            }
        } else {
            // Outside the all-codes list only Gifts is forced visible, and the other category
            // items keep their inflated visibility. In handleNavigationItemSelected, Gifts for
            // these countries is passed on to the courier fragment.
            navigationView.getMenu().findItem(R.id.nav_gift).setVisible(true);
        }

        // Same Day is shown only for ids 1, 61 and 65, the same three ids that openProductListing
        // maps for "Same Day". The check sits outside the all-codes branch, so it applies to every
        // country.
        MenuItem navSameDay = navigationView.getMenu().findItem(R.id.nav_same_day);
        List<String> sameDayCountries = new ArrayList<>();
        sameDayCountries.add("1"); sameDayCountries.add("61"); sameDayCountries.add("65");
        navSameDay.setVisible(sameDayCountries.contains(countryId));

        // Chocolates depends on countryName rather than on the id; openProductListing maps
        // chocolates only for ids "1" and "44".
        boolean showChoc = countryName.equals("USA") || countryName.equals("UK") || countryName.equals("Canada");
        navigationView.getMenu().findItem(R.id.nav_chocolates).setVisible(showChoc);

        loginSignupItem = navigationView.getMenu().findItem(R.id.nav_login_signup);
        String userTypeId = EncryptedPrefs.getDecryptedString(context, "userTypeId");
        // Only the exact string "2" gives Login/Signup; an empty user type or any other value
        // shows Logout.
        loginSignupItem.setTitle(userTypeId.equals("2") ? "Login/Signup" : "Logout");

        currencyItem = navigationView.getMenu().findItem(R.id.nav_currency);
        updateCurrencyTitle();

        MenuItem countryItem = navigationView.getMenu().findItem(R.id.nav_country);
        String currentCountry = EncryptedPrefs.getDecryptedString(context, "countryName");
        // With no stored name, the item keeps its inflated title. Otherwise two spaces and
        // "(Change)" are appended and styled from the end of the name. For "UK", the text "UK
        // (Change)" gets the color_2196f3 colour and a 0.75 size over indices 2 to 12.
        if (!currentCountry.isEmpty()) {
            String countryTitleText = currentCountry + "  (Change)";
            SpannableString countrySpan = new SpannableString(countryTitleText);
            countrySpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_2196f3)),
                    currentCountry.length(), countryTitleText.length(), 0);
            countrySpan.setSpan(new RelativeSizeSpan(0.75f), currentCountry.length(), countryTitleText.length(), 0);
            countryItem.setTitle(countrySpan);
        }

        // Uses the same all-codes test as the menu setup above, so the fragment matches the menu
        // layout. Because this always runs, a recreated activity commits a fresh fragment that
        // replaces any fragment the fragment manager restored.
        if (CatalogData.getAllCountryCodes().contains(countryId)) {
            showFragment(new CountryHomeFragment());
        } else {
            showFragment(new CourierCountryFragment());
        }
    }

    /**
     * removeCallbacksAndMessages(null) clears every pending callback and message on the handler
     * field, so none of them run after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The toolbar home button runs the same logic as the back key, so an open drawer is closed
     * first. The call then still goes on to super, and super's result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * onPrepareOptionsMenu runs every time the menu is about to be shown, so the menu is inflated
     * only when the cart item is missing, which keeps it from being added twice. The cart action
     * view must be a RelativeLayout that holds the cart icon, the search icon and the badge. The
     * search icon is hidden here, and the badge view is captured for updateCartBadge.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu.findItem(R.id.action_cart) == null) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }
        MenuItem cartMenuItem = menu.findItem(R.id.action_cart);
        RelativeLayout cartLayout = (RelativeLayout) cartMenuItem.getActionView();

        ImageView ivCartItem = cartLayout.findViewById(R.id.iv_cart_item);
        ImageView ivSearchItem = cartLayout.findViewById(R.id.iv_search_item);
        ivSearchItem.setVisibility(View.GONE);

        cartBadge = cartLayout.findViewById(R.id.tv_cart_badge);
        // Cart icon clicks go to an IndexedClickListener built from this activity and 0.
        ivCartItem.setOnClickListener(new IndexedClickListener(this, 0));

        // Refreshed here because cartBadge has just been pointed at the current action view's
        // badge.
        updateCartBadge();

        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Re-reads prefs each time the screen comes back to the front, so a cart or currency value
     * stored while another activity was in front is shown. The badge step is skipped until the
     * menu has been prepared.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCartBadge();
        updateCurrencyTitle();
    }

    /**
     * Looks up the category in two levels: the outer switch picks the category label and the inner
     * switch picks the id for the current countryId. The result goes into productCategoryId before
     * the launch step at the end. For id "1", every label branches again on countryName: "USA"
     * gets one id and any other name gets the second, so Flowers gives 479 for USA and 486
     * otherwise. An id with no case gets "", which shows a toast instead of opening a listing.
     */
    public final void openProductListing(String nav) {

        switch (nav) {

            // Only six ids have a Rakhi category here. handleNavigationItemSelected sends ids from
            // the popular and secondary lists to RakhiInternationalScreen before reaching this
            // point.
            case "Rakhi":
                switch (countryId) {
                    case "27" :
                        productCategoryId = "1136";
                        break;
                    case "64" :
                        productCategoryId = "751";
                        break;
                    case "81" :
                        productCategoryId = "755";
                        break;
                    case "353" :
                        productCategoryId = "1704";
                        break;
                    case "966" :
                        productCategoryId = "756";
                        break;
                    case "977" :
                        productCategoryId = "1123";
                        break;
                    default:
                        productCategoryId = "";
                }
                break;

            // Flowers and Cakes cover the widest set of ids. Cakes with id "977" yields 1792,
            // while an id that is not listed yields "" and the toast.
            case "Flowers":
                switch (countryId) {
                    case "1" :
                        productCategoryId = countryName.equals("USA") ? "479" : "486";
                        break;
                    case "27" :
                        productCategoryId = "1202";
                        break;
                    case "44" :
                        productCategoryId = "521";
                        break;
                    case "49" :
                        productCategoryId = "1205";
                        break;
                    case "60" :
                        productCategoryId = "1346";
                        break;
                    case "61" :
                        productCategoryId = "493";
                        break;
                    case "62" :
                        productCategoryId = "1208";
                        break;
                    case "63" :
                        productCategoryId = "1344";
                        break;
                    case "64" :
                        productCategoryId = "1329";
                        break;
                    case "65" :
                        productCategoryId = "1199";
                        break;
                    case "81" :
                        productCategoryId = "553";
                        break;
                    case "353" :
                        productCategoryId = "1348";
                        break;
                    case "965" :
                        productCategoryId = "510";
                        break;
                    case "966" :
                        productCategoryId = "546";
                        break;
                    case "971" :
                        productCategoryId = "503";
                        break;
                    case "977" :
                        productCategoryId = "1793";
                        break;
                    default:
                        productCategoryId = "";
                }
                break;

            case "Cakes":
                switch (countryId) {
                    case "1" :
                        productCategoryId = countryName.equals("USA") ? "483" : "487";
                        break;
                    case "27" :
                        productCategoryId = "1201";
                        break;
                    case "44" :
                        productCategoryId = "522";
                        break;
                    case "49" :
                        productCategoryId = "1204";
                        break;
                    case "60" :
                        productCategoryId = "1345";
                        break;
                    case "61" :
                        productCategoryId = "497";
                        break;
                    case "62" :
                        productCategoryId = "1207";
                        break;
                    case "63" :
                        productCategoryId = "1343";
                        break;
                    case "64" :
                        productCategoryId = "612";
                        break;
                    case "65" :
                        productCategoryId = "1198";
                        break;
                    case "81" :
                        productCategoryId = "550";
                        break;
                    case "353" :
                        productCategoryId = "1347";
                        break;
                    case "965" :
                        productCategoryId = "507";
                        break;
                    case "966" :
                        productCategoryId = "543";
                        break;
                    case "971" :
                        productCategoryId = "500";
                        break;
                    case "977" :
                        productCategoryId = "1792";
                        break;
                    default:
                        productCategoryId = "";
                }
                break;

            // Combos maps fewer ids. Ids 44, 49, 60, 63, 64 and 353 get "" here, and they are also
            // the ids for which onCreate hides the Combos item.
            case "Combos":
                switch (countryId) {
                    case "1" :
                        productCategoryId = countryName.equals("USA") ? "485" : "491";
                        break;
                    case "27" :
                        productCategoryId = "1203";
                        break;
                    case "61" :
                        productCategoryId = "496";
                        break;
                    case "62" :
                        productCategoryId = "1209";
                        break;
                    case "65" :
                        productCategoryId = "1200";
                        break;
                    case "81" :
                        productCategoryId = "556";
                        break;
                    case "965" :
                        productCategoryId = "513";
                        break;
                    case "966" :
                        productCategoryId = "549";
                        break;
                    case "971" :
                        productCategoryId = "506";
                        break;
                    case "977" :
                        productCategoryId = "1800";
                        break;
                    default:
                        productCategoryId = "";
                }
                break;

            // Same Day uses the same three ids as the visibility check in onCreate, with id 1
            // split by countryName into 1731 or 1733.
            case "Same Day":
                switch (countryId) {
                    case "1" :
                        productCategoryId = countryName.equals("USA") ? "1731" : "1733";
                        break;
                    case "61" :
                        productCategoryId = "1732";
                        break;
                    case "65" :
                        productCategoryId = "1734";
                        break;
                    default:
                        productCategoryId = "";
                }
                break;

            // From the drawer, Gifts reaches this method only for ids in the all-codes list. Other
            // countries are passed on to CourierCountryFragment.
            case "Gifts":
                switch (countryId) {
                    case "1" :
                        productCategoryId = countryName.equals("USA") ? "1089" : "1333";
                        break;
                    case "27" :
                        productCategoryId = "1337";
                        break;
                    case "44" :
                        productCategoryId = "1330";
                        break;
                    case "49" :
                        productCategoryId = "1247";
                        break;
                    case "60" :
                        productCategoryId = "1737";
                        break;
                    case "61" :
                        productCategoryId = "1332";
                        break;
                    case "62" :
                        productCategoryId = "1336";
                        break;
                    case "63" :
                        productCategoryId = "1736";
                        break;
                    case "64" :
                        productCategoryId = "1243";
                        break;
                    case "81" :
                        productCategoryId = "1334";
                        break;
                    case "353" :
                        productCategoryId = "1340";
                        break;
                    case "965" :
                        productCategoryId = "1312";
                        break;
                    case "971" :
                        productCategoryId = "1331";
                        break;
                    case "977" :
                        productCategoryId = "1798";
                        break;
                    default:
                        productCategoryId = "";
                }
                break;

            // Only ids "1" and "44" have a Chocolates category; every other id gets "" and the
            // toast.
            case "Chocolates":
                switch (countryId) {
                    case "1" :
                        productCategoryId = countryName.equals("USA") ? "1075" : "1425";
                        break;
                    case "44" :
                        productCategoryId = "1327";
                        break;
                    default:
                        productCategoryId = "";
                }
                break;

            // The birthday and anniversary labels share one set of ids: 1, 27, 44, 49, 60 to 64,
            // 81, 353, 965, 966, 971 and 977.
            case "Birthday Cakes":
                switch (countryId) {
                    case "1" :
                        productCategoryId = countryName.equals("USA") ? "480" : "488";
                        break;
                    case "27" :
                        productCategoryId = "1295";
                        break;
                    case "44" :
                        productCategoryId = "523";
                        break;
                    case "49" :
                        productCategoryId = "1351";
                        break;
                    case "60" :
                        productCategoryId = "1725";
                        break;
                    case "61" :
                        productCategoryId = "498";
                        break;
                    case "62" :
                        productCategoryId = "1291";
                        break;
                    case "63" :
                        productCategoryId = "1420";
                        break;
                    case "64" :
                        productCategoryId = "1359";
                        break;
                    case "81" :
                        productCategoryId = "551";
                        break;
                    case "353" :
                        productCategoryId = "1395";
                        break;
                    case "965" :
                        productCategoryId = "508";
                        break;
                    case "966" :
                        productCategoryId = "544";
                        break;
                    case "971" :
                        productCategoryId = "501";
                        break;
                    case "977" :
                        productCategoryId = "1794";
                        break;
                    default:
                        productCategoryId = "";
                }
                break;

            case "Birthday Flowers":
                switch (countryId) {
                    case "1" :
                        productCategoryId = countryName.equals("USA") ? "482" : "490";
                        break;
                    case "27" :
                        productCategoryId = "1296";
                        break;
                    case "44" :
                        productCategoryId = "520";
                        break;
                    case "49" :
                        productCategoryId = "1352";
                        break;
                    case "60" :
                        productCategoryId = "1726";
                        break;
                    case "61" :
                        productCategoryId = "494";
                        break;
                    case "62" :
                        productCategoryId = "1292";
                        break;
                    case "63" :
                        productCategoryId = "1421";
                        break;
                    case "64" :
                        productCategoryId = "1360";
                        break;
                    case "81" :
                        productCategoryId = "554";
                        break;
                    case "353" :
                        productCategoryId = "1397";
                        break;
                    case "965" :
                        productCategoryId = "511";
                        break;
                    case "966" :
                        productCategoryId = "547";
                        break;
                    case "971" :
                        productCategoryId = "504";
                        break;
                    case "977" :
                        productCategoryId = "1795";
                        break;
                    default:
                        productCategoryId = "";
                }
                break;

            case "Anniversary Cakes":
                switch (countryId) {
                    case "1" :
                        productCategoryId = countryName.equals("USA") ? "481" : "489";
                        break;
                    case "27" :
                        productCategoryId = "1297";
                        break;
                    case "44" :
                        productCategoryId = "524";
                        break;
                    case "49" :
                        productCategoryId = "1353";
                        break;
                    case "60" :
                        productCategoryId = "1727";
                        break;
                    case "61" :
                        productCategoryId = "499";
                        break;
                    case "62" :
                        productCategoryId = "1293";
                        break;
                    case "63" :
                        productCategoryId = "1422";
                        break;
                    case "64" :
                        productCategoryId = "1361";
                        break;
                    case "81" :
                        productCategoryId = "552";
                        break;
                    case "353" :
                        productCategoryId = "1396";
                        break;
                    case "965" :
                        productCategoryId = "509";
                        break;
                    case "966" :
                        productCategoryId = "545";
                        break;
                    case "971" :
                        productCategoryId = "502";
                        break;
                    case "977" :
                        productCategoryId = "1796";
                        break;
                    default:
                        productCategoryId = "";
                }
                break;

            case "Anniversary Flowers":
                switch (countryId) {
                    case "1" :
                        productCategoryId = countryName.equals("USA") ? "484" : "492";
                        break;
                    case "27" :
                        productCategoryId = "1298";
                        break;
                    case "44" :
                        productCategoryId = "519";
                        break;
                    case "49" :
                        productCategoryId = "1354";
                        break;
                    case "60" :
                        productCategoryId = "1728";
                        break;
                    case "61" :
                        productCategoryId = "495";
                        break;
                    case "62" :
                        productCategoryId = "1294";
                        break;
                    case "63" :
                        productCategoryId = "1423";
                        break;
                    case "64" :
                        productCategoryId = "1362";
                        break;
                    case "81" :
                        productCategoryId = "555";
                        break;
                    case "353" :
                        productCategoryId = "1398";
                        break;
                    case "965" :
                        productCategoryId = "512";
                        break;
                    case "966" :
                        productCategoryId = "548";
                        break;
                    case "971" :
                        productCategoryId = "505";
                        break;
                    case "977" :
                        productCategoryId = "1797";
                        break;
                    default:
                        productCategoryId = "";
                }
                break;

            case "Mothers Day":
                switch (countryId) {
                    case "1" :
                        productCategoryId = countryName.equals("USA") ? "1383" : "1386";
                        break;
                    case "44" :
                        productCategoryId = "1384";
                        break;
                    case "49" :
                        productCategoryId = "1945";
                        break;
                    case "60" :
                        productCategoryId = "1946";
                        break;
                    case "61" :
                        productCategoryId = "1385";
                        break;
                    case "62" :
                        productCategoryId = "1949";
                        break;
                    case "63" :
                        productCategoryId = "1947";
                        break;
                    case "64" :
                        productCategoryId = "1944";
                        break;
                    case "65" :
                        productCategoryId = "1948";
                        break;
                    case "966" :
                        productCategoryId = "1950";
                        break;
                    case "971" :
                        productCategoryId = "1943";
                        break;
                    default:
                        productCategoryId = "";
                }
                break;

            // Follows the same pattern as the other labels. Valentine Day with id "1" and a name
            // other than "USA" gives 1321.
            case "Valentine Day":
                switch (countryId) {
                    case "1" :
                        productCategoryId = countryName.equals("USA") ? "1319" : "1321";
                        break;
                    case "27" :
                        productCategoryId = "1868";
                        break;
                    case "44" :
                        productCategoryId = "1861";
                        break;
                    case "49" :
                        productCategoryId = "1865";
                        break;
                    case "60" :
                        productCategoryId = "1884";
                        break;
                    case "61" :
                        productCategoryId = "1322";
                        break;
                    case "62" :
                        productCategoryId = "1864";
                        break;
                    case "63" :
                        productCategoryId = "1874";
                        break;
                    case "64" :
                        productCategoryId = "1862";
                        break;
                    case "65" :
                        productCategoryId = "1866";
                        break;
                    case "81" :
                        productCategoryId = "1863";
                        break;
                    case "353" :
                        productCategoryId = "1876";
                        break;
                    case "965" :
                        productCategoryId = "1870";
                        break;
                    case "971" :
                        productCategoryId = "1860";
                        break;
                    case "977" :
                        productCategoryId = "1873";
                        break;
                    default:
                        productCategoryId = "";
                }
                break;


            // An unrecognised label assigns nothing, so productCategoryId keeps the value from the
            // previous call, or "" on the first call.
            default:
                break;
        }

        // A non-empty id opens ProductListingPage with that id as the "cateId" extra, plus empty
        // "minPrice" and "maxPrice" extras.
        if (!productCategoryId.isEmpty()) {
            Intent intent = new Intent(context, ProductListingPage.class);
            intent.putExtra("cateId", productCategoryId);
            intent.putExtra("minPrice", "");
            intent.putExtra("maxPrice", "");
            startActivity(intent);
        } else {
            showToast(getResources().getString(R.string.product_currently_text));
        }
    }

    /**
     * Arguments are attached only when there is something to pass, and categoryId takes priority:
     * when both a catId and the rakhi flag are set, only "catId" is sent. If neither is set,
     * setArguments is not called. replace removes whatever fragment_container currently holds, and
     * commit is asynchronous, so the new fragment is not yet attached when this method returns.
     */
    public final void showFragment(Fragment fragment) {
        Bundle args = new Bundle();
        if (!categoryId.isEmpty()) {
            args.putString("catId", categoryId);
            fragment.setArguments(args);
        } else if (rakhiCountries) {
            args.putBoolean("isRakhiCountries", rakhiCountries);
            fragment.setArguments(args);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }
}
