/*
 * Shows a birthday gift landing screen: a set of fixed category cards, each with an image loaded
 * from a fixed URL and a click listener chosen by listener class and number, followed by a paged
 * product grid filled from the category products API. onCreate checks the category id from the
 * intent, binds the views and listeners, and then requests page 1 if the network is available.
 * loadProducts parses each JSON response into ProductItem objects and appends them to the products
 * list that the grid adapter reads. Page 1 builds the adapter through setupProductList, while
 * later pages only notify that adapter of inserted ranges, so page 1 must succeed before any later
 * page is handled. Error codes, request failures and exceptions, including the deliberate throws
 * inside the response handler, all end in handleLoadMore, which clears the loader or the load-more
 * row.
 */
package in.taldanex.app.activity.productModule;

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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductListAdapter;

import analytics.AnalyticsTracker;

import callbacks.ActivityResultCallback;

import helpers.AnalyticsHelper;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import app.listeners2.BirthdayGiftClickListener;
import app.listeners2.BirthdayGiftClickListener2;
import app.listeners2.BirthdayGiftNavListener;

import model.ProductItem;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ItemClickListener so that setupProductList can set this activity as the adapter's
 * handler; onProductClick then receives a type and a list position.
 */
public class BirthdayGiftScreen extends BaseActivity implements ItemClickListener {
	public Toolbar toolbar;
	public TextView cartBadge;

	public NestedScrollView scrollView;
	/**
	 * Every image and card field here and in the lines below is bound once by findViewById in
	 * onCreate, before any listener or image loader uses it.
	 */
	public ImageView bannerImage, cakeImage, flowerImage, personalizedGiftImage, first_birthday_cakeImage,
			hampersImage, giftForHerImage, giftForHimImage, giftBasketImage, digitalGiftsImage, accessoriesImage,
			plantsImage, cushionImage;
	public ImageView bestSellerImage, cakesForKidsImage, handbagImage, jewelleryImage, homeDecorImage, orchidsFlowerImage, mixedFlowerImage,
			roseFlowerImage, gerberasFlowerImage, liliesFlowerImage, carnationsFlowerImage, premiumFlowerImage, giftBasketMoreImage, exoticFlowerImage,
					premiumCakeImage, bestSellerFlowerImage;
	public CardView cakeCard, flowerCard, plantsCard, giftBasketCard, digitalGiftsCard, accessoriesCard;
	public CardView personalizedGiftCard, first_birthday_cakeCard, hampersCard, giftForHerCard, giftForHimCard;
	public CardView bestSellerCard, cakesForKidsCard, handbagCard, jewelleryCard, homeDecorCard, orchidsFlowerCard, mixedFlowerCard;
	public CardView roseFlowerCard, gerberasFlowerCard, liliesFlowerCard, carnationsFlowerCard, premiumFlowerCard, giftBasketMoreCard, exoticFlowerCard;
			public CardView premiumCakeCard, bestSellerImageCard, cushionsCard;

	public RecyclerView productsRecycler;
	public ProductListAdapter productAdapter;
	/**
	 * The same list object is handed to ProductListAdapter in setupProductList. loadProducts
	 * clears it for page 1 and appends each later page to it, and onProductClick looks up the
	 * tapped product in it by position.
	 */
	public ArrayList<ProductItem> products = new ArrayList<>();

	public ConstraintLayout loadMoreLayout;

	/**
	 * Created in onCreate with the arguments "pId" and "35", and used only on a page 1 response to
	 * send the product list event.
	 */
	public AnalyticsTracker wishlistApi;
	/**
	 * Holds the "currentPage" preference as it was before onCreate overwrites it, so the product
	 * list event reports the previous page rather than this one.
	 */
	public String currentPage = "";

	public static final int NO_FLAG = 0;
	//flag for Home screen
	public String goToScreen = "";
	public String categoryId = "";
	public String categoryName = "";
	public String currencyCode;
	/**
	 * These values are copied as strings from the response's category object. Integer.parseInt is
	 * applied to them later, so a non-numeric value throws inside the try block and is handled by
	 * its catch.
	 */
	public String currentPageCount = "0", pageSize = "0", productsCount = "0";
	/**
	 * Sent as the page type in both analytics events, and lowercased into eVar35 of the product
	 * string.
	 */
	public String pageType = "birthday";
	public String campaign = "";
	/**
	 * Number of items the adapter already knows about. It is the start index for
	 * notifyItemRangeInserted and is moved up to products.size() after each later page is added.
	 */
	public int totalProductsLoaded;
	/**
	 * Starts true. Each page 1 response sets it to true when it returns no products and to false
	 * otherwise.
	 */
	public boolean isLastPage = true;
	/**
	 * loadMoreCount goes up by one each time a response reports a currentPageCount of exactly 30.
	 * The pageNumber field stays 1 and is used only for the first request in onCreate.
	 */
	public int loadMoreCount = 1, pageNumber = 1;
	/**
	 * Receives the current time in whole seconds (milliseconds divided by 1000) at several points
	 * in the response handler.
	 */
	public Long lastRetryTime;

	@Override
	public void onBackPressed() {
		// A "home" value passed through the goToScreen extra sends back navigation to openHome
		// instead of just closing this screen.
		if (goToScreen.equalsIgnoreCase("home")) {
			openHome();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_birthday_gift_screen);

		// Called right after setContentView and before any intent handling or view lookup.
		initBaseComponents();

		Intent intent = getIntent();
		categoryId = intent.getStringExtra("cateId");

		String minPrice = intent.getStringExtra("minPrice");
		String maxPrice = intent.getStringExtra("maxPrice");

		if (intent.hasExtra("goToScreen")) {
			goToScreen = intent.getStringExtra("goToScreen");
		}

		// A null, empty or "0" category id leaves the screen through onBackPressed, and the return
		// skips all view binding and loading, so no request is ever made with that id.
		if (categoryId == null || categoryId.isEmpty() || categoryId.equalsIgnoreCase("0")) {
			//bad url so back to that page
			onBackPressed();
			return;
		}

		if (intent.hasExtra("campaign")) {
			campaign = intent.getStringExtra("campaign");
		}

		// An empty stored currency code falls back to "INR". The value is later lowercased into
		// eVar1, so "INR" is sent as "inr".
		currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
		if (currencyCode.isEmpty())
			currencyCode = "INR";

		// The read must come before the write on the next line; swapping them would make
		// currentPage always equal "product listing page".
		currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
		EncryptedPrefs.putEncryptedString(context, "currentPage", "product listing page");

		wishlistApi = AnalyticsHelper.createTracker(context, "pId", "35");

		toolbar = findViewById(R.id.toolbar);
		ImageView logoImageView = findViewById(R.id.toolbarLogo);
		setupToolbar(toolbar, logoImageView);

		scrollView = findViewById(R.id.nvBirthdayLayout);

		bannerImage = findViewById(R.id.ivBirthdayBanner);

		cakeCard = findViewById(R.id.cvCakeBirthday);
		flowerCard = findViewById(R.id.cvFlowerBirthday);
		personalizedGiftCard = findViewById(R.id.cvPersonalisedGiftBirthday);
		first_birthday_cakeCard = findViewById(R.id.cvIstBirthdayCake);
		hampersCard = findViewById(R.id.cvHampersBirthday);
		giftBasketCard = findViewById(R.id.cvGiftBasketBirthday);
		plantsCard = findViewById(R.id.cvPlantsBirthday);
		bestSellerCard = findViewById(R.id.cvBestSellerBirthday);

		cakeImage = findViewById(R.id.ivCakeImage);
		flowerImage = findViewById(R.id.ivFlowerImage);
		personalizedGiftImage = findViewById(R.id.ivPersonalizedGiftsImage);
		first_birthday_cakeImage = findViewById(R.id.ivIstBirthdayCakeImage);
		hampersImage = findViewById(R.id.ivHampersImage);
		giftBasketImage = findViewById(R.id.ivGiftBasket);
		plantsImage = findViewById(R.id.ivPlantsImage);
		bestSellerImage = findViewById(R.id.ivBestSeller);

		giftForHerCard = findViewById(R.id.cvGiftForHer);
		giftForHimCard = findViewById(R.id.cvGiftForHim);

		giftForHerImage = findViewById(R.id.ivGiftForHerImage);
		giftForHimImage = findViewById(R.id.ivGiftForHimImage);

		premiumFlowerCard = findViewById(R.id.cvPremiumFlowerImage);
		premiumFlowerImage = findViewById(R.id.ivPremiumFlowerImage);

		premiumCakeCard = findViewById(R.id.cvPremiumCakeImage);
		premiumCakeImage = findViewById(R.id.ivPremiumCakeImage);

		roseFlowerCard = findViewById(R.id.cvRoseFlowerImage);
		roseFlowerImage = findViewById(R.id.ivRoseFlowerImage);

		carnationsFlowerCard = findViewById(R.id.cvCarnationsFlowerImage);
		carnationsFlowerImage = findViewById(R.id.ivCarnationsFlowerImage);

		exoticFlowerCard = findViewById(R.id.cvExoticFlowerImage);
		exoticFlowerImage = findViewById(R.id.ivExoticFlowerImage);

		mixedFlowerCard = findViewById(R.id.cvMixedFlowerImage);
		mixedFlowerImage = findViewById(R.id.ivMixedFlowerImage);

		orchidsFlowerCard = findViewById(R.id.cvOrchidsFlowerImage);
		orchidsFlowerImage = findViewById(R.id.ivOrchidsFlowerImage);

		gerberasFlowerCard = findViewById(R.id.cvGerberasFlowerImage);
		gerberasFlowerImage = findViewById(R.id.ivGerberasFlowerImage);

		liliesFlowerCard = findViewById(R.id.cvLiliesFlowerImage);
		liliesFlowerImage = findViewById(R.id.ivLiliesFlowerImage);

		bestSellerImageCard = findViewById(R.id.cvBestSellerImage);
		bestSellerFlowerImage = findViewById(R.id.ivBestSellerFlowerImage);

		cakesForKidsCard = findViewById(R.id.cvCakesForKids);
		cakesForKidsImage = findViewById(R.id.ivCakesForKidsImage);

		digitalGiftsCard = findViewById(R.id.cvDigitalGifts);
		digitalGiftsImage = findViewById(R.id.ivDigitalGiftsImage);

		giftBasketMoreCard = findViewById(R.id.cvGiftBasketMoreImage);
		giftBasketMoreImage = findViewById(R.id.ivGiftBasketMoreImage);

		handbagCard = findViewById(R.id.cvHandbagImage);
		handbagImage = findViewById(R.id.ivHandbagImage);

		accessoriesCard = findViewById(R.id.cvAccessories);
		accessoriesImage = findViewById(R.id.ivAccessoriesImage);

		jewelleryCard = findViewById(R.id.cvJewelleryImage);
		jewelleryImage = findViewById(R.id.ivJewelleryImage);

		homeDecorCard = findViewById(R.id.cvHomeDecorImage);
		homeDecorImage = findViewById(R.id.ivHomeDecorImage);

		cushionsCard = findViewById(R.id.cvCushions);
		cushionImage = findViewById(R.id.ivCushionImage);

		productsRecycler = findViewById(R.id.rvBirthdayItems);

		loadMoreLayout = findViewById(R.id.load_more_items);
		TextView lblNoData = findViewById(R.id.tv_no_products);
		loadingLayout = findViewById(R.id.cl_progress_loader);

		// The listener object receives this activity and the number 20.
		scrollView.setOnScrollChangeListener(new ActivityResultCallback(this, 20));

		// The same number is reused across the three listener classes, so the pair of class and
		// number selects the action, not the number alone. For example, 8 appears with
		// BirthdayGiftClickListener2 on the cake card, BirthdayGiftNavListener on the flower card
		// and BirthdayGiftClickListener on the gift basket card.
		bannerImage.setOnClickListener(new BirthdayGiftNavListener(this, 4));

		cakeCard.setOnClickListener(new BirthdayGiftClickListener2(this, 8));
		flowerCard.setOnClickListener(new BirthdayGiftNavListener(this, 8));
		personalizedGiftCard.setOnClickListener(new BirthdayGiftClickListener(this, 7));
		first_birthday_cakeCard.setOnClickListener(new BirthdayGiftClickListener2(this, 9));
		hampersCard.setOnClickListener(new BirthdayGiftNavListener(this, 9));
		giftBasketCard.setOnClickListener(new BirthdayGiftClickListener(this, 8));
		plantsCard.setOnClickListener(new BirthdayGiftClickListener2(this, 10));
		bestSellerCard.setOnClickListener(new BirthdayGiftNavListener(this, 10));
		giftForHerCard.setOnClickListener(new BirthdayGiftClickListener2(this, 1));
		giftForHimCard.setOnClickListener(new BirthdayGiftNavListener(this, 1));
		premiumFlowerCard.setOnClickListener(new BirthdayGiftClickListener(this, 0));
		premiumCakeCard.setOnClickListener(new BirthdayGiftClickListener2(this, 2));
		roseFlowerCard.setOnClickListener(new BirthdayGiftNavListener(this, 2));
		carnationsFlowerCard.setOnClickListener(new BirthdayGiftClickListener(this, 1));
		exoticFlowerCard.setOnClickListener(new BirthdayGiftClickListener2(this, 3));
		mixedFlowerCard.setOnClickListener(new BirthdayGiftNavListener(this, 3));
		orchidsFlowerCard.setOnClickListener(new BirthdayGiftClickListener(this, 2));
		gerberasFlowerCard.setOnClickListener(new BirthdayGiftClickListener2(this, 4));
		liliesFlowerCard.setOnClickListener(new BirthdayGiftClickListener(this, 3));
		bestSellerImageCard.setOnClickListener(new BirthdayGiftClickListener2(this, 5));
		cakesForKidsCard.setOnClickListener(new BirthdayGiftNavListener(this, 5));
		digitalGiftsCard.setOnClickListener(new BirthdayGiftClickListener(this, 4));
		giftBasketMoreCard.setOnClickListener(new BirthdayGiftClickListener2(this, 6));
		handbagCard.setOnClickListener(new BirthdayGiftNavListener(this, 6));
		accessoriesCard.setOnClickListener(new BirthdayGiftClickListener(this, 5));
		jewelleryCard.setOnClickListener(new BirthdayGiftClickListener2(this, 7));
		homeDecorCard.setOnClickListener(new BirthdayGiftNavListener(this, 7));
		cushionsCard.setOnClickListener(new BirthdayGiftClickListener(this, 6));

		// Each card image gets its own fixed URL. These loads are started whether or not the
		// network check below passes.
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/birthday-gifts-banners.jpg", bannerImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/cakes.jpg", cakeImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/flowers.jpg", flowerImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/personalized-gifts.jpg", personalizedGiftImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/first-birthday-cake.jpg", first_birthday_cakeImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/birthday-hamper-image.jpg", hampersImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/gift-basket.jpg", giftBasketImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/plants.jpg", plantsImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/birthday-bestseller-image.jpg", bestSellerImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/gifts-for-her.jpg", giftForHerImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/gifts-for-him.jpg", giftForHimImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/premium-flowers.jpg", premiumFlowerImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/premium-cakes.jpg", premiumCakeImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/roses.png", roseFlowerImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/carnations.png", carnationsFlowerImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/exotic-flowers.png", exoticFlowerImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/mixed-flowers.png", mixedFlowerImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/orchids.png", orchidsFlowerImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/gerberas.png", gerberasFlowerImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/lilies.png", liliesFlowerImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/bestsellers.png", bestSellerFlowerImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/cakes-for-kids.jpg", cakesForKidsImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/digital-gifts.jpg", digitalGiftsImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/digital-gifts.png", giftBasketMoreImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/handbag.png", handbagImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/accessories.png", accessoriesImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/jewellery.png", jewelleryImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/home-decor.png", homeDecorImage);
		ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/10/28/mobile/cushion.png", cushionImage);


		// When offline, NoNetworkActivity is started with FLAG_ACTIVITY_CLEAR_TOP and no product
		// request is made; this activity is not finished here. When online, the first page is
		// requested using the pageNumber field, which is 1.
		if (!isNetworkAvailable()) {
			startActivity(new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else {
			loadProducts(pageNumber);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's home button goes through onBackPressed, so it follows the goToScreen rule,
		// and the method still falls through to the superclass call.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is inflated only when the cart item is missing, so repeated prepare calls do
		// not add duplicate items.
		if (menu.findItem(R.id.action_cart) == null)
			getMenuInflater().inflate(R.menu.menu_main, menu);

		MenuItem menuItem = menu.findItem(R.id.action_cart);
		final RelativeLayout iconView = (RelativeLayout) menuItem.getActionView();

		final ImageView cartIconView = iconView.findViewById(R.id.iv_cart_item);
		final ImageView searchIconView = iconView.findViewById(R.id.iv_search_item);
		cartBadge = iconView.findViewById(R.id.tv_cart_badge);
		// The cart and search icons use number 0 with two different listener classes, which
		// follows the same class-and-number pairing as the cards.
		cartIconView.setOnClickListener(new BirthdayGiftClickListener2(this, 0));
		searchIconView.setOnClickListener(new BirthdayGiftNavListener(this, 0));

		updateCartBadge(cartBadge);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		// cartBadge stays null until onPrepareOptionsMenu has run at least once, so this call can
		// receive null.
		updateCartBadge(cartBadge);
	}

	@Override
	public void onProductClick(int type, int position) {
		// position must be a valid index into products; it refers to the list as it is at the
		// moment of the tap.
		ProductItem product = products.get(position);

		// categoryName is the name from the most recent successful response and stays empty until
		// one arrives.
		signUpLogger.logProductClick(firebaseAnalytics, product.name, categoryName, product.productId, product.price, position);

		// The detail page is started before the analytics string is built, so any exception during
		// the string work below happens after navigation has already begun.
		Intent intent = new Intent(context, ProductDetailPage.class);
		intent.putExtra("productId", product.productId);
		intent.putExtra("deliveryZoneId", product.deliveryZoneId);
		startActivity(intent);

		String price = product.price;
		String earlyDeliveryDate = product.earliestDate;
		// Commas in the earliest date become hyphens, so "12,Oct" becomes "12-Oct". A null date
		// becomes an empty string, and items without delivery data already carry "na" from
		// loadProducts.
		earlyDeliveryDate = earlyDeliveryDate != null ? earlyDeliveryDate.replace(",", "-") : "";
		String productDescription = "";

		if (product.description != null && !product.description.equalsIgnoreCase("")) {
			// On API 24 and up the HTML is parsed and a comma is appended. The comma strip below
			// removes that comma along with any others, so the stored description never holds a
			// comma. Older versions only drop "&nbsp;" and turn "<br/>" into newlines, leaving
			// other tags in the text.
			productDescription = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ? (Html.fromHtml(product.description,
					Html.FROM_HTML_MODE_COMPACT) + ",") : product.description.replaceAll("&nbsp;", "").replaceAll("<br/>", "\n");

			productDescription = productDescription.toLowerCase(Locale.ROOT);
			if (productDescription.contains(","))   //remove comma from product description
				productDescription = productDescription.replace(",", "");
		}
		// An empty description, or one made empty by the comma removal above, is sent as "na".
		if (productDescription.equalsIgnoreCase(""))
			productDescription = "na";

		// Builds fields separated by ";" with event and eVar pairs separated by "|". For product
		// id 123, price 499, currency INR and position 2, the text starts
		// ";123;1;499;event22=na|event43=499|event42=1;eVar1=inr|eVar19=…|eVar25=2|eVar32=499".
		StringBuilder productDetail = new StringBuilder(";");
		productDetail.append(product.productId);
		productDetail.append(";");
		productDetail.append(1);
		productDetail.append(";");
		productDetail.append(price);
		productDetail.append(";event22=na|event43=");
		productDetail.append(price);
		productDetail.append("|event42=");
		productDetail.append(1);
		productDetail.append(";eVar1=");
		productDetail.append(currencyCode.toLowerCase(Locale.ROOT));
		productDetail.append("|eVar19=");
		productDetail.append(earlyDeliveryDate);
		productDetail.append("|eVar20=na|eVar22=na|eVar25=");
		productDetail.append(position);
		productDetail.append("|eVar32=");
		productDetail.append(price);
		productDetail.append("|eVar35=");
		productDetail.append(pageType.toLowerCase(Locale.ROOT));
		productDetail.append("|eVar36=");
		productDetail.append(productDescription);
		productDetail.append("|eVar38=");
		// name and secondaryCategory are lowercased here. loadProducts sets secondaryCategory on
		// every item, falling back to "na", and reads name with getString.
		productDetail.append(product.name.toLowerCase(Locale.ROOT));
		productDetail.append("|eVar45=na|eVar68=addon product-no|eVar96=");
		productDetail.append(product.secondaryCategory.toLowerCase(Locale.ROOT));
		String productString = productDetail.toString();


		// A new tracker is created for each click instead of reusing wishlistApi.
		AnalyticsTracker sendEventTracker = new AnalyticsTracker();
		sendEventTracker.sendProductClickEvent(context, pageType, product.name, productString, price);
	}

	  /**
	   * The parameter shadows the pageNumber field. Every branch of the callbacks uses this
	   * parameter to decide between first-page and later-page handling.
	   */
	  public final void loadProducts(final int pageNumber) {

        // Page 1 empties the list before the request is sent, so the list stays empty while that
        // request is in flight.
        if (pageNumber == 1) {
            products.clear();
        }

        String cityId = EncryptedPrefs.getDecryptedString(context, "cityId");

        // The page number is sent as a string, two arguments are sent empty, "popular" is passed,
        // and the screen metrics and build values from the base activity are included as strings.
        apiService.getCategoryProducts(
                categoryId,
                cityId,
                pageNumber + "",
                "",
                "",
                "popular",
                String.valueOf(screenDensity),
                String.valueOf(screenWidth),
                String.valueOf(sdkVersion),
                buildVersion,
                "AndroidApp"
        ).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    int code = response.code();
                    // Only 200 is parsed. Codes of 400 and above reset the loading state and show
                    // the server dialog.
                    if (code == HttpsURLConnection.HTTP_OK) {
                        // The Gson body is turned back into text and parsed with org.json. A null
                        // body throws here, and the catch below handles it.
                        JSONObject response_object = new JSONObject(response.body().toString());
                        JSONObject resultObject = response_object.getJSONObject("result");

                        //Category Object
                        JSONObject categoryObject = resultObject.getJSONObject("category");
                        productsCount = categoryObject.getString("productsCount");
                        pageSize = categoryObject.getString("pageSize");
                        currentPageCount = categoryObject.getString("currentPageCount");

                        categoryName = categoryObject.getString("name");
                        signUpLogger.logCategoryView(firebaseAnalytics, categoryName);

                        JSONArray productsJsonArray = resultObject.getJSONArray("products");

                        // A count of zero hides the grid on page 1. On any later page it takes the
                        // deliberate throw, whose catch hides the load-more row.
                        if (Integer.parseInt(currentPageCount) == 0) {
                            if (pageNumber != 1) {
                                lastRetryTime = System.currentTimeMillis() / 1000;
                                lastRetryTime.longValue();
                                Objects.requireNonNull(BirthdayGiftScreen.this);
                                // fails with a NullPointerException that the catch below handles
                                throw null;
                            } else {
                                trackScreen("BirthdayGiftsPage");
                                productsRecycler.setVisibility(View.GONE);
                            }
                        } else {
                            // On page 1 the count is reset to the size of the first batch, because
                            // setupProductList attaches the adapter to the whole list. Later
                            // inserts therefore start after these items: 30 first items followed
                            // by 30 more gives notifyItemRangeInserted(30, 30), and then 60.
                            if (pageNumber == 1) {
                                productsRecycler.setVisibility(View.VISIBLE);
                                trackScreen("BirthdayGiftsPage");
                                totalProductsLoaded = productsJsonArray.length();
                            }
                            for (int k = 0; k < productsJsonArray.length(); k++) {
                                ProductItem item = new ProductItem();
                                JSONObject productObj = (JSONObject) productsJsonArray.get(k);

                                JSONObject priceObj = productObj.getJSONObject("price");
                                item.price = priceObj.getString("price");
                                item.listPrice = priceObj.getString("listPrice");

                                item.name = productObj.getString("name");
                                item.promoTag = productObj.getString("promoTag");
                                item.productId = productObj.getString("productId");
                                String productUri = productObj.getString("productUri");
                                // A product with no imageUrl gets a fixed placeholder URL, so
                                // imageUrl is never left unset.
                                if (productObj.has("imageUrl")) {
                                    item.imageUrl = productObj.getString("imageUrl");
                                } else {
                                    item.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_KEY/files/view/photo_not_available.jpg";
                                }

                                if (priceObj.has("discount")) {
                                    JSONObject discountObj = priceObj.getJSONObject("discount");
                                    // Strips a trailing ".0", so "15.0" shows as "15".
                                    String savePercent = discountObj.getString("percent").replaceAll("\\.0+$", "");
                                    String saveAmount = discountObj.getString("saving").replace(".0", "");
                                    item.discountPercent = savePercent;
                                } else {
                                    item.discountPercent = "0";
                                }

                                // Without an aggregate object, both rating and review count are
                                // set to "0".
                                if (productObj.has("aggregate")) {
                                    JSONObject aggregateObject = productObj.getJSONObject("aggregate");
                                    item.ratingValue = aggregateObject.getString("ratingValue");
                                    String reviewCount = aggregateObject.getString("reviewCount");
                                    item.reviewCount = reviewCount;
                                } else {
                                    item.reviewCount = "0";
                                    item.ratingValue = "0";
                                }

                                // Without delivery data, earliestDay is "0" and earliestDate is
                                // "na", and that "na" reaches eVar19 when the product is clicked.
                                if (productObj.has("deliveryConstraint")) {
                                    JSONObject deliveryConstraint = productObj.getJSONObject("deliveryConstraint");
                                    String earliestDay = deliveryConstraint.getString("earliestDay");
                                    item.earliestDay = earliestDay;
                                    String earliestDate = deliveryConstraint.getString("earliestDate");
                                    item.earliestDate = earliestDate;
                                } else {
                                    item.earliestDay = "0";
                                    item.earliestDate = "na";
                                }
                                String deliveryZoneId = productObj.getString("deliveryZoneId");
                                item.deliveryZoneId = deliveryZoneId;

                                // A blank or whitespace-only name, such as "  ", becomes "na", as
                                // does a missing secondaryCategory object.
                                String secondaryCate = "";
                                if (productObj.has("secondaryCategory")) {
                                    JSONObject secondaryObject = productObj.getJSONObject("secondaryCategory");
                                    secondaryCate = secondaryObject.getString("name");
                                    if (secondaryCate.isEmpty() || secondaryCate.trim().length() == 0)
                                        secondaryCate = "na";

                                    item.secondaryCategory = secondaryCate;
                                } else {
                                    item.secondaryCategory = "na";
                                }

                                products.add(item);
                            }
                        }

                        // Records a timestamp whenever the page held fewer items than pageSize.
                        if (Integer.parseInt(currentPageCount) < Integer.parseInt(pageSize)) {
                            lastRetryTime = System.currentTimeMillis() / 1000;
                            lastRetryTime.longValue();
                        }
                        // setupProductList creates productAdapter here. Later pages call
                        // notifyItemRangeInserted on that adapter, which is null until a page 1
                        // response has reached this point.
                        if (pageNumber == 1) {
                            if (Integer.parseInt(currentPageCount) < Integer.parseInt(pageSize)) {
                                lastRetryTime = System.currentTimeMillis() / 1000;
                                lastRetryTime.longValue();
                            }
                                setupProductList(BirthdayGiftScreen.this);
                                if (productsJsonArray.length() == 0) {
                                    isLastPage = true;
                                } else {
                                    isLastPage = false;
                                }
                                wishlistApi.sendProductListEvent(BirthdayGiftScreen.this, pageType, productsCount, currentPage, campaign);

                            // For page 1, handleLoadMore hides the loader after the grid is set
                            // up, and the scroll view is then shown.
                            handleLoadMore(BirthdayGiftScreen.this, pageNumber);
                            scrollView.setVisibility(View.VISIBLE);
                        } else {
                            // On later pages the threshold is the literal 30, not pageSize. For
                            // example, a page 2 with 12 items gives notifyItemRangeInserted(30,
                            // 12), the total becomes 42, and the throw then goes to the catch,
                            // which hides the load-more row; the check below is not reached in
                            // that case.
                            if (Integer.parseInt(categoryObject.getString("currentPageCount")) < 30) {
                                productAdapter.notifyItemRangeInserted(totalProductsLoaded, products.size() - totalProductsLoaded);
                                totalProductsLoaded = products.size();
                                lastRetryTime = System.currentTimeMillis() / 1000;
                                lastRetryTime.longValue();
                                Objects.requireNonNull(BirthdayGiftScreen.this);
                                // fails with a NullPointerException that the catch below handles
                                throw null;
                            } else {
                                productAdapter.notifyItemRangeInserted(totalProductsLoaded, products.size() - totalProductsLoaded);
                                totalProductsLoaded = products.size();
                            }
                        }

                        // The load-more row is shown only when the response reports exactly 30
                        // items, and is made invisible otherwise.
                        if (Integer.parseInt(currentPageCount) == 30) {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreCount++;
                        } else {
                            loadMoreLayout.setVisibility(View.INVISIBLE);
                        }
                    } else if (code >= HttpsURLConnection.HTTP_BAD_REQUEST) {
                        handleLoadMore(BirthdayGiftScreen.this, pageNumber);
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handleLoadMore(BirthdayGiftScreen.this, pageNumber);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The failed call is cancelled and the loading state is reset before the error is
                // passed to handleNetworkError.
                call.cancel();
                handleLoadMore(BirthdayGiftScreen.this, pageNumber);
                handleNetworkError(t);
            }
        });
    }

	/**
	 * Shared reset for every failure path. Page 1 hides the loader, and later pages hide the
	 * load-more row.
	 */
	public static void handleLoadMore(BirthdayGiftScreen activity, int pageNumber) {
		if (pageNumber == 1) {
			activity.hideLoading();
		} else {
			activity.loadMoreLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Builds a two-column grid and turns off the recycler's own nested scrolling so it moves with
	 * the enclosing NestedScrollView. A new adapter is created over the products list each time
	 * this runs, which happens on every page 1 response.
	 */
	public static void setupProductList(BirthdayGiftScreen activity) {
		GridLayoutManager layoutManager = new GridLayoutManager(activity.context, 2);
		activity.productsRecycler.setLayoutManager(layoutManager);
		activity.productsRecycler.setNestedScrollingEnabled(false);
		activity.productAdapter = new ProductListAdapter(activity.context, activity.products);
		activity.productAdapter.handler = activity;
		activity.productsRecycler.setAdapter(activity.productAdapter);
	}
}
