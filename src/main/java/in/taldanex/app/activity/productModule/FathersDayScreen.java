/*
 * Shows a Father's Day landing screen: a banner and category tiles whose images load from fixed
 * addresses, above a two-column grid of products for the category id passed in the intent.
 * onCreate checks that id, swaps the stored page name, wires every tile to a listener object and,
 * when a network is available, calls loadProducts(1). loadProducts sends an asynchronous Retrofit
 * request, and its callback parses the JSON into ProductItem objects appended to the shared
 * products list. On the first page the callback builds the grid; on later pages it notifies the
 * adapter and shows or hides the load-more row. Failures, non-200 codes, caught exceptions and
 * first-page successes end in handleLoadResult. Product taps come back from the adapter to
 * onProductClick, which opens the detail page and sends a click string to analytics.
 */
package in.taldanex.app.activity.productModule;

import a1.AnalyticsFactory;

import app.sync.CallbackAdapter;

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

import model.ProductItem;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import listener.ItemClickListener;

import analytics.AnalyticsTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listeners2.FathersDayClickListener;
import app.listeners2.FathersDayClickListener2;
import app.listeners2.FathersDayClickListener3;

import app.adapter.ProductListAdapter;

public class FathersDayScreen extends BaseActivity implements ItemClickListener {

    public final static int NO_FLAG = 0;
    public String currencyCode;
    public NestedScrollView scrollView;
    public ImageView fatherBanner;
    public ImageView flowersImage;
    public ImageView cakesImage;
    public ImageView personalisedImage;
    public ImageView combosImage;
    public ImageView plantsImage;
    public ImageView giftsImage;
    public ImageView fatherGiftSonImage;
    public ImageView fatherGiftDaughterImage;
    public ImageView bestSellerImage;
    public ImageView mugImage;
    public ImageView photoFrameImage;
    public ImageView cushionImage;
    public ImageView accessoriesImage;
    public ImageView tshirtsImage;
    public ImageView giftBasketImage;
    public RecyclerView productList;
    public TextView cartBadge;
    public ProductListAdapter productAdapter;
    /**
     * Count of products already announced to the adapter. It is the start of the next
     * notifyItemRangeInserted range, so it must match products.size() after each page is
     * announced.
     */
    public int loadedItemCount;
    /**
     * Given to the adapter in setupProductGrid. Each response appends its items here and is never
     * cleared, so later pages only have to announce the new tail.
     */
    public ArrayList<ProductItem> products = new ArrayList<>();
    public String categoryId = "", categoryName = "";
    /**
     * Fixed slug sent with both the listing analytics and each product-click string.
     */
    public String  campaign = "", categorySlug = "fathers-day";
    /**
     * currentPage holds the page name stored before this screen ran. goToScreen equal to "home"
     * changes what back does.
     */
    public String currentPage = "", goToScreen = "";
    /**
     * Values from the last response, stored as strings and parsed with Integer.parseInt when used.
     * A non-numeric value throws inside the callback and lands in its catch.
     */
    public String currentPageCount = "0", pageSize = "0",  productsCount = "0";
    /**
     * startPage 1 is the first-page request code. pageNumber goes up by one each time a page with
     * exactly 30 items arrives.
     */
    public int startPage = 1, pageNumber = 1;
    public ConstraintLayout loadMoreLayout;
    /**
     * Seconds since the epoch, stamped when a response has fewer items than a full page. It stays
     * null until then.
     */
    public Long  lastRequestTime;
    /**
     * Set only after a first-page response, true when that page's products array was empty.
     */
    public boolean isEmptyResult = true;
    public Toolbar toolbar;
    public AnalyticsTracker listingTracker;

    @Override
    public void onBackPressed() {
        // The comparison ignores case. onCreate and the toolbar home arrow both route through
        // here, so goToScreen applies to them too.
        if(goToScreen.equalsIgnoreCase("home")){
            openHome();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fathers_day_screen);
        initBaseComponents();
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("cateId");
        intent.getStringExtra("minPrice");
        intent.getStringExtra("maxPrice");

        // A missing, empty or "0" category id leaves at once. The return skips all view setup and
        // loading, so no request is sent without a category.
        if (categoryId == null || categoryId.isEmpty() || categoryId.equalsIgnoreCase("0")) {
            onBackPressed();
            return;
        }

        if(intent.hasExtra("goToScreen")){
            goToScreen = intent.getStringExtra("goToScreen");
        }

        if(intent.hasExtra("campaign")){
            campaign = intent.getStringExtra("campaign");
        }

        // An empty stored currency falls back to "INR". It is lowercased later into eVar1 of the
        // click string.
        currencyCode  = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if(currencyCode.isEmpty()) currencyCode = "INR";

        // The old page name must be read before this screen's name is written. Swapping the two
        // calls would make currentPage always equal "product listing page".
        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "product listing page");

        // Used once per first-page response to record the listing view with the slug, product
        // count, previous page and campaign.
        listingTracker = AnalyticsFactory.getTracker(context, "pId", "35");

        toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, toolbarLogo);

        scrollView = findViewById(R.id.nv_father_layout);
        fatherBanner = findViewById(R.id.iv_father_banner);
        flowersImage = findViewById(R.id.iv_flowers);
        cakesImage = findViewById(R.id.iv_cakes);
        personalisedImage = findViewById(R.id.iv_personalised_gifts);
        combosImage=findViewById(R.id.iv_combos);
        plantsImage = findViewById(R.id.iv_plants);
        giftsImage = findViewById(R.id.iv_gifts);
        fatherGiftSonImage = findViewById(R.id.iv_father_gift_son);
        fatherGiftDaughterImage = findViewById(R.id.iv_father_gift_daughter);
        bestSellerImage=findViewById(R.id.iv_father_gift_best_seller);
        mugImage=findViewById(R.id.iv_mug);
        photoFrameImage=findViewById(R.id.iv_photo_frame);
        cushionImage =findViewById(R.id.iv_cushion);
        accessoriesImage =findViewById(R.id.iv_accessories);
        tshirtsImage = findViewById(R.id.iv_tshirts);
        giftBasketImage =findViewById(R.id.iv_gift_basket);
        productList = findViewById(R.id.rv_mother_items);
        loadMoreLayout = findViewById(R.id.load_more_items);
        TextView noProductsText = findViewById(R.id.tv_no_products);
        loadingLayout = findViewById(R.id.cl_progress_loader);

        // Every tile gets a listener built from this activity and an integer. Tiles that share a
        // listener class differ only by that integer, so moving a pair changes what that tile
        // does.
        scrollView.setOnScrollChangeListener(new CallbackAdapter(this,23));
        fatherBanner.setOnClickListener(new FathersDayClickListener3(this,3));
        cakesImage.setOnClickListener(new FathersDayClickListener(this,2));
        flowersImage.setOnClickListener(new FathersDayClickListener2(this,4));
        personalisedImage.setOnClickListener(new FathersDayClickListener3(this,4));
        plantsImage.setOnClickListener(new FathersDayClickListener(this,3));
        giftsImage.setOnClickListener(new FathersDayClickListener2(this,5));
        combosImage.setOnClickListener(new FathersDayClickListener3(this,5));
        fatherGiftSonImage.setOnClickListener(new FathersDayClickListener(this,4));
        fatherGiftDaughterImage.setOnClickListener(new FathersDayClickListener2(this,6));
        bestSellerImage.setOnClickListener(new FathersDayClickListener2(this,1));
        mugImage.setOnClickListener(new FathersDayClickListener3(this,1));
        photoFrameImage.setOnClickListener(new FathersDayClickListener(this,0));
        cushionImage.setOnClickListener(new FathersDayClickListener2(this,2));
        accessoriesImage.setOnClickListener(new FathersDayClickListener3(this,2));
        tshirtsImage.setOnClickListener(new FathersDayClickListener(this,1));
        giftBasketImage.setOnClickListener(new FathersDayClickListener2(this,3));

        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/24/mobile/top-banner-mobile.jpg",fatherBanner);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/24/mobile/cakes.jpg",cakesImage);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/24/mobile/flowers.jpg",flowersImage);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/24/mobile/personalised.jpg",personalisedImage);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/24/mobile/plants.jpg",plantsImage);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/24/mobile/gifts.jpg",giftsImage);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/24/mobile/combos-mobile.jpg",combosImage);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/24/mobile/fathers-day-gifts-from-son.jpg",fatherGiftSonImage);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/24/mobile/fathers-day-gifts-from-daughter.jpg",fatherGiftDaughterImage);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/24/mobile/bestsellers-stripe-mobile.jpg",bestSellerImage);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/25/mobile/mugs.jpg",mugImage);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/25/mobile/photo-frames.jpg",photoFrameImage);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/25/mobile/cushions.jpg",cushionImage);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/25/mobile/accessories.jpg",accessoriesImage);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/25/mobile/t-shirts.jpg",tshirtsImage);
        ImageLoader.loadImage(context,"https://assets.giftstore.example/groot/2023/05/25/mobile/gifts-basket.jpg",giftBasketImage);

        // Without a network, NoNetworkActivity is started with CLEAR_TOP and no request is sent.
        // This screen is not finished here.
        if (!isNetworkAvailable()){
            startActivity(new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }else{
            loadProducts(startPage);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The result still falls through to super, so other menu items get default handling.
        if( id == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is inflated again on every prepare. Clearing first keeps repeated prepares from
        // stacking duplicate items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        RelativeLayout iconLayout=(RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
        ImageView cartImg = iconLayout.findViewById(R.id.iv_cart_item);
        ImageView searchImg = iconLayout.findViewById(R.id.iv_search_item);
        // cartBadge is assigned only here. The update in onResume therefore uses the badge from
        // the latest menu preparation.
        cartBadge = iconLayout.findViewById(R.id.tv_cart_badge);

        cartImg.setOnClickListener(new FathersDayClickListener2(this,0));

        searchImg.setOnClickListener(new FathersDayClickListener3(this,0));
        updateCartBadge(cartBadge);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCartBadge(cartBadge);
    }

    /**
     * reqCode is both the page number sent to the server and the first-page flag. The value 1
     * shows the full loader and builds the grid; any other value is treated as a later page.
     */
    public final void loadProducts(int reqCode){
        if (reqCode == 1) showLoading();
        String cityId = EncryptedPrefs.getDecryptedString(context, "cityId");
        // Besides the category, the request sends the stored city id, a fixed "popular" sort and
        // the device's density, width, SDK and build values.
        Call<JsonObject> req = apiService.getCategoryProducts(
                categoryId,
                cityId,
                reqCode + "",
                "",
                "",
                "popular",
                String.valueOf(screenDensity),
                String.valueOf(screenWidth),
                String.valueOf(sdkVersion),
                buildVersion,
                "AndroidApp"
        );
        req.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    int status_code = response.code();
                    if(status_code == 200){
                        // The Gson body is re-parsed with org.json. Any missing key or wrong type
                        // throws JSONException, and the catch resets the loading state.
                        JSONObject json = new JSONObject(response.body().toString());
                        JSONObject jsonResult = json.getJSONObject("result");
                        JSONObject jsonCategory = jsonResult.getJSONObject("category");

                        productsCount = jsonCategory.getString("productsCount");
                        pageSize = jsonCategory.getString("pageSize");
                        currentPageCount = jsonCategory.getString("currentPageCount");
                        categoryName = jsonCategory.getString("name");
                        signUpLogger.logCategoryView(firebaseAnalytics, categoryName);
                        JSONArray arrProducts = jsonResult.getJSONArray("products");
                        // currentPageCount is the number of items on this page. Zero takes the
                        // empty branch below.
                        if (Integer.parseInt(currentPageCount) != 0) {
                            if(reqCode == 1){
                                productList.setVisibility(View.VISIBLE);
                                trackScreen("FathersDayScreen");
                                // On the first page the list starts empty, so this length equals
                                // products.size() once the loop below has run.
                                loadedItemCount = arrProducts.length();
                            }
                            // Each item needs price.price, price.listPrice, name, promoTag,
                            // productId and deliveryZoneId, or the page aborts into the catch.
                            // Items parsed before the failing one stay in products but are never
                            // announced to the adapter.
                            for (int i = 0; i < arrProducts.length(); i++) {
                                ProductItem product = new ProductItem();
                                JSONObject price_obj = (JSONObject) arrProducts.get(i);
                                product.price = price_obj.getJSONObject("price").getString("price");
                                product.listPrice = price_obj.getJSONObject("price").getString("listPrice");
                                product.name = price_obj.getString("name");
                                product.promoTag = price_obj.getString("promoTag");
                                product.productId = price_obj.getString("productId");

                                price_obj.getString("productUri");
                                // An item without imageUrl gets a fixed placeholder image address.
                                if (price_obj.has("imageUrl")) {
                                    product.imageUrl = price_obj.getString("imageUrl");
                                } else {
                                    product.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_API_KEY/files/view/photo_not_available.jpg";
                                }
                                if (price_obj.getJSONObject("price").has("discount")) {
                                    // Strips a trailing ".0" so a percent of "15.0" shows as "15".
                                    product.discountPercent = price_obj.getJSONObject("price").getJSONObject("discount").getString("percent").replaceAll("\\.0+$", "");
                                    price_obj.getJSONObject("price").getJSONObject("discount").getString("saving").replace(".0", "");
                                } else {
                                    product.discountPercent = "0";
                                }
                                // A missing aggregate object yields a rating of "0" and a review
                                // count of "0".
                                if (price_obj.has("aggregate")) {
                                    product.ratingValue = price_obj.getJSONObject("aggregate").getString("ratingValue");
                                    product.reviewCount = price_obj.getJSONObject("aggregate").getString("reviewCount");
                                } else {
                                    product.reviewCount = "0";
                                    product.ratingValue = "0";
                                }
                                // Without a delivery constraint, earliestDate becomes "na".
                                // onProductClick sends that value as eVar19.
                                if (price_obj.has("deliveryConstraint")) {
                                    product.earliestDay = price_obj.getJSONObject("deliveryConstraint").getString("earliestDay");
                                    product.earliestDate = price_obj.getJSONObject("deliveryConstraint").getString("earliestDate");
                                } else {
                                    product.earliestDay = "0";
                                    product.earliestDate = "na";
                                }
                                product.deliveryZoneId = price_obj.getString("deliveryZoneId");

                                // A blank or whitespace-only secondary category becomes "na", so
                                // eVar96 in the click string is never empty.
                                if (price_obj.has("secondaryCategory")) {
                                    String cate = price_obj.getJSONObject("secondaryCategory").getString("name");
                                    if(cate.isEmpty() || cate.trim().length() == 0) cate = "na";
                                    product.secondaryCategory = cate;
                                }else{
                                    product.secondaryCategory = "na";
                                }
                                products.add(product);

                            }
                        } else {
                            // An empty later page stamps lastRequestTime. The catch then hides the
                            // load-more row through handleLoadResult.
                            if (reqCode != 1) {
                                lastRequestTime = System.currentTimeMillis() / 1000L;
                                // always fails and ends in the catch below
                                throw new NullPointerException();
                            }
                            // An empty first page hides the grid but still continues below. The
                            // grid is built with no items and isEmptyResult becomes true.
                            trackScreen("FathersDayScreen");
                            productList.setVisibility(View.GONE);
                        }
                        // Example: pageSize "30" and currentPageCount "12" stamp the time, marking
                        // that no further page is expected.
                        if(Integer.parseInt(currentPageCount) < Integer.parseInt(pageSize)){

                            lastRequestTime = System.currentTimeMillis() / 1000L;
                        }

                        if (reqCode == 1){
                            if (Integer.parseInt(currentPageCount) < Integer.parseInt(pageSize)){

                                lastRequestTime = System.currentTimeMillis() / 1000L;
                            }
                            // productAdapter exists only after this step. Later-page responses
                            // rely on it for notifyItemRangeInserted.
                            setupProductGrid(FathersDayScreen.this);
                            isEmptyResult = arrProducts.length() == 0;
                            listingTracker.trackListingPage(context,categorySlug,productsCount,currentPage,campaign);
                            handleLoadResult(FathersDayScreen.this, reqCode);
                        }else{
                            // For later pages, fewer than 30 items marks the last page. The adapter
                            // is told about the items just added, then it ends in the catch, which
                            // hides the load-more row.
                            if(Integer.parseInt(jsonCategory.getString("currentPageCount")) < 30){

                                lastRequestTime = System.currentTimeMillis() / 1000L;
                                productAdapter.notifyItemRangeInserted(loadedItemCount, products.size() - loadedItemCount);
                                loadedItemCount = products.size();
                                throw new NullPointerException();
                            }

                            // The arguments are the count before this page and the number of items
                            // it added. With a first page of 30, a second page of 30 gives (30, 30).
                            // loadedItemCount then becomes 60, so the next page starts after
                            // these.
                            productAdapter.notifyItemRangeInserted(loadedItemCount, products.size() - loadedItemCount);
                            loadedItemCount = products.size();
                        }

                        // This uses the fixed 30, not pageSize. A full page of 30 on page 1 shows
                        // the row and moves pageNumber to 2. Any other count hides the row with
                        // INVISIBLE, which keeps its space in the layout.
                        if (Integer.parseInt(currentPageCount) == 30){
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            pageNumber++;
                        }else {
                            loadMoreLayout.setVisibility(View.INVISIBLE);
                        }
                        // The return keeps a handled 200 response out of the non-200 handling
                        // below.
                        return;
                    }
                    // Every non-200 code resets the loading state. Codes of 500 and above also
                    // show the server dialog.
                    handleLoadResult(FathersDayScreen.this, reqCode);
                    if(status_code >= 500){
                        AppDialogs.showServerNotResponding(context);
                    }
                    return;
                }catch (Exception ex){
                    ex.printStackTrace();
                    handleLoadResult(FathersDayScreen.this, reqCode);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Resets the loading state first, then hands the throwable to the base class's
                // network error handling.
                call.cancel();
                handleLoadResult(FathersDayScreen.this, reqCode);
                handleNetworkError(t);
            }
        });
    }

    /**
     * Static helper that takes the screen explicitly. It runs on every first-page response and
     * replaces any earlier adapter. Nested scrolling is turned off so the outer NestedScrollView
     * scrolls the grid. Setting handler to the screen sends adapter taps back to onProductClick.
     */
    public static void setupProductGrid(FathersDayScreen screen){
        GridLayoutManager recyclerLayoutManager = new GridLayoutManager(screen.context, 2);
        screen.productList.setLayoutManager(recyclerLayoutManager);
        screen.productList.setNestedScrollingEnabled(false);
        ProductListAdapter adapter = new ProductListAdapter(screen.context, screen.products);
        screen.productAdapter = adapter;
        adapter.handler = screen;
        screen.productList.setAdapter(adapter);
    }

    @Override
    public void onProductClick(int gridPosition, int index) {
        // index is a position in products. An index outside the list throws
        // IndexOutOfBoundsException before anything is logged or opened.
        ProductItem product = products.get(index);

        //screen analytics
        signUpLogger.logProductClick(firebaseAnalytics, product.name, categoryName, product.productId,product.price,index);

        // The detail page opens before the analytics string is built, so anything that fails below
        // does not stop the navigation.
        Intent intent = new Intent(context, ProductDetailPage.class);
        intent.putExtra("productId", product.productId);
        intent.putExtra("deliveryZoneId",product.deliveryZoneId);
        startActivity(intent);

        String price = product.price;
        String earliestDate = product.earliestDate;
        String deliveryDate;
        // A null earliestDate becomes an empty string. Commas become dashes, so "a,b" is sent as
        // "a-b".
        if (earliestDate == null) {
            deliveryDate = "";
        } else {
            deliveryDate = earliestDate.replace(",", "-");
        }
        String html = product.htmlText;
        String desc;
        if (html != null && !html.equalsIgnoreCase("")) {
            // Html.fromHtml with a flags argument needs API 24. Older devices only drop &nbsp; and
            // turn <br/> into newlines, so other tags stay in the text.
            if (Build.VERSION.SDK_INT >= 24) {
                desc = Html.fromHtml(product.htmlText, Html.FROM_HTML_MODE_COMPACT) + ",";
            } else {
                desc = product.htmlText.replaceAll("&nbsp;", "").replaceAll("<br/>", "\n");
            }
            // Every comma is stripped after lowercasing, including the one appended to the API 24
            // result. A description never adds a comma to the click string.
            desc = desc.toLowerCase(Locale.ROOT);
            if (desc.contains(",")) {
                desc = desc.replace(",", "");
            }
        } else {
            desc = "";
        }
        // A null or empty htmlText, or one that renders to nothing, is sent as "na".
        if (desc.equalsIgnoreCase("")) desc = "na";
        // Fields are joined with ";" and pairs within a field with "|", with a fixed quantity of
        // 1. Example: productId "P1", price "499", index 2 gives
        // ";P1;1;499;event22=na|event43=499|event42=1;eVar1=inr|…|eVar25=2|…". This local name
        // hides the products field for the rest of the method.
        String products = ";" + product.productId + ";" + 1 + ";" + price + ";event22=na|event43=" + price + "|event42=" + 1 + ";eVar1=" + currencyCode.toLowerCase(Locale.ROOT) + "|eVar19=" + deliveryDate + "|eVar20=na|eVar22=na|eVar25=" + index + "|eVar32=" + price + "|eVar35=" + categorySlug.toLowerCase(Locale.ROOT) + "|eVar36=" + desc + "|eVar38=" + product.name.toLowerCase(Locale.ROOT) + "|eVar45=na|eVar68=addon product-no|eVar96=" + product.secondaryCategory.toLowerCase(Locale.ROOT);

        // A new tracker is made for each click, unlike listingTracker, which is made once in
        // onCreate.
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        analyticsTracker.trackProductClick(context, categorySlug, product.name, products, price);
    }

    /**
     * A first page hides the loader. Later pages only hide the load-more row.
     */
    public static void handleLoadResult(FathersDayScreen screen, int reqCode){
        if(reqCode == 1){
            screen.hideLoading();
        }else{
            // INVISIBLE hides the row but keeps its space, the same as the not-full-page case in
            // the callback.
            screen.loadMoreLayout.setVisibility(View.INVISIBLE);
        }
    }

}
