/*
 * Builds a campaign landing screen from three category product lists fetched from the server: two
 * side strips for list types "12" and "4", which show at most six products each, and a two-column
 * grid for the category id passed in the intent. onCreate checks the intent, loads the fixed
 * images, wires the click listeners and then starts all three loadProducts requests at once. Each
 * response fills its own product list and category name, and then setupRecyclerAdapter attaches a
 * new adapter for that list. Adapters report taps through onItemClick, which uses the adapter's
 * list id to pick the product, opens its detail page and sends analytics.
 */
package in.taldanex.app.activity.productModule;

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

import app.adapter.ProductListAdapter;
import app.adapter.RelatedProductAdapter;
import analytics.AnalyticsTracker;
import listener.ItemClickListener;
import app.listeners2.TeachersDayBannerClickListener;
import app.listeners2.TeachersDayCategoryClickListener;
import app.listeners2.TeachersDayClickListener;
import model.ProductItem;
import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;
import app.util.TimeUtils;

import com.google.gson.JsonObject;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeachersDayScreen extends BaseActivity implements ItemClickListener
{
	public static final int DEFAULT_PAGE_INDEX = 0;
	
	public TextView cartBadge;
    public Toolbar toolbar;
	public NestedScrollView scrollView;
	public ImageView bannerImage, cakeImage, flowerImage, giftImage, personalisedImage, stationaryImage, plantsImage;
	public TextView viewAllFlowersText, viewAllCakesText, viewAllBestSellerText;
	public Button viewAllButton;
	public RecyclerView flowerRecycler, cakeRecycler, teachersDayRecycler;

	/**
	 * categoryName holds the name from whichever response was handled last; the three per-list
	 * names below keep each list's own name for click analytics.
	 */
	public String categoryName = "", currentPage = "", goToScreen = "", categoryId = "", campaign = "";
    public String pageSlug = "teachers-day";
	private String flowerCategoryName = "", cakeCategoryName = "", gridCategoryName = "";
	public AnalyticsTracker listingTracker;
    public String currencyCode;
	
	/**
	 * These paging values are strings that are parsed where they are used, and every response
	 * overwrites them, so they hold whatever the last finished request returned.
	 */
	public String currentPageCount = "0", pageSize = "0", productsCount = "0";
	/**
	 * Epoch seconds of the last response whose page was shorter than its page size; it stays null
	 * until such a response arrives.
	 */
	public Long lastLoadTime;
	public ConstraintLayout loadMoreLayout;
	
	@Override
	public void onBackPressed()
	{
		// goToScreen comes from the intent; "home" sends the user to the home screen instead of
		// the previous activity.
		if (goToScreen.equalsIgnoreCase("home"))
		{
			openHome();
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	public ArrayList<ProductItem> teachersDayProducts = new ArrayList<>();
	public ArrayList<ProductItem> cakeProducts = new ArrayList<>();
	public ArrayList<ProductItem> flowerProducts = new ArrayList<>();
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachers_day_screen);
        
		initBaseComponents();
		
		final Intent intent = getIntent();
        categoryId = intent.getStringExtra("cateId");
        String minVal = intent.getStringExtra("minPrice");
        String maxVal = intent.getStringExtra("maxPrice");
        
		// Without a usable category id the grid has nothing to load, so the screen closes at once.
		// goToScreen is still "" at this point, so this exit always takes super.onBackPressed.
		if (categoryId == null || categoryId.isEmpty() || categoryId.equalsIgnoreCase("0"))
		{
			onBackPressed();
			return;
        }
		if (intent.hasExtra("goToScreen"))
		{
			goToScreen = intent.getStringExtra("goToScreen");
		}
		
		if (intent.hasExtra("campaign"))
		{
			campaign = intent.getStringExtra("campaign");
		}

        // An empty stored currency falls back to "INR", which later appears in lower case in the
        // analytics product string.
        currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if(currencyCode.isEmpty()) {
            currencyCode = "INR";
        }

        // The previous page name is read before it is replaced, so the listing analytics can
        // report the page the user came from.
        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");;
        EncryptedPrefs.putEncryptedString(context, "currentPage", "product listing page");
        listingTracker = TimeUtils.createTracker(context, "pId", "35");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
		ImageView toolbarLogo = (ImageView) findViewById(R.id.toolbarLogo);
		setupToolbar(toolbar, toolbarLogo);

        scrollView = (NestedScrollView) findViewById(R.id.nv_teachers_day);
        bannerImage = (ImageView) findViewById(R.id.iv_teacher_day_banner);
		cakeImage = (ImageView) findViewById(R.id.iv_cake_teacher_day);
        flowerImage = (ImageView) findViewById(R.id.iv_flower_teacher_day);
        giftImage = (ImageView) findViewById(R.id.iv_gift_teacher_day);
        personalisedImage = (ImageView) findViewById(R.id.iv_personalised_teacher_day);
        stationaryImage = (ImageView) findViewById(R.id.iv_stationary_teacher_day);
        plantsImage = (ImageView) findViewById(R.id.iv_plants_teacher_day);
		viewAllFlowersText = (TextView) findViewById(R.id.tv_view_all_handpicked_flower);
        flowerRecycler = (RecyclerView) findViewById(R.id.rv_handpicked_flower);
        viewAllCakesText = (TextView) findViewById(R.id.tv_view_all_handpicked_cake);
        cakeRecycler = (RecyclerView) findViewById(R.id.rv_handpicked_cake);
		viewAllBestSellerText = (TextView) findViewById(R.id.tv_view_all_best_seller);
        viewAllButton = (Button) findViewById(R.id.btn_view_all);
		teachersDayRecycler = (RecyclerView) findViewById(R.id.rv_teacher_day);
		loadMoreLayout = (ConstraintLayout) findViewById(R.id.load_more_items);
		TextView noProducts = (TextView) findViewById(R.id.tv_no_products);
        loadingLayout = (ConstraintLayout) findViewById(R.id.cl_progress_loader);

       // Product List
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
		teachersDayRecycler.setLayoutManager(gridLayoutManager);
		teachersDayRecycler.setNestedScrollingEnabled(false);

        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/08/28/teachers-day/mobile/teachers-day-banner.jpg", bannerImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/08/28/teachers-day/mobile/cakes.png", cakeImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/08/28/teachers-day/mobile/flowers.png", flowerImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/08/28/teachers-day/mobile/gifts.png", giftImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/08/28/teachers-day/mobile/personalised.png", personalisedImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/08/28/teachers-day/mobile/stationary.png", stationaryImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/08/28/teachers-day/mobile/plants.png", plantsImage);

        bannerImage.setOnClickListener(new TeachersDayClickListener(this, 0));
        cakeImage.setOnClickListener(new TeachersDayCategoryClickListener(this, 1));
        flowerImage.setOnClickListener(new TeachersDayClickListener(this, 1));
        giftImage.setOnClickListener(new TeachersDayBannerClickListener(this, 2));
        personalisedImage.setOnClickListener(new TeachersDayCategoryClickListener(this, 2));
        stationaryImage.setOnClickListener(new TeachersDayClickListener(this, 2));
        plantsImage.setOnClickListener(new TeachersDayBannerClickListener(this, 3));
        viewAllFlowersText.setOnClickListener(new TeachersDayCategoryClickListener(this, 3));
        viewAllCakesText.setOnClickListener(new TeachersDayClickListener(this, 3));
        viewAllBestSellerText.setOnClickListener(new TeachersDayBannerClickListener(this, 4));
        viewAllButton.setOnClickListener(new TeachersDayBannerClickListener(this, 1));


        // When offline, no request is made and the screen hands over to the no-network activity.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        else
        {
            // The three requests run at the same time and may finish in any order. Each response
            // writes only to its own list and name, except for the shared paging fields.
            String handpickedProName = "12";
            loadProducts(handpickedProName);

            String handpickedCakeName = "4";
            loadProducts(handpickedCakeName);

            String teacherProName = categoryId;
            loadProducts(teacherProName);
        }

    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// The menu is cleared before each inflate so that repeated preparation does not stack
		// duplicate items.
		menu.clear();
		getMenuInflater().inflate(R.menu.menu_main, menu);
		MenuItem menuItem = menu.findItem(R.id.action_cart);
		RelativeLayout cartRelativeLayout = (RelativeLayout) menuItem.getActionView();
		ImageView cartItem = (ImageView) cartRelativeLayout.findViewById(R.id.iv_cart_item);
		ImageView searchItem = (ImageView) cartRelativeLayout.findViewById(R.id.iv_search_item);
		// cartBadge is assigned only here, so onResume passes whatever badge the last menu
		// preparation found.
		cartBadge = (TextView) cartRelativeLayout.findViewById(R.id.tv_cart_badge);
		cartItem.setOnClickListener(new TeachersDayBannerClickListener(this, 0));
		searchItem.setOnClickListener(new TeachersDayCategoryClickListener(this, 0));
		updateCartBadge(cartBadge);
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
    public void onResume()
	{
        super.onResume();
		updateCartBadge(cartBadge);
    }
	
	@Override
	public void onItemClick(int listId, int pos) {
		ProductItem selectedProduct;
		String clickedCategoryName;
		// Ids 44 and 45 match the ids passed to the side adapters in setupRecyclerAdapter; any
		// other id selects the grid list.
		if (listId == 44)
		{
			selectedProduct = flowerProducts.get(pos);
			clickedCategoryName = flowerCategoryName;
		}
		else if (listId == 45)
		{
			selectedProduct = cakeProducts.get(pos);
			clickedCategoryName = cakeCategoryName;
		}
		else {
			selectedProduct = teachersDayProducts.get(pos);
			clickedCategoryName = gridCategoryName;
		}
		
		signUpLogger.logProductClick(firebaseAnalytics, selectedProduct.name, clickedCategoryName, selectedProduct.productId,
				selectedProduct.price, pos);
		// The detail page opens first; the analytics string below is built and sent afterwards
		// from the same product.
		Intent intent = new Intent(context, ProductDetailPage.class);
		intent.putExtra("productId", selectedProduct.productId);
		intent.putExtra("deliveryZoneId", selectedProduct.deliveryZoneId);
		startActivity(intent);


		// Analytics product string
		String productPrice = selectedProduct.price;
		String deliveryDate = selectedProduct.earliestDate;
		// Commas in the delivery date become hyphens, and a missing date becomes "".
		deliveryDate = deliveryDate != null ? deliveryDate.replace(",", "-") : "";
		String productDescription = selectedProduct.description;
		// Example on API 24 and above: "Red, roses" becomes "Red, roses," after the HTML step,
		// then "red, roses,", and finally "red roses" once commas are removed. An empty result is
		// reported as "na".
		if (productDescription == null || productDescription.equalsIgnoreCase(""))
		{
			productDescription = "";
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			productDescription = Html.fromHtml(selectedProduct.description, Html.FROM_HTML_MODE_COMPACT).toString() + ",";
		}
		else
		{
			// Below API 24 only "&nbsp;" and "<br/>" are handled; any other markup stays in the
			// text.
			productDescription = selectedProduct.description.replaceAll("&nbsp;", "").replaceAll("<br/>","\n");
		}
		productDescription = productDescription.toLowerCase(Locale.ROOT);
		if (productDescription.contains(","))
		{
			productDescription = productDescription.replace(",", "");
		}
		if (productDescription.equalsIgnoreCase(""))
		{
			productDescription = "na";
		}

		// Example for productId "P1", price "499" and pos 2:
		// ";P1;1;499;event22=na|event43=499|event42=1;eVar1=inr|…|eVar25=2|…". The quantity is
		// always 1, and unknown fields are sent as "na".
		StringBuilder products = new StringBuilder();
		products.append(";");
		products.append(selectedProduct.productId);
		products.append(";");
		products.append(1);
		products.append(";");
		products.append(productPrice);
		products.append(";");
		products.append("event22=na");
		products.append("|");
		products.append("event43=");
		products.append(productPrice);
		products.append("|");
		products.append("event42=");
		products.append(1);
		products.append(";");
		products.append("eVar1=");
		products.append(currencyCode.toLowerCase(Locale.ROOT));
		products.append("|");
		products.append("eVar19=");
		products.append(deliveryDate);
		products.append("|");
		products.append("eVar20=na");
		products.append("|");
		products.append("eVar22=na");
		products.append("|");
		products.append("eVar25=");
		products.append(pos);
		products.append("|");
		products.append("eVar32=");
		products.append(productPrice);
		products.append("|");
		products.append("eVar35=");
		products.append(pageSlug.toLowerCase(Locale.ROOT));
		products.append("|");
		products.append("eVar36=");
		products.append(productDescription);
		products.append("|");
		products.append("eVar38=");
		products.append(selectedProduct.name.toLowerCase(Locale.ROOT));
		products.append("|");
		products.append("eVar45=na");
		products.append("|");
		products.append("eVar68=addon product-no");
		products.append("|");
		products.append("eVar96=");
		// loadProducts always sets secondaryCategory, to a non-blank name or "na", for every
		// product it stores.
		products.append(selectedProduct.secondaryCategory.toLowerCase(Locale.ROOT));
		new AnalyticsTracker().trackProductClick(context, pageSlug,
				selectedProduct.name, products.toString(), productPrice);
	}
	
	/**
	 * Fetches page 1 of a category sorted by "popular" and fills the list chosen by listType. Only
	 * "140" drives the full-screen loader. The Retrofit callback runs later, so the shared fields
	 * change after onCreate returns.
	 */
	private void loadProducts(String listType) {
		
		if (listType.equalsIgnoreCase("140")) 
		{
			showLoading();
		}
		String cityId = EncryptedPrefs.getDecryptedString(context, "cityId");
        Call<JsonObject> call = apiService.getCategoryProducts(listType, cityId,
		"1", "",
		"", "popular", String.valueOf(screenDensity), String.valueOf(screenWidth),
		String.valueOf(sdkVersion), buildVersion, "AndroidApp");

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try
				{
					//Success
					int statusCode = response.code();
					// Any status other than 200 hides the loader and shows a server dialog,
					// whatever the list type.
					if (statusCode == 200)
					{
						
						JSONObject jsonObject = new JSONObject(response.body().toString());
						JSONObject stockObj = jsonObject.getJSONObject("result");
						JSONObject categoryObj = stockObj.getJSONObject("category");
						productsCount = categoryObj.getString("productsCount");
						pageSize = categoryObj.getString("pageSize");
						currentPageCount = categoryObj.getString("currentPageCount");
						categoryName = categoryObj.getString("name");
						// The category name is kept per list so that a product tap reports the
						// category of the list it came from.
						if (listType.equalsIgnoreCase("12")) {
							flowerCategoryName = categoryName;
						}
						else if (listType.equalsIgnoreCase("4")) {
							cakeCategoryName = categoryName;
						}
						else {
							gridCategoryName = categoryName;
						}
						signUpLogger.logCategoryView(firebaseAnalytics, categoryName);
						
						JSONArray jsonArray = stockObj.getJSONArray("products");
						// A grid category with no products on this page hides the grid.
						if (Integer.parseInt(currentPageCount) == 0)
						{
							trackScreen("TeachersDayScreen");
							if (listType.equalsIgnoreCase("140")) {
								teachersDayRecycler.setVisibility(View.GONE);
							}
						}
						else
						{
							// The grid is made visible whenever any response has products,
							// including responses for the side lists.
							teachersDayRecycler.setVisibility(View.VISIBLE);
							trackScreen("TeachersDayScreen");
							int size;
							if (listType.equalsIgnoreCase("140")) {
								// Lists are cleared before they are refilled, so a repeated
								// response replaces its products instead of adding duplicates.
								teachersDayProducts.clear();
								size = jsonArray.length();
							}
							else
							{
								if (listType.equalsIgnoreCase("12")) {
									flowerProducts.clear();
								}
								else if (listType.equalsIgnoreCase("4")) {
									cakeProducts.clear();
								}
								// The side lists take at most the first six products of the response.
								size = Math.min(6, jsonArray.length());
							}
							
							for (int i = 0; i < size; i++) {
								ProductItem po = new ProductItem();
								JSONObject productObj = (JSONObject) jsonArray.get(i);
								
								// org.json getString throws when a key is absent. price,
								// listPrice, name, promoTag, productId, productUri and
								// deliveryZoneId are therefore required, and a missing one sends
								// control to the catch block, which stops filling that list.
								po.price = productObj.getJSONObject("price").getString("price");
								po.listPrice = productObj.getJSONObject("price").getString("listPrice");
								po.name = productObj.getString("name");
								po.promoTag = productObj.getString("promoTag");
								po.productId = productObj.getString("productId");
								
								String url = productObj.getString("productUri");
								if (productObj.has("imageUrl")) {
									po.imageUrl = productObj.getString("imageUrl");
								}
								else
								{
									po.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_KEY/files/view/photo_not_available.jpg";
								}
								
								if (productObj.getJSONObject("price").has("discount")) {
									// Trailing zeros after the point are stripped only when they
									// are all zeros: "15.0" becomes "15", while "15.50" stays as
									// it is.
									po.discountPercent = productObj.getJSONObject("price").getJSONObject("discount").getString("percent")
											.replaceAll("\\.0+$", "");
									productObj.getJSONObject("price").getJSONObject("discount").getString("saving")
											.replace(".0", "");
								} else {
                                    po.discountPercent = "0";
								}
								
								if (productObj.has("aggregate")) {
									po.ratingValue = productObj.getJSONObject("aggregate").getString("ratingValue");
									po.reviewCount = productObj.getJSONObject("aggregate").getString("reviewCount");
								} else {
									po.reviewCount = "0";
									po.ratingValue = "0";
								}
								
								// Without a delivery constraint the day becomes "0" and the date
								// "na", and the click analytics then send that "na".
								if (productObj.has("deliveryConstraint")) {
									po.earliestDay = productObj.getJSONObject("deliveryConstraint").getString("earliestDay");
									po.earliestDate = productObj.getJSONObject("deliveryConstraint").getString("earliestDate");
								}
								else {
									po.earliestDay = "0";
									po.earliestDate = "na";
								}
								po.deliveryZoneId = productObj.getString("deliveryZoneId");
	
								if (productObj.has("secondaryCategory")) {
									String tempSecondaryCategory = productObj.getJSONObject("secondaryCategory").getString("name");
									// A blank or whitespace-only secondary category name is stored
									// as "na".
									if (tempSecondaryCategory.isEmpty() || tempSecondaryCategory.trim().length() == 0)
									{
										tempSecondaryCategory = "na";
									}
									po.secondaryCategory = tempSecondaryCategory;
								}
								else
								{
									po.secondaryCategory = "na";
								}
	
								// A list type other than "140", "12" or "4" builds each product
								// but stores none of them.
								if (listType.equalsIgnoreCase("140")) {
									teachersDayProducts.add(po);
								}
								else if (listType.equalsIgnoreCase("12")) {
									flowerProducts.add(po);
								}
								else if (listType.equalsIgnoreCase("4")) {
									cakeProducts.add(po);
								}
							}
						}
						
						// A page shorter than pageSize records the time in seconds.
						if (Integer.parseInt(currentPageCount) < Integer.parseInt(pageSize)) {
							lastLoadTime = System.currentTimeMillis() / 1000;
						}
						
						// A listing view is tracked for every successful response, so one screen
						// open can report up to three listing views.
						listingTracker.trackListingView(TeachersDayScreen.this, pageSlug,
								productsCount, currentPage, campaign);
						
						if (listType.equalsIgnoreCase("140")) {
							finishLoading(TeachersDayScreen.this, 1);
						}

                        // An adapter is attached after every 200 response, even when the page had
                        // no products, and it wraps the list that was just filled.
                        setupRecyclerAdapter(TeachersDayScreen.this, listType);
						scrollView.setVisibility(View.VISIBLE);
						
					}
					else
					{
						hideLoading();
						AppDialogs.showServerNotResponding(context);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// A parse failure always hides the full-screen loader, even for a side-list
					// request.
					finishLoading(TeachersDayScreen.this, 1);
				}
            }
			
			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				// A network failure hides the loader only for "140", the same list type that
				// showed it.
				call.cancel();
				handleNetworkError(t);
				if (listType.equalsIgnoreCase("140"))
				{
					finishLoading(TeachersDayScreen.this, 1);
				}
            }
        });
    }

	/**
	 * Mode 1 hides the full-screen loader; any other mode hides the load-more footer instead.
	 * Every call in this class passes 1.
	 */
	public static void finishLoading(TeachersDayScreen screen, int requestMode) {
		if (requestMode == 1) {
			screen.hideLoading();
		}
		else {
			screen.loadMoreLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Each call builds a new adapter over the screen's shared list. The side adapters carry ids 44
	 * and 45, which onItemClick uses to find the tapped product; the grid adapter reports through
	 * its handler.
	 */
	public static void setupRecyclerAdapter(TeachersDayScreen screen, String listType) {
		if (listType.equalsIgnoreCase("12")) {
			RelatedProductAdapter flowerAdapter = new RelatedProductAdapter(screen.context, screen.flowerProducts, 44);
			flowerAdapter.listener = screen;
			screen.flowerRecycler.setAdapter(flowerAdapter);
		}
		else if (listType.equalsIgnoreCase("4")) {
			RelatedProductAdapter cakeAdapter = new RelatedProductAdapter(screen.context, screen.cakeProducts, 45);
			cakeAdapter.listener = screen;
			screen.cakeRecycler.setAdapter(cakeAdapter);
		}
		else {
			ProductListAdapter itemAdapter = new ProductListAdapter(screen.context, screen.teachersDayProducts);
			itemAdapter.handler = screen;
			screen.teachersDayRecycler.setAdapter(itemAdapter);
		}
	}
}
