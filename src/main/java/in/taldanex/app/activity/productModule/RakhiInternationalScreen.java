/*
 * Shows a rakhi promotion screen for shoppers outside the home market and routes their taps to
 * listing pages, product pages or a new country. onCreate reads the stored country, picks a
 * default listing page id, then builds one of two layouts depending on which CatalogData code list
 * holds the country id; a country in neither list skips the screen and opens its category
 * directly. Both layouts load banner images from fixed URLs, fill a country strip that leaves out
 * the current country, attach numbered click listeners and call fetchProducts, which asks
 * apiService for the page's products. onItemClick then handles country picks, trending category
 * taps and product taps, and selectProductForCategory turns a category name plus the country into
 * a page id for openCategory. productPageId, countryId and countryName are shared by all of these
 * steps.
 */
package in.taldanex.app.activity.productModule;

import helpers.AnalyticsHelper;
import app.listeners2.RakhiInternationalClickListener2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.CatalogData;

import app.model.CountryItem;
import model.ProductItem;

import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.dashboardModule.SelectCountry;

import java.util.ArrayList;
import java.util.Locale;

import listener.ItemClickListener;

import analytics.AnalyticsTracker;

import app.listeners2.RakhiInternationalClickListener;
import app.listeners2.RakhiInternationalOptionClickListener;
import app.listeners2.RakhiInternationalCallback;

import app.adapter.CountryAdapter;
import app.adapter.TrendingRakhiAdapter;

import in.taldanex.app.utility.BaseActivity;

/**
 * Implements ItemClickListener so the trending and country adapters, which are handed this
 * activity, report taps back through onItemClick with a request id and a position.
 */
public class RakhiInternationalScreen extends BaseActivity implements ItemClickListener {

    /**
     * Root layout, looked up in both country branches of onCreate.
     */
    public ConstraintLayout mainLayout;
    public static final int ZERO_INDEX = 0;
    /**
     * Views of the first layout; they are found only in the popular-country branch and stay null
     * when the secondary branch runs.
     */
    public ImageView brotherImage, bhabhiImage, kidsImage, sisterImage, sweetsImage, chocolateImage,
            dryFruitImage, americanDiamondImage, singleRakhiImage, setTwoImage, setThreeImage,
            setFourImage, setFiveImage, comboImage, bannerImage, internationalStripImage;
    /**
     * trendingRecycler is found only in the popular-country branch; the other two are found in
     * both branches.
     */
    public RecyclerView trendingRecycler, countriesRecycler, bestPickupRecycler;
    /**
     * Starts empty. A product tap in onItemClick reads this list by adapter position, so the
     * position must be below its size when the tap arrives.
     */
    public ArrayList<ProductItem> productItems = new ArrayList<>();
    /**
     * The flag list from CatalogData with the current country removed; onItemClick reads it by the
     * adapter position of a country tap.
     */
    public ArrayList<CountryItem> countryItems;
    public Button exploreMoreButton;
    public Toolbar toolbar;
    /**
     * Set in onPrepareOptionsMenu; until that has run it is null when onResume hands it to
     * updateCartBadge.
     */
    public TextView cartBadge;
    /**
     * Empty defaults let the isEmpty and equals calls below work even before a value is read. city
     * keeps its empty start in this class and is what the product click analytics send as the
     * city.
     */
    public String countryId = "", countryName = "", currencyCode = "", productPageId = "", city = "";

    //one
    public ConstraintLayout trendingRakhiLayout, rakhiSetLayout, sendRakhiOneLayout;

    //two
    public ImageView brotherTwoImage, bhabhiTwoImage, sweetsTwoImage, chocolateTwoImage, singleTwoImage, setTwosImage;
    /**
     * Replaced in onCreate by the stored page name, which the tracker then reports as the page
     * view.
     */
    public String currentPage = "na";
    public AnalyticsTracker productTracker;
    /**
     * Position of the last country tapped in the country strip, kept after the tap is handled.
     */
    public int selectedCountryIndex;


    /**
     * Runs the whole setup in order: analytics, stored country, toolbar, default page id, then one
     * layout branch. The page id has to be chosen before the branch, because fetchProducts and the
     * fallback openCategory both read productPageId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rakhi_international_screen);
        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        // The tracker is built once here and reused for the page view and for country selection
        // events in onItemClick.
        productTracker = AnalyticsHelper.createTracker(context, "currentPage", "product listing page");
        productTracker.trackPageView(context, currentPage);

        // These three stored values drive everything below: countryId picks the page ids and the
        // layout, countryName splits the "1" cases, and currencyCode goes into the analytics
        // payload.
        countryId = EncryptedPrefs.getDecryptedString(context, "countryId");
        countryName = EncryptedPrefs.getDecryptedString(context, "countryName");
        currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");

        // An empty stored currency falls back to "INR", which appears lowercased as eVar1 in the
        // product click payload.
        if (currencyCode.isEmpty())
            currencyCode = "INR";

        toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);
        // Hands the toolbar and its logo to the shared BaseActivity setup.
        setupToolbar(toolbar, toolbarLogo);

        // default listing page for the selected country
        switch (countryId) {
            // For "1" the stored name chooses the page: "USA" gives 746 and any other name, such
            // as "Canada", gives 748. An id that matches no case leaves productPageId at its empty
            // default.
            case "1":
                productPageId = countryName.equals("USA") ? "746" : "748";
                break;
            case "353":
                productPageId = "1704";
                break;
            case "44":
                productPageId = "747";
                break;
            case "61":
                productPageId = "749";
                break;
            case "64":
                productPageId = "751";
                break;
            case "971":
                productPageId = "750";
                break;
            case "965":
                productPageId = "752";
                break;
            case "81":
                productPageId = "755";
                break;
            case "966":
                productPageId = "756";
                break;
            case "60":
                productPageId = "1132";
                break;
            case "62":
                productPageId = "1124";
                break;
            case "63":
                productPageId = "1125";
                break;
            case "65":
                productPageId = "1118";
                break;
            case "27":
                productPageId = "1136";
                break;
            case "49":
                productPageId = "1119";
                break;
            case "977":
                productPageId = "1123";
                break;
        }

        // The popular list is checked first, so an id found in both lists gets the first layout.
        // An id found in neither list reaches the final else branch.
        if (CatalogData.getPopularCountryCodes().contains(countryId)) {
            mainLayout = findViewById(R.id.cl_main);
            // loadingLayout is assigned in both layout branches before fetchProducts, which shows
            // the loader.
            loadingLayout = findViewById(R.id.cl_progress_loader);

            bannerImage = findViewById(R.id.iv_rakhi_banner);
            internationalStripImage = findViewById(R.id.iv_rakhi_international);
            brotherImage = findViewById(R.id.iv_rakhi_brother);
            bhabhiImage = findViewById(R.id.iv_rakhi_bhabhi);
            kidsImage = findViewById(R.id.iv_rakhi_kids);
            sisterImage = findViewById(R.id.iv_rakhi_sister);
            sweetsImage = findViewById(R.id.iv_rakhi_sweets);
            chocolateImage = findViewById(R.id.iv_rakhi_chocolate);
            dryFruitImage = findViewById(R.id.iv_rakhi_dryfruit);
            americanDiamondImage = findViewById(R.id.iv_rakhi_american_diamond);
            singleRakhiImage = findViewById(R.id.iv_rakhi_single);
            setTwoImage = findViewById(R.id.iv_rakhi_set_two);
            setThreeImage = findViewById(R.id.iv_rakhi_set_three);
            setFourImage = findViewById(R.id.iv_rakhi_set_four);
            setFiveImage = findViewById(R.id.iv_rakhi_set_five);
            comboImage = findViewById(R.id.iv_rakhi_combo);

            trendingRecycler = findViewById(R.id.rv_trending_rakhi);
            countriesRecycler = findViewById(R.id.rv_rakhi_countries);
            bestPickupRecycler = findViewById(R.id.rv_rakhi_best_pickup);
            exploreMoreButton = findViewById(R.id.btn_explore_more);

            sendRakhiOneLayout = findViewById(R.id.cl_send_rakhi_one);
            rakhiSetLayout = findViewById(R.id.cl_rakhi_set);
            trendingRakhiLayout = findViewById(R.id.cl_trending_rakhi);

            // Both branches inflate the same layout. This branch makes only the sections of the
            // first design visible; the secondary branch shows cl_send_rakhi_two and
            // grp_view_bb_two instead.
            sendRakhiOneLayout.setVisibility(View.VISIBLE);
            rakhiSetLayout.setVisibility(View.VISIBLE);
            trendingRakhiLayout.setVisibility(View.VISIBLE);

            Group bestPickUpListGroup = findViewById(R.id.grp_view_bb_one);
            bestPickUpListGroup.setVisibility(View.VISIBLE);

            // Each view gets a fixed image URL through ImageLoader. The page ids chosen above do
            // not affect these images.
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/banner.png", bannerImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/strip.jpg", internationalStripImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/rakhiforbroother.jpg", brotherImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/rakhiforbhabhi.jpg", bhabhiImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/rakhiforkids.jpg", kidsImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/rakhireturn.jpg", sisterImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/rakhiwithsweets.jpg", sweetsImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/rakhiwithchoco.jpg", chocolateImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/rakhiwithdry.jpg", dryFruitImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/americandiamond.jpg", americanDiamondImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/setsingle.png", singleRakhiImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/setsingle.png", singleRakhiImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/settwo.png", setTwoImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/sethree.png", setThreeImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/setfour.png", setFourImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/setfive.png", setFiveImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/usamobile/setcombo.png", comboImage);

            // The order of this list matters: onItemClick maps request id 38 positions 0 to 7 to
            // Devotional, Ethnic, Pearl, Premium, Cartoon, Rudraksha, Designer and Mauli, which is
            // the order used here. Adding or reordering entries needs the same change there.
            ArrayList<ProductItem> rakhiCategories = new ArrayList<>();

            rakhiCategories.add(new ProductItem("", "Devotional Rakhi", "849", "groot/2022/07/19/rakhiinternational/usamobile/treddovtional.jpg"));
            rakhiCategories.add(new ProductItem("", "Ethnic Rakhi", "849", "groot/2022/07/19/rakhiinternational/usamobile/tredethenic.jpg"));
            rakhiCategories.add(new ProductItem("", "Pearl Rakhi", "849", "groot/2022/07/19/rakhiinternational/usamobile/tredpearl.jpg"));
            rakhiCategories.add(new ProductItem("", "Premium Rakhi", "899", "groot/2022/07/19/rakhiinternational/usamobile/tredpremium.jpg"));
            rakhiCategories.add(new ProductItem("", "Cartoon Rakhi", "799", "groot/2022/07/19/rakhiinternational/usamobile/tredcartoon.jpg"));
            rakhiCategories.add(new ProductItem("", "Rudraksha Rakhi", "899", "groot/2022/07/19/rakhiinternational/usamobile/tredrudraksh.jpg"));
            rakhiCategories.add(new ProductItem("", "Designer Rakhi", "899", "groot/2022/07/19/rakhiinternational/usamobile/treddesigner.jpg"));
            rakhiCategories.add(new ProductItem("", "Mauli Rakhi", "849", "groot/2022/07/19/rakhiinternational/usamobile/tredmauli.jpg"));

            TrendingRakhiAdapter tradingRakhiAdapter = new TrendingRakhiAdapter(context, rakhiCategories);
            // With this activity as listener, a tap on a trending entry ends up in onItemClick.
            tradingRakhiAdapter.listener = this;
            trendingRecycler.setAdapter(tradingRakhiAdapter);

            // Removes the current country from the strip by a case-insensitive name match, so a
            // stored "usa" drops an entry named "USA". Only the first match is removed, and the
            // loop stops there. If no name matches, the list is shown unchanged.
            countryItems = CatalogData.getFirstCountryFlags();
            String sourceCountryName = EncryptedPrefs.getDecryptedString(context, "countryName");
            for (int i = 0; i < countryItems.size(); i++) {
                if (countryItems.get(i).countryName.equalsIgnoreCase(sourceCountryName)) {
                    countryItems.remove(i);
                    break;
                }
            }
            CountryAdapter countryAdapter = new CountryAdapter(context, countryItems, 6);
            // The country adapter also reports to onItemClick, where request id 6 is handled as a
            // country pick from countryItems.
            countryAdapter.handler = this;
            countriesRecycler.setAdapter(countryAdapter);

            // Each view gets one of three listener classes, built with this activity and an int.
            // The same int is given to more than one class: for example, 3 goes to the banner's
            // RakhiInternationalClickListener2 and to the brother image's
            // RakhiInternationalOptionClickListener. A tap is therefore identified by the class
            // and the int together, and changing one without the other changes which action a view
            // gets.
            internationalStripImage.setOnClickListener(new RakhiInternationalOptionClickListener(this, 0));
            bannerImage.setOnClickListener(new RakhiInternationalClickListener2(this, 3));
            brotherImage.setOnClickListener(new RakhiInternationalOptionClickListener(this, 3));
            bhabhiImage.setOnClickListener(new RakhiInternationalClickListener(this, 4));
            kidsImage.setOnClickListener(new RakhiInternationalClickListener2(this, 4));
            sisterImage.setOnClickListener(new RakhiInternationalOptionClickListener(this, 4));
            sweetsImage.setOnClickListener(new RakhiInternationalClickListener(this, 5));
            chocolateImage.setOnClickListener(new RakhiInternationalClickListener2(this, 5));
            dryFruitImage.setOnClickListener(new RakhiInternationalOptionClickListener(this, 5));
            americanDiamondImage.setOnClickListener(new RakhiInternationalClickListener(this, 6));
            singleRakhiImage.setOnClickListener(new RakhiInternationalClickListener(this, 1));
            setTwoImage.setOnClickListener(new RakhiInternationalClickListener2(this, 1));
            setThreeImage.setOnClickListener(new RakhiInternationalOptionClickListener(this, 1));
            setFourImage.setOnClickListener(new RakhiInternationalClickListener(this, 2));
            setFiveImage.setOnClickListener(new RakhiInternationalClickListener2(this, 2));
            comboImage.setOnClickListener(new RakhiInternationalOptionClickListener(this, 2));

            exploreMoreButton.setOnClickListener(new RakhiInternationalClickListener(this, 3));

            // Requests the products for the productPageId picked in the country switch above.
            fetchProducts();
        } else if (CatalogData.getSecondaryCountryCodes().contains(countryId)) {
            mainLayout = findViewById(R.id.cl_main);
            loadingLayout = findViewById(R.id.cl_progress_loader);

            bannerImage = findViewById(R.id.iv_rakhi_banner);
            internationalStripImage = findViewById(R.id.iv_rakhi_international);
            brotherTwoImage = findViewById(R.id.iv_rakhi_brother_two);
            bhabhiTwoImage = findViewById(R.id.iv_rakhi_bhabhi_two);
            singleTwoImage = findViewById(R.id.iv_single_rakhi_two);
            setTwosImage = findViewById(R.id.iv_rakhi_set_twos);
            sweetsTwoImage = findViewById(R.id.iv_rakhi_sweets_two);
            chocolateTwoImage = findViewById(R.id.iv_rakhi_chocolate_two);
            countriesRecycler = findViewById(R.id.rv_rakhi_countries);
            bestPickupRecycler = findViewById(R.id.rv_rakhi_best_pickup);
            exploreMoreButton = findViewById(R.id.btn_explore_more);

            ConstraintLayout sendRakhiLayout = findViewById(R.id.cl_send_rakhi_two);
            Group bestPickUpListGroup = findViewById(R.id.grp_view_bb_two);
            sendRakhiLayout.setVisibility(View.VISIBLE);
            bestPickUpListGroup.setVisibility(View.VISIBLE);

            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/mobilothercountry/banner.jpg", bannerImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/mobilothercountry/strip.jpg", internationalStripImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/mobilothercountry/rakhiforbrother.jpg", brotherTwoImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/mobilothercountry/rakhiforbhabhi.jpg", bhabhiTwoImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/mobilothercountry/setsingle.jpg", singleTwoImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/mobilothercountry/settwo.jpg", setTwosImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/mobilothercountry/rakhiwithsweets.jpg", sweetsTwoImage);
            ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/19/rakhiinternational/mobilothercountry/rakhiwithchoclate.jpg", chocolateTwoImage);

            // Same flag list and the same removal of the current country as in the popular branch.
            countryItems = CatalogData.getFirstCountryFlags();
            String sourceCountryName = EncryptedPrefs.getDecryptedString(context, "countryName");
            for (int i = 0; i < countryItems.size(); i++) {
                if (countryItems.get(i).countryName.equalsIgnoreCase(sourceCountryName)) {
                    countryItems.remove(i);
                    break;
                }
            }
            CountryAdapter countryAdapter = new CountryAdapter(context, countryItems, 6);
            countryAdapter.handler = this;
            countriesRecycler.setAdapter(countryAdapter);

            // This branch uses the ints 6 to 9, with the same three listener classes as the
            // popular branch.
            internationalStripImage.setOnClickListener(new RakhiInternationalClickListener2(this, 6));
            bannerImage.setOnClickListener(new RakhiInternationalClickListener(this, 7));
            brotherTwoImage.setOnClickListener(new RakhiInternationalClickListener2(this, 7));
            bhabhiTwoImage.setOnClickListener(new RakhiInternationalOptionClickListener(this, 7));
            singleTwoImage.setOnClickListener(new RakhiInternationalClickListener(this, 8));
            setTwosImage.setOnClickListener(new RakhiInternationalClickListener2(this, 8));
            // A view keeps only its last click listener. singleTwoImage therefore ends up with
            // RakhiInternationalOptionClickListener 8, and the next line leaves setTwosImage with
            // RakhiInternationalClickListener 9.
            singleTwoImage.setOnClickListener(new RakhiInternationalOptionClickListener(this, 8));
            setTwosImage.setOnClickListener(new RakhiInternationalClickListener(this, 9));
            sweetsTwoImage.setOnClickListener(new RakhiInternationalClickListener2(this, 9));
            chocolateTwoImage.setOnClickListener(new RakhiInternationalOptionClickListener(this, 9));

            exploreMoreButton.setOnClickListener(new RakhiInternationalOptionClickListener(this, 6));

            fetchProducts();
        } else {
            // For a country in neither list, this opens the listing page from the switch directly.
            // finish removes this screen, so going back does not return to an empty layout.
            openCategory(productPageId);
            finish();
        }
    }

    /**
     * The toolbar's home arrow acts like the back key. The result of super is still returned for
     * every item, the home one included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing the menu first means each preparation starts from a fresh menu_main_cart. Otherwise
     * each call would inflate it again on top of the earlier items.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main_cart, menu);

        // The cart entry is a custom action view. Its child icons are wired one by one: search is
        // hidden, and cart and support each get a listener built with the int 0.
        RelativeLayout cartMenu = (RelativeLayout) menu.findItem(R.id.action_cart_menu).getActionView();
        ImageView cartItem = cartMenu.findViewById(R.id.iv_cart_item);
        ImageView searchItem = cartMenu.findViewById(R.id.iv_search_item);
        ImageView supportItem = cartMenu.findViewById(R.id.iv_support_item);
        cartBadge = cartMenu.findViewById(R.id.tv_cart_badge);

        searchItem.setVisibility(View.GONE);
        cartItem.setOnClickListener(new RakhiInternationalClickListener(this, 0));
        supportItem.setOnClickListener(new RakhiInternationalClickListener2(this, 0));
        // Refreshes the badge on the view just found, so the count is current whenever the menu is
        // rebuilt.
        updateCartBadge(cartBadge);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Refreshes the badge when the screen comes back to the front, for example after returning
     * from the cart or a product page.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCartBadge(cartBadge);
    }

    /**
     * The loader is shown before the request is queued, and RakhiInternationalCallback, built with
     * this activity, receives the response. The page id, the stored cityId and the screen metrics
     * of BaseActivity are sent as the request's text arguments.
     */
    public final void fetchProducts() {
        if (isNetworkAvailable()) {
            showLoading();
            String cityId = EncryptedPrefs.getDecryptedString(context, "cityId");
            apiService.getCategoryProducts(productPageId, cityId, "1", "", "", "popular", String.valueOf(screenDensity), String.valueOf(screenWidth), String.valueOf(sdkVersion), buildVersion, "AndroidApp")
                    .enqueue(new RakhiInternationalCallback(this));
        } else {
            Intent noNetwork = new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(noNetwork);
        }
    }

    /**
     * Dispatches by request id: 6 is a country pick, 38 is a trending category, and any other id
     * is treated as a product tap indexed into productItems.
     */
    @Override
    public void onItemClick(int requestId, int pos) {
        if (requestId == 6) {
            selectedCountryIndex = pos;
            // All three values come from the same countryItems entry. pos must be a valid index
            // into the filtered list, not into the full flag list.
            String countryId = countryItems.get(selectedCountryIndex).countryId;
            String countryName = countryItems.get(selectedCountryIndex).countryName;
            String cityId = countryItems.get(selectedCountryIndex).cityId;

            // The new country replaces the stored one before navigation, so the next screen reads
            // it from prefs. The stored city is always cleared.
            EncryptedPrefs.putEncryptedString(context, "countryId", countryId);
            EncryptedPrefs.putEncryptedString(context, "countryName", countryName);
            EncryptedPrefs.putEncryptedString(context, "city", "");
            // The country name is sent lowercased with the root locale, so "USA" is reported as
            // "usa" whatever the device language is.
            productTracker.trackCountrySelection(context, countryName.toLowerCase(Locale.ROOT));
            // Id "91" clears both city keys and opens MainActivity. finishAffinity then closes
            // this activity and those below it in the task that share its affinity, so back does
            // not return to this screen.
            if (countryId.equals("91")) {
                EncryptedPrefs.putEncryptedString(context, "cityId", "");
                EncryptedPrefs.putEncryptedString(context, "previous_cityId", "");
                Intent mainIntent = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.putExtra("countryId", countryId);
                mainIntent.putExtra("countryName", countryName);
                startActivity(mainIntent);
                finishAffinity();
            } else if (countryId.equals("000")) {
                EncryptedPrefs.putEncryptedString(context, "cityId", "");
                EncryptedPrefs.putEncryptedString(context, "previous_cityId", "");
                Intent mainIntent = new Intent(context, SelectCountry.class).putExtra("isRakhiCountries", true);
                startActivity(mainIntent);
            } else {
                EncryptedPrefs.putEncryptedString(context, "cityId", cityId);
                EncryptedPrefs.putEncryptedString(context, "previous_cityId", cityId);
                Intent mainIntent = new Intent(context, InternationalHomePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.putExtra("countryId", countryId);
                mainIntent.putExtra("countryName", countryName);
                mainIntent.putExtra("countryName", countryName);
                mainIntent.putExtra("isRakhiCountries", true);
                startActivity(mainIntent);
                finishAffinity();
            }
        } else if (requestId == 38) {
            if (pos == 0) {
                selectProductForCategory("Devotional");
            } else if (pos == 1) {
                selectProductForCategory("Ethnic");
            } else if (pos == 2) {
                selectProductForCategory("Pearl");
            } else if (pos == 3) {
                selectProductForCategory("Premium");
            } else if (pos == 4) {
                selectProductForCategory("Cartoon");
            } else if (pos == 5) {
                selectProductForCategory("Rudraksha");
            } else if (pos == 6) {
                selectProductForCategory("Designer");
            } else if (pos == 7) {
                selectProductForCategory("Mauli");
            }
        } else {
            ProductItem productItem = productItems.get(pos);
            Intent pdpIntent = new Intent(context, ProductDetailPage.class);
            pdpIntent.putExtra("productId", productItem.productId);
            pdpIntent.putExtra("deliveryZoneId", productItem.deliveryZoneId);
            startActivity(pdpIntent);

            // The list position is reported as eVar25, so the first product sends "0".
            String productIndex = String.valueOf(pos);
            String productName = productItem.name;
            String categoryName = productItem.categoryName;
            // Commas in the category become hyphens, so "Rakhi, Sweets" is reported as "Rakhi-
            // Sweets". A null category becomes an empty string.
            if (categoryName != null) {
                categoryName = categoryName.replace(",", "-");
            } else {
                categoryName = "";
            }
            String productPrice = productItem.price;
            // The price is reduced to plain lowercase text without commas. For example, "1,299" on
            // API 24+ becomes "1,299" + "," = "1,299,", then "1299". Before API 24, "&nbsp;1,299"
            // becomes "1,299", then "1299".
            if (productPrice != null && !productPrice.equalsIgnoreCase("")) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    productPrice = Html.fromHtml(productItem.price, Html.FROM_HTML_MODE_COMPACT) + ",";
                } else {
                    productPrice = productItem.price;
                    // Below API 24 only "&nbsp;" and "<br/>" are handled; any other markup stays
                    // in the text.
                    productPrice = productPrice.replaceAll("&nbsp;", "").replaceAll("<br/>", "\n");
                }
                // Lowercasing with the root locale keeps any letters left in the price the same on
                // every device language.
                productPrice = productPrice.toLowerCase(Locale.ROOT);
                if (productPrice.contains(",")) {
                    productPrice = productPrice.replace(",", "");
                }
            } else {
                productPrice = "";
            }
            // An empty or missing price is reported as "na" rather than as an empty field.
            if (productPrice.equalsIgnoreCase(""))
                productPrice = "na";

            // Fields are joined with ";" and "|", and the product name appears as the name,
            // event43 and eVar32. For id 55, name "Pearl Set" at position 2 with currency "INR",
            // the text starts ";55;1;Pearl Set;event22=na|event43=Pearl Set|event42=1;eVar1=inr".
            // productType and productArea are lowercased here, so both must be non-null.
            String event22Var = ";" + productItem.productId + ";" + 1 + ";" + productName + ";event22=na|event43=" + productName + "|event42=" + 1 + ";eVar1=" + currencyCode.toLowerCase(Locale.ROOT) + "|eVar19=" + categoryName + "|eVar20=na|eVar22=na|eVar25=" + productIndex + "|eVar32=" + productName + "|eVar35=" + city.toLowerCase(Locale.ROOT) + "|eVar36=" + productPrice + "|eVar38=" + productItem.productType.toLowerCase(Locale.ROOT) + "|eVar45=na|eVar68=addon product-no|eVar96=" + productItem.productArea.toLowerCase(Locale.ROOT);
            // A new AnalyticsTracker sends the product click; productTracker from onCreate is not
            // used for it.
            new AnalyticsTracker().trackProductClick(context, city, productItem.productType, event22Var, productName);
        }
    }

    // resolves the listing page of the category for the selected country and opens it
    public final void selectProductForCategory(String rakhiCategory) {
        // Each category has its own switch on countryId, and "1" again splits on the name "USA". A
        // category or country with no case leaves productPageId at its last value: for example,
        // "Kids" with countryId "65" keeps 1118 from onCreate, and that page opens. Of these
        // names, onItemClick passes only the eight trending ones.
        switch (rakhiCategory) {
            // Banner ids match the defaults onCreate gives the same ten countries. Ids "353",
            // "64", "81", "966", "27" and "977" have no case here.
            case "Banner":
                switch (countryId) {
                    case "65":
                        productPageId = "1118";
                        break;
                    case "60":
                        productPageId = "1132";
                        break;
                    case "63":
                        productPageId = "1125";
                        break;
                    case "62":
                        productPageId = "1124";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "746" : "748";
                        break;
                    case "971":
                        productPageId = "750";
                        break;
                    case "49":
                        productPageId = "1119";
                        break;
                    case "61":
                        productPageId = "749";
                        break;
                    case "44":
                        productPageId = "747";
                        break;
                    case "965":
                        productPageId = "752";
                        break;
                }
                break;
            // The Brother and Bhabhi switches cover the same ten country ids as Banner, each with
            // its own page ids.
            case "Brother":
                switch (countryId) {
                    case "65":
                        productPageId = "1593";
                        break;
                    case "60":
                        productPageId = "1629";
                        break;
                    case "63":
                        productPageId = "1641";
                        break;
                    case "62":
                        productPageId = "1635";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1115" : "1473";
                        break;
                    case "971":
                        productPageId = "1546";
                        break;
                    case "49":
                        productPageId = "1587";
                        break;
                    case "61":
                        productPageId = "1498";
                        break;
                    case "44":
                        productPageId = "1448";
                        break;
                    case "965":
                        productPageId = "1617";
                        break;
                }
                break;
            case "Bhabhi":
                switch (countryId) {
                    case "65":
                        productPageId = "1592";
                        break;
                    case "60":
                        productPageId = "1628";
                        break;
                    case "63":
                        productPageId = "1640";
                        break;
                    case "62":
                        productPageId = "1634";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1116" : "1474";
                        break;
                    case "971":
                        productPageId = "1547";
                        break;
                    case "49":
                        productPageId = "1586";
                        break;
                    case "61":
                        productPageId = "1499";
                        break;
                    case "44":
                        productPageId = "1449";
                        break;
                    case "965":
                        productPageId = "1616";
                        break;
                }
                break;
            // Kids and Sister cover only the ids "1", "971", "61" and "44"; every other country
            // keeps the previous page id.
            case "Kids":
                switch (countryId) {
                    case "1":
                        productPageId = countryName.equals("USA") ? "1572" : "1574";
                        break;
                    case "971":
                        productPageId = "1577";
                        break;
                    case "61":
                        productPageId = "1575";
                        break;
                    case "44":
                        productPageId = "1573";
                        break;
                }
                break;
            case "Sister":
                switch (countryId) {
                    case "1":
                        productPageId = countryName.equals("USA") ? "1578" : "1580";
                        break;
                    case "971":
                        productPageId = "1583";
                        break;
                    case "61":
                        productPageId = "1581";
                        break;
                    case "44":
                        productPageId = "1579";
                        break;
                }
                break;
            // Sweets, Chocolates, SingleRakhi and RakhiTwoSet cover the same ten country ids as
            // Banner.
            case "Sweets":
                switch (countryId) {
                    case "65":
                        productPageId = "1591";
                        break;
                    case "60":
                        productPageId = "1627";
                        break;
                    case "63":
                        productPageId = "1639";
                        break;
                    case "62":
                        productPageId = "1633";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1114" : "1475";
                        break;
                    case "971":
                        productPageId = "1548";
                        break;
                    case "49":
                        productPageId = "1585";
                        break;
                    case "61":
                        productPageId = "1500";
                        break;
                    case "44":
                        productPageId = "1450";
                        break;
                    case "965":
                        productPageId = "1615";
                        break;
                }
                break;
            case "Chocolates":
                switch (countryId) {
                    case "65":
                        productPageId = "1590";
                        break;
                    case "60":
                        productPageId = "1626";
                        break;
                    case "63":
                        productPageId = "1638";
                        break;
                    case "62":
                        productPageId = "1632";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1111" : "1476";
                        break;
                    case "971":
                        productPageId = "1549";
                        break;
                    case "49":
                        productPageId = "1584";
                        break;
                    case "61":
                        productPageId = "1501";
                        break;
                    case "44":
                        productPageId = "1451";
                        break;
                    case "965":
                        productPageId = "1614";
                        break;
                }
                break;
            // DryFruits, AmericanDiamond and the three-, four- and five-rakhi sets cover only "1",
            // "971", "61" and "44".
            case "DryFruits":
                switch (countryId) {
                    case "1":
                        productPageId = countryName.equals("USA") ? "1112" : "1477";
                        break;
                    case "971":
                        productPageId = "1550";
                        break;
                    case "61":
                        productPageId = "1502";
                        break;
                    case "44":
                        productPageId = "1452";
                        break;
                }
                break;
            case "AmericanDiamond":
                switch (countryId) {
                    case "971":
                        productPageId = "1566";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1444" : "1494";
                        break;
                    case "61":
                        productPageId = "1518";
                        break;
                    case "44":
                        productPageId = "1469";
                        break;
                }
                break;
            case "SingleRakhi":
                switch (countryId) {
                    case "65":
                        productPageId = "1588";
                        break;
                    case "60":
                        productPageId = "1624";
                        break;
                    case "63":
                        productPageId = "1636";
                        break;
                    case "62":
                        productPageId = "1630";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1435" : "1485";
                        break;
                    case "971":
                        productPageId = "1557";
                        break;
                    case "49":
                        productPageId = "1570";
                        break;
                    case "61":
                        productPageId = "1509";
                        break;
                    case "44":
                        productPageId = "1460";
                        break;
                    case "965":
                        productPageId = "1612";
                        break;
                }
                break;
            case "RakhiTwoSet":
                switch (countryId) {
                    case "65":
                        productPageId = "1589";
                        break;
                    case "60":
                        productPageId = "1625";
                        break;
                    case "63":
                        productPageId = "1637";
                        break;
                    case "62":
                        productPageId = "1631";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1430" : "1480";
                        break;
                    case "971":
                        productPageId = "1552";
                        break;
                    case "49":
                        productPageId = "1571";
                        break;
                    case "61":
                        productPageId = "1504";
                        break;
                    case "44":
                        productPageId = "1455";
                        break;
                    case "965":
                        productPageId = "1613";
                        break;
                }
                break;
            case "RakhiThreeSet":
                switch (countryId) {
                    case "971":
                        productPageId = "1553";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1431" : "1481";
                        break;
                    case "61":
                        productPageId = "1505";
                        break;
                    case "44":
                        productPageId = "1456";
                        break;
                }
                break;
            case "RakhiFourSet":
                switch (countryId) {
                    case "1":
                        productPageId = countryName.equals("USA") ? "1432" : "1482";
                        break;
                    case "971":
                        productPageId = "1554";
                        break;
                    case "61":
                        productPageId = "1506";
                        break;
                    case "44":
                        productPageId = "1457";
                        break;
                }
                break;
            case "RakhiFiveSet":
                switch (countryId) {
                    case "1":
                        productPageId = countryName.equals("USA") ? "1433" : "1483";
                        break;
                    case "971":
                        productPageId = "1555";
                        break;
                    case "61":
                        productPageId = "1507";
                        break;
                    case "44":
                        productPageId = "1458";
                        break;
                }
                break;
            // Combo ids are set only for the same four country ids, including the "USA" split for
            // "1".
            case "RakhiCombo":
                switch (countryId) {
                    case "1":
                        productPageId = countryName.equals("USA") ? "1706" : "1708";
                        break;
                    case "971":
                        productPageId = "1707";
                        break;
                    case "61":
                        productPageId = "1709";
                        break;
                    case "44":
                        productPageId = "1710";
                        break;
                }
                break;
            // The trending categories, from Pearl to Ethnic, each cover only "1", "971", "61" and
            // "44". A trending tap in a secondary country therefore opens whatever page id was
            // last set.
            case "Pearl":
                switch (countryId) {
                    case "971":
                        productPageId = "1560";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1438" : "1488";
                        break;
                    case "61":
                        productPageId = "1512";
                        break;
                    case "44":
                        productPageId = "1463";
                        break;
                }
                break;
            case "Mauli":
                switch (countryId) {
                    case "971":
                        productPageId = "1565";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1443" : "1493";
                        break;
                    case "61":
                        productPageId = "1517";
                        break;
                    case "44":
                        productPageId = "1468";
                        break;
                }
                break;
            case "Rudraksha":
                switch (countryId) {
                    case "971":
                        productPageId = "1563";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1441" : "1491";
                        break;
                    case "61":
                        productPageId = "1515";
                        break;
                    case "44":
                        productPageId = "1466";
                        break;
                }
                break;
            case "Designer":
                switch (countryId) {
                    case "971":
                        productPageId = "1564";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1442" : "1492";
                        break;
                    case "61":
                        productPageId = "1516";
                        break;
                    case "44":
                        productPageId = "1467";
                        break;
                }
                break;
            case "Premium":
                switch (countryId) {
                    case "971":
                        productPageId = "1561";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1439" : "1489";
                        break;
                    case "61":
                        productPageId = "1513";
                        break;
                    case "44":
                        productPageId = "1464";
                        break;
                }
                break;
            case "Cartoon":
                switch (countryId) {
                    case "971":
                        productPageId = "1562";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1440" : "1490";
                        break;
                    case "61":
                        productPageId = "1514";
                        break;
                    case "44":
                        productPageId = "1465";
                        break;
                }
                break;
            // Devotional is position 0 of the trending list, so a first-entry tap for "1" with the
            // name "USA" opens 1436.
            case "Devotional":
                switch (countryId) {
                    case "971":
                        productPageId = "1558";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1436" : "1486";
                        break;
                    case "61":
                        productPageId = "1510";
                        break;
                    case "44":
                        productPageId = "1461";
                        break;
                }
                break;
            case "Ethnic":
                switch (countryId) {
                    case "971":
                        productPageId = "1559";
                        break;
                    case "1":
                        productPageId = countryName.equals("USA") ? "1437" : "1487";
                        break;
                    case "61":
                        productPageId = "1511";
                        break;
                    case "44":
                        productPageId = "1462";
                        break;
                }
                break;
        }

        // Opens the page for whatever productPageId holds after the switch, including a value left
        // over from an earlier call or the empty default.
        openCategory(productPageId);
    }
}
