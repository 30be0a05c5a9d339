/*
 * Shows a themed category landing page: a grid of banner images, each wired to a click listener by
 * an index, above a two-column product grid that is filled page by page from a category-products
 * request. onCreate reads the category id from the intent and leaves at once when it is missing,
 * empty or "0". Otherwise it loads preferences and images, then requests page 1, or opens the
 * no-network screen when there is no connection. loadProducts turns each response into ProductItem
 * objects appended to the shared products list. Page 1 builds the adapter through
 * setupProductGrid, later pages notify the existing adapter of the inserted range, and
 * updateLoadMoreVisibility clears the matching loading indicator. Tapping a product opens its
 * detail page and sends a semicolon- and pipe-delimited product event to analytics.
 */
package in.taldanex.app.activity.productModule;

import a1.TrackerFactory;

import analytics.AnalyticsTracker;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductListAdapter;

import app.callback.CallbackDispatcher;

import app.listeners2.MothersDayClickListener;
import app.listeners2.MothersDayBannerClickListener;
import app.listeners2.MothersDayCategoryClickListener;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Locale;

import model.ProductItem;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import retrofit2.Call;
import retrofit2.Response;

public class MothersDayScreen extends BaseActivity implements ItemClickListener {
    public static final int DEFAULT_VALUE = 0;
    public Toolbar toolbar;
    public TextView tv_cart_badge;
    public ConstraintLayout load_more_items;
    public RecyclerView iv_mother_items;
    /**
     * Holds seconds since the epoch, set when a page comes back empty or shorter than the page
     * size.
     */
    public Long retryTimestamp;
    public ProductListAdapter productAdapter;
    /**
     * Only appended to in this class, so it grows page by page; the adapter built in
     * setupProductGrid reads this same list, which is why later pages only need a range
     * notification.
     */
    public ArrayList<ProductItem> products = new ArrayList<>();
    /**
     * Number of products the adapter already knows about; it is the start index of the next
     * inserted range.
     */
    public int loaded_item_count;
    /**
     * cateId comes from the intent and selects what is requested; goToScreen decides where back
     * navigation goes; cur_campaign is passed to listing-view tracking.
     */
    public String categoryName = "", currencyCode, str_current_page = "", goToScreen = "", cateId = "", cur_campaign = "";

    /**
     * Used as the listing name in listing-view tracking and, lowercased, as eVar35 in product
     * click events.
     */
    public String screenName = "mothers-day";
    /**
     * Kept as the strings returned by the server and parsed with Integer.parseInt where compared,
     * so a non-numeric value throws inside the callback and ends in its catch block.
     */
    public String loaded_count = "0", page_size = "0", productsCount = "0";
    /**
     * pageNumber is the 1-based first page requested; nextPageNumber is incremented each time a
     * full page of 30 arrives.
     */
    public int pageNumber = 1, nextPageNumber = 1;
    public NestedScrollView nv_mother_layout;
    public ImageView iv_mother_banner, iv_flowers, iv_cakes, iv_personalised_gifts, iv_combos, iv_plants;
    public ImageView iv_gifts, iv_divine_relation, iv_mother_in_law, iv_mother;
    public ImageView iv_roses, iv_flowers_chocolates, iv_premium_flowers, iv_carnations, iv_orchids, iv_mixed;

    public ImageView iv_delicious_chocolates, iv_sugar_free, iv_exotic, iv_fruit_cake, iv_vanilla_cake, iv_chocolate_cake, iv_black_forest_cake, iv_red_velvet_cake, iv_flowers_cakes;
    public ImageView iv_exclusive, iv_jewellery, iv_handbag, iv_gift_basket, iv_mug, iv_cushion, iv_home_decor, iv_utensil, iv_crystal_gift;
    /**
     * Starts true and is set from the length of the first page's product array once page 1 loads.
     */
    public boolean noProducts = true;
    public AnalyticsTracker productTracker;


    /**
     * When the screen was opened with goToScreen "home" (compared ignoring case), back opens home
     * instead of the default back behaviour. onCreate and the toolbar home button also route
     * through here.
     */
    @Override
    public void onBackPressed() {
        if (goToScreen.equalsIgnoreCase("home")) {
            openHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mothers_day);
        initBaseComponents();
        Intent intent = getIntent();
        cateId = intent.getStringExtra("cateId");
        String min_price = intent.getStringExtra("minPrice");
        String max_price = intent.getStringExtra("maxPrice");
        if (intent.hasExtra("goToScreen")) {
            goToScreen = intent.getStringExtra("goToScreen");
        }
        // A missing, empty or "0" category id leaves through the same back routing, and the return
        // stops all view setup, so no request is sent.
        if (cateId == null || cateId.isEmpty() || cateId.equalsIgnoreCase("0")) {
            onBackPressed();
            return;
        }
        if (intent.hasExtra("campaign")) {
            cur_campaign = intent.getStringExtra("campaign");
        }

        // An empty stored currency falls back to INR; the value is lowercased later for eVar1 in
        // product click events.
        currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currencyCode.isEmpty()) {
            currencyCode = "INR";
        }
        // The previous page name is read before it is overwritten, so the listing-view event can
        // report the page the user came from.
        str_current_page = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "product listing page");
        // Created once per screen and used for the listing-view event after page 1 loads.
        productTracker = TrackerFactory.getTracker(context, "pId", "35");

        toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, toolbarLogo);

        nv_mother_layout = findViewById(R.id.nv_mother_layout);
        iv_mother_banner = findViewById(R.id.iv_mother_banner);

        iv_flowers = findViewById(R.id.iv_flowers);
        iv_cakes = findViewById(R.id.iv_cakes);
        iv_personalised_gifts = findViewById(R.id.iv_personalised_gifts);
        iv_combos = findViewById(R.id.iv_combos);
        iv_plants = findViewById(R.id.iv_plants);
        iv_gifts = findViewById(R.id.iv_gifts);
        iv_divine_relation = findViewById(R.id.iv_divine_relation);
        iv_mother_in_law = findViewById(R.id.iv_mother_in_law);
        iv_mother = findViewById(R.id.iv_mother);
        iv_roses = findViewById(R.id.iv_roses);
        iv_mixed = findViewById(R.id.iv_mixed);
        iv_premium_flowers = findViewById(R.id.iv_premium_flowers);
        iv_carnations = findViewById(R.id.iv_carnations);
        iv_orchids = findViewById(R.id.iv_orchids);
        iv_flowers_chocolates = findViewById(R.id.iv_flowers_chocolates);

        iv_delicious_chocolates = findViewById(R.id.iv_delicious_chocolates);
        iv_sugar_free = findViewById(R.id.iv_sugar_free);
        iv_exotic = findViewById(R.id.iv_exotic);
        iv_fruit_cake = findViewById(R.id.iv_fruit_cake);
        iv_vanilla_cake = findViewById(R.id.iv_vanilla_cake);
        iv_chocolate_cake = findViewById(R.id.iv_chocolate_cake);
        iv_black_forest_cake = findViewById(R.id.iv_black_forest_cake);
        iv_red_velvet_cake = findViewById(R.id.iv_red_velvet_cake);
        iv_flowers_cakes = findViewById(R.id.iv_flowers_cakes);
        iv_exclusive = findViewById(R.id.iv_taldanex_exclusive);

        iv_jewellery = findViewById(R.id.iv_jewellery);
        iv_handbag = findViewById(R.id.iv_handbag);
        iv_gift_basket = findViewById(R.id.iv_gift_basket);
        iv_mug = findViewById(R.id.iv_mug);
        iv_cushion = findViewById(R.id.iv_cushion);
        iv_home_decor = findViewById(R.id.iv_home_decor);
        iv_utensil = findViewById(R.id.iv_utensil);
        iv_crystal_gift = findViewById(R.id.iv_crystal_gift);

        iv_mother_items = findViewById(R.id.rv_mother_items);
        load_more_items = findViewById(R.id.load_more_items);
        TextView tv_no_products = findViewById(R.id.tv_no_products);
        loadingLayout = findViewById(R.id.cl_progress_loader);

        nv_mother_layout.setOnScrollChangeListener(new CallbackDispatcher(this, 23));

        // Attach the click handlers of the category banners
        iv_mother_banner.setOnClickListener(new MothersDayBannerClickListener(this, 4));
        // Each image gets one of three listener classes plus an index, and the index values repeat
        // across classes (8 is used for both flowers and personalised gifts), so a target is
        // identified by the class and the index together, not by the number alone.
        iv_flowers.setOnClickListener(new MothersDayCategoryClickListener(this, 8));
        iv_cakes.setOnClickListener(new MothersDayBannerClickListener(this, 9));
        iv_personalised_gifts.setOnClickListener(new MothersDayClickListener(this, 8));
        iv_combos.setOnClickListener(new MothersDayCategoryClickListener(this, 10));
        iv_plants.setOnClickListener(new MothersDayBannerClickListener(this, 10));
        iv_gifts.setOnClickListener(new MothersDayClickListener(this, 9));
        iv_mother_in_law.setOnClickListener(new MothersDayCategoryClickListener(this, 11));
        iv_mother.setOnClickListener(new MothersDayBannerClickListener(this, 11));
        iv_roses.setOnClickListener(new MothersDayCategoryClickListener(this, 1));
        iv_mixed.setOnClickListener(new MothersDayBannerClickListener(this, 1));
        iv_premium_flowers.setOnClickListener(new MothersDayClickListener(this, 0));
        iv_carnations.setOnClickListener(new MothersDayCategoryClickListener(this, 2));
        iv_orchids.setOnClickListener(new MothersDayBannerClickListener(this, 2));
        iv_flowers_chocolates.setOnClickListener(new MothersDayClickListener(this, 1));
        iv_sugar_free.setOnClickListener(new MothersDayCategoryClickListener(this, 3));
        iv_exotic.setOnClickListener(new MothersDayBannerClickListener(this, 3));
        iv_fruit_cake.setOnClickListener(new MothersDayClickListener(this, 2));
        iv_chocolate_cake.setOnClickListener(new MothersDayCategoryClickListener(this, 4));
        iv_vanilla_cake.setOnClickListener(new MothersDayClickListener(this, 3));
        iv_black_forest_cake.setOnClickListener(new MothersDayCategoryClickListener(this, 5));
        iv_red_velvet_cake.setOnClickListener(new MothersDayBannerClickListener(this, 5));
        iv_flowers_cakes.setOnClickListener(new MothersDayClickListener(this, 4));
        iv_exclusive.setOnClickListener(new MothersDayCategoryClickListener(this, 6));
        iv_jewellery.setOnClickListener(new MothersDayBannerClickListener(this, 6));
        iv_handbag.setOnClickListener(new MothersDayClickListener(this, 5));
        iv_gift_basket.setOnClickListener(new MothersDayCategoryClickListener(this, 7));
        iv_mug.setOnClickListener(new MothersDayBannerClickListener(this, 7));
        iv_cushion.setOnClickListener(new MothersDayClickListener(this, 6));
        iv_home_decor.setOnClickListener(new MothersDayBannerClickListener(this, 8));
        iv_utensil.setOnClickListener(new MothersDayClickListener(this, 7));
        iv_crystal_gift.setOnClickListener(new MothersDayCategoryClickListener(this, 9));


        // Every image view gets its own remote image; the listeners above are attached before
        // these loads start, so a tap works before the image appears.
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/05/04/mobile/mother-day-mobile.jpg", iv_mother_banner);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/flowers.jpg", iv_flowers);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/cakes.jpg", iv_cakes);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/personalized.jpg", iv_personalised_gifts);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/combos.jpg", iv_combos);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/plants.jpg", iv_plants);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/gifts.jpg", iv_gifts);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/relations.jpg", iv_divine_relation);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/mother-law.png", iv_mother_in_law);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/mother.png", iv_mother);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/roses.jpg", iv_roses);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/mixed.jpg", iv_mixed);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/premium.jpg", iv_premium_flowers);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/carnations.jpg", iv_carnations);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/orchids.jpg", iv_orchids);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/flower-chocolate.jpg", iv_flowers_chocolates);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/delicious.jpg", iv_delicious_chocolates);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/suger.png", iv_sugar_free);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/exotic.png", iv_exotic);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/fruit-cake.jpg", iv_fruit_cake);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/vallina-cake.jpg", iv_vanilla_cake);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/chocolate-cake.jpg", iv_chocolate_cake);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/black-forest.jpg", iv_black_forest_cake);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/red-valvet.jpg", iv_red_velvet_cake);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/cake-flower.jpg", iv_flowers_cakes);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/04/27/mobile/exclusives-new.jpg", iv_exclusive);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/05/02/mobile/jewellery.jpg", iv_jewellery);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/05/02/mobile/handbags.jpg", iv_handbag);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/05/02/mobile/gIft-basket.jpg", iv_gift_basket);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/05/02/mobile/mug.jpg", iv_mug);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/05/02/mobile/cushion.jpg", iv_cushion);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/05/02/mobile/home-decor.jpg", iv_home_decor);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/05/02/mobile/utensils.jpg", iv_utensil);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/05/02/mobile/crystal-gifts.jpg", iv_crystal_gift);

        // Without a network the no-network screen is started with CLEAR_TOP and no product request
        // is made; this activity is not finished here.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            loadProducts(pageNumber);
        }
    }


    /**
     * Requests one page of the category; page_number is 1-based. Only page 1 shows the full-screen
     * loader, while later pages rely on the load_more_items footer, which updateLoadMoreVisibility
     * hides again.
     */
    public final void loadProducts(int page_number) {
        if (page_number == 1) {
            showLoading();
        }

        String cityId = EncryptedPrefs.getDecryptedString(context, "cityId");
        // Asks for the page sorted by "popular", with the city id from preferences and the device
        // metrics converted to strings; the two empty strings are sent as they are.
        Call<JsonObject> getProductsList = apiService.getCategoryProducts(cateId, cityId, String.valueOf(page_number), "", "", "popular", String.valueOf(screenDensity), String.valueOf(screenWidth), String.valueOf(sdkVersion), buildVersion, "AndroidApp");
        // The call runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, which is why they can change views directly.
        getProductsList.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JSONArray products_array;
                    // Only status 200 is parsed and only status 500 and above shows a dialog.
                    // Other statuses only clear the loading indicator.
                    if (response.code() == 200) {
                        // The Gson body is converted back to text and parsed with org.json. Any
                        // missing key makes getJSONObject or getString throw, and a null body
                        // throws too; both end in the catch block, which only clears the loader.
                        String data = response.body().toString();
                        JSONObject main_data_result = new JSONObject(data).getJSONObject("result");
                        JSONObject main_data_category = main_data_result.getJSONObject("category");

                        // The counts stay as strings here and are parsed by each comparison below.
                        productsCount = main_data_category.getString("productsCount");
                        page_size = main_data_category.getString("pageSize");
                        loaded_count = main_data_category.getString("currentPageCount");
                        categoryName = main_data_category.getString("name");
                        signUpLogger.logCategoryView(firebaseAnalytics, categoryName);
                        products_array = main_data_result.getJSONArray("products");

                        // An empty first page only hides the grid, then still reaches
                        // setupProductGrid below, so noProducts is set from the array length and
                        // the listing view is still tracked.
                        if (Integer.parseInt(loaded_count) == 0) {
                            if (page_number != 1) {
                                retryTimestamp = System.currentTimeMillis() / 1000L;
                                retryTimestamp.longValue();
                                // Always fails; the catch below resets the loading state
                                throw new NullPointerException();
                            } else {
                                trackScreen("MothersDayScreen");
                                iv_mother_items.setVisibility(View.GONE);
                            }
                        } else {
                            if (page_number == 1) {
                                iv_mother_items.setVisibility(View.VISIBLE);
                                trackScreen("MothersDayScreen");
                                // Seeds the insert offset with the size of the first page, so a
                                // later page is inserted right after these items.
                                loaded_item_count = products_array.length();
                            }
                            // Per product, price.price, price.listPrice, name, promoTag, productId
                            // and deliveryZoneId are required and throw when absent; imageUrl,
                            // discount, aggregate, deliveryConstraint and secondaryCategory are
                            // optional and get defaults.
                            for (int i = 0; i < products_array.length(); i++) {
                                ProductItem item = new ProductItem();
                                JSONObject indvi_product = (JSONObject) products_array.get(i);
                                item.price = indvi_product.getJSONObject("price").getString("price");
                                item.listPrice = indvi_product.getJSONObject("price").getString("listPrice");
                                item.name = indvi_product.getString("name");
                                item.promoTag = indvi_product.getString("promoTag");
                                item.productId = indvi_product.getString("productId");
                                indvi_product.getString("productUri");


                                // A product without an image gets a fixed placeholder image
                                // address.
                                if (indvi_product.has("imageUrl")) {
                                    item.imageUrl = indvi_product.getString("imageUrl");
                                } else {
                                    item.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_KEY/files/view/photo_not_available.jpg";
                                }

                                if (indvi_product.getJSONObject("price").has("discount")) {
                                    // The regex strips only a trailing dot followed by zeros, so
                                    // "15.00" becomes "15" while "12.50" stays "12.50"; with no
                                    // discount object the percent is "0".
                                    item.discountPercent = indvi_product.getJSONObject("price").getJSONObject("discount").getString("percent").replaceAll("\\.0+$", "");
                                    indvi_product.getJSONObject("price").getJSONObject("discount").getString("saving").replace(".0", "");
                                } else {
                                    item.discountPercent = "0";
                                }

                                // Without an aggregate block both the rating and the review count
                                // are the string "0".
                                if (indvi_product.has("aggregate")) {
                                    item.ratingValue = indvi_product.getJSONObject("aggregate").getString("ratingValue");
                                    item.reviewCount = indvi_product.getJSONObject("aggregate").getString("reviewCount");
                                } else {
                                    item.reviewCount = "0";
                                    item.ratingValue = "0";
                                }

                                // Without delivery data the day is "0" and the date "na"; the date
                                // later has its commas replaced with hyphens in the click event.
                                if (indvi_product.has("deliveryConstraint")) {
                                    item.earliestDay = indvi_product.getJSONObject("deliveryConstraint").getString("earliestDay");
                                    item.earliestDate = indvi_product.getJSONObject("deliveryConstraint").getString("earliestDate");
                                } else {
                                    item.earliestDay = "0";
                                    item.earliestDate = "na";
                                }
                                item.deliveryZoneId = indvi_product.getString("deliveryZoneId");

                                // A name that is empty or only whitespace becomes "na", the same
                                // value used when the block is missing; it is lowercased into
                                // eVar96 on click.
                                if (indvi_product.has("secondaryCategory")) {
                                    String secondary_category = indvi_product.getJSONObject("secondaryCategory").getString("name");
                                    if (secondary_category.isEmpty()
                                            || secondary_category.trim().length() == 0) {
                                        item.secondaryCategory = "na";
                                    } else {
                                        item.secondaryCategory = secondary_category;
                                    }
                                } else {
                                    item.secondaryCategory = "na";
                                }
                                // On page 1 the adapter does not exist yet; it is created
                                // afterwards over this same list, so the appended items show
                                // without a notification.
                                products.add(item);
                            }
                        }
                        if (Integer.parseInt(loaded_count) < Integer.parseInt(page_size)) {
                            retryTimestamp = System.currentTimeMillis() / 1000L;
                            retryTimestamp.longValue();
                        }
                        if (page_number == 1) {
                            if (Integer.parseInt(loaded_count) < Integer.parseInt(page_size)) {
                                retryTimestamp = System.currentTimeMillis() / 1000L;
                                retryTimestamp.longValue();
                            }
                                // Every page 1 load rebuilds the layout manager and adapter over
                                // the products list, tracks one listing view, and then hides the
                                // full-screen loader.
                                setupProductGrid(MothersDayScreen.this);
                                noProducts = products_array.length() == 0;
                                productTracker.trackListingView(context, screenName, productsCount, str_current_page, cur_campaign);
                                updateLoadMoreVisibility(MothersDayScreen.this, page_number);
                        } else {
                            // Parsed again from the response for the later-page check, separately
                            // from loaded_count.
                            final int loaded_products = Integer.parseInt(main_data_category.getString("currentPageCount"));
                            // to append the newly loaded item along with previous loaded products
                            RecyclerView.Adapter<?> adapter = productAdapter;
                            // For example, with 30 items already shown and a second page of 30
                            // appended, the list size is 60, so items 30 to 59 are announced as
                            // inserted and the offset moves to 60.
                            adapter.notifyItemRangeInserted(loaded_item_count, products.size() - loaded_item_count);
                            loaded_item_count = products.size();
                            // A later page with fewer than 30 items is the last one, the same count
                            // that decides below whether more pages exist.
                            if (loaded_products < 30) {
                                retryTimestamp = System.currentTimeMillis() / 1000L;
                                retryTimestamp.longValue();
                                // Always fails; the catch below resets the loading state
                                throw new NullPointerException();
                            }
                        }

                        // Only a page of exactly 30 items shows the load-more footer and advances
                        // nextPageNumber, for example from 1 to 2; a first page of 12 hides the
                        // footer. Later pages shorter than 30 leave through the throw above before
                        // reaching this point.
                        if (Integer.parseInt(loaded_count) == 30) {
                            load_more_items.setVisibility(View.VISIBLE);
                            nextPageNumber++;
                        } else {
                            load_more_items.setVisibility(View.INVISIBLE);
                        }

                    } else if (response.code() >= 500) {
                        AppDialogs.showServerNotResponding(context);
                        updateLoadMoreVisibility(MothersDayScreen.this, page_number);
                    } else {
                        updateLoadMoreVisibility(MothersDayScreen.this, page_number);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateLoadMoreVisibility(MothersDayScreen.this, page_number);

                }
            }

            // A transport failure cancels the call, clears the indicator for this page, and then
            // leaves error handling to the base class with the throwable.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                call.cancel();
                updateLoadMoreVisibility(MothersDayScreen.this, page_number);
                handleNetworkError(t);
            }
        });
    }

    /**
     * Static helper that takes the screen explicitly. Page 1 hides the full-screen loader and any
     * other page hides the footer. It is called from the failure, error-status and catch paths and
     * after page 1 succeeds.
     */
    public static void updateLoadMoreVisibility(MothersDayScreen screen, int page_number) {
        if (page_number == 1) {
            screen.hideLoading();
        } else {
            screen.load_more_items.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a two-column grid over the shared products list and sets the screen, an
     * ItemClickListener, as the adapter's handler. Nested scrolling is turned off so that the
     * outer NestedScrollView does the scrolling.
     */
    public static void setupProductGrid(MothersDayScreen screen) {
        int itemsPerRow = 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(screen.context, itemsPerRow);
        screen.iv_mother_items.setLayoutManager(gridLayoutManager);
        screen.iv_mother_items.setNestedScrollingEnabled(false);
        screen.productAdapter = new ProductListAdapter(screen.context, screen.products);
        screen.productAdapter.handler = screen;
        screen.iv_mother_items.setAdapter(screen.productAdapter);
    }


    /**
     * The toolbar home button goes through onBackPressed, so the goToScreen routing applies; the
     * item is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id_tem = item.getItemId();

        if (id_tem == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The menu is cleared and inflated again each time it is prepared, so tv_cart_badge always
     * points at the badge view of the menu currently shown. The cart and search icons inside the
     * action view get index 0 on two different listener classes.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem addCartItem = menu.findItem(R.id.action_cart);

        RelativeLayout cartItem = (RelativeLayout) addCartItem.getActionView();

        ImageView iv_cart_item = cartItem.findViewById(R.id.iv_cart_item);
        ImageView iv_search_item = cartItem.findViewById(R.id.iv_search_item);
        tv_cart_badge = cartItem.findViewById(R.id.tv_cart_badge);

        iv_cart_item.setOnClickListener(new MothersDayBannerClickListener(this, 0));

        iv_search_item.setOnClickListener(new MothersDayCategoryClickListener(this, 0));

        updateCartBadge(tv_cart_badge);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Refreshes the badge on return using the view stored by onPrepareOptionsMenu.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCartBadge(tv_cart_badge);
    }

    /**
     * The action argument is not used; position indexes the shared products list that the adapter
     * shows. The detail page is started before the analytics event is built, so the event does not
     * delay navigation.
     */
    @Override
    public void onItemAction(int action, int position) {
        ProductItem productItem = products.get(position);
        signUpLogger.logProductClick(firebaseAnalytics, productItem.name, categoryName, productItem.productId, productItem.price, position);

        Intent intent = new Intent(context, ProductDetailPage.class);
        intent.putExtra("productId", productItem.productId);
        intent.putExtra("deliveryZoneId", productItem.deliveryZoneId);
        startActivity(intent);

        String price = productItem.price;
        String earliestDate = productItem.earliestDate;
        // Commas in the delivery date become hyphens, for example "x,y" becomes "x-y"; a null date
        // becomes empty.
        earliestDate = (earliestDate != null) ? earliestDate.replace(",", "-") : "";

        String description  = productItem.description;

        if (description != null && !description.equalsIgnoreCase("")) {
            // From API 24 (N) the HTML is parsed in compact mode and a comma is appended. Older
            // versions only drop "&nbsp;" and turn "<br/>" into newlines. In both cases every
            // comma, including the appended one, is removed below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                description = Html.fromHtml(productItem.description, Html.FROM_HTML_MODE_COMPACT) + ",";
            } else {
                description = productItem.description.replaceAll("&nbsp;", "").replaceAll("<br/>", "\n");
            }
            // Lowercased with Locale.ROOT so the result does not depend on the device language.
            description = description.toLowerCase(Locale.ROOT);
            if (description.contains(",")) {
                description = description.replace(",", "");
            }
        } else {
            description = "";
        }

        // An empty description is reported as "na", like the other missing fields in the event.
        description = description.equalsIgnoreCase("") ? "na" : description;

        // The product string has the form
        // ";id;1;price;event22=na|event43=price|event42=1;eVar..."; for example, product "P1" at
        // price "499" gives ";P1;1;499;event22=na|event43=499|event42=1;eVar1=inr|...", with the
        // eVars after that separated by pipes.
        StringBuilder productDataEvent = new StringBuilder();

        productDataEvent.append(";").append(productItem.productId).append(";").append(1).append(";");
        productDataEvent.append(price).append(";event22=na|event43=").append(price).append("|event42=").append(1).append(";");
        productDataEvent.append("eVar1=").append(currencyCode.toLowerCase(Locale.ROOT)).append("|eVar19=").append(earliestDate).append("|eVar20=na|");
        productDataEvent.append("eVar22=na|");
        productDataEvent.append("eVar25=").append(position).append("|");
        productDataEvent.append("eVar32=").append(price).append("|");
        productDataEvent.append("eVar35=").append(screenName.toLowerCase(Locale.ROOT)).append("|");
        productDataEvent.append("eVar36=").append(description).append("|");
        // Name, screen name, currency and secondary category are all lowercased with Locale.ROOT
        // before they are appended.
        productDataEvent.append("eVar38=").append(productItem.name.toLowerCase(Locale.ROOT)).append("|");
        productDataEvent.append("eVar45=na|");
        productDataEvent.append("eVar68=addon product-no|");
        productDataEvent.append("eVar96=").append(productItem.secondaryCategory.toLowerCase(Locale.ROOT));

        String productsString = productDataEvent.toString();
        // A new AnalyticsTracker instance sends the click; it is separate from productTracker,
        // which is used only for the listing view.
        new AnalyticsTracker().trackProductClick(context, screenName, productItem.name, productsString, price);

    }

}
