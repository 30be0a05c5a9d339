/*
 * Shows a festival landing screen with a banner and a grid of category tiles loaded from
 * hard-coded image URLs, followed by a two-column product list for the category id passed in the
 * intent. onCreate checks that id, reads currency and city from encrypted preferences, and gives
 * every tile one of three click listener classes plus an int code. When the network is up, it
 * requests the first page of popular products and hands the response to ProductListCallback. The
 * static setupProductList and onRetryResult take the activity as a parameter, so code holding only
 * a reference can bind the grid or clear the loader. Tapping a product opens its detail page and
 * sends a product-click analytics string built from the product's fields.
 */
package in.taldanex.app.activity.productModule;

import app.util.TimeUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductListAdapter;
import app.listeners2.KarvaChauthClickListener;
import app.listeners2.KarvaChauthClickListener2;
import app.listeners2.KarvaChauthTileClickListener;
import app.listeners2.ProductListCallback;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import model.ProductItem;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

import listener.ItemClickListener;

import analytics.AnalyticsTracker;

/**
 * Acts as the ItemClickListener for its own product adapter. Most state sits in public fields, so
 * any class given this instance, such as the listeners built in onCreate, can reach it directly.
 */
public class KarvaChauthScreen extends BaseActivity implements ItemClickListener {
    public static final int DEFAULT_FLAG = 0;
    public Toolbar toolbar;
    public TextView cartBadge;

    public ImageView karvaBanner, poojaThaliImage, flowersImage, hampersImage,sargiImage,personalisedGiftsImage,cakesImage,wifeImage, husbandImage,
    girlfriendImage,motherInLawImage,daughterInLawImage,dryFruitsImage,sweetsImage,chocolatesImage,combosImage,plantsImage,jewelleryImage,fianceImage;

    public NestedScrollView scrollView;
    public RecyclerView productsRecycler;
    public ProductListAdapter productAdapter;
    /**
     * Backs the product grid. setupProductList passes this same list object to the adapter, and
     * onItemClick indexes it by adapter position, so the grid order and this list's order must
     * stay in step.
     */
    public ArrayList<ProductItem> products = new ArrayList<>();
    public String listingSource = "";
    /**
     * Holds the "currentPage" preference as it was before onCreate overwrote it with "product
     * listing page".
     */
    public String previousPage = "";
    public int filterMode;
    public String goToScreen = "";
    public String categoryId = "";
    public String campaign = "";
    public AnalyticsTracker productIdValue;
    public String currencyCode;
    /**
     * Used lowercased as eVar35 in the click string, and passed as the page name to
     * trackProductClick.
     */
    public String pageName = "karva-chauth";
    public Button exploreMoreButton;
    public Long savedCityId;
    public String minPriceFilter = "0", maxPriceFilter = "0", discountFilter = "0";
    /**
     * Page sent to the server as a string. onCreate shows the loader only when this is 1.
     */
    public int pageNumber = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the content view for the activity
        setContentView(R.layout.activity_karva_chauth_screen);

        // Runs before any use of fields this class does not declare, such as context, apiService
        // and the screen metrics, which are inherited from BaseActivity.
        initBaseComponents();

        // Retrieve data from the intent
        Intent intent = getIntent();
        // A missing or empty id, or "0", ends the screen through onBackPressed and skips all setup
        // below.
        categoryId = intent.getStringExtra("cateId");
        intent.getStringExtra("minPrice");
        intent.getStringExtra("maxPrice");

        // goToScreen is read only further down, so this back press always takes the plain back
        // path, never openHome.
        if (categoryId == null || categoryId.isEmpty() || categoryId.equalsIgnoreCase("0")) {
            onBackPressed();
            return;
        }

        if (intent.hasExtra("goToScreen")) {
            goToScreen = intent.getStringExtra("goToScreen");
        }

        if (intent.hasExtra("campaign")) {
            campaign = intent.getStringExtra("campaign");
        }

        // An empty stored currency falls back to INR. The code is later lowercased into eVar1, so
        // "INR" is sent as "inr".
        currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currencyCode.isEmpty()) {
            currencyCode = "INR";
        }

        // Must be read before the next line overwrites the same key, or previousPage would always
        // read "product listing page".
        previousPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context,"currentPage", "product listing page");

        productIdValue = TimeUtils.getTracker(context, "pId", "35");

        toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);

        setupToolbar(toolbar, toolbarLogo);

        scrollView = findViewById(R.id.nv_karva_layout);
        karvaBanner = findViewById(R.id.iv_karva_banner);
        poojaThaliImage = findViewById(R.id.iv_pooja_thali);
        flowersImage = findViewById(R.id.iv_flowers);
        hampersImage = findViewById(R.id.iv_hampers);
        sargiImage = findViewById(R.id.iv_sargi);
        personalisedGiftsImage = findViewById(R.id.iv_personalised_gifts);
        cakesImage = findViewById(R.id.iv_cakes);
        wifeImage = findViewById(R.id.iv_wife);
        husbandImage = findViewById(R.id.iv_husband);
        fianceImage = findViewById(R.id.iv_fiance);
        girlfriendImage = findViewById(R.id.iv_girlfriend);
        motherInLawImage = findViewById(R.id.iv_mother_in_law);
        daughterInLawImage = findViewById(R.id.iv_daughter_in_law);
        dryFruitsImage = findViewById(R.id.iv_dry_fruits);
        sweetsImage = findViewById(R.id.iv_sweets);
        chocolatesImage = findViewById(R.id.iv_chocolates);
        combosImage = findViewById(R.id.iv_combos);
        plantsImage = findViewById(R.id.iv_plants);
        jewelleryImage = findViewById(R.id.iv_jewellery);
        productsRecycler = findViewById(R.id.rv_karva_items);
        exploreMoreButton = findViewById(R.id.btn_explore_more);
        TextView noProducts = findViewById(R.id.tv_no_products);

        loadingLayout = (ConstraintLayout) findViewById(R.id.cl_progress_loader);

        // The int alone does not identify a tile, because the same int recurs across the three
        // listener classes. For example, 4 goes to the pooja thali, flowers and explore-more
        // listeners, each of a different class. Only the class and the int together tell them
        // apart, so a new tile needs a pair that is not already used.
        karvaBanner.setOnClickListener(new KarvaChauthClickListener(this,0));
        poojaThaliImage.setOnClickListener(new KarvaChauthTileClickListener(this,4));
        flowersImage.setOnClickListener(new KarvaChauthClickListener(this,4));
        hampersImage.setOnClickListener(new KarvaChauthClickListener2(this,5));
        sargiImage.setOnClickListener(new KarvaChauthTileClickListener(this,5));
        personalisedGiftsImage.setOnClickListener(new KarvaChauthClickListener(this,5));
        cakesImage.setOnClickListener(new KarvaChauthClickListener2(this,6));
        wifeImage.setOnClickListener(new KarvaChauthTileClickListener(this,6));
        husbandImage.setOnClickListener(new KarvaChauthClickListener(this,6));
        fianceImage.setOnClickListener(new KarvaChauthClickListener2(this,7));
        girlfriendImage.setOnClickListener(new KarvaChauthClickListener2(this,1));
        motherInLawImage.setOnClickListener(new KarvaChauthTileClickListener(this,1));
        daughterInLawImage.setOnClickListener(new KarvaChauthClickListener(this,1));
        dryFruitsImage.setOnClickListener(new KarvaChauthClickListener2(this,2));
        sweetsImage.setOnClickListener(new KarvaChauthTileClickListener(this,2));
        chocolatesImage.setOnClickListener(new KarvaChauthClickListener(this,2));
        combosImage.setOnClickListener(new KarvaChauthClickListener2(this,3));
        plantsImage.setOnClickListener(new KarvaChauthTileClickListener(this,3));
        jewelleryImage.setOnClickListener(new KarvaChauthClickListener(this,3));
        exploreMoreButton.setOnClickListener(new KarvaChauthClickListener2(this,4));

        String bannerUrl = "https://assets.giftshop.example/groot/2023/10/18/mobile/karva-chauth-mobile.jpg";
        String bannerUrl2 = "https://assets.giftshop.example/groot/2023/10/18/mobile/pooja-thali.jpg";
        String bannerUrl3 = "https://assets.giftshop.example/groot/2023/10/18/mobile/flowers.jpg";
        String bannerUrl4 = "https://assets.giftshop.example/groot/2023/10/18/mobile/hampers.jpg";
        String bannerUrl5 = "https://assets.giftshop.example/groot/2023/10/18/mobile/sargi.jpg";
        String bannerUrl6 = "https://assets.giftshop.example/groot/2023/10/18/mobile/personalised-gifts.jpg";
        String bannerUrl7 = "https://assets.giftshop.example/groot/2023/10/18/mobile/cakes.jpg";
        String bannerUrl8 = "https://assets.giftshop.example/groot/2023/10/18/mobile/wife.jpg";
        String bannerUrl9 = "https://assets.giftshop.example/groot/2023/10/18/mobile/husband.jpg";
        String bannerUrl10 = "https://assets.giftshop.example/groot/2023/10/18/mobile/fiancee.jpg";
        String bannerUrl11 = "https://assets.giftshop.example/groot/2023/10/18/mobile/girlfriend.jpg";
        String bannerUrl12 = "https://assets.giftshop.example/groot/2023/10/18/mobile/mother-in-law.jpg";
        String bannerUrl13 = "https://assets.giftshop.example/groot/2023/10/18/mobile/daughter-in-law.jpg";
        String bannerUrl14 = "https://assets.giftshop.example/groot/2023/10/18/mobile/dry-fruits.jpg";
        String bannerUrl15 = "https://assets.giftshop.example/groot/2023/10/18/mobile/sweets.jpg";
        String bannerUrl16 = "https://assets.giftshop.example/groot/2023/10/18/mobile/chocolates.jpg";
        String bannerUrl17 = "https://assets.giftshop.example/groot/2023/10/18/mobile/combos.jpg";
        String bannerUrl18 = "https://assets.giftshop.example/groot/2023/10/18/mobile/plants.jpg";
        String bannerUrl19 = "https://assets.giftshop.example/groot/2023/10/18/mobile/jwellary.jpg";

        // Each view is paired with its URL only by matching position in these two runs of lines,
        // so adding or reordering a tile means editing both.
        ImageLoader.loadImage(context, bannerUrl, karvaBanner);
        ImageLoader.loadImage(context, bannerUrl2, poojaThaliImage);
        ImageLoader.loadImage(context, bannerUrl3, flowersImage);
        ImageLoader.loadImage(context, bannerUrl4, hampersImage);
        ImageLoader.loadImage(context, bannerUrl5, sargiImage);
        ImageLoader.loadImage(context, bannerUrl6, personalisedGiftsImage);
        ImageLoader.loadImage(context, bannerUrl7, cakesImage);
        ImageLoader.loadImage(context, bannerUrl8, wifeImage);
        ImageLoader.loadImage(context, bannerUrl9, husbandImage);
        ImageLoader.loadImage(context, bannerUrl10, fianceImage);
        ImageLoader.loadImage(context, bannerUrl11, girlfriendImage);
        ImageLoader.loadImage(context, bannerUrl12, motherInLawImage);
        ImageLoader.loadImage(context, bannerUrl13, daughterInLawImage);
        ImageLoader.loadImage(context, bannerUrl14, dryFruitsImage);
        ImageLoader.loadImage(context, bannerUrl15, sweetsImage);
        ImageLoader.loadImage(context, bannerUrl16, chocolatesImage);
        ImageLoader.loadImage(context, bannerUrl17, combosImage);
        ImageLoader.loadImage(context, bannerUrl18, plantsImage);
        ImageLoader.loadImage(context, bannerUrl19, jewelleryImage);

        // Without a network, NoNetworkActivity is started with FLAG_ACTIVITY_CLEAR_TOP and no
        // product request is made. The banners above were still queued for loading, and this
        // activity is not finished.
        if (!isNetworkAvailable()) {
            Intent noNetworkIntent = new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(noNetworkIntent);

        } else {
            if (pageNumber == 1) {
                showLoading();
            }
            String cityId = EncryptedPrefs.getDecryptedString(context,"cityId");
            // Sends the category, city and page with two empty strings, "popular" and the device
            // metrics. The response is handled asynchronously by ProductListCallback, which gets
            // this activity and the page number it asked for.
            apiService.getCategoryProducts(categoryId, cityId, "" +pageNumber, "", "", "popular",
                    String.valueOf(screenDensity), String.valueOf(screenWidth), String.valueOf(sdkVersion), buildVersion, "AndroidApp").enqueue(new ProductListCallback(this, pageNumber));

        }
    }

    // Handle the back arrow press in the toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow is routed through onBackPressed so it honours the goToScreen rule. The
        // super result is still returned, so the press is not reported as consumed here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();  // Simulate back press
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The match ignores case, so "Home" also opens the home screen. Any other value, including
        // the default empty string, takes the normal back navigation.
        if (goToScreen.equalsIgnoreCase("home")) {
            openHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This method is called every time the menu is about to be shown
        menu.clear();
        // Clearing first stops a second copy of the menu from being added, since this runs before
        // every display of the menu.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem menuItem = menu.findItem(R.id.action_cart);
        RelativeLayout actionView = (RelativeLayout) menuItem.getActionView();

        ImageView carItemImage = actionView.findViewById(R.id.iv_cart_item);
        ImageView searchItemImage = actionView.findViewById(R.id.iv_search_item);
        // Each preparation rebinds cartBadge to the badge view of the newly inflated menu.
        // onResume updates whichever view was bound last.
        cartBadge = actionView.findViewById(R.id.tv_cart_badge);

        // The cart icon and search icon both use code 0 but different listener classes, which is
        // what separates them.
        carItemImage.setOnClickListener(new KarvaChauthClickListener2(this,0));
        searchItemImage.setOnClickListener(new KarvaChauthTileClickListener(this,0));

        updateCartBadge(cartBadge);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the badge when returning to this screen, for example after the cart changed
        // elsewhere.
        updateCartBadge(cartBadge);

    }

    public static void onRetryResult(KarvaChauthScreen scr, int result) {
        // Only a result of 1 hides the loader; any other value leaves it showing.
        if (result == 1) {
            scr.hideLoading();
        }
    }

    public static void setupProductList(KarvaChauthScreen main) {
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(main.context, 2);
        main.productsRecycler.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, the list scrolls with the surrounding NestedScrollView
        // instead of on its own.
        main.productsRecycler.setNestedScrollingEnabled(false);

        ProductListAdapter productListAdapter = new ProductListAdapter(main.context, main.products);
        // Setting the handler to the activity, which implements ItemClickListener, is what lets a
        // product tap reach onItemClick.
        productListAdapter.handler = main;
        main.productAdapter = productListAdapter;
        main.productsRecycler.setAdapter(productListAdapter);

    }

    @Override
    public void onItemClick(int viewId, int position) {

        // The position must be valid for products, since get throws for an index outside the list.
        ProductItem data = products.get(position);

        signUpLogger.logSelectItem(firebaseAnalytics, data.productName, listingSource, data.productId, data.price, position);

        // Navigation starts before the analytics string is built, so a failure while building that
        // string happens after the detail page has been requested.
        Intent intent = new Intent(context, ProductDetailPage.class);
        intent.putExtra("productId", data.productId);
        intent.putExtra("deliveryZoneId", data.deliveryZoneId);
        startActivity(intent);

        // Analytics
        String productEvent = "";
        // Quantity is fixed at 1 for a click. The price string doubles as the variant name.
        int productQty = 1;

        String variantName = data.price;
        // Commas in the location become hyphens, for example "Delhi, India" gives "Delhi- India".
        // A null location becomes empty.
        String productLocation = ((data.location != null) ? data.location.replace(",", "-") : "");
        String productDescription = data.description;

        if (productDescription != null && !productDescription.equalsIgnoreCase("")) {
            // From API 24 the HTML is parsed in compact mode and a comma is appended, which the
            // next step strips along with all others. Older versions only remove "&nbsp;" and turn
            // "<br/>" into newlines. For example, "<b>Red, Roses</b>" becomes "red, roses," and
            // then "red roses".
            productDescription = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml(data.description, Html.FROM_HTML_MODE_COMPACT).toString() + ","
                    : data.description.replaceAll("&nbsp;", "").replaceAll("<br/>", "\n")).toLowerCase(Locale.ROOT);
            // This strips every comma, including the one appended on API 24 and above.
            if (productDescription.contains(",")) {
                productDescription = productDescription.replace(",", "");
            }
        } else {
            productDescription = "";
        }

        // An empty description, whether it was missing or emptied by the steps above, is sent as
        // "na".
        productDescription = productDescription.equalsIgnoreCase("") ? "na" : productDescription;

        // For product 101 priced "499" in INR at position 3, this starts
        // ";101;1;499;event22=na|event43=499|event42=1;eVar1=inr|...|eVar25=3". The price fills
        // the variant slot, event43 and eVar32. name and secondaryCategory must be non-null, because
        // both are lowercased here.
        productEvent = ";" + data.productId + ";" + productQty + ";"
                + variantName
                + ";event22=na|event43=" + variantName + "|event42=" + productQty + ";eVar1=" + currencyCode.toLowerCase(Locale.ROOT) + "|eVar19=" + productLocation
                + "|eVar20=" + "na" + "|eVar22=na|eVar25=" + (position) + "|eVar32=" +
                variantName + "|eVar35=" + pageName.toLowerCase(Locale.ROOT) + "|eVar36=" + productDescription + "|eVar38=" +
                data.name.toLowerCase(Locale.ROOT) + "|eVar45=" + "na|eVar68=" + "addon product-no|eVar96=" + data.secondaryCategory.toLowerCase(Locale.ROOT);

        // A fresh tracker is made for each click. The productIdValue tracker built in onCreate is
        // not used here.
        AnalyticsTracker tracker = new AnalyticsTracker();
        tracker.trackProductClick(context, pageName, data.productName, productEvent, variantName);

    }

}
