/*
 * Builds an anniversary gift landing page: a banner and many category tiles, each loaded from a
 * remote image and wired to one of three click listener classes, above a paged two-column product
 * grid. onCreate checks the category id extra, reads stored preferences, binds views and
 * listeners, then requests page 1 if the network is up. loadProducts sends a Retrofit call whose
 * callback parses the JSON into ProductItem objects and appends them to the shared productList.
 * Page 1 builds the adapter over that list, while later pages, triggered by scrolling to the
 * bottom, only notify the adapter of the new range. onItemAction opens product details for a
 * tapped item and sends an analytics payload built from it.
 */
package in.taldanex.app.activity.productModule;

import app.util.TimeUtils;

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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.ProductItem;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import listener.ItemClickListener;

import com.google.gson.JsonObject;

import analytics.AnalyticsTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listeners2.AnniversaryClickListener;
import app.listeners2.AnniversaryClickListener2;
import app.listeners2.AnniversaryMenuClickListener;

import app.adapter.ProductListAdapter;

/**
 * Implements ItemClickListener so the product adapter, which gets this activity as its handler,
 * can route taps to onItemAction.
 */
public class AnniversaryScreen extends BaseActivity implements ItemClickListener {

    // Constants
    public static final int defaultValue = 0;

    // Layout Components
    public Toolbar toolbar;
    public Button viewAllButton;
    /**
     * Category tiles; each gets a remote image in onCreate and a click listener identified by a
     * class and an index.
     */
    public ImageView bestSellerImage, heartShapeCakeImage, anniversaryCombosImage, firstAnniversaryImage,
            thirdAnniversaryImage, fifthAnniversaryImage, tenthAnniversaryImage, twentyFifthAnniversaryImage, fiftiethAnniversaryImage,
            rosesImage, carnationsImage, exoticFlowersImage, mixedFlowersImage, orchidsImage, gerberasImage,
            liliesImage, bestSellerFlowersImage, digitalGiftsImage, flowersChocolatesImage, personalisedGifts2Image,
            anniversaryPhotoCakesImage, flowerTeddyImage, giftForHimImage, giftForHerImage;
    /**
     * Stays null until onPrepareOptionsMenu first runs, since it lives inside the menu's action
     * view.
     */
    public TextView cartBadge;
    public RecyclerView productsRecycler;
    /**
     * Footer shown while more pages may follow; it is shown after a page of exactly 30 items and
     * hidden otherwise or on error.
     */
    public ConstraintLayout loadMoreLayout;
    /**
     * Its bottom-reached test drives paging, and it is made visible only after page 1 loads
     * successfully.
     */
    public NestedScrollView scrollView;
    public ImageView bannerImage, flowersImage, cakesImage, combosImage, chocolatesImage, greetingCardImage,
            hampersImage, personalisedGiftsImage;
    // Variables
    public AnalyticsTracker analyticsHelper;
    /**
     * Grows by each loaded page and is never cleared here; the adapter is built over this same
     * list, so positions in onItemAction index into it.
     */
    public ArrayList<ProductItem> productList = new ArrayList<>();
    /**
     * Created only when page 1 loads, so the later-page branches of loadProducts rely on page 1
     * having succeeded first.
     */
    public ProductListAdapter productAdapter;
    /**
     * The counts arrive from the server as strings and are parsed with Integer.parseInt wherever
     * they are used; the "0" defaults let the scroll listener parse currentPageCount before any
     * response. pageKey is the page name sent to analytics.
     */
    public String categoryName = "", previousPage = "", campaign = "", categoryId = "", productsCount = "0", currencyCode, currentPageCount = "0", pageSize = "0", pageKey = "anniversary";
    /**
     * loadedProductCount is how many list items the adapter has already been told about and is the
     * start of the next inserted range. nextPage starts at 1 and grows by one after each page of
     * 30.
     */
    public int loadedProductCount, startPage = 1, nextPage = 1;
    public Long retryTimestamp;
    /**
     * noMoreProducts starts true so scrolling cannot page before page 1 answers; only page 1
     * resets it.
     */
    public boolean noMoreProducts = true, isAppIndexing;

    @Override
    public void onBackPressed() {
        // When opened with isAppIndexing set, back goes to the home screen instead of the default
        // back handling.
        if(isAppIndexing){
            openHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anniversary_screen);

        initBaseComponents();
        final Intent intent = getIntent();
        // The minPrice and maxPrice extras below are read but their values are not kept.
        categoryId = intent.getStringExtra("cateId");
        intent.getStringExtra("minPrice");
        intent.getStringExtra("maxPrice");
        // A missing, empty or "0" category id closes the screen before any view is bound or
        // request sent. isAppIndexing is still false at this point, so the default back handling
        // runs, not openHome.
        if (categoryId==null || categoryId.isEmpty() || categoryId.equalsIgnoreCase("0")) {
            onBackPressed();
            return;
        }
        // The extra is checked first so isAppIndexing keeps its false default when absent.
        if (intent.hasExtra("isAppIndexing")) {
            isAppIndexing = intent.getBooleanExtra("isAppIndexing", false);
        }
        if (intent.hasExtra("campaign")) {
            campaign = intent.getStringExtra("campaign");
        }
        currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        // An empty stored currency falls back to INR, which the analytics payload lowercases to
        // "inr".
        if (currencyCode.isEmpty()) {
            currencyCode = "INR";
        }
        // The stored current page is read before it is overwritten, so previousPage holds the page
        // the user came from; it is sent with the listing-page event after page 1 loads.
        previousPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "product listing page");
        analyticsHelper = TimeUtils.createTracker(context, "pId", "35");

        toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, toolbarLogo);
        bannerImage = findViewById(R.id.iv_banner);
        flowersImage = findViewById(R.id.iv_flowers);
        cakesImage = findViewById(R.id.iv_cakes);
        combosImage = findViewById(R.id.iv_combos);
        chocolatesImage = findViewById(R.id.iv_chocolates);
        greetingCardImage = findViewById(R.id.iv_greeting_card);
        hampersImage = findViewById(R.id.iv_hampers);
        personalisedGiftsImage = findViewById(R.id.iv_personalised_gifts);
        bestSellerImage = findViewById(R.id.iv_best_seller);
        heartShapeCakeImage = findViewById(R.id.iv_heart_shape_cake);
        anniversaryCombosImage = findViewById(R.id.iv_anniversary_combos);
        firstAnniversaryImage = findViewById(R.id.iv_first_anniversary);
        thirdAnniversaryImage = findViewById(R.id.iv_third_anniversary);
        fifthAnniversaryImage = findViewById(R.id.iv_fifth_anniversary);
        tenthAnniversaryImage = findViewById(R.id.iv_tenth_anniversary);
        twentyFifthAnniversaryImage = findViewById(R.id.iv_twenty_fifth_anniversary);
        fiftiethAnniversaryImage = findViewById(R.id.iv_fifty_anniversary);
        rosesImage = findViewById(R.id.iv_roses);
        carnationsImage = findViewById(R.id.iv_carnations);
        exoticFlowersImage = findViewById(R.id.iv_exotic_flowers);
        mixedFlowersImage = findViewById(R.id.iv_mixed_flowers);
        orchidsImage = findViewById(R.id.iv_orchids);
        gerberasImage = findViewById(R.id.iv_gerberas);
        liliesImage = findViewById(R.id.iv_lilies);
        bestSellerFlowersImage = findViewById(R.id.iv_best_seller_flowers);
        viewAllButton = findViewById(R.id.tv_view_all);
        digitalGiftsImage = findViewById(R.id.iv_digital_gifts);
        flowersChocolatesImage = findViewById(R.id.iv_flowers_chocolates);
        personalisedGifts2Image = findViewById(R.id.iv_personalised_gifts2);
        anniversaryPhotoCakesImage = findViewById(R.id.iv_anniversary_photo_cakes);
        flowerTeddyImage = findViewById(R.id.iv_flower_teddy);
        giftForHimImage = findViewById(R.id.iv_gift_for_him);
        giftForHerImage = findViewById(R.id.iv_gift_for_her);
        productsRecycler = findViewById(R.id.rv_anniversary_items);
        loadMoreLayout = findViewById(R.id.load_more_items);
        TextView noProductsText = findViewById(R.id.tv_no_products);
        loadingLayout = findViewById(R.id.cl_progress_loader);
        scrollView = findViewById(R.id.nav_anniversary);
        // Paging is driven from the outer scroll view, because setUpProductGrid turns off the
        // grid's own nested scrolling.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // True only at the exact bottom: for content 3000 px tall in a 1200 px view
                    // this fires at scrollY 1800. Paging also needs noMoreProducts false and a
                    // last page count of at least 30.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        if (!noMoreProducts && Integer.parseInt(currentPageCount) >= 30) {
                            // Passes the current nextPage. The response advances it after a full page.
                            loadProducts(nextPage);
                        }
                    }
                });

        // Each tile passes this activity plus an index to one of three listener classes; across
        // this file no class and index pair is used twice, the cart and search items included.
        bannerImage.setOnClickListener(new AnniversaryMenuClickListener(this, 4));
        flowersImage.setOnClickListener(new AnniversaryClickListener(this, 8));
        cakesImage.setOnClickListener(new AnniversaryClickListener2(this, 8));
        combosImage.setOnClickListener(new AnniversaryClickListener(this, 10));
        chocolatesImage.setOnClickListener(new AnniversaryMenuClickListener(this, 10));
        greetingCardImage.setOnClickListener(new AnniversaryClickListener2(this, 9));
        hampersImage.setOnClickListener(new AnniversaryClickListener(this, 11));
        personalisedGiftsImage.setOnClickListener(new AnniversaryMenuClickListener(this, 11));
        bestSellerImage.setOnClickListener(new AnniversaryClickListener2(this, 10));
        heartShapeCakeImage.setOnClickListener(new AnniversaryClickListener(this, 1));
        anniversaryCombosImage.setOnClickListener(new AnniversaryMenuClickListener(this, 1));
        firstAnniversaryImage.setOnClickListener(new AnniversaryClickListener2(this, 0));
        thirdAnniversaryImage.setOnClickListener(new AnniversaryClickListener(this, 2));
        fifthAnniversaryImage.setOnClickListener(new AnniversaryMenuClickListener(this, 2));
        tenthAnniversaryImage.setOnClickListener(new AnniversaryClickListener2(this, 1));
        twentyFifthAnniversaryImage.setOnClickListener(new AnniversaryClickListener(this, 3));
        fiftiethAnniversaryImage.setOnClickListener(new AnniversaryMenuClickListener(this, 3));
        rosesImage.setOnClickListener(new AnniversaryClickListener2(this, 2));
        carnationsImage.setOnClickListener(new AnniversaryClickListener(this, 4));
        exoticFlowersImage.setOnClickListener(new AnniversaryClickListener2(this, 3));
        mixedFlowersImage.setOnClickListener(new AnniversaryClickListener(this, 5));
        orchidsImage.setOnClickListener(new AnniversaryMenuClickListener(this, 5));
        gerberasImage.setOnClickListener(new AnniversaryClickListener2(this, 4));
        liliesImage.setOnClickListener(new AnniversaryClickListener(this, 6));
        bestSellerFlowersImage.setOnClickListener(new AnniversaryMenuClickListener(this, 6));
        viewAllButton.setOnClickListener(new AnniversaryClickListener2(this, 5));
        digitalGiftsImage.setOnClickListener(new AnniversaryClickListener(this, 7));
        flowersChocolatesImage.setOnClickListener(new AnniversaryMenuClickListener(this, 7));
        personalisedGifts2Image.setOnClickListener(new AnniversaryClickListener2(this, 6));
        anniversaryPhotoCakesImage.setOnClickListener(new AnniversaryMenuClickListener(this, 8));
        flowerTeddyImage.setOnClickListener(new AnniversaryClickListener2(this, 7));
        giftForHimImage.setOnClickListener(new AnniversaryClickListener(this, 9));
        giftForHerImage.setOnClickListener(new AnniversaryMenuClickListener(this, 9));

        // Banner and a few wide tiles use loadImage, while the square tiles use
        // loadCenterCroppedImage to fill their frames.
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/anniversary-gift-banners.jpg", bannerImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/flowers.jpg", flowersImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/cakes.jpg", cakesImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/combos.jpg", combosImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/chocolates.jpg", chocolatesImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/greeting-cards.jpg", greetingCardImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/hampers.jpg", hampersImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/personalised-gifts.jpg", personalisedGiftsImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/bestsellers-frames.jpg", bestSellerImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/heart-shaped-cakes.jpg", heartShapeCakeImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/anniversary-combos.jpg", anniversaryCombosImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/first-anniversary.jpg", firstAnniversaryImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/third-anniversary.jpg", thirdAnniversaryImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/fifth-anniversary.jpg", fifthAnniversaryImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/tenth-anniversary.jpg", tenthAnniversaryImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/twenty-fifth-anniversary.jpg", twentyFifthAnniversaryImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/fiftyth-anniversary.jpg", fiftiethAnniversaryImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/roses.png", rosesImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/carnation.png", carnationsImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/exotic-flowers.png", exoticFlowersImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/mixed-flowers.png", mixedFlowersImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/orchids.png", orchidsImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/gerberas.png", gerberasImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/lilies.png", liliesImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/bestsellers-flowers.png", bestSellerFlowersImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/digital-gifts-banners.jpg", digitalGiftsImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/flowers-chocolates.jpg", flowersChocolatesImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/personalised-image.jpg", personalisedGifts2Image);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/anniversary-photo-cakes.jpg", anniversaryPhotoCakesImage);
        ImageLoader.loadCenterCroppedImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/flowers-teddy.jpg", flowerTeddyImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/gift-for-him-image.jpg", giftForHimImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/19/mobile/gift-for-her-image.jpg", giftForHerImage);

        // Without a network the no-network screen opens on top and no products are requested. This
        // activity stays below it, with its scroll view and loader left as they were.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            loadProducts(this.startPage);
        }
    }

    /**
     * Page 1 used the full-screen loader shown in loadProducts, so that is hidden. Later pages
     * only hide the footer, which served as their progress indicator.
     */
    public static void showOrHideLoader(AnniversaryScreen anniversaryScreen, int pageNumber) {
        if (pageNumber == 1) {
            anniversaryScreen.hideLoading();
        } else {
            anniversaryScreen.loadMoreLayout.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The single case has no break, so super still runs after back handling.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first means each preparation inflates a fresh menu and rebinds the cart and
        // search listeners and the badge view without doubling items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem menuItem = menu.findItem(R.id.action_cart);
        RelativeLayout rl = (RelativeLayout) menuItem.getActionView();
        ImageView cartItem = rl.findViewById(R.id.iv_cart_item);
        ImageView searchItem = rl.findViewById(R.id.iv_search_item);
        // Reassigned on every preparation, so onResume always updates the badge in the current
        // menu view.
        cartBadge = rl.findViewById(R.id.tv_cart_badge);
        cartItem.setOnClickListener(new AnniversaryClickListener(this, defaultValue));
        searchItem.setOnClickListener(new AnniversaryMenuClickListener(this, defaultValue));
        updateCartBadge(cartBadge);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge on return from other screens; before the menu is prepared cartBadge
        // is still null.
        updateCartBadge(cartBadge);
    }

    @Override
    public void onItemAction(int actionId, int position) {

        // position must match productList, which holds because the adapter was built over this
        // same list; actionId is not used.
        ProductItem item = productList.get(position);
        String categoryName = item.name;
        // The category name logged is the field set from the server's category name, not the
        // product name held in the local variable.
        signUpLogger.logProductClick(firebaseAnalytics, item.name, this.categoryName, item.productId, item.price, position);

        // Only the product id and delivery zone id go to the details screen; the analytics work
        // below runs after it is started.
        Intent intent = new Intent(context, ProductDetailPage.class);
        intent.putExtra("productId", item.productId);
        intent.putExtra("deliveryZoneId", item.deliveryZoneId);
        startActivity(intent);

        String productPrice = item.price;
        // Commas in the earliest date become hyphens; items without a delivery constraint carry
        // "na", and a null date becomes an empty string.
        String deliveryDate = item.earliestDate != null ? item.earliestDate.replace(",", "-") : "";

        String description = item.description;
        if (description != null && !description.equalsIgnoreCase("")){
            // On API 24 and later the HTML is rendered to text and a trailing comma is appended,
            // which the comma removal below strips again. Older versions only drop "&nbsp;" and
            // turn "<br/>" into newlines.
            description = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(item.description, Html.FROM_HTML_MODE_COMPACT)+"," : item.description.replaceAll("&nbsp;", "").replaceAll("<br/>", "\n");
            // Lowercased and stripped of commas: on the older path "Red Roses, Box" becomes "red
            // roses box".
            description = description.toLowerCase(Locale.ROOT);
            if (description.contains(",")) {
                description = description.replace(",", "");
            }
        } else {
            description = "";
        }

        // A description that is null, empty, or empty after cleanup is sent as "na", so the eVar36
        // slot is never blank.
        description = description.equalsIgnoreCase("") ? "na" : description;

        // Builds a ";"-separated product string with "|"-joined event and eVar pairs, quantity
        // fixed at 1. For id P1 at price 499 it starts
        // ";P1;1;499;event22=na|event43=499|event42=1;eVar1=inr|eVar19=". Name and secondary
        // category are only lowercased before being inserted.
        StringBuilder payload = new StringBuilder();
        payload.append(";").append(item.productId).append(";");
        payload.append(1).append(";");
        payload.append(productPrice).append(";event22=na|event43=");
        payload.append(productPrice).append("|event42=");
        payload.append(1).append(";eVar1=");
        payload.append(this.currencyCode.toLowerCase(Locale.ROOT)).append("|eVar19=");
        payload.append(deliveryDate).append("|eVar20=na|eVar22=na|eVar25=");
        payload.append(position).append("|eVar32=");
        payload.append(productPrice).append("|eVar35=");
        payload.append(pageKey.toLowerCase(Locale.ROOT)).append("|eVar36=");
        payload.append(description).append("|eVar38=");
        payload.append(item.name.toLowerCase(Locale.ROOT)).append("|eVar45=na|eVar68=addon product-no|eVar96=");
        payload.append(item.secondaryCategory.toLowerCase(Locale.ROOT));

        // Sent through a new tracker instance with the page key, product name, the payload and the
        // raw price.
        new AnalyticsTracker().trackEvent(context, pageKey, item.name, payload.toString(), item.price);
    }

    public final void loadProducts(final int pageNumber) {
        // Only page 1 shows the full-screen loader; later pages keep the footer already visible
        // from the previous full page.
        if (pageNumber == 1) {
            showLoading();
        }
        // City id is read on every call, so a city change stored elsewhere applies to the next
        // page request.
        final String cityId = EncryptedPrefs.getDecryptedString(context, "cityId");

        // Page number goes as a string and the sort is fixed to popular, together with device
        // density, width, SDK and build details.
        Call<JsonObject> call = apiService.getCategoryProducts(this.categoryId,cityId, pageNumber+"", "", "", "popular", String.valueOf(screenDensity), String.valueOf(screenWidth), String.valueOf(sdkVersion), buildVersion, "AndroidApp");
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Only 200 is parsed. Codes of 400 and above hide the loader and show the
                    // server dialog.
                    switch (response.code()) {
                        case 200:
                            // The Gson body is turned to text and reparsed with org.json. Any
                            // missing required key throws JSONException into the catch below,
                            // which hides the loader.
                            JSONObject result = new JSONObject(response.body().toString()).getJSONObject("result");
                            JSONObject category = result.getJSONObject("category");

                            // These fields are overwritten by every page, so the scroll listener
                            // always sees the last page's counts.
                            productsCount = category.getString("productsCount");
                            pageSize = category.getString("pageSize");
                            currentPageCount = category.getString("currentPageCount");
                            categoryName = category.getString("name");
                            signUpLogger.logCategoryView(firebaseAnalytics,categoryName);

                            JSONArray products = result.getJSONArray("products");

                            // On page 1 an empty page hides the grid; the page-1 branch below
                            // still builds an empty adapter and sets noMoreProducts.
                            if (Integer.parseInt(currentPageCount) == 0) {
                                if (pageNumber != 1) {
                                    retryTimestamp = System.currentTimeMillis() / 1000L;
                                    retryTimestamp.longValue();
                                    Objects.requireNonNull(AnniversaryScreen.this);
                                    throw null;
                                }
                                trackScreen("AnniversaryGiftsPage");
                                productsRecycler.setVisibility(View.GONE);

                            } else {
                                if (pageNumber == 1) {
                                    productsRecycler.setVisibility(View.VISIBLE);
                                    trackScreen("AnniversaryGiftsPage");
                                    // The page-1 items are visible to the adapter created below
                                    // without any notify call, so the next inserted range starts
                                    // after them.
                                    loadedProductCount = products.length();
                                }
                                // Each product becomes a ProductItem appended to productList; the
                                // adapter learns of later pages' items only in the notify calls
                                // below.
                                for (int i = 0; i < products.length(); i++) {

                                    ProductItem item = new ProductItem();
                                    JSONObject product = (JSONObject) products.get(i);

                                    // price, listPrice, name, promoTag, productId, productUri and
                                    // deliveryZoneId are required; the other blocks check with
                                    // has() and fill defaults.
                                    item.price = product.getJSONObject("price").getString("price");
                                    item.listPrice = product.getJSONObject("price").getString("listPrice");
                                    item.name = product.getString("name");
                                    item.promoTag = product.getString("promoTag");
                                    item.productId = product.getString("productId");
                                    product.getString("productUri");
                                    // Products without an imageUrl get a fixed placeholder image
                                    // address.
                                    if (product.has("imageUrl")) {
                                        item.imageUrl = product.getString("imageUrl");
                                    } else {
                                        item.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_KEY/files/view/photo_not_available.jpg";
                                    }

                                    if (product.getJSONObject("price").has("discount")) {
                                        // Strips a trailing ".0" from the percent, so "15.0"
                                        // becomes "15". Without a discount object the percent is
                                        // "0".
                                        item.discountPercent = product.getJSONObject("price").getJSONObject("discount").getString("percent").replaceAll("\\.0+$", "");
                                        product.getJSONObject("price").getJSONObject("discount").getString("saving").replace(".0", "");
                                    } else {
                                        item.discountPercent = "0";
                                    }
                                    // Without an aggregate object both rating and review count
                                    // default to "0".
                                    if (product.has("aggregate")) {
                                        item.ratingValue = product.getJSONObject("aggregate").getString("ratingValue");
                                        item.reviewCount = product.getJSONObject("aggregate").getString("reviewCount");
                                    } else {
                                        item.reviewCount = "0";
                                        item.ratingValue = "0";
                                    }

                                    // Without a delivery constraint the day is "0" and the date
                                    // "na", which onItemAction then sends as the delivery date.
                                    if (product.has("deliveryConstraint")) {
                                        item.earliestDay = product.getJSONObject("deliveryConstraint").getString("earliestDay");
                                        item.earliestDate = product.getJSONObject("deliveryConstraint").getString("earliestDate");
                                    } else {
                                        item.earliestDay = "0";
                                        item.earliestDate = "na";
                                    }

                                    item.deliveryZoneId = product.getString("deliveryZoneId");

                                    if (product.has("secondaryCategory")) {
                                        String secondaryName = product.getJSONObject("secondaryCategory").getString("name");
                                        // A blank or whitespace-only name is treated like a
                                        // missing one, so secondaryCategory is never empty and can
                                        // be lowercased in onItemAction.
                                        if (!secondaryName.isEmpty() && !(secondaryName.trim().length()==0)) {
                                            item.secondaryCategory = secondaryName;
                                        } else {
                                            item.secondaryCategory = "na";
                                        }
                                    } else {
                                        item.secondaryCategory = "na";
                                    }

                                    // Items are appended before any adapter notify, so productList
                                    // briefly holds more than the adapter was told about.
                                    productList.add(item);
                                }
                            }
                            if (Integer.parseInt(currentPageCount) < Integer.parseInt(pageSize)) {
                                retryTimestamp = System.currentTimeMillis() / 1000L;
                                retryTimestamp.longValue();
                            }
                            // The first successful page builds the grid, sets the paging flag,
                            // logs the listing-page event and reveals the page.
                            if (pageNumber == 1) {
                                if (Integer.parseInt(currentPageCount) < Integer.parseInt(pageSize)) {
                                    retryTimestamp = System.currentTimeMillis() / 1000L;
                                    retryTimestamp.longValue();
                                }
                                // Runs after the items are added, so a fresh adapter starts with
                                // all page-1 products.
                                setUpProductGrid(AnniversaryScreen.this);

                                // Only page 1 sets this: an empty first page disables paging.
                                // After that, paging is limited by the page count of at least 30
                                // in the scroll listener.
                                noMoreProducts = products.length()==0;
                                analyticsHelper.trackListingPage(AnniversaryScreen.this, pageKey, productsCount, previousPage, campaign);
                                showOrHideLoader(AnniversaryScreen.this, pageNumber);
                                // Only this successful page-1 path makes the scroll view visible;
                                // error and failure paths leave its visibility unchanged.
                                scrollView.setVisibility(View.VISIBLE);
                            } else if (Integer.parseInt(category.getString("currentPageCount")) < 30) {
                                retryTimestamp = System.currentTimeMillis() / 1000L;
                                retryTimestamp.longValue();
                                Objects.requireNonNull(AnniversaryScreen.this);
                                productAdapter.notifyItemRangeInserted(loadedProductCount, productList.size() - loadedProductCount);
                                loadedProductCount = productList.size();
                            } else {
                                // A later full page uses the same range notify; the footer stays
                                // visible and nextPage advances below.
                                productAdapter.notifyItemRangeInserted(loadedProductCount, productList.size() - loadedProductCount);
                                loadedProductCount = productList.size();
                            }

                            // A page of exactly 30 items means more may follow. The footer is
                            // shown and nextPage advances. Any other count hides the footer.
                            if (Integer.parseInt(currentPageCount) == 30) {
                                loadMoreLayout.setVisibility(View.VISIBLE);
                                nextPage++;
                            } else {
                                loadMoreLayout.setVisibility(View.INVISIBLE);
                            }
                            break;
                        // Non-200 codes below 400 change nothing, so the loader state stays as it
                        // was.
                        default:
                            if (response.code() >= 400) {
                                showOrHideLoader(AnniversaryScreen.this, pageNumber);
                                AppDialogs.showServerNotResponding(context);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showOrHideLoader(AnniversaryScreen.this, pageNumber);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures hide this page's loader or footer, then hand the error to the
                // shared network error handling.
                call.cancel();
                showOrHideLoader(AnniversaryScreen.this, pageNumber);
                handleNetworkError(t);
            }
        });
    }

    /**
     * Called only after page 1 loads; later pages reuse the adapter created here.
     */
    public static void setUpProductGrid(AnniversaryScreen screen) {
        GridLayoutManager layoutManager = new GridLayoutManager(screen.context, 2);
        screen.productsRecycler.setLayoutManager(layoutManager);
        // Nested scrolling is off so the grid does not scroll inside the NestedScrollView; the
        // outer view scrolls the whole page and feeds the bottom test in onCreate.
        screen.productsRecycler.setNestedScrollingEnabled(false);
        screen.productAdapter = new ProductListAdapter(screen.context, screen.productList);
        // The adapter gets the screen as its ItemClickListener, so taps reach onItemAction with a
        // position into productList.
        screen.productAdapter.handler = screen;
        screen.productsRecycler.setAdapter(screen.productAdapter);
    }
}
