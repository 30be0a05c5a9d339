/*
 * Shows the paged product results for the query passed in the "searchItem" intent extra as a
 * two-column grid. onCreate records the query in encrypted preferences, logs a search event, wires
 * the views, and requests page 1 if the network is available; loadProducts takes a page number and
 * is public, and the scroll listener is given this activity. Each response is parsed into
 * ProductItem objects appended to the shared products list, which the adapter reads: page 1
 * creates the adapter and later pages only announce the inserted range, tracked by loadedCount. A
 * tapped item opens ProductDetailPage and sends analytics built from that item.
 */
package in.taldanex.app.activity.productModule;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductListAdapter;

import analytics.AnalyticsTracker;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Locale;

import app.listeners2.SearchItemScrollListener;

import model.ProductItem;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchItemList extends BaseActivity implements ItemClickListener{

    public Toolbar toolbar;
    public TextView searchNameText;
    public TextView cartBadgeText;
    public RecyclerView searchRecycler;
    public ConstraintLayout noProductLayout;
    public TextView noProductText;
    /**
     * Grows across pages and is never cleared here, so an adapter position is also an index into
     * this list.
     */
    public ArrayList<ProductItem> products;
    public ProductListAdapter adapter;
    /**
     * Starts at 1 and goes up by one after each response that appends products.
     */
    public int pageNumber=1;
    /**
     * Filled from the response "meta" object on each page, except previousPage, which holds the
     * page name stored before onCreate replaced it with the query.
     */
    public String totalProducts,currentProducts,nextPage,previousPage,searchQuery;
    /**
     * Both are reset to false and 0 after each appended page.
     */
    public boolean loadingMore =false;
    public LinearLayoutManager layoutManager;
    public int itemCount;
    public int pendingLoads = 0;
    public TextView countText;
    public LinearLayout loadingLayout;
    /**
     * queryId is empty until the first response supplies "qid", and is forwarded to the detail
     * page.
     */
    public String currencyCode,queryId;
    /**
     * Size of products at the last adapter update, which is where the next page's insert range
     * starts.
     */
    public int loadedCount;

    /**
     *
     * Initialize the views
     * @param savedInstanceState
     *
     **/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_item_list);
        queryId="";
        products = new ArrayList<>();

        searchQuery= getIntent().getStringExtra("searchItem");
        // Read before the next line overwrites it, so page-1 analytics can report the screen the
        // user came from.
        previousPage=EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", searchQuery);
        EncryptedPrefs.putEncryptedString(context,"pId","35");
        currencyCode=EncryptedPrefs.getDecryptedString(context,"currencyCode");
        // An empty stored currency falls back to "INR"; it is lowercased into eVar1 when an item
        // is tapped.
        if(currencyCode.isEmpty()){
            currencyCode="INR";
        }
        Bundle searchBundle = new Bundle();
        searchBundle.putString("search_term", searchQuery);
        firebaseAnalytics.logEvent("search", searchBundle);
        toolbar=findViewById(R.id.toolbar);
        ImageView toolbarLogo= findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar,toolbarLogo);
        noProductLayout =findViewById(R.id.cl_no_product_found);
        noProductText=findViewById(R.id.tv_search_product);
        searchNameText=findViewById(R.id.tv_search_name);
        searchRecycler=findViewById(R.id.main_recyler_search);
        // Sets the base class's loader field, the full-screen loader behind showLoading and
        // hideLoading; the field of the same name set below is this class's inline loader.
        super.loadingLayout=findViewById(R.id.cl_progress_loader);
        countText=findViewById(R.id.tvProductCounting);
        loadingLayout=findViewById(R.id.loading_layout_activity);
        // GridLayoutManager extends LinearLayoutManager, so the two-column grid fits the field's
        // type.
        layoutManager = new GridLayoutManager(context,2);
        searchRecycler.setLayoutManager(layoutManager);
        searchRecycler.setNestedScrollingEnabled(false);
        searchRecycler.setHasFixedSize(false);
        searchRecycler.addOnScrollListener(new SearchItemScrollListener(this));
        // Tapping the count text jumps back to the first result.
        countText.setOnClickListener(v->{
            if(layoutManager!=null) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        // When offline, NoNetworkActivity is opened and no page is requested.
        if(!isNetworkAvailable()){
            Intent intent= new Intent(SearchItemList.this, NoNetworkActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else{
            loadProducts(1);
        }
    }

    /**
     *
     * Handle back press click
     * @param item
     *
     **/

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     *
     * Prepare options menu
     * @param menu
     *
     **/

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing before inflating keeps the items from being added again each time the menu is
        // prepared.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_cart);
        RelativeLayout actionView = (RelativeLayout) menuItem.getActionView();
        ImageView cartImage=actionView.findViewById(R.id.iv_cart_item);
        ImageView searchImage=actionView.findViewById(R.id.iv_search_item);
        // Kept in a field so onResume can refresh the same badge view.
        cartBadgeText = actionView.findViewById(R.id.tv_cart_badge);
        cartImage.setOnClickListener(v->openCart());
        searchImage.setOnClickListener(v->openSearch());
        updateCartBadge(cartBadgeText);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCartBadge(cartBadgeText);
    }

    /**
     *
     * Update loader type after data loading finished.
     * @param type
     *
     **/

    public static void updateLoader(SearchItemList searchActivity,int type){
        // Page 1 hides the full-screen loader through hideLoading; any other page hides only the
        // inline loading layout.
        if(type==1){
            searchActivity.hideLoading();
        }else{
            searchActivity.loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     *
     * Handle item click and pass product detail objects to the next activity via intent
     * @param label
     * @param position
     *
     **/

    @Override
    public void onItemClick(int label,int position) {
        // position indexes the same list the adapter displays.
        ProductItem bannerItem=products.get(position);
        signUpLogger.logProductClick(firebaseAnalytics,bannerItem.name,searchQuery,bannerItem.id,bannerItem.price,position);
        Intent categoryIntent = new Intent(context, ProductDetailPage.class);
        categoryIntent.putExtra("productId", bannerItem.id);
        categoryIntent.putExtra("deliveryZoneId", bannerItem.deliveryZoneId);
        categoryIntent.putExtra("queryId",queryId);
        // The detail page gets a 1-based index, so position 0 is sent as "1", while the tracker
        // call below gets the 0-based position.
        categoryIntent.putExtra("searchIndex",String.valueOf(position+1));
        startActivity(categoryIntent);
        String adobePrice=bannerItem.price;
        // A null category becomes "na"; commas become hyphens, so "Roses,Gifts" is sent as
        // "Roses-Gifts".
        String category = bannerItem.category !=null? bannerItem.category.replace(",","-"):"na";

        // Builds a semicolon- and pipe-separated string: id, quantity 1 and price, then event
        // fields, then eVar fields, with "na" for values not known here and the query's "%20"
        // turned back into spaces.
        String eventData = ";" +
                bannerItem.id +
                ";" +
                1 +
                ";" +
                adobePrice +
                ";event22=" +
                "na" +
                "|event43=" +
                adobePrice +
                "|event42=" +
                1 +
                ";eVar1=" +
                currencyCode.toLowerCase(Locale.ROOT) +
                "|eVar19=" +
                category +
                "|eVar20=" +
                "na" +
                "|eVar22=" +
                "na" +
                "|eVar25=" +
                position +
                "|eVar32=" +
                adobePrice +
                "|eVar35=" +
                searchQuery.replace("%20", " ").toLowerCase(Locale.ROOT) +
                "|eVar36=" +
                "na" +
                "|eVar38=" +
                bannerItem.name
                .toLowerCase(Locale.ROOT)+
                "|eVar45=" +
                "na" +
                "|eVar68=" +
                "addon product-" +
                "no" +
                "|eVar96=" +
                bannerItem.secondaryCategory.toLowerCase(Locale.ROOT);

        AnalyticsTracker analyticsTracker= new AnalyticsTracker();
        analyticsTracker.trackProductClick(context,searchQuery,totalProducts,String.valueOf(position),eventData);

    }

    /**
     *
     * Load the given page of search results; page 1 shows the full screen loader
     * @param typeId
     *
     **/

    public final void loadProducts(final int typeId) {
        // typeId is the page number; only page 1 shows the full-screen loader.
        if(typeId==1) {
            showLoading();
        }
        String cityId= EncryptedPrefs.getDecryptedString(context,"cityId");
        // The page goes to the API as a string, together with the city id read from encrypted
        // preferences.
        Call<JsonObject> call = apiService.getSearchedKeywordList(cityId, String.valueOf(typeId), searchQuery);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    int code = response.code();

                    // Only 200 is parsed and 400 or above shows the server dialog; other codes
                    // leave the screen unchanged.
                    if (code == 200) {
                        // The Gson body is turned back into text and parsed again with org.json.
                        JSONObject jsonResponse = new JSONObject(response.body().toString());
                        JSONObject metaObject = jsonResponse.getJSONObject("meta");
                        nextPage = metaObject.getString("nextPage");
                        metaObject.getString("previousPage");
                        currentProducts = metaObject.getString("currentProducts");
                        totalProducts = metaObject.getString("totalProducts");
                        // Replaced on every page, so a tap sends the id from the latest response.
                        queryId = metaObject.getString("qid");
                        // A total of "0" hides the loader, and the empty-state view appears only
                        // for page 1, so products already shown stay visible.
                        if(totalProducts.equalsIgnoreCase("0")){
                            updateLoader(SearchItemList.this,typeId);
                            if(typeId==1){
                                noProductLayout.setVisibility(View.VISIBLE);
                                noProductText.setText(searchQuery);
                            }
                        }else{
                            updateLoader(SearchItemList.this,typeId);
                            searchRecycler.setVisibility(View.VISIBLE);
                            searchNameText.setVisibility(View.VISIBLE);
                            noProductLayout.setVisibility(View.GONE);
                            JSONArray productArray = jsonResponse.getJSONArray("products");
                            String searchValue="Search results for: "+searchQuery+" "+totalProducts;
                            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(searchValue);
                            // "Search results for: " is 20 characters long, so the bold span
                            // covers exactly the query: for "roses" it spans 20 to 25, and the
                            // total after it stays plain.
                            spannableBuilder.setSpan(new StyleSpan(Typeface.BOLD), 20, 20+searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            searchNameText.setText(spannableBuilder);
                            // A current count of "0" skips parsing, so pageNumber and the loading
                            // flags are not updated; a non-numeric value throws into the catch
                            // block.
                            if (Integer.parseInt(currentProducts) != 0) {
                                for (int i = 0; i < productArray.length(); i++) {
                                    ProductItem productItem = new ProductItem();
                                    JSONObject categoriesObject = (JSONObject) productArray.get(i);
                                    JSONObject priceGroup = categoriesObject.getJSONObject("price");
                                    productItem.price = priceGroup.getString("price");
                                    productItem.listPrice = priceGroup.getString("listPrice");
                                    productItem.name = categoriesObject.getString("name");
                                    productItem.id =categoriesObject.getString("id");
                                    productItem.promoTag=categoriesObject.getString("promoTag");
                                    if(categoriesObject.has("pictures"))
                                    {JSONArray picturesArray= categoriesObject.getJSONArray("pictures");
                                        // Only the first picture's small image is used.
                                        JSONObject dataImage = picturesArray.getJSONObject(0);
                                        productItem.imageUrl = dataImage.getString("smallUrl");
                                    }else{
                                        // Products without a "pictures" key get this fixed image
                                        // URL.
                                        productItem.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_KEY/files/view/photo_not_available.jpg";
                                    }
                                    JSONObject priceNode = categoriesObject.getJSONObject("price");
                                    if(priceNode.has("discount")){
                                        // Only a trailing ".0" is stripped, so "15.0" becomes "15"
                                        // while "15.5" stays as it is.
                                        productItem.discountPercent=priceNode.getJSONObject("discount").getString("percent").replaceAll("\\.0$","");
                                        priceNode.getJSONObject("discount").getString("saving").replace(".0","");
                                    }else{
                                        productItem.discountPercent="0";
                                    }
                                    // getJSONObject throws if "rating" is missing, sending the
                                    // whole response to the catch block.
                                    JSONObject ratingNode = categoriesObject.getJSONObject("rating");
                                    if(ratingNode.has("aggregate")){
                                        productItem.ratingValue=ratingNode.getJSONObject("aggregate").getString("ratingValue");
                                        productItem.reviewCount=ratingNode.getJSONObject("aggregate").getString("reviewCount");
                                    }else{
                                        productItem.reviewCount="0";
                                        productItem.ratingValue="0";
                                    }

                                    // An absent key and a JSON null both give "0"; org.json's
                                    // getString returns the text "null" for a null value.
                                    if(categoriesObject.has("deliveryConstraint")){
                                        if(categoriesObject.getString("deliveryConstraint").equalsIgnoreCase("null")){
                                            productItem.earliestDay="0";
                                        }else{
                                            JSONObject deliveryConstraint = categoriesObject.getJSONObject("deliveryConstraint");
                                            productItem.earliestDay=deliveryConstraint.getString("earliestDay");
                                        }
                                    }else{
                                        productItem.earliestDay="0";
                                    }
                                    productItem.deliveryZoneId = categoriesObject.getString("deliveryZoneId");
                                    // A missing, null or blank secondary category is stored as
                                    // "na", so onItemClick always has a string to lowercase.
                                    if (!categoriesObject.isNull("secondaryCategory") && categoriesObject.has("secondaryCategory")) {
                                        JSONObject secondaryCategory = categoriesObject.getJSONObject("secondaryCategory");
                                        String secondaryCategoryName = secondaryCategory.getString("name");
                                        if (!secondaryCategoryName.isEmpty() && secondaryCategoryName.trim().length() != 0) {
                                            productItem.secondaryCategory = secondaryCategoryName;
                                        } else {
                                            productItem.secondaryCategory = "na";
                                        }
                                    } else {
                                        productItem.secondaryCategory ="na";
                                    }
                                    products.add(productItem);

                                }


                                // Page 1 builds the adapter on the shared list and sets this
                                // activity as handler, so taps reach onItemClick.
                                if (typeId == 1) {
                                    loadedCount = products.size();
                                    AnalyticsTracker analyticsTracker= new AnalyticsTracker();
                                    analyticsTracker.trackSearchResults(context,previousPage,searchQuery,totalProducts);
                                    adapter = new ProductListAdapter(context, products);
                                    adapter.handler = SearchItemList.this;
                                    searchRecycler.setAdapter(adapter);

                                } else {
                                    // Later pages announce only the new rows: with loadedCount 20
                                    // and 40 products, 20 items are inserted from position 20.
                                    adapter.notifyItemRangeInserted(loadedCount, (products.size() - loadedCount));
                                    loadedCount = products.size();
                                }
                                // Resets the inline loader and the flags and advances pageNumber,
                                // ready for the next page.
                                loadingLayout.setVisibility(View.GONE);
                                pendingLoads=0;
                                loadingMore = false;
                                pageNumber = pageNumber + 1;
                            }
                        }
                    } else if (code >= 400) {
                        updateLoader(SearchItemList.this,typeId);
                        AppDialogs.showServerNotResponding(context);
                    }

                } catch (Exception e) {
                    // Any parsing error hides the loader that matches the page being loaded.
                    e.printStackTrace();
                    updateLoader(SearchItemList.this,typeId);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure hides the matching loader and leaves error handling to the
                // base class.
                call.cancel();
                updateLoader(SearchItemList.this,typeId);
                handleNetworkError(t);
            }
        });
    }

}
