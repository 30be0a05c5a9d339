/*
 * Builds a festival gift landing screen: a banner and gift tiles whose images come from fixed
 * addresses, followed by a two-column grid of products for the category passed in the launching
 * intent. onCreate checks that category id first and leaves the screen if it is missing. It then
 * reads preferences, binds views, attaches click listeners and loads images. If the network is up,
 * it requests page one of the category's products and hands the result to a callback that receives
 * this screen. The listener and callback classes are all built with this screen, so its public
 * fields act as the state they share. A product tap opens the detail page and sends one delimited
 * analytics string built from that product's fields.
 */
package in.taldanex.app.activity.productModule;

import app.adapter.ProductListAdapter;

import analytics.AnalyticsTracker;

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

import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Locale;

import app.listeners2.BhaiDoojBannerClickListener;
import app.listeners2.BhaiDoojCategoryClickListener;
import app.listeners2.BhaiDoojClickListener;
import app.listeners2.BhaiDoojProductsCallback;

import model.ProductItem;

import app.util.TimeUtils;

/**
 * Activity behind the screen; as the adapter's ItemClickListener it receives grid taps in
 * onProductItemClick, and the public fields below are reachable by every listener and callback
 * built with this instance.
 */
public class BhaiDoojScreen extends BaseActivity implements ItemClickListener {

    public Toolbar toolbar;
    public TextView cartBadge;
    public ConstraintLayout clutchLayout, handbagLayout, jewelleryLayout, softToysLayout,
            perfumeLayout, mugLayout, cushionLayout, personalisedGiftLayout;
    public ImageView bannerImage, giftSiblingImage, tikaImage, chocolateImage, poojaThaliImage,
            dryFruitsImage, brotherGiftImage, sweetsImage, cakesImage, flowerImage, giftHampersImage,
            menAccessoriesImage, waterBottleImage, plantsImage, personalisedGiftsImage, returnGiftImage,
        clutchImage, handbagImage, jewelleryImage, softToysImage, perfumeImage, mugImage, cushionImage,
            personalisedGiftImage, comboImage, bestPickImage;
    public ConstraintLayout tikaGiftLayout, chocolatesLayout, poojaThaliLayout, dryFruitsLayout,
            sweetsLayout, cakesLayout, flowersLayout, giftHampersLayout, menAccessoriesLayout,
            waterBottleLayout, plantsLayout, personalisedLayout;
    public RecyclerView itemsRecycler;
    public NestedScrollView scrollLayout;
    public Button exploreMoreButton;

    /**
     * trackingSource goes into the product click log; goToScreen only changes back navigation when
     * it equals "home", compared without case.
     */
    public String trackingSource = "", currentPage = "", goToScreen = "";
    public int productCount;
    public AnalyticsTracker productIdHolder;
    public String categoryId="", campaign = "";
    /**
     * Backing list for the grid; onProductItemClick indexes it by adapter position, so it must
     * hold an item at every position the adapter shows.
     */
    public ArrayList<ProductItem> products = new ArrayList<>();
    /**
     * Used as the index of the banner's click listener.
     */
    public static final int zeroValue = 0;
    /**
     * categoryName is lowercased into eVar35 of the analytics string and also passed to
     * trackProductSelection.
     */
    public String categoryName = "bhai dooj", analyticsVar25 = "0", currencyCode;
    public String minPriceFilter = "0", maxPriceFilter = "0";
    public ProductListAdapter productAdapter;
    /**
     * Starts at 1, and onCreate only ever requests this first page; page 1 is also the only page
     * that shows or hides the loader.
     */
    public int pageNumber = 1;
    public Long lastViewedId;

    // Hides the loader once the first page of products has been handled
    public static void hideLoaderOnFirstPage(BhaiDoojScreen screen, int page) {
        if (page == 1) {
            screen.hideLoading();
        }
    }

    // Sets up the two-column product grid with this screen as click listener
    public static void setUpProductRecycler(BhaiDoojScreen screen) {
        // Two products per row.
        GridLayoutManager manager = new GridLayoutManager(screen.context, 2);
        screen.itemsRecycler.setLayoutManager(manager);
        // The grid sits inside a NestedScrollView, so turning off its own nested scrolling makes
        // the whole page scroll as one.
        screen.itemsRecycler.setNestedScrollingEnabled(false);
        ProductListAdapter listAdapter = new ProductListAdapter(screen.context, screen.products);
        screen.productAdapter = listAdapter;
        // Setting the adapter's handler to this screen is what routes grid taps to
        // onProductItemClick.
        listAdapter.handler = screen;
        screen.itemsRecycler.setAdapter(listAdapter);
    }

    @Override
    public void onBackPressed() {
        // When the launch intent asked for "home", back opens the home screen instead of taking
        // the default back step.
        if (goToScreen.equalsIgnoreCase("home")) {
            openHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bhai_dooj_screen);

        initBaseComponents();
        Intent intent = getIntent();
        // cateId is required: null, empty or "0" closes the screen below before any view is bound
        // or request made.
        categoryId = intent.getStringExtra("cateId");
        intent.getStringExtra("minPrice");
        intent.getStringExtra("maxPrice");

        // goToScreen is read only further down, so at this point it is still "" and back always
        // takes the default path. The steps below are skipped after this call.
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

        // An empty stored currency falls back to "INR"; the value is later lowercased into eVar1
        // of the analytics string.
        currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currencyCode.isEmpty()){
            currencyCode = "INR";
        }

        // The previous page name has to be read before the next line overwrites it, or this screen
        // would see its own name.
        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "product listing page");
        productIdHolder = TimeUtils.createTracker(context, "pId", "35");
       toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, toolbarLogo);

        scrollLayout = findViewById(R.id.nsv_bhai_dooj_layout);
        bannerImage = findViewById(R.id.iv_bhai_dooj_banner);
        giftSiblingImage = findViewById(R.id.iv_gift_honor_sibling_bond);
        tikaGiftLayout = findViewById(R.id.cl_tika_gift);
        chocolatesLayout = findViewById(R.id.cl_chocolates);
        poojaThaliLayout = findViewById(R.id.cl_pooja_thali);
        dryFruitsLayout = findViewById(R.id.cl_dry_fruits);
        tikaImage = findViewById(R.id.iv_tika);
        chocolateImage = findViewById(R.id.iv_chocolate);
        poojaThaliImage = findViewById(R.id.iv_pooja_thali);
        dryFruitsImage = findViewById(R.id.iv_dry_fruits);
        brotherGiftImage = findViewById(R.id.iv_gift_for_brother);
        sweetsLayout = findViewById(R.id.cl_sweets_bhai_dooj);
        cakesLayout = findViewById(R.id.cl_cakes_bhai_dooj);
        flowersLayout = findViewById(R.id.cl_flowers_bhai_dooj);
        giftHampersLayout = findViewById(R.id.cl_gift_hampers);
        menAccessoriesLayout = findViewById(R.id.cl_men_accessories_bhai_dooj);
        waterBottleLayout = findViewById(R.id.cl_water_bottle_bhai_dooj);
        plantsLayout = findViewById(R.id.cl_plants_bhai_dooj);
        personalisedLayout = findViewById(R.id.cl_personalised_bhai_dooj);
        sweetsImage = findViewById(R.id.iv_sweets_bhai_dooj);
        cakesImage = findViewById(R.id.iv_cakes);
        flowerImage = findViewById(R.id.iv_flower_bhai_dooj);
        giftHampersImage = findViewById(R.id.iv_gift_hampers);
        menAccessoriesImage = findViewById(R.id.iv_men_accessories_bhai_dooj);
        waterBottleImage = findViewById(R.id.iv_water_bottle);
        plantsImage = findViewById(R.id.iv_plants_bhai_dooj);
        personalisedGiftsImage = findViewById(R.id.iv_personalised_gifts);
        returnGiftImage = findViewById(R.id.iv_return_gift_bhai_dooj);
        clutchLayout = findViewById(R.id.cl_clutch_bhai_dooj);
        handbagLayout = findViewById(R.id.cl_handbag_bhai_dooj);
        jewelleryLayout = findViewById(R.id.cl_jewellery_bhai_dooj);
        softToysLayout = findViewById(R.id.cl_soft_toys_bhai_dooj);
        perfumeLayout = findViewById(R.id.cl_perfume_bhai_dooj);
        mugLayout = findViewById(R.id.cl_mug_bhai_dooj);
        cushionLayout = findViewById(R.id.cl_cushion_bhai_dooj);
        personalisedGiftLayout = findViewById(R.id.cl_personalised_gift_bhai_dooj);
        clutchImage = findViewById(R.id.iv_clutch_bhai_dooj);
        handbagImage = findViewById(R.id.iv_handbag_bhai_dooj);
        jewelleryImage = findViewById(R.id.iv_jewellery_bhai_dooj);
        softToysImage = findViewById(R.id.iv_soft_toys_bhai_dooj);
        perfumeImage = findViewById(R.id.iv_perfume_bhai_dooj);
        mugImage = findViewById(R.id.iv_mug_bhai_dooj);
        cushionImage = findViewById(R.id.iv_cushion_bhai_dooj);
        personalisedGiftImage = findViewById(R.id.iv_personalised_gifts_bhai_dooj);
        comboImage = findViewById(R.id.iv_exclusive_combo_bhai_dooj);
        bestPickImage = findViewById(R.id.iv_best_pick_bhai_dooj);
        itemsRecycler = findViewById(R.id.rv_bhai_dooj_items);
        exploreMoreButton = findViewById(R.id.btn_explore_more);
        TextView noProducts = findViewById(R.id.tv_no_products);
        loadingLayout = findViewById(R.id.cl_progress_loader);


        // Each tap target gets one of three listener types plus an index, all built with this
        // screen; an index is repeated across types, but no type-and-index pair repeats, including
        // the 0 pairs used for the cart and search icons in the menu. For example, index 6 goes to
        // pooja thali, dry fruits and sweets, one per type.
        bannerImage.setOnClickListener(new BhaiDoojClickListener(this, zeroValue));
        tikaGiftLayout.setOnClickListener(new BhaiDoojBannerClickListener(this, 4));
        chocolatesLayout.setOnClickListener(new BhaiDoojClickListener(this, 5));
        poojaThaliLayout.setOnClickListener(new BhaiDoojCategoryClickListener(this, 6));
        dryFruitsLayout.setOnClickListener(new BhaiDoojBannerClickListener(this, 6));
        sweetsLayout.setOnClickListener(new BhaiDoojClickListener(this, 6));
        cakesLayout.setOnClickListener(new BhaiDoojCategoryClickListener(this, 7));
        flowersLayout.setOnClickListener(new BhaiDoojBannerClickListener(this, 7));
        giftHampersLayout.setOnClickListener(new BhaiDoojClickListener(this, 7));
        menAccessoriesLayout.setOnClickListener(new BhaiDoojCategoryClickListener(this, 8));
        waterBottleLayout.setOnClickListener(new BhaiDoojCategoryClickListener(this, 1));
        plantsLayout.setOnClickListener(new BhaiDoojBannerClickListener(this, 1));
        personalisedLayout.setOnClickListener(new BhaiDoojClickListener(this, 1));
        clutchLayout.setOnClickListener(new BhaiDoojCategoryClickListener(this, 2));
        handbagLayout.setOnClickListener(new BhaiDoojBannerClickListener(this, 2));
        jewelleryLayout.setOnClickListener(new BhaiDoojClickListener(this, 2));
        softToysLayout.setOnClickListener(new BhaiDoojCategoryClickListener(this, 3));
        perfumeLayout.setOnClickListener(new BhaiDoojBannerClickListener(this, 3));
        mugLayout.setOnClickListener(new BhaiDoojClickListener(this, 3));
        cushionLayout.setOnClickListener(new BhaiDoojCategoryClickListener(this, 4));
        personalisedGiftLayout.setOnClickListener(new BhaiDoojClickListener(this, 4));
        comboImage.setOnClickListener(new BhaiDoojCategoryClickListener(this, 5));
        exploreMoreButton.setOnClickListener(new BhaiDoojBannerClickListener(this, 5));


        String bhaiDoojBanner =  "https://assets.shop.example/groot/2023/11/03/mobile/bhaidooj-banner-mobile.jpg";
        String bhaiDoojSiblingBannerImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/gifts-to-honor-sibling-bond.png";
        String tikaGiftsImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/tika-gifts.jpg";
        String chocolatesImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/chocolates.jpg";
        String poojaThaliImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/new-pooja-thali.jpg";
        String dryFruitsImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/dry-fruits.jpg";
        String onBannerImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/gifts-for-brother.png";
        String sweetsImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/sweets.jpg";
        String cakesImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/cakes.jpg";
        String flowersImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/flowers.jpg";
        String giftHampersImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/gift-hampers.jpg";
        String menAccessoriesImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/men-accessories.jpg";
        String waterBottleImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/water-bottle.jpg";
        String plantsImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/plants.jpg";
        String personalisedGiftsImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/personalised-gifts.jpg";
        String giftOnBhaidoojBannerImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/return-gifts-for-sister.png";
        String clutchImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/clutch.jpg";
        String handbagImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/handbag.jpg";
        String jewelleryImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/jewellery.jpg";
        String softToysImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/soft-toys.jpg";
        String perfumeImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/perfume.jpg";
        String mugImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/mug.jpg";
        String cushionImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/cushion.jpg";
        String personalisedGiftImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/personalised-gifts-second.jpg";
        String comboImageUrl = "https://assets.shop.example/groot/2023/11/03/bhai-dooj/combo-gifts-mobile.jpg";
        String giftForBhaiDoojImageUrl = "https://assets.shop.example/groot/2023/11/03/mobile/best-pick-for-bhai-dooj.png";


        // Image loads start here whatever the network state, before the network check below.
        ImageLoader.loadImage(context, bhaiDoojBanner, bannerImage);
        ImageLoader.loadImage(context, bhaiDoojSiblingBannerImageUrl, giftSiblingImage);
        ImageLoader.loadImage(context, tikaGiftsImageUrl, tikaImage);
        ImageLoader.loadImage(context, chocolatesImageUrl, chocolateImage);
        ImageLoader.loadImage(context, poojaThaliImageUrl, poojaThaliImage);
        ImageLoader.loadImage(context, dryFruitsImageUrl, dryFruitsImage);
        ImageLoader.loadImage(context, onBannerImageUrl, brotherGiftImage);
        ImageLoader.loadImage(context, sweetsImageUrl, sweetsImage);
        ImageLoader.loadImage(context, cakesImageUrl, cakesImage);
        ImageLoader.loadImage(context, flowersImageUrl, flowerImage);
        ImageLoader.loadImage(context, giftHampersImageUrl, giftHampersImage);
        ImageLoader.loadImage(context, menAccessoriesImageUrl, menAccessoriesImage);
        ImageLoader.loadImage(context, waterBottleImageUrl, waterBottleImage);
        ImageLoader.loadImage(context, plantsImageUrl, plantsImage);
        ImageLoader.loadImage(context, personalisedGiftsImageUrl, personalisedGiftsImage);
        ImageLoader.loadImage(context, giftOnBhaidoojBannerImageUrl, returnGiftImage);
        ImageLoader.loadImage(context, clutchImageUrl, clutchImage);
        ImageLoader.loadImage(context, handbagImageUrl, handbagImage);
        ImageLoader.loadImage(context, jewelleryImageUrl, jewelleryImage);
        ImageLoader.loadImage(context, softToysImageUrl, softToysImage);
        ImageLoader.loadImage(context, perfumeImageUrl, perfumeImage);
        ImageLoader.loadImage(context, mugImageUrl, mugImage);
        ImageLoader.loadImage(context, cushionImageUrl, cushionImage);
        ImageLoader.loadImage(context, personalisedGiftImageUrl, personalisedGiftImage);
        ImageLoader.loadImage(context, comboImageUrl, comboImage);
        ImageLoader.loadImage(context, giftForBhaiDoojImageUrl, bestPickImage);


        //Load products starts here
        if (!isNetworkAvailable())
        {
            // With no network the product request is skipped entirely, so the loader is never
            // shown and the grid stays empty.
            startActivity(new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        else {
            // Both the loader decision and the callback use this copy of the page number, so the
            // callback is told which page it is handling.
            int pageNum = pageNumber;
            if (pageNum == 1){
                showLoading();
            }

            String cityId = EncryptedPrefs.getDecryptedString(context, "cityId");
            // Request arguments, in order: category id, stored city id, page as text, two empty
            // strings, "popular", screen density, screen width, SDK version, build version and a
            // fixed "AndroidApp" client tag.
            apiService.getCategoryProducts(categoryId,
                    cityId,
                    pageNum + "",
                    "",
                    "",
                    "popular",
                    screenDensity + "",
                    screenWidth + "",
                    sdkVersion+ "",
                    buildVersion,
                    "AndroidApp"
            ).enqueue(new BhaiDoojProductsCallback(this, pageNum));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so the goToScreen rule applies to it
        // too; the super result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // The menu is cleared and inflated again on every prepare, so cartBadge is reassigned to
        // the newest badge view each time.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        RelativeLayout badgeLayout = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
        ImageView cartIcon = badgeLayout.findViewById(R.id.iv_cart_item);
        ImageView searchIcon = badgeLayout.findViewById(R.id.iv_search_item);
        cartBadge = badgeLayout.findViewById(R.id.tv_cart_badge);

        // The cart and search icons use index 0 with the category and banner listener types, pairs
        // no screen tile uses.
        cartIcon.setOnClickListener(new BhaiDoojCategoryClickListener(this,0));
        searchIcon.setOnClickListener(new BhaiDoojBannerClickListener(this,0));
        updateCartBadge(cartBadge);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the count when the user returns, for example from the cart; cartBadge stays
        // null until onPrepareOptionsMenu has run at least once.
        updateCartBadge(cartBadge);
    }

    @Override
    public void onProductItemClick(int action, int position){
        // position comes from the adapter and must be a valid index into products; action is not
        // read.
        ProductItem productItem = products.get(position);

        // Logs the click before the detail page opens; the analytics string below is still built
        // and sent after startActivity returns.
        signUpLogger.logProductClick(firebaseAnalytics, productItem.name, trackingSource, productItem.productId, productItem.price, position);

        Intent pdp = new Intent(context, ProductDetailPage.class);
        // The detail page receives the product id and delivery zone id for the tapped item.
        pdp.putExtra("productId", productItem.productId);
        pdp.putExtra("deliveryZoneId", productItem.deliveryZoneId);
        startActivity(pdp);

        //********        Analytics tracking starts here    ********
        //Product description variable
        String pDescription = productItem.description;
        // Null or empty descriptions become "" here and "na" below. From Android N on,
        // Html.fromHtml strips the markup and a "," is appended, which the comma removal below
        // always drops again. Older versions only drop "&nbsp;" and turn "<br/>" into a line
        // break. For example, "Red, Mug" becomes "Red, Mug,", then "red, mug,", then "red mug".
        if (pDescription == null || pDescription.equalsIgnoreCase("")){
            pDescription = "";
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pDescription = Html.fromHtml(pDescription, Html.FROM_HTML_MODE_COMPACT)+",";
            }else {
                pDescription = pDescription.replaceAll("&nbsp;", "");
                pDescription = pDescription.replaceAll("<br/>", "\n");
            }
            pDescription = pDescription.toLowerCase(Locale.ROOT);

            if (pDescription.contains(",")){
                pDescription = pDescription.replace(",", "");
            }
        }

        // A description that is empty after stripping is sent as "na". For example, "&nbsp;" on an
        // older device, or a lone "," on any device, ends up as "na".
        if (pDescription.equalsIgnoreCase("")){
            pDescription = "na";
        }

        //Product attribute size
        String pAttributeSize = productItem.secondaryCategory;

        //Product tags
        String pTags = productItem.tags;
        // Commas in tags become hyphens so they cannot clash with the comma separators in the
        // analytics payload; null tags become "". For example, "gift,sweet" is sent as
        // "gift-sweet".
        if (pTags!=null){
            pTags = pTags.replace(",", "-");
        }
        else {
            pTags = "";
        }

        String productId = productItem.productId;

        String productPrice = productItem.price;

        // Fields follow ";id;quantity;price;" and then "|"-separated event and eVar pairs, with
        // quantity and event42 fixed at 1. For example, id "P1", price "499", currency "INR", tags
        // "a-b" and position 3 give
        // ";P1;1;499;event22=na|event43=499|event42=1;eVar1=inr|eVar19=a-b|eVar20=na|eVar22=na|eVar25=3|eVar32=499|…".
        String analyticsData = ";" + productId + ";" + 1 + ";" + productPrice + ";event22=na|event43=" + productPrice
                + "|event42=" + 1 + ";eVar1="
                + currencyCode.toLowerCase(Locale.ROOT)
                + "|eVar19=" + pTags + "|eVar20=na" + "|eVar22=na" + "|eVar25=" + position
                + "|eVar32=" + productPrice + "|eVar35=" + categoryName.toLowerCase(Locale.ROOT)
                + "|eVar36=" + pDescription + "|eVar38=" + productItem.name.toLowerCase(Locale.ROOT)
                + "|eVar45=na" + "|eVar68=addon product-no";

        // secondaryCategory and name are lowercased without a null check, so both must be non-null for
        // any product that can be clicked.
        analyticsData = analyticsData + "|eVar96=" + pAttributeSize.toLowerCase(Locale.ROOT);

        // A new tracker is made for each click instead of reusing productIdHolder, and it gets the
        // category name, product name, payload and price.
        AnalyticsTracker tracker = new AnalyticsTracker();
        tracker.trackProductSelection(context, categoryName, productItem.name, analyticsData, productPrice);
    }

}
