/*
 * Shows a festive product landing screen: a banner, tappable category and relation tiles with
 * remotely loaded images, and a two-column grid of products fetched for the category id passed in
 * the launching intent. onCreate validates that id, reads the stored currency, page and city
 * values, binds every view and listener, then, if the network is up, shows the loader and enqueues
 * the product request with a callback holding this screen and the page number. The static helpers
 * take the screen as a parameter, so a holder of the instance such as that callback can build the
 * grid and hide the loader for the first page. Tapping a product opens its detail page and reports
 * a click event whose product string is assembled from the item's fields.
 */
package in.taldanex.app.activity.productModule;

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
import analytics.AnalyticsTracker;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import listener.ItemClickListener;

import app.listeners2.DiwaliBannerClickListener;
import app.listeners2.DiwaliCategoryClickListener;
import app.listeners2.DiwaliClickListener;
import app.listeners2.DiwaliProductsCallback;

import model.ProductItem;

import java.util.ArrayList;
import java.util.Locale;

import app.util.TimeUtils;

public class DiwaliScreen extends BaseActivity implements ItemClickListener {

    public static final int DEFAULT_ZERO = 0;

    /**
     * Banner, section header, tile and relation images; the header icons (types, categories,
     * relation, best pick) get only an image and no click listener.
     */
    public ImageView bannerIcon, giftsByTypesIcon, shopByCategoriesIcon, giftsByRelationIcon, bestPickupIcon, hampersIcon, sweetsIcon, dryFruitsIcon, diyaCandlesIcon, chocolatesIcon, homeDecorIcon, plantsIcon, personalisedGiftsIcon, premiumGiftsIcon, giftsBasketIcon, corporateGiftsIcon, bestSellerIcon, cakesIcon, flowersIcon, combosIcon, diwaliGiftsIcon, familyIcon, friendsIcon, coupleIcon, herIcon, himIcon, kidsIcon;

    public ConstraintLayout hampersLayout, sweetsLayout, dryFruitsLayout, diyaCandlesLayout, chocolatesLayout, homeDecorLayout, plantsLayout, personalisedGiftsLayout, bestSellerLayout, cakesLayout, flowersLayout, combosLayout, diwaliGiftsLayout;

    public ProductListAdapter productAdapter;
    public RecyclerView itemsRecycler;
    public Button exploreMoreButton;

    /**
     * Assigned in onCreate from TimeUtils.createTracker; not read again in this class.
     */
    public AnalyticsTracker productIdHolder;
    /**
     * Sent with the select-item log in onItemClick; it stays empty unless set outside this class.
     */
    public String sourceScreen = "";
    /**
     * Holds the "currentPage" preference as it was before onCreate overwrites it.
     */
    public String previousPage = "";
    /**
     * Only the value "home" (any case) changes back navigation, sending it to the home screen.
     */
    public String goToScreen = "";
    public String categoryId = "";
    public String campaign = "";
    /**
     * Sent uppercased as eVar35 in the click contents and passed as the category to
     * trackProductClick.
     */
    public String categoryName = "diwali";
    public String minPriceValue = "0";
    public String listingPosition = "0";
    public String filterValue = "0";
    /**
     * Starts at 1 and is not changed here, so onCreate always shows the loader and requests page
     * 1.
     */
    public int pageNumber = 1;
    public int pendingPage;
    public Long pendingId;
    /**
     * Falls back to "INR" when the stored value is empty; uppercased when written into eVar1.
     */
    public String currencyCode;

    public Toolbar toolbar;
    public NestedScrollView scrollView;


    /**
     * Backing list for the product grid; onItemClick indexes it directly by adapter position.
     */
    public ArrayList<ProductItem> products = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diwali_screen);

        initBaseComponents();
        Intent intent = getIntent();

        categoryId = intent.getStringExtra("cateId");
        intent.getStringExtra("minPrice");
        intent.getStringExtra("maxPrice");

        // Without a usable category id (null, empty or "0") there is nothing to load, so the
        // screen leaves at once; goToScreen is still its initial empty string here, so
        // onBackPressed takes the plain back path.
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
        currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currencyCode.isEmpty()) {
            currencyCode = "INR";
        }
        // Read before the next line overwrites the same key, so the earlier page name is kept.
        previousPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "product listing page");
        productIdHolder = TimeUtils.createTracker(context, "pId", "35");

        toolbar = findViewById(R.id.toolbar);
        ImageView logo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, logo);

        scrollView = findViewById(R.id.nsv_diwali_layout);

        bannerIcon = findViewById(R.id.iv_diwali_banner);
        giftsByTypesIcon = findViewById(R.id.iv_gift_by_types);
        shopByCategoriesIcon = findViewById(R.id.iv_shop_by_categories);
        giftsByRelationIcon = findViewById(R.id.iv_gifts_by_relation);
        bestPickupIcon = findViewById(R.id.iv_best_pickup_diwali);

        hampersLayout = findViewById(R.id.cl_hampers);
        sweetsLayout = findViewById(R.id.cl_sweets);
        dryFruitsLayout = findViewById(R.id.cl_dry_fruits);
        diyaCandlesLayout = findViewById(R.id.cl_diya_candles);
        chocolatesLayout = findViewById(R.id.cl_chocolates);
        homeDecorLayout = findViewById(R.id.cl_home_decor);
        plantsLayout = findViewById(R.id.cl_plants);
        personalisedGiftsLayout = findViewById(R.id.cl_personalised_gifts);

        hampersIcon = findViewById(R.id.iv_hampers);
        sweetsIcon = findViewById(R.id.iv_sweets);
        dryFruitsIcon = findViewById(R.id.iv_dry_fruits);
        diyaCandlesIcon = findViewById(R.id.iv_diya_candles);
        chocolatesIcon = findViewById(R.id.iv_chocolates);
        homeDecorIcon = findViewById(R.id.iv_home_decor);
        plantsIcon = findViewById(R.id.iv_plants);
        personalisedGiftsIcon = findViewById(R.id.iv_personalised_gifts);

        premiumGiftsIcon = findViewById(R.id.iv_premium_gifts);
        giftsBasketIcon = findViewById(R.id.iv_gifts_basket);
        corporateGiftsIcon = findViewById(R.id.iv_corporate_gifts);

        bestSellerLayout = findViewById(R.id.cl_best_seller);
        cakesLayout = findViewById(R.id.cl_cakes);
        flowersLayout = findViewById(R.id.cl_flowers);
        combosLayout = findViewById(R.id.cl_combos);
        diwaliGiftsLayout = findViewById(R.id.cl_diwali_gifts);

        bestSellerIcon = findViewById(R.id.iv_best_seller);
        cakesIcon = findViewById(R.id.iv_cakes);
        flowersIcon = findViewById(R.id.iv_flowers);
        combosIcon = findViewById(R.id.iv_combos);
        diwaliGiftsIcon = findViewById(R.id.iv_diwali_gifts);

        familyIcon = findViewById(R.id.iv_family);
        friendsIcon = findViewById(R.id.iv_friends);
        coupleIcon = findViewById(R.id.iv_couple);
        herIcon = findViewById(R.id.iv_her);
        himIcon = findViewById(R.id.iv_him);
        kidsIcon = findViewById(R.id.iv_kids);

        itemsRecycler = findViewById(R.id.rv_diwali_items);
        exploreMoreButton = findViewById(R.id.btn_explore_more);
        TextView productEmpty = findViewById(R.id.tv_no_products);
        loadingLayout = findViewById(R.id.cl_progress_loader);

        // Each control gets one of three listener classes plus a number; the same number appears
        // under different classes, so only the pair of class and number tells controls apart.
        bannerIcon.setOnClickListener(new DiwaliClickListener(this,0));

        hampersLayout.setOnClickListener(new DiwaliBannerClickListener(this,4));
        sweetsLayout.setOnClickListener(new DiwaliCategoryClickListener(this,6));
        dryFruitsLayout.setOnClickListener(new DiwaliBannerClickListener(this,6));
        diyaCandlesLayout.setOnClickListener(new DiwaliClickListener(this,6));
        chocolatesLayout.setOnClickListener(new DiwaliCategoryClickListener(this,7));
        homeDecorLayout.setOnClickListener(new DiwaliBannerClickListener(this,7));
        plantsLayout.setOnClickListener(new DiwaliClickListener(this,7));
        personalisedGiftsLayout.setOnClickListener(new DiwaliCategoryClickListener(this,8));
        premiumGiftsIcon.setOnClickListener(new DiwaliBannerClickListener(this,8));

        giftsBasketIcon.setOnClickListener(new DiwaliCategoryClickListener(this,1));
        corporateGiftsIcon.setOnClickListener(new DiwaliBannerClickListener(this,1));
        bestSellerLayout.setOnClickListener(new DiwaliClickListener(this,1));
        cakesLayout.setOnClickListener(new DiwaliCategoryClickListener(this,2));
        flowersLayout.setOnClickListener(new DiwaliBannerClickListener(this,2));
        combosLayout.setOnClickListener(new DiwaliClickListener(this,2));
        diwaliGiftsLayout.setOnClickListener(new DiwaliCategoryClickListener(this,3));
        familyIcon.setOnClickListener(new DiwaliBannerClickListener(this,3));
        friendsIcon.setOnClickListener(new DiwaliClickListener(this,3));
        coupleIcon.setOnClickListener(new DiwaliCategoryClickListener(this,4));
        herIcon.setOnClickListener(new DiwaliClickListener(this,4));
        himIcon.setOnClickListener(new DiwaliCategoryClickListener(this,5));
        kidsIcon.setOnClickListener(new DiwaliBannerClickListener(this,5));

        exploreMoreButton.setOnClickListener(new DiwaliClickListener(this,5));

        // Images are requested before the network check below, so they are asked for even when the
        // device is offline.
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/diwali-banner.jpg", bannerIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/gifts-by-types.jpg",giftsByTypesIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/shop-by-categories.jpg", shopByCategoriesIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/gifts-by-relation.jpg",giftsByRelationIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/best-pick-for-diwali.jpg",bestPickupIcon);

        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/hampers.jpg", hampersIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/sweets.jpg",sweetsIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/dry-fruits.jpg", dryFruitsIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/diya-and-candles.jpg",diyaCandlesIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/chocolates.jpg",chocolatesIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/home-decor.jpg", homeDecorIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/plants.jpg",plantsIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/personalised-gifts.jpg",personalisedGiftsIcon);

        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/diwali-premium-gifts.jpg", premiumGiftsIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/diwali-gift-basket.jpg",giftsBasketIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/corporate-diwali-gifts.jpg", corporateGiftsIcon);

        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/best-seller.jpg", bestSellerIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/cakes.jpg", cakesIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/flowers.jpg", flowersIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/combos.jpg", combosIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/gifts.jpg", diwaliGiftsIcon);

        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/family.jpg", familyIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/friends.jpg", friendsIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/couple.jpg", coupleIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/her.jpg", herIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/him.jpg",himIcon);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/10/30/mobile/kids.jpg", kidsIcon);

        // With no network the offline screen is started and no product request is made; this
        // screen is not finished, so it stays beneath it.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            return;
        }

        if (pageNumber == 1) {
            showLoading();
        }

        // The stored city id goes into the request alongside the category id, page number and the
        // screen metrics inherited from BaseActivity.
        String cityId = EncryptedPrefs.getDecryptedString(context, "cityId");

        // The callback is handed the page number so the response can be matched to the page it was
        // requested for; reloadOnFirstPage relies on that number to decide whether to hide the
        // loader.
        apiService.getCategoryProducts(categoryId,
                cityId, String.valueOf(pageNumber), "",
                "", "popular", String.valueOf(screenDensity),
                String.valueOf(screenWidth), String.valueOf(sdkVersion), buildVersion, "AndroidApp")
                .enqueue(new DiwaliProductsCallback(this,pageNumber));
    }

    /**
     * Both the toolbar home button and the missing-category exit in onCreate come through here.
     */
    @Override
    public void onBackPressed() {
        if (goToScreen.equalsIgnoreCase("home")) {
            openHome();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Assigned only in onPrepareOptionsMenu, so onResume passes whatever value it has at that
     * moment.
     */
    public TextView cartItemCount;

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The cart entry's action view is a custom layout that holds the cart icon, the search
        // icon and the badge text.
        RelativeLayout badgeLayout = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
        ImageView mCart = badgeLayout.findViewById(R.id.iv_cart_item);
        ImageView mSearch = badgeLayout.findViewById(R.id.iv_search_item);
        cartItemCount = badgeLayout.findViewById(R.id.tv_cart_badge);

        // Cart and search taps use the number 0 with two different listener classes, matching the
        // banner's use of 0 with a third class.
        mCart.setOnClickListener(new DiwaliCategoryClickListener(this,0));

        mSearch.setOnClickListener(new DiwaliBannerClickListener(this,0));

        // Refreshes the badge each time the menu is prepared, not only when it is first created.
        updateCartBadge(cartItemCount);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up button routes through onBackPressed so the "home" redirect applies;
            // super is still called afterwards for every item.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the badge current when returning from another screen, such as after the cart has
        // changed.
        updateCartBadge(cartItemCount);
    }

    /**
     * type is not used; only pos selects the product.
     */
    @Override
    public void onItemClick(int type, int pos) {
        // pos must be a valid index into products; it is also logged and sent as eVar25.
        ProductItem product = products.get(pos);
        signUpLogger.logSelectItem(firebaseAnalytics, product.name, sourceScreen,
                product.addonId, product.productId, pos);
        // The detail page is opened before the analytics string is built, so a failure later in
        // this method would come after navigation has already started.
        Intent intent = new Intent(context, ProductDetailPage.class);
        intent.putExtra("productId", product.productId);
        intent.putExtra("deliveryZoneId", product.deliveryZoneId);
        startActivity(intent);
        String productId = product.productId;
        String categories = product.categories;
        // Category ids are joined with dashes instead of commas, e.g. "12,34" becomes "12-34";
        // null becomes an empty string.
        String categoryIds = categories != null ? categories.replace(",", "-") : "";
        String productDesc = product.description;
        if(productDesc == null || productDesc.equalsIgnoreCase("")) {
            productDesc = "";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            productDesc = Html.fromHtml(product.description,
                    Html.FROM_HTML_MODE_COMPACT).toString() + ",";
        } else {
            productDesc = product.description.replaceAll("&nbsp;", "")
                    .replaceAll("<br/>", "\n");
        }
        productDesc = productDesc.toLowerCase(Locale.ROOT);
        // Every comma is removed, including the one appended above, e.g. "Gift Box" becomes "Gift
        // Box,", then "gift box," after lowercasing, then "gift box".
        if(productDesc.contains(",")) productDesc =
                productDesc.replace(",","");

        // A description that ends up empty is sent as "na", the same placeholder the fixed fields
        // below use.
        if(productDesc.equalsIgnoreCase("")) {
            productDesc = "na";
        }
        String pcode = "na";
        String quantity = "1";
        String orderId = "na";
        String eventString = "no";
        String contents = "";
        String discount = "na";
        // Product string sent with the click event
        contents += ";" + product.addonId + ";" + quantity + ";" +
                productId + ";" + "event22=" +
                "na|event43=" + productId +
                "|event42=" + quantity +
                ";eVar1=" +
                currencyCode.toUpperCase(Locale.ROOT) +
                "|eVar19=" + categoryIds +
                "|eVar20=" + pcode +
                "|eVar22=" + orderId +
                "|eVar25=" + pos +
                "|eVar32=" + productId +
                "|eVar35=" +
                categoryName.toUpperCase(Locale.ROOT) +
                "|eVar36=" + productDesc +
                "|eVar38=" +
                product.name.toUpperCase(Locale.ROOT)
                + "|eVar45=" + discount +
                "|eVar68=addon product-" + eventString +
                "|eVar96=" + product.secondaryCategory.toUpperCase(Locale.ROOT);


        // A fresh tracker instance is used for each click instead of the productIdHolder field.
        AnalyticsTracker t = new AnalyticsTracker();
        t.trackProductClick(context,
                categoryName, product.name,
                contents, productId);

    }

    /**
     * Static and driven by the screen passed in, so it can be called by a holder of the instance,
     * such as the products callback, once data has arrived.
     */
    public static void setupProductList(DiwaliScreen diwaliScreen) {
        // Two columns; the grid sits inside the NestedScrollView, so nested scrolling is turned
        // off and the outer view does the scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(diwaliScreen.context, 2);
        diwaliScreen.itemsRecycler.setLayoutManager(layoutManager);
        diwaliScreen.itemsRecycler.setNestedScrollingEnabled(false);
        // The adapter is built over the screen's products field and gets the screen, which
        // implements ItemClickListener, as its handler so product taps reach onItemClick.
        diwaliScreen.productAdapter = new ProductListAdapter(diwaliScreen.context, diwaliScreen.products);
        diwaliScreen.productAdapter.handler = diwaliScreen;
        diwaliScreen.itemsRecycler.setAdapter(diwaliScreen.productAdapter);
    }

    /**
     * Only a page-1 response hides the loader; responses for any other page number do nothing
     * here.
     */
    public static void reloadOnFirstPage(DiwaliScreen diwaliScreen, int callbackPage) {
        // Mirrors the page-1 check in onCreate that showed the loader, so each show is paired with
        // one hide.
        if (callbackPage == 1) {
            diwaliScreen.hideLoading();
        }
    }
}
