/*
 * Shows one category's products as a two-column grid that grows page by page, with price filters
 * and sort orders that restart the listing from page one. onCreate reads the category, price range
 * and listing type from the intent, wires the views and calls loadPopularProducts, which requests
 * page one through loadProducts. Each response fills the shared products list, counters and title,
 * and later pages are appended with a ranged insert. When page one is empty, showNoProducts swaps
 * in a fallback panel: category shortcuts for India or an unset country, otherwise cake and flower
 * previews that loadCategoryProducts fetches for the country. onOptionSelected maps sheet choices
 * to minPrice, maxPrice and sortBy, then refreshProducts clears the list and reloads.
 */
package in.taldanex.app.activity.productModule;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CartCategoryAdapter;
import app.adapter.NoProductAdapter;
import app.adapter.ProductListAdapter;
import analytics.AnalyticsTracker;
import callbacks.FilterCallback;
import listener.ItemClickListener;
import app.catalog.CatalogData;
import androidx.core.content.ContextCompat;
import app.data.City;
import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

import com.google.gson.JsonObject;

import app.listeners2.ProductListCallback2;
import app.listeners2.ProductListingClickListener;
import app.listeners2.ProductListingClickListener2;
import app.listeners2.ProductListingNavListener;
import app.listeners2.ProductListingScrollListener;

import model.CategoryItem;
import model.ProductItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This activity is{@link BaseActivity} for popular product listing With pagination
 * enabled. It shows the list of products based on category id
 */
public class ProductListingPage extends BaseActivity implements ItemClickListener, FilterCallback {

    /**
     * Name that the previous listing load stored under "currentPage". onCreate reads it before
     * this page's own response overwrites that key, and it is passed to the list-view analytics.
     */
    public String savedPage;
    public TextView productNameText, productItemText;

    public AnalyticsTracker analytics;

    public String currencyCode;
    public static final int NO_VALUE = 0;
    /**
     * Backing list shared with productAdapter. loadProducts appends each page here, and
     * refreshProducts and onNewIntent clear it. onItemClick indexes it by the tapped position, so
     * it has to stay in step with the adapter.
     */
    public ArrayList<ProductItem> products = new ArrayList<>();
    public ArrayList<ProductItem> bestSellerProducts = new ArrayList<>();
    /**
     * Counts and page size arrive as strings and are read with Integer.parseInt, so each must stay
     * numeric; the "0" default keeps parseInt working before the first response arrives.
     */
    public String currentPageCount = "0";
    public String productsCount = "0";
    public String pageSize;
    /**
     * Page requested by loadPopularProducts and refreshProducts. This class only ever sets it to
     * 1, while nextPageIndex tracks the page after the last one appended.
     */
    public int pageNumber = 1;
    public String categoryId = "";
    public String cakeCategoryId = "";
    public String flowerCategoryId = "";
    public String minPrice = "";
    public String maxPrice = "";
    public String sortBy = "";
    /**
     * Taken from the "type" extra. "PLP", in any letter case, selects the product-list analytics
     * calls; any other value selects the generic list calls.
     */
    public String listingType = "PLP";
    public String categoryName = "";
    /**
     * When it is "home", back navigation calls openHome instead of returning to the previous
     * screen.
     */
    public String goToScreen = "";
    public ProductListAdapter productAdapter;
    public CartCategoryAdapter categoryAdapter;
    public RecyclerView productList;
    public LinearLayoutManager layoutManager;
    /**
     * Only reset to false in this class, after a later page has been appended.
     */
    public boolean isLoadingMore = false;
    /**
     * Makes updateFilterSortVisibility run once per fresh listing, on the first successful
     * response. Clearing the price filter resets it, so the next page one decides again.
     */
    public boolean initialLoadDone;

    /**
     * Bottom pagination loader (ll_loading). It hides the base class field of the same name, which
     * onCreate sets separately to the full-screen loader.
     */
    public ConstraintLayout loadingLayout;

    public String countryId = "";
    /**
     * Defaults to "1", but onCreate and onResume overwrite it from preferences. showNoProducts
     * treats "1" and "3" as express cities when the city table has no row.
     */
    public String cityId = "1";
    /**
     * Stays "COURIER" until showNoProducts reads the city. The category adapter and onItemClick
     * both branch on whether it contains "EXPRESS".
     */
    public String deliveryType = "COURIER";

    public TextView cartBadge;
    public CardView filterSortCard;
    public ConstraintLayout sortButton;
    public ConstraintLayout filterButton;

    public ImageView sortingDot;
    public ImageView filterDot;
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    /**
     * True when the stored country is empty or "91". It selects between the two sets of price
     * bounds in onOptionSelected.
     */
    public boolean isIndia;

    /**
     * Timestamps in whole seconds. elapsedTime is multiplied by 1000 when reported, so durations
     * have one-second resolution.
     */
    public Long loadStartTime;
    public Long loadEndTime;
    public Long elapsedTime;

    public TextView productCountText;
    public ConstraintLayout noProductLayout;

    public Button changeCityButton;
    public Button viewAllButton;
    public TextView cakesViewAll;
    public TextView flowerViewAll;

    public ImageView noProductImage;
    public RecyclerView bestSellerList;
    public RecyclerView cakesList;
    public RecyclerView flowersList;
    public Group internationalGroup;
    public Group browseCategoriesGroup;

    /**
     * Preview lists for the international fallback. loadCategoryProducts adds at most six items
     * per response to them, and showNoProducts clears them before refetching.
     */
    public ArrayList<ProductItem> cakeProducts = new ArrayList<>();
    public ArrayList<ProductItem> flowerProducts = new ArrayList<>();

    /**
     * Page after the last one appended. It starts at 2, grows by one after each later page
     * succeeds, and refreshProducts resets it to 2.
     */
    public int nextPageIndex = 2;
    public int itemCount;
    /**
     * Size of products before the newest page. It is the start index for notifyItemRangeInserted
     * and is then moved to the new size.
     */
    public int previousItemCount;

    /**
     * Reads intent extras and stored preferences, wires views and listeners, then starts loading
     * page one. A missing, empty or "0" cateId skips all setup and goes straight back; goToScreen
     * is read before that check, so it still applies.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_listing_page);
        initBaseComponents();

        // get intent extras
        Intent intent = getIntent();
        // minPrice and maxPrice come straight from the extras. The filter-dot checks below call
        // equalsIgnoreCase on them, so callers have to send both, using "" for no filter.
        categoryId = intent.getStringExtra("cateId");
        minPrice = intent.getStringExtra("minPrice");
        maxPrice = intent.getStringExtra("maxPrice");
        if (intent.hasExtra("goToScreen")) {
            goToScreen = intent.getStringExtra("goToScreen");
        }

        if (intent.hasExtra("type")) {
            listingType = intent.getStringExtra("type");
        }

        if (categoryId != null && !categoryId.isEmpty() && !categoryId.equalsIgnoreCase("0")) {
            savedPage = EncryptedPrefs.getDecryptedString(context, "currentPage");

            //Tracker analytics
            analytics = new AnalyticsTracker();

            EncryptedPrefs.putEncryptedString(context, "pId", "35");
            currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
            // Without a stored currency, INR is used; the analytics product string later
            // lowercases it to "inr".
            if (currencyCode.isEmpty()) {
                currencyCode = "INR";
            }
            countryId = EncryptedPrefs.getDecryptedString(context, "countryId");
            EncryptedPrefs.getDecryptedString(context, "userTypeId");
            EncryptedPrefs.getDecryptedString(context, "userID");
            EncryptedPrefs.getDecryptedString(context, "guid");
            cityId = EncryptedPrefs.getDecryptedString(context, "cityId");

            //provide start time
            loadStartTime = System.currentTimeMillis() / 1000L;

            productNameText = findViewById(R.id.tvProductName);
            productItemText = findViewById(R.id.tvProductItem);
            productNameText.setSelected(true);
            // back navigation
            RelativeLayout backToNavigation = findViewById(R.id.rlBackArrowProduct);

            ImageView backArrowImage = findViewById(R.id.ivBackArrowProduct);
            backArrowImage.setImageResource(R.mipmap.ic_arrow_back_black_24dp);
            // SRC_IN keeps the icon's shape and replaces its colour with tint_color.
            backArrowImage.setColorFilter(ContextCompat.getColor(context, R.color.tint_color), PorterDuff.Mode.SRC_IN);
            backToNavigation.setOnClickListener(new ProductListingClickListener(this, 0));

            ImageView cartAction = findViewById(R.id.iv_cart_item);
            ImageView searchAction = findViewById(R.id.iv_search_item);
            ImageView supportAction = findViewById(R.id.iv_support_item);



            cartAction.setOnClickListener(new ProductListingNavListener(this, 0));
            searchAction.setOnClickListener(new ProductListingClickListener2(this, 0));
            supportAction.setOnClickListener(new ProductListingClickListener(this, 1));


            // India country code = 91
            if (countryId.isEmpty() || countryId.equals("91")) {
                // Search is offered only for India or an unset country. isIndia also drives the
                // price ranges used by the filter options.
                isIndia = true;
                searchAction.setVisibility(View.VISIBLE);
            } else {
                isIndia = false;
                searchAction.setVisibility(View.GONE);
            }

            // Cart Badge
            cartBadge = findViewById(R.id.tv_cart_badge);

            //filter and sort
            filterSortCard = findViewById(R.id.cv_filter_sort);
            sortButton = findViewById(R.id.cl_sort_button);
            filterButton = findViewById(R.id.cl_filter_button);

            sortingDot = findViewById(R.id.iv_sorting_dot);
            filterDot = findViewById(R.id.iv_filter_dot);
            // Shows the filter dot when the incoming range equals one of the preset ranges. For
            // example, minPrice "500" with maxPrice "999" matches the second branch, while "" for
            // both matches nothing and leaves the dot as the layout defines it. The open-ended
            // presets test minPrice only.
            if ((minPrice.equalsIgnoreCase("0") && maxPrice.equalsIgnoreCase("499")) || (minPrice.equalsIgnoreCase("0") && maxPrice.equalsIgnoreCase("5000"))) {
                filterDot.setVisibility(View.VISIBLE);
            } else if ((minPrice.equalsIgnoreCase("500") && maxPrice.equalsIgnoreCase("999")) || (minPrice.equalsIgnoreCase("5000") && maxPrice.equalsIgnoreCase("7000"))) {
                filterDot.setVisibility(View.VISIBLE);
            } else if ((minPrice.equalsIgnoreCase("1000") && maxPrice.equalsIgnoreCase("1499")) || (minPrice.equalsIgnoreCase("7000") && maxPrice.equalsIgnoreCase("8500"))) {
                filterDot.setVisibility(View.VISIBLE);
            } else if ((minPrice.equalsIgnoreCase("1500") && maxPrice.equalsIgnoreCase("2499")) || (minPrice.equalsIgnoreCase("8500") && maxPrice.equalsIgnoreCase("10000"))) {
                filterDot.setVisibility(View.VISIBLE);
            } else if ((minPrice.equalsIgnoreCase("2500")) || (minPrice.equalsIgnoreCase("10000"))) {
                filterDot.setVisibility(View.VISIBLE);
            } else if (minPrice.equalsIgnoreCase("0") && maxPrice.equalsIgnoreCase("599")) {
                filterDot.setVisibility(View.VISIBLE);
            } else if (minPrice.equalsIgnoreCase("600") && maxPrice.equalsIgnoreCase("999")) {
                filterDot.setVisibility(View.VISIBLE);
            } else if (minPrice.equalsIgnoreCase("1000") && maxPrice.equalsIgnoreCase("1999")) {
                filterDot.setVisibility(View.VISIBLE);
            } else if ((minPrice.equalsIgnoreCase("2000"))) {
                filterDot.setVisibility(View.VISIBLE);
            }

            sortButton.setOnClickListener(new ProductListingNavListener(this, 1));
            filterButton.setOnClickListener(new ProductListingClickListener2(this, 1));
            //pagination

            productList = findViewById(R.id.rv_plp_listing);
            // super.loadingLayout is the base class's field and receives the full-screen loader.
            // The next line fills this class's field of the same name with the bottom loader used
            // between pages.
            super.loadingLayout = findViewById(R.id.cl_progress_loader);
            loadingLayout = findViewById(R.id.ll_loading);
            productCountText = findViewById(R.id.tvProductCounting);

            // Two columns. The manager is kept as a LinearLayoutManager, which GridLayoutManager
            // extends, so refreshProducts can call scrollToPositionWithOffset.
            layoutManager = new GridLayoutManager(context, 2);
            productList.setLayoutManager(layoutManager);
            //set number of item in each row, 2nd param is the number

            productAdapter = new ProductListAdapter(context, products);
            // Registers this activity with the adapter; onItemClick below is its ItemClickListener
            // entry point.
            productAdapter.handler = this;
            //pass items params as array list product item
            productList.setAdapter(productAdapter);
            productList.addOnScrollListener(new ProductListingScrollListener(this));


            // No product found
            noProductLayout = findViewById(R.id.cl_no_product_found);
            noProductImage = findViewById(R.id.iv_product_no_found);

            changeCityButton = findViewById(R.id.btn_change_delivery_city);

            // Browse by categories
            RecyclerView browseCategories = findViewById(R.id.rv_browse_categories);
            bestSellerList = findViewById(R.id.rv_best_seller);
            viewAllButton = findViewById(R.id.btn_view_all);
            browseCategoriesGroup = findViewById(R.id.grp_browse_categories);

            // International
            cakesViewAll = findViewById(R.id.tv_cakes_view_all);
            cakesList = findViewById(R.id.rv_cake_international);

            flowerViewAll = findViewById(R.id.tv_flower_view_all);
            flowersList = findViewById(R.id.rv_flower_international);

            internationalGroup = findViewById(R.id.grp_browse_categories_international);




            productCountText.setOnClickListener(new ProductListingClickListener(this, 2));

            // Starts page one together with the fixed popular request. Later pages are appended by
            // loadProducts with ranged inserts.
            loadPopularProducts();
        } else
            onBackPressed();
    }

    /**
     * Handles a new intent on the existing instance: it takes the new category and price range and
     * reloads from page one. goToScreen and type keep their earlier values.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initBaseComponents();
        categoryId = intent.getStringExtra("cateId");
        minPrice = intent.getStringExtra("minPrice");
        maxPrice = intent.getStringExtra("maxPrice");

        //clear previous result and load new products again

        pageNumber = 1;
        // Clearing and notifying before the reload stops the adapter from showing stale items
        // while page one is in flight.
        products.clear();
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
        loadPopularProducts();
    }

    /**
     * Rereads cityId on every return, so the next request uses a city changed on another screen,
     * and refreshes the cart badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        cityId = EncryptedPrefs.getDecryptedString(context, "cityId");
        updateCartBadge(cartBadge);
    }

    /*load initial page for product list*/
    public final void loadPopularProducts() {

        // When offline, no request is sent. NoNetworkActivity opens with CLEAR_TOP, which pops any
        // activities above an existing instance of it.
        if (isNetworkAvailable()) {
            loadProducts(pageNumber);
            // Alongside the listing, a second request for a fixed category (page 1, sorted
            // "popular") is handed to ProductListCallback2 with this activity; its response does
            // not go through loadProducts.
            apiService.getCategoryProducts("960", cityId, "1", "", "", "popular", String.valueOf(screenDensity), String.valueOf(screenWidth), String.valueOf(sdkVersion), buildVersion, "AndroidApp")
                    .enqueue(new ProductListCallback2(this));
        } else {
            Intent intent = new Intent(context, NoNetworkActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /*hides the full screen loader for the first page, the bottom loader otherwise*/
    public static void stopLoading(ProductListingPage activity, int pageNumber) {
        // The method is static and takes the activity explicitly. The anonymous callbacks call it
        // with ProductListingPage.this and the page number of their own request.
        if (pageNumber == 1) {
            activity.hideLoading();
        } else {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reports a filter or sort choice together with the current categoryName. value is passed as
     * both the label and the value argument, for example ("sortBy", "priceLowHigh").
     */
    public final void trackFilterEvent(String event, String value) {
        AnalyticsTracker tracker = new AnalyticsTracker();
        tracker.trackFilter(context, categoryName, value, event, value);
    }

    // preload international products
    public final void loadCategoryProducts(String categoryId) {
        // The parameter categoryId hides the field, so the request and the cake-or-flower test
        // below both use the id passed in. It requests page 1 with no price range and no sort.
        apiService.getCategoryProducts(categoryId, cityId, "1", "", "", "", String.valueOf(screenDensity), String.valueOf(screenWidth), String.valueOf(sdkVersion), buildVersion, "AndroidApp")
                .enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        // The Gson body is turned back into text and parsed again with org.json.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        JSONObject result = jsonObject.getJSONObject("result");
                        //get catalog json object
                        JSONObject category = result.getJSONObject("category");
                        // Writes the same shared count, page-size and name fields as loadProducts,
                        // so whichever response is handled last leaves its values in them.
                        productsCount = category.getString("productsCount");
                        pageSize = category.getString("pageSize");
                        currentPageCount = category.getString("currentPageCount");
                        categoryName = category.getString("name");
                        JSONArray catalogJsonArray = result.getJSONArray("products");
                        int productCount = catalogJsonArray.length();
                        // At most six items per response go into the preview: if 20 are returned,
                        // 6 are kept.
                        if (productCount > 6) {
                            productCount = 6;
                        }
                        for (int i = 0; i < productCount; i++) {
                            ProductItem productItem = new ProductItem();
                            JSONObject eachProduct = (JSONObject) catalogJsonArray.get(i);
                            JSONObject price = eachProduct.getJSONObject("price");
                            productItem.price = price.getString("price");
                            productItem.listPrice = price.getString("listPrice");
                            productItem.name = eachProduct.getString("name");
                            productItem.promoTag = eachProduct.getString("promoTag");
                            productItem.productId = eachProduct.getString("productId");
                            eachProduct.getString("productUri");
                            if (eachProduct.has("imageUrl")) {
                                productItem.imageUrl = eachProduct.getString("imageUrl");
                            } else {
                                // Items without imageUrl get a fixed fallback image address.
                                productItem.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_API_KEY/files/view/photo_not_available.jpg";
                            }
                            // discount percent
                            if (eachProduct.getJSONObject("price").has("discount")) {
                                // Removes a trailing ".0", so "15.0" becomes "15".
                                productItem.discountPercent = eachProduct.getJSONObject("price").getJSONObject("discount").getString("percent").replaceAll("\\.0+$", "");
                                eachProduct.getJSONObject("price").getJSONObject("discount").getString("saving").replace(".0", "");
                            } else {
                                productItem.discountPercent = "0";
                            }
                            // A missing aggregate means no ratings, so both values default to "0".
                            if (eachProduct.has("aggregate")) {
                                productItem.ratingValue = eachProduct.getJSONObject("aggregate").getString("ratingValue");
                                productItem.reviewCount = eachProduct.getJSONObject("aggregate").getString("reviewCount");
                            } else {
                                productItem.reviewCount = "0";//set review count to 0
                                productItem.ratingValue = "0";//set rating to 0
                            }
                            // Without deliveryConstraint, earliestDay becomes "0" and earliestDate
                            // "na". onItemClick sends that date in its analytics string.
                            if (eachProduct.has("deliveryConstraint")) {
                                productItem.earliestDay = eachProduct.getJSONObject("deliveryConstraint").getString("earliestDay");
                                productItem.earliestDate = eachProduct.getJSONObject("deliveryConstraint").getString("earliestDate");
                            } else {
                                productItem.earliestDay = "0";
                                productItem.earliestDate = "na";
                            }
                            productItem.deliveryZoneId = eachProduct.getString("deliveryZoneId");
                            if (eachProduct.has("secondaryCategory")) {
                                String secondary = eachProduct.getJSONObject("secondaryCategory").getString("name");
                                // trim catches whitespace-only names, so "  " becomes "na".
                                if (secondary.isEmpty() || secondary.trim().length() == 0) {
                                    productItem.secondaryCategory = "na";
                                } else {
                                    productItem.secondaryCategory = secondary;
                                }
                            } else {
                                productItem.secondaryCategory = "na";
                            }

                            // The test only compares with cakeCategoryId, so any other id lands in
                            // the flower list. For a country with no mapping, both ids are "", and
                            // both responses match the cake branch.
                            if (categoryId.equals(cakeCategoryId)) {
                                cakeProducts.add(productItem);
                            } else {
                                flowerProducts.add(productItem);
                            }
                        }

                        if (categoryId.equals(cakeCategoryId)) {
                            NoProductAdapter productAdapter = new NoProductAdapter(context, cakeProducts);
                            cakesList.setAdapter(productAdapter);
                            // The view-all link appears only once the list holds six or more
                            // items.
                            if (cakeProducts.size() > 5) {
                                cakesViewAll.setVisibility(View.VISIBLE);
                            } else {
                                cakesViewAll.setVisibility(View.GONE);
                            }
                        } else {
                            NoProductAdapter productAdapter = new NoProductAdapter(context, flowerProducts);
                            flowersList.setAdapter(productAdapter);
                            if (flowerProducts.size() > 5) {
                                flowerViewAll.setVisibility(View.VISIBLE);
                            } else {
                                flowerViewAll.setVisibility(View.GONE);
                            }
                        }
                    } else if (statusCode >= 500) {
                        // Only server errors are shown to the user. Other codes and parse errors
                        // leave the preview unchanged.
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable error) {
                // No loader was shown for previews, so failures go straight to the base class's
                // handleNetworkError.
                call.cancel();
                handleNetworkError(error);
            }
        });
    }

    /**
     * Requests one page with the current category, city, price range and sort, and on success
     * updates the title, counts and list. The parameter hides the pageNumber field, so every
     * branch in the callback, including stopLoading, uses the page this call asked for. Each
     * caller in this class clears products first or starts with it empty.
     */
    public final void loadProducts(int pageNumber) {
        if (pageNumber == 1) {
            // Only page one shows the full-screen loader. Later pages use the bottom loader, which
            // this class only ever hides.
            showLoading();

        }
        apiService.getCategoryProducts(categoryId, cityId, String.valueOf(pageNumber), minPrice, maxPrice, sortBy, String.valueOf(screenDensity), String.valueOf(screenWidth), String.valueOf(sdkVersion), buildVersion, "AndroidApp")
                .enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        JSONObject result = jsonObject.getJSONObject("result");
                        //get catalog json object
                        JSONObject category = result.getJSONObject("category");
                        productsCount = category.getString("productsCount");
                        pageSize = category.getString("pageSize");
                        currentPageCount = category.getString("currentPageCount");
                        categoryName = category.getString("name");

                        // An empty name falls back to "Products" for the title, the stored
                        // "currentPage" value and analytics.
                        if (categoryName.isEmpty()){
                            categoryName = "Products";
                        }

                         productNameText.setText(categoryName);
                        // For example, productsCount "45" gives "45 " followed by the items_text
                        // string.
                        String product_count_text = productsCount+" "+getString(R.string.items_text);
                        productItemText.setText(product_count_text);
                        // Stored for the next listing's savedPage, which its onCreate reads.
                        EncryptedPrefs.putEncryptedString(context, "currentPage", categoryName);

                        // Track plp
                        signUpLogger.logCategoryView(firebaseAnalytics, categoryName);

                        JSONArray catalogJsonArray = result.getJSONArray("products");
                        // Runs for the first successful response after a fresh start or a cleared
                        // filter. Sort changes keep the earlier decision.
                        if (!initialLoadDone) {
                            initialLoadDone = true;
                            updateFilterSortVisibility();
                        }
                        // currentPageCount is the count on this page. Zero on page one means the
                        // category is empty; zero on a later page means the previous page was the
                        // last, so only the load time is reported.
                        if (Integer.parseInt(currentPageCount) == 0) {
                            // analytics capture
                            if (pageNumber == 1) {
                                trackScreen("ProductScreen");
                                // showNoProducts runs first; the page-one block further down still
                                // calls stopLoading, which hides the full-screen loader.
                                showNoProducts(ProductListingPage.this);
                            } else {
                                loadEndTime = System.currentTimeMillis() / 1000;
                                elapsedTime = loadEndTime - loadStartTime;
                                trackScreenDuration("ProductScreen", elapsedTime * 1000);
                            }
                        } else {
                            if (pageNumber == 1) {
                                trackScreen("ProductScreen");
                                //hide no product found message
                                noProductLayout.setVisibility(View.GONE);
                                productList.setVisibility(View.VISIBLE);
                                // Sets the insert base for the next page to the size of page one.
                                previousItemCount = catalogJsonArray.length();
                            }
                            // Parse json
                            for (int i = 0; i < catalogJsonArray.length(); i++) {
                                ProductItem productItem = new ProductItem();
                                // getString throws when a key is missing. The rest of the page is
                                // then skipped and control ends in the catch below, which only
                                // hides the loader.
                                JSONObject eachProduct = (JSONObject) catalogJsonArray.get(i);
                                JSONObject price = eachProduct.getJSONObject("price");
                                productItem.price = price.getString("price");
                                productItem.listPrice = price.getString("listPrice");
                                productItem.name = eachProduct.getString("name");
                                productItem.promoTag = eachProduct.getString("promoTag");
                                productItem.productId = eachProduct.getString("productId");
                                eachProduct.getString("productUri");
                                if (eachProduct.has("imageUrl")) {
                                    productItem.imageUrl = eachProduct.getString("imageUrl");
                                } else {
                                    productItem.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_API_KEY/files/view/photo_not_available.jpg";
                                }
                                // discount percent
                                if (eachProduct.getJSONObject("price").has("discount")) {
                                    // Strips a trailing dot followed by zeros: "20.0" and "20.00"
                                    // both become "20", while "12.50" is left as it is.
                                    productItem.discountPercent = eachProduct.getJSONObject("price").getJSONObject("discount").getString("percent").replaceAll("\\.0+$", "");
                                    eachProduct.getJSONObject("price").getJSONObject("discount").getString("saving").replace(".0", "");
                                } else {
                                    productItem.discountPercent = "0";
                                }
                                if (eachProduct.has("aggregate")) {
                                    productItem.ratingValue = eachProduct.getJSONObject("aggregate").getString("ratingValue");
                                    productItem.reviewCount = eachProduct.getJSONObject("aggregate").getString("reviewCount");
                                } else {
                                    productItem.reviewCount = "0";//set review count to 0
                                    productItem.ratingValue = "0";//set rating to 0
                                }
                                if (eachProduct.has("deliveryConstraint")) {
                                    productItem.earliestDay = eachProduct.getJSONObject("deliveryConstraint").getString("earliestDay");
                                    productItem.earliestDate = eachProduct.getJSONObject("deliveryConstraint").getString("earliestDate");
                                } else {
                                    productItem.earliestDay = "0";
                                    productItem.earliestDate = "na";
                                }
                                productItem.deliveryZoneId = eachProduct.getString("deliveryZoneId");
                                if (eachProduct.has("secondaryCategory")) {
                                    String secondary = eachProduct.getJSONObject("secondaryCategory").getString("name");
                                    if (secondary.isEmpty() || secondary.trim().length() == 0) {
                                        productItem.secondaryCategory = "na";
                                    } else {
                                        productItem.secondaryCategory = secondary;
                                    }
                                } else {
                                    productItem.secondaryCategory = "na";
                                }
                                // add all information to the array
                                products.add(productItem);
                            }
                        }
                        // Track catalogue product impressions and Screen load time
                        if (pageNumber == 1) {
                            // A page one smaller than pageSize means there is no second page, so
                            // the load time is reported now; for example, 12 items with pageSize
                            // 30.
                            if (Integer.parseInt(currentPageCount) < Integer.parseInt(pageSize)) {
                                // all products are load trigger loadTime
                                loadEndTime = System.currentTimeMillis() / 1000;
                                elapsedTime = loadEndTime - loadStartTime;
                                // The difference in seconds is multiplied by 1000: a start of 100
                                // and an end of 103 report 3000.
                                trackScreenDuration("ProductScreen", elapsedTime * 1000);
                            }
                            if (productAdapter != null) {
                                productAdapter.notifyDataSetChanged();
                            }
                            stopLoading(ProductListingPage.this, pageNumber);

                            if (listingType.equalsIgnoreCase("PLP")) {
                                // savedPage, the name the previous listing stored, goes along as
                                // the referring page.
                                analytics.trackProductListView(ProductListingPage.this, categoryName, productsCount, savedPage, "");
                            } else {
                                analytics.trackListView(context, savedPage, categoryName, productsCount);
                            }

                        } else {

                            // Later pages compare with a literal 30 rather than pageSize to decide
                            // whether this is the last page.
                            if (Integer.parseInt(category.getString("currentPageCount")) < 30) {
                                // all products are load trigger loadTime
                                loadEndTime = System.currentTimeMillis() / 1000;
                                elapsedTime = loadEndTime - loadStartTime;
                                trackScreenDuration("ProductScreen", elapsedTime * 1000);
                            }

                            // Notifies only the new rows. With 30 items before and 60 after, rows
                            // 30 to 59 are inserted, and the base then moves to 60.
                            productAdapter.notifyItemRangeInserted(previousItemCount, products.size() - previousItemCount);
                            previousItemCount = products.size();
                            loadingLayout.setVisibility(View.GONE);
                            isLoadingMore = false;
                            // nextPageIndex advances only here, after a later page succeeds; page
                            // one leaves it at 2.
                            nextPageIndex += 1;
                        }

                    } else if (statusCode >= 500) {
                        // Server errors hide the loader for this page and show the server dialog;
                        // other non-200 codes only hide it.
                        stopLoading(ProductListingPage.this, pageNumber);

                        AppDialogs.showServerNotResponding(context);
                    } else {
                        stopLoading(ProductListingPage.this, pageNumber);
                    }
                } catch (Exception e) {
                    // Parse failures also hide the loader, so it does not stay visible after a bad
                    // response.
                    e.printStackTrace();

                    stopLoading(ProductListingPage.this, pageNumber);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable error) {
                // Transport failures hide the loader before the throwable is handed to
                // handleNetworkError.
                call.cancel();
                stopLoading(ProductListingPage.this, pageNumber);
                handleNetworkError(error);
            }
        });
    }

    /**
     * Replaces the grid with the no-product panel and fills it according to the country. It is
     * static and takes the activity as a parameter, then reads and writes many of its public
     * fields: deliveryType from the city table, cakeCategoryId and flowerCategoryId for the
     * previews, and the button listeners.
     */
    public static void showNoProducts(ProductListingPage page) {
        page.noProductLayout.setVisibility(View.VISIBLE);
        page.productList.setVisibility(View.GONE);

        ImageLoader.loadImage(page.context, "https://assets.giftshop.example/groot/2023/10/11/mobile/courier-category/not-city-sorry.png", page.noProductImage);
        // A stored city row decides deliveryType. Without one, cityId "1" or "3" means EXPRESS,
        // and any other city keeps the current value, which is "COURIER" by default.
        City cityData = page.database.getCityDao().findByCityId(page.cityId);
        if (cityData != null) {
            page.deliveryType = String.valueOf(cityData.cityDeliveryType);
            Log.e("cityData", page.deliveryType);
        } else if (page.cityId.equals("1") || page.cityId.equals("3")) {
            page.deliveryType = "EXPRESS";
            Log.e("cityData", "null");
        } else {
            Log.e("cityData", "null");
        }

        // Uses the same country rule as isIndia: empty or "91" shows category shortcuts, and
        // anything else shows the cake and flower previews.
        if (page.countryId.isEmpty() || page.countryId.equals("91")) {
            page.browseCategoriesGroup.setVisibility(View.VISIBLE);
            page.internationalGroup.setVisibility(View.GONE);
            RecyclerView browseCategories =  page.findViewById(R.id.rv_browse_categories);
            // onItemClick rebuilds the same CatalogData list with this same test and indexes it by
            // position, so the two choices must stay identical.
            if (page.deliveryType.contains("EXPRESS")){
                 page.categoryAdapter = new CartCategoryAdapter(page.context, CatalogData.getEmptyCartCategories());

             }else {
                 page.categoryAdapter = new CartCategoryAdapter(page.context, CatalogData.getCourierCategories());
             }
            // Category taps come back to this activity's onItemClick.
            page.categoryAdapter.clickListener = page;
            browseCategories.setAdapter(page.categoryAdapter);
            page.browseCategoriesGroup.setVisibility(View.VISIBLE);
            page.viewAllButton.setOnClickListener(new ProductListingNavListener(page, 2));

            // With no filter or sort active, the button offers a city change. Otherwise it offers
            // to change the filter, and the filter/sort card is hidden.
            if (page.sortBy.isEmpty() && page.minPrice.isEmpty() && page.maxPrice.isEmpty()) {
                page.changeCityButton.setText(page.getString(R.string.change_delivery_city_text));
                page.changeCityButton.setOnClickListener(new ProductListingClickListener(page, 3));
            } else {
                page.changeCityButton.setText(page.getString(R.string.change_filter_text));
                page.filterSortCard.setVisibility(View.GONE);
                page.changeCityButton.setOnClickListener(new ProductListingClickListener2(page, 2));
            }
        } else {
            page.browseCategoriesGroup.setVisibility(View.GONE);
            page.internationalGroup.setVisibility(View.VISIBLE);
            String countryName = EncryptedPrefs.getDecryptedString(page.context, "countryName");

            // Cleared before refetching, so repeated empty results do not stack previews.
            page.cakeProducts.clear();
            // Maps the country id to a cake category id. A country not listed gets "", and that id
            // is still requested.
            switch (page.countryId) {
                case "353":
                    page.cakeCategoryId = "1347";
                    break;
                case "971":
                    page.cakeCategoryId = "500";
                    break;
                case "65":
                    page.cakeCategoryId = "1198";
                    break;
                case "60":
                    page.cakeCategoryId = "1345";
                    break;
                case "61":
                    page.cakeCategoryId = "497";
                    break;
                case "62":
                    page.cakeCategoryId = "1207";
                    break;
                case "63":
                    page.cakeCategoryId = "1343";
                    break;
                case "64":
                    page.cakeCategoryId = "612";
                    break;
                case "966":
                    page.cakeCategoryId = "543";
                    break;
                case "977":
                    page.cakeCategoryId = "1792";
                    break;
                // Country "1" is split by the stored country name: "USA" against any other name.
                case "1":
                    if (countryName.equals("USA"))
                        page.cakeCategoryId = "483";
                    else
                        page.cakeCategoryId = "487";
                    break;
                case "44":
                    page.cakeCategoryId = "522";
                    break;
                case "965":
                    page.cakeCategoryId = "507";
                    break;
                case "27":
                    page.cakeCategoryId = "1201";
                    break;
                case "49":
                    page.cakeCategoryId = "1204";
                    break;
                case "81":
                    page.cakeCategoryId = "550";
                    break;
                default:
                    page.cakeCategoryId = "";
                    break;
            }

            // The cake request goes out before the flower id is chosen. Responses are sorted only
            // by comparing with cakeCategoryId, so the flower id does not need to be set yet.
            page.loadCategoryProducts(page.cakeCategoryId);

            page.flowerProducts.clear();
            switch (page.countryId) {
                case "353":
                    page.flowerCategoryId = "1348";
                    break;
                case "971":
                    page.flowerCategoryId = "503";
                    break;
                case "65":
                    page.flowerCategoryId = "1199";
                    break;
                case "60":
                    page.flowerCategoryId = "1346";
                    break;
                case "61":
                    page.flowerCategoryId = "493";
                    break;
                case "62":
                    page.flowerCategoryId = "1208";
                    break;
                case "63":
                    page.flowerCategoryId = "1344";
                    break;
                case "64":
                    page.flowerCategoryId = "1329";
                    break;
                case "966":
                    page.flowerCategoryId = "546";
                    break;
                case "977":
                    page.flowerCategoryId = "1793";
                    break;
                case "1":
                    if (countryName.equals("USA"))
                        page.flowerCategoryId= "479";
                    else
                        page.flowerCategoryId = "486";
                    break;
                case "44":
                    page.flowerCategoryId = "521";
                    break;
                case "965":
                    page.flowerCategoryId = "510";
                    break;
                case "27":
                    page.flowerCategoryId = "1202";
                    break;
                case "49":
                    page.flowerCategoryId ="1205";
                    break;
                case "81":
                    page.flowerCategoryId = "553";
                    break;
                default:
                    page.flowerCategoryId = "";
                    break;
            }

            page.loadCategoryProducts(page.flowerCategoryId);

            page.cakesViewAll.setOnClickListener(new ProductListingNavListener(page, 3));
            page.flowerViewAll.setOnClickListener(new ProductListingClickListener2(page, 3));

            // Same rule as the India branch, but with the listeners for the international panel.
            if (page.sortBy.isEmpty() && page.minPrice.isEmpty() && page.maxPrice.isEmpty()) {
                page.changeCityButton.setText(page.getString(R.string.change_delivery_city_text));
                page.changeCityButton.setOnClickListener(new ProductListingNavListener(page, 4));
            } else {
                page.changeCityButton.setText(page.getString(R.string.change_filter_text));
                page.filterSortCard.setVisibility(View.GONE);
                page.changeCityButton.setOnClickListener(new ProductListingClickListener(page, 4));
            }
        }
    }
    /**
     * Hides the filter/sort card when the first page holds ten items or fewer: 8 items hide it, 24
     * show it. parseInt needs currentPageCount to be numeric.
     */
    public final void updateFilterSortVisibility() {
        if (Integer.parseInt(currentPageCount) <= 10) {
            filterSortCard.setVisibility(View.GONE);
        } else {
            filterSortCard.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Type 55 is a category tap from the fallback panel. Any other type is a product tap at that
     * position in products.
     */
    @Override
    public void onItemClick(int type, int positionProduct) {
        if (type == 55) {
            if (deliveryType.contains("EXPRESS")) {
                // The list is rebuilt from CatalogData with the same delivery-type test used to
                // build the adapter, so the position picks the same entry.
                ArrayList<CategoryItem> categoryItems = CatalogData.getEmptyCartCategories();
                Class<?> c = categoryItems.get(positionProduct).targetActivity;
                String categoryBackgroundURL = categoryItems.get(positionProduct).categoryId;

                // Empty minPrice and maxPrice open the category unfiltered, and the filter-dot
                // check in onCreate matches neither.
                startActivity(new Intent(context, c)
                        .putExtra("cateId", categoryBackgroundURL)
                        .putExtra("minPrice", "")
                        .putExtra("maxPrice", "")
                );

            } else {
                ArrayList<CategoryItem> categoryItems = CatalogData.getCourierCategories();
                Class<?> c = categoryItems.get(positionProduct).targetActivity;
                String categoryBackgroundURL = categoryItems.get(positionProduct).categoryId;

                startActivity(new Intent(context, c)
                        .putExtra("cateId", categoryBackgroundURL)
                        .putExtra("minPrice", "")
                        .putExtra("maxPrice", "")
                );

            }
        } else {
            // The position indexes products directly, so it has to be a position in the product
            // grid.
            ProductItem productItem = products.get(positionProduct);
            signUpLogger.logSelectItem(firebaseAnalytics, productItem.name, categoryName, productItem.productId, productItem.price,
                    positionProduct);
            Intent intent = new Intent(context, ProductDetailPage.class);
            intent.putExtra("productId", productItem.productId);
            intent.putExtra("productImage", productItem.imageUrl);
            intent.putExtra("deliveryZoneId", productItem.deliveryZoneId);
            intent.putExtra("catId", categoryId);
            startActivity(intent);

            String price = productItem.price;
            String earliestDate = productItem.earliestDate;
            // Commas become hyphens, so "Tue, 5" becomes "Tue- 5"; a null date becomes "".
            if (earliestDate != null){
                 earliestDate = earliestDate.replace(",", "-");
            }else{
                earliestDate = "";
            }

            String keywords = productItem.keywords;
            String refinedKeywords = "";
            // On Android N and later, HTML is stripped by fromHtml; on older versions only &nbsp;
            // and <br/> are handled. The result is lowercased and every comma removed, including
            // the one appended. "Red, Roses" becomes "red roses".
            if ((keywords != null) && !keywords.equalsIgnoreCase("")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    refinedKeywords = Html.fromHtml(productItem.keywords, Html.FROM_HTML_MODE_COMPACT).
                            toString() + ",";
                } else {
                    refinedKeywords = productItem.keywords.replaceAll("&nbsp;", "");
                    refinedKeywords = refinedKeywords.replaceAll("<br/>", "\n");
                }
                refinedKeywords = refinedKeywords.toLowerCase(Locale.ROOT);
                if (refinedKeywords.contains(",")) {
                    refinedKeywords = refinedKeywords.replace(",", "");
                }
            }
            // blank fix
            if (refinedKeywords.equalsIgnoreCase("")) {
                // Keywords that are empty, or that strip down to nothing, are reported as "na".
                refinedKeywords = "na";
            }

            // Builds one product string separated by semicolons and pipes. For id 12, price 499,
            // currency INR and position 3 it starts
            // ";12;1;499;event22=na|event43=499|event42=1;eVar1=inr". It continues with the date,
            // position, price, lowercased category, keywords, name and secondary category.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(";");
            stringBuilder.append(productItem.productId);
            stringBuilder.append(";");
            stringBuilder.append(1);
            stringBuilder.append(";");
            stringBuilder.append(price);
            stringBuilder.append(";");
            stringBuilder.append("event22=na");
            stringBuilder.append("|");
            stringBuilder.append("event43=");
            stringBuilder.append(price);
            stringBuilder.append("|");
            stringBuilder.append("event42=");
            stringBuilder.append(1);
            stringBuilder.append(";eVar1=");
            stringBuilder.append(currencyCode.toLowerCase(Locale.ROOT));
            stringBuilder.append("|eVar19=");
            stringBuilder.append(earliestDate);
            stringBuilder.append("|eVar20=na");
            stringBuilder.append("|eVar22=na");
            stringBuilder.append("|eVar25=");
            stringBuilder.append(positionProduct);
            stringBuilder.append("|eVar32=");
            stringBuilder.append(price);
            stringBuilder.append("|eVar35=");
            stringBuilder.append(categoryName.toLowerCase(Locale.ROOT));
            stringBuilder.append("|eVar36=");
            stringBuilder.append(refinedKeywords);
            stringBuilder.append("|eVar38=");
            stringBuilder.append(productItem.name.toLowerCase(Locale.ROOT));
            stringBuilder.append("|eVar45=na");
            stringBuilder.append("|eVar68=");
            stringBuilder.append("addon product");
            stringBuilder.append("-");
            stringBuilder.append("no");

            stringBuilder.append("|eVar96=");
            // The parser always fills secondaryCategory, using "na" as the fallback, so parsed
            // items have a value to lowercase.
            stringBuilder.append(productItem.secondaryCategory.toLowerCase(Locale.ROOT));  //category name
            String productString = stringBuilder.toString();

            // For PLP, the name and price are sent with the string; other listing types send the
            // lowercased category, the total count and the position instead.
            if (listingType.equalsIgnoreCase("PLP")) {
                new AnalyticsTracker().trackProductClick(context, categoryName, productItem.name, productString, price);
            } else {
                new AnalyticsTracker().trackListProductClick(context, categoryName.toLowerCase(Locale.ROOT), productsCount, String.valueOf(positionProduct), productString);
            }
        }
    }

    /**
     * With goToScreen "home", back opens home through the base class instead of returning to the
     * previous screen. onCreate also ends here when the category is missing.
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
     * Handles one choice from the filter/sort sheet. Filter options set minPrice and maxPrice,
     * with ranges that depend on isIndia, and sort options set sortBy; the matching branch reloads
     * from page one. The sheet is dismissed even for an unknown option.
     */
    @Override
    public void onOptionSelected(String option) {
        // Clearing the filter also resets initialLoadDone, so the reload decides again whether the
        // filter/sort card is shown.
        if (option.equalsIgnoreCase("clearFilter")) {
            initialLoadDone = false;
            filterDot.setVisibility(View.GONE);
            minPrice = "";
            maxPrice = "";
            refreshProducts();
        } else if (option.equalsIgnoreCase("below499")) {
            filterDot.setVisibility(View.VISIBLE);
            minPrice = "0";
            // Outside India the same option means 0 to 5000. The tracked label stays the rupee
            // text either way.
            maxPrice = isIndia ? "499" : "5000";
            refreshProducts();
            trackFilterEvent("filter", "Below Rs. 499");
        } else if (option.equalsIgnoreCase("under500to999")) {
            filterDot.setVisibility(View.VISIBLE);
            minPrice = isIndia ? "500" : "5000";
            // For example, India gets 500 to 999 and elsewhere gets 5000 to 7000. These pairs are
            // the ones onCreate checks to show the filter dot.
            maxPrice = isIndia ? "999" : "7000";
            refreshProducts();
            trackFilterEvent("filter", "Rs. 500 to 999");

        } else if (option.equalsIgnoreCase("under1000to1499")) {
            filterDot.setVisibility(View.VISIBLE);
            minPrice = isIndia ? "1000" : "7000";
            maxPrice = isIndia ? "1499" : "8500";
            refreshProducts();
            trackFilterEvent("filter", "Rs. 1000 to 1499");
        } else if (option.equalsIgnoreCase("under1500to2499")) {
            filterDot.setVisibility(View.VISIBLE);
            minPrice = isIndia ? "1500" : "8500";
            maxPrice = isIndia ? "2499" : "10000";
            refreshProducts();
            trackFilterEvent("filter", "Rs. 1500 to 2499");
        } else if (option.equalsIgnoreCase("above2500")) {
            filterDot.setVisibility(View.VISIBLE);
            minPrice = isIndia ? "2500" : "10000";
            // For the open-ended range, an empty maxPrice is sent.
            maxPrice = "";
            refreshProducts();
            trackFilterEvent("filter", "Above Rs. 2500");
        }
        // sort
        if (option.equalsIgnoreCase("clearSort")) {
            sortingDot.setVisibility(View.GONE);
            sortBy = "";
            refreshProducts();
        } else if (option.equalsIgnoreCase("popular")) {
            sortingDot.setVisibility(View.VISIBLE);
            sortBy = "popular";
            refreshProducts();
            trackFilterEvent("sortBy", sortBy);
        } else if (option.equalsIgnoreCase("lowHigh")) {
            sortingDot.setVisibility(View.VISIBLE);
            // Option names map to sortBy request values; for example, "lowHigh" becomes
            // "priceLowHigh".
            sortBy = "priceLowHigh";
            refreshProducts();
            trackFilterEvent("sortBy", sortBy);
        } else if (option.equalsIgnoreCase("highLow")) {
            sortingDot.setVisibility(View.VISIBLE);
            sortBy = "priceHighLow";
            refreshProducts();
            trackFilterEvent("sortBy", sortBy);
        } else if (option.equalsIgnoreCase("premium")) {
            sortingDot.setVisibility(View.VISIBLE);
            sortBy = "premium";
            refreshProducts();
            trackFilterEvent("sortBy", sortBy);
        } else if (option.equalsIgnoreCase("bestSeller")) {
            sortingDot.setVisibility(View.VISIBLE);
            sortBy = "bestseller";
            refreshProducts();
            trackFilterEvent("sortBy", sortBy);
        } else if (option.equalsIgnoreCase("trending")) {
            sortingDot.setVisibility(View.VISIBLE);
            sortBy = "trending";
            refreshProducts();
            trackFilterEvent("sortBy", sortBy);
        }
        // bottomSheet is not assigned in this class, so it has to be set before an option arrives.
        bottomSheet.dismiss();
    }

    /**
     * Resets paging and the list, then reloads page one with the current filter and sort. The list
     * is made INVISIBLE, keeping its space, while the new page loads, and loadProducts makes it
     * visible again when items arrive.
     */
    public final void refreshProducts() {
        productList.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.GONE);
        pageNumber = 1;
        nextPageIndex = 2;
        // Scrolls to the first row so the new page one is shown from the top.
        layoutManager.scrollToPositionWithOffset(0, 0);

        // If every product was already loaded (say 45 of 45), the reload waits on a network check,
        // and when offline the old items stay with no request sent. A partial list is always
        // cleared and reloaded. parseInt needs productsCount to be numeric.
        if (products.size() == Integer.parseInt(productsCount)) {
            if (isNetworkAvailable()) {
                products.clear();
                productAdapter.notifyDataSetChanged();
                loadProducts(pageNumber);
            }
        } else {
            products.clear();
            productAdapter.notifyDataSetChanged();
            loadProducts(pageNumber);
        }
    }
}
