/*
 * Shows one product category as a two-column grid that is loaded page by page from the category
 * products API, with an optional promotional section above it that the category id selects.
 * onCreate checks the id from the intent, looks up the shared views and calls startLoading.
 * startLoading requests the current page and then runs setupCategoryBanners, which binds and fills
 * one section through that section's bind method. fetchProducts parses each response into
 * ProductItem objects appended to productList, and the sort and filter choices change the request
 * fields and restart through reloadProducts. onNewIntent reuses this activity and its views for a
 * new id, so whatever a section branch set stays until something overwrites it.
 */
package in.taldanex.app.activity.productModule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BestSellerAdapter;
import app.adapter.ProductListAdapter;
import analytics.AnalyticsTracker;
import callbacks.FilterCallback;
import listener.ItemClickListener;
import app.callback.CallbackDispatcher;
import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;
import app.listeners2.BirthdayCakeClickListener;
import app.listeners2.BirthdayCakeClickListener2;
import app.listeners2.BirthdayCakeClickListener3;
import app.listeners2.BirthdayCakeClickListener4;
import app.listeners2.BirthdayCategoryClickListener;
import app.listeners2.BirthdayFlowerCakeClickListener;
import app.listeners2.BirthdayFlowerCakeClickListener2;
import app.listeners2.BirthdayFlowerCakeClickListener3;
import app.listeners2.BirthdayPlantsClickListener;
import app.listeners2.BirthdayProductClickListener;
import app.listeners2.ProductCategoryClickListener;
import app.listeners2.ProductListClickListener;
import model.BestSellerItem;
import model.ProductItem;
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

/**
 * Implements ItemClickListener so onProductClicked receives taps on grid items, and FilterCallback
 * so onSortOrFilterSelected receives sort and filter choices. Almost every view is a public field
 * that stays null until the bind method for its section runs. Code that touches a section's fields
 * must therefore run after that section's bind call. onNewIntent checks these fields for null
 * before hiding them for the same reason.
 */
public class BirthdayFlowerCakeScreen extends BaseActivity implements ItemClickListener, FilterCallback {

    public static final int DEFAULT_VALUE;

    /**
     * Base address that relative banner paths are appended to, so ImageUrl plus a path gives the
     * full image address handed to ImageLoader. A few calls further down spell the whole address
     * out instead of using this constant. A change of host has to cover those calls as well.
     */
    private static final String ImageUrl = "https://assets.giftstore.example/";

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Created once in onCreate and used only for the listing-view event after a first page.
     * Product clicks and filter events each build a new AnalyticsTracker instead of reusing this
     * one.
     */
    public AnalyticsTracker analyticsTracker;
    public Toolbar toolbar;
    public ImageView toolbarLogoImage;
    public TextView cartBadgeText;
    /**
     * Start, end and elapsed time are wall-clock seconds, not milliseconds. The start is taken
     * once in onCreate and the end on each measured response, and the difference is multiplied by
     * 1000 before trackScreenDuration. A start at 100 s and an end at 103 s report 3000 ms, so
     * reported durations are always whole seconds.
     */
    public Long requestStartTime;
    public Long requestEndTime;
    public Long requestTimeInSeconds;
    /**
     * Number of items the adapter has already been told about. A first page sets it to that page's
     * length. A later page inserts the range from this index to the end of productList and then
     * moves it to the list size.
     */
    public int loadedProductsCount;
    /**
     * True when the stored countryId is empty or equals "91". It chooses which set of price bounds
     * each filter choice sends, while the tracked filter labels stay the same either way.
     */
    public boolean isIndiaCountry;
    public TextView productsCountTextView;
    /**
     * Declared as LinearLayoutManager but holds a two-column GridLayoutManager, which is a
     * subclass. The subclass still offers scrollToPositionWithOffset, which reloadProducts uses to
     * jump back to the top.
     */
    public LinearLayoutManager productLayoutManager;
    public ProductListAdapter productAdapter;
    public RecyclerView productRecyclerView;
    public NestedScrollView nestedScrollView;
    /**
     * Row under the grid that is shown while another page may follow. Page 1 uses the inherited
     * full-screen loader instead of this row, as updateLoadingState shows.
     */
    public LinearLayout loadingNextPageLayout;
    public TextView noProductsTextView;
    public LinearLayout lyCouponCode;
    public TextView couponCodeTextView;

    /**
     * Views of the section used by the chocolate id "9" and the express-delivery id "135", looked
     * up by bindChocolateViews. The "135" branch hides llChocolateTypes and leaves the three lower
     * cards without listeners.
     */
    public LinearLayout lyChocolate;
    public ImageView lyChocolateBoqImage;
    public ImageView ivChocolateCombo;
    public ImageView ivBestSellerChoco;
    public ImageView ivFlowerChoco;
    public LinearLayout llChocolateTypes;
    public CardView cvPersonalisedChoco;
    public CardView cvCadburyChoco;
    public CardView cvCakesChoco;

    /**
     * Only field kept by bindPersonalisedGiftViews. The section's many cards and images stay local
     * to that method, so onNewIntent can hide the section through this layout alone.
     */
    public LinearLayout personalisedGiftLayout;

    /**
     * Views of the layout shared by the gifts-for-her, gifts-for-him, designer-cake and kids-cake
     * branches. Images, texts and listeners are reassigned for each category, so a field name such
     * as beerMugsText describes only one of its uses. Text, colour or section visibility set by
     * one category stays on these views until a later branch overwrites it.
     */
    public LinearLayout boyfriendLayout;
    public LinearLayout boyfriendSection1Layout;
    public LinearLayout boyfriendSection2Layout;
    public LinearLayout boyfriendBackgroundLayout;
    public ImageView photoFrameBoyfriendImage;
    public ImageView cushionBoyfriendImage;
    public ImageView mugsBoyfriendImage;
    public ImageView beerMugsBoyfriendImage;
    public ImageView chocolateBoyfriendImage;
    public ImageView lampsBoyfriendImage;
    public ImageView pinkZigImage;
    public TextView Text1;
    public TextView Text2;
    public TextView Text3;
    public TextView beerMugsText;
    public TextView Text5;
    public TextView lampsText;
    public CardView plantsBoyfriendCard;
    public CardView homeDecorBoyfriendCard;
    public CardView smokingFountainBoyfriendCard;
    public CardView electricDiffuserBoyfriendCard;
    public CardView chocolateBoyfriendCard;
    public CardView chocolateBouquetsBoyfriendCard;

    /**
     * Gift hub section for id "265", looked up by bindGiftViews. That method sets the layout to
     * GONE and makes giftsTitle visible.
     */
    public ConstraintLayout giftLayout;
    public ImageView giftBackgroundImage;
    public ImageView giftValentineImage;
    public ImageView giftCakeImage;
    public ImageView giftFlowerImage;
    public ImageView giftChocolateImage;
    public ImageView giftBirthdayImage;
    public ImageView giftAnniversaryImage;
    public ImageView giftHerImage;
    public ImageView giftHimImage;
    public TextView giftsTitle;

    /**
     * Cake hub section for id "4", looked up by bindCakeViews. Its explore-more image is the only
     * one that is requested with a query built from the display density.
     */
    public LinearLayout cakeLayout;
    public ImageView cakeBannerImage;
    public ImageView birthdayCakeImage;
    public ImageView anniversaryCakeImage;
    public ImageView chocolateCakeImage;
    public ImageView butterscotchCakeImage;
    public ImageView blackForestCakeImage;
    public ImageView redVelvetCakeImage;
    public ImageView pineappleCakeImage;
    public ImageView vanillaCakeImage;
    public ImageView fruitCakeImage;
    public ImageView ivExploreMore;
    public ImageView whiteForestCakeImage;
    public ImageView batchImage;
    public RelativeLayout lyWhiteForest;
    public LinearLayout lyFlavor3;
    public LinearLayout lyFlavor4;
    public ImageView kitkatCakeImage;
    public ImageView oreoCakeImage;
    public ImageView fondantCakeImage;
    public ImageView truffleCakeImage;
    public ImageView strawberryCakeImage;
    public ImageView mangoCakeImage;
    public ImageView photoCakeImage;
    public ImageView midnightCakeImage;
    public ImageView bestSellerCakeImage;
    public ImageView kidsCakeBackgroundImage;
    public ImageView pokemonImagesImage;
    public ImageView cartoonImage;
    public ImageView mikyMouseImage;
    public ImageView spidermanImage;
    public ImageView minionImage;
    public ImageView barbieImage;
    public ImageView cakeFlowerImage;
    public ImageView cakeChocolateImage;
    public ImageView cakeTeddiesImage;
    public ImageView premiumImage;
    public LinearLayout cakeChocolateLayout;
    public LinearLayout cakeTeddiesLayout;
    public TextView cakeTeddiesText;
    public TextView cakeChocolateText;
    public TextView cakeFlowerText;

    /**
     * Section made of four banners and six labelled cards, reused by ids "461", "116", "225",
     * "218", "224" and "226". Every one of those branches except "116" recolours all six cards and
     * relabels their texts. "116" keeps whatever the views already show.
     */
    public LinearLayout photoLayout;
    public ImageView birthDayCakeImage;
    public ImageView photoLayout1AniversaryCakeImage;
    public ImageView photoLayout1BestSellerCakeImage;
    public ImageView photoLayot1KidsCakeImage;
    public CardView posterCakeLayout2Card;
    public CardView girlPhotoCakeLayout2Card;
    public CardView boysPhotoCakeLayout2Card;
    public CardView blackForestCakeLayout2Card;
    public CardView chocolateCakeLayout2Card;
    public CardView heartShapeCakeLayout2Card;
    public TextView posterTextLayout2;
    public TextView girlPhotoTextLayout2;
    public TextView boysPhotoTextLayout2;
    public TextView blackForestTextLayout2;
    public TextView chocolateTextLayout2;
    public TextView heartShapeTextLayout2;

    /**
     * Midnight-delivery section for id "192". bindMidnightViews shows this section itself, so the
     * branch does not set its visibility.
     */
    public LinearLayout midnightLayout;
    public CardView cvBirthdayCake;
    public CardView cvCombosMidNight;
    public CardView cvExpressCakeMidNight;
    public CardView cvChocolateCake;
    public CardView cvPhotoMidNight;
    public CardView cvKidsCakeMidNight;
    public ImageView midnightBirthdayImage;
    public ImageView midnightCombosImage;
    public ImageView midnightExpressCakeImage;
    public ImageView midnightChocolateCakeImage;
    public ImageView midnightPhotoImage;
    public ImageView midnightKidCakeImage;

    /**
     * Photo-art section for id "1412". The branch makes both photoArtLayout and photoArtTitle
     * visible after loading its images.
     */
    public ConstraintLayout photoArtLayout;
    public ImageView photoArtBackgroundImage;
    public ImageView oilPaintingImage;
    public ImageView caricatureArtImage;
    public ImageView digitalPaintingImage;
    public ImageView pencilArtImage;
    public ImageView coloredPencilArtImage;
    public TextView photoArtTitle;

    public LinearLayout plantsLayout;

    /**
     * Jewellery section for id "395". bindJewelleryViews only looks these views up, and the branch
     * sets jewelleryLayout to GONE after binding.
     */
    public ConstraintLayout jewelleryLayout;
    public ImageView jewelleryBackgroundImage;
    public ImageView jewelleryImage;
    public ImageView earringsImage;
    public ImageView necklaceImage;
    public LinearLayout lyJewellery;
    public LinearLayout lyEarrings;
    public LinearLayout lyNecklace;
    public CardView personalisedJewelleryCard;
    public CardView ringsCard;
    public CardView pendantsCard;
    public CardView banglesCard;
    public CardView jhumkiCard;
    public CardView jewellerySetCard;

    /**
     * Courier-gift section for id "972". That id also makes onDestroy write the previous city back
     * into the stored city keys.
     */
    public ConstraintLayout courierGiftLayout;
    public ImageView courierZigZagColorImage;
    public ImageView courierHandBagImage;
    public ImageView courierJewellryImage;
    public ImageView courierPerfumeImage;
    public ImageView courierToyImage;
    public ImageView courierPersonlisedImage;
    public ImageView courierGiftBasketImage;
    public CardView courierMaCard;
    public CardView courierClutchesCard;
    public CardView courierCandlesCard;
    public CardView courierArtificialCard;
    public CardView courierCrytalCardView;
    public CardView courierGoldCardView;

    /**
     * Rakhi section shared by the five ids "89", "280", "464", "278" and "290". All five get the
     * same images, pageName and listeners.
     */
    public ConstraintLayout rakhiLayout;
    public ImageView rakhiBackgroundImage;
    public ImageView rakhiBrotherImage;
    public ImageView rakhiKidsImage;
    public ImageView rakhiBhabhiImage;
    public ImageView rakhiPremiumImage;
    public ImageView rakhiDesignerImage;
    public ImageView rakhiExpressImage;
    public TextView rakhiChocolatesText;
    public TextView rakhiPlantsText;
    public TextView rakhiSweetsText;
    public TextView rakhiCakesText;
    public TextView rakhiFlowersText;
    public TextView rakhiDryFruitsText;

    /**
     * Best-seller section for id "960", filled from a fixed list in bindBestSellerViews rather
     * than from the response. bestDealImage serves id "1906" and is the one section view found
     * outside any bind method.
     */
    public ConstraintLayout bestSellerLayout;
    public RecyclerView recyclerViewBestSeller;
    public ImageView bestDealImage;

    /**
     * Valentine-week section shared by ids "654", "698", "228" through "234" and "112". The same
     * six cards, images and texts are refilled for each id, so a name like cardChocolateCake
     * describes only one of its uses.
     */
    public ConstraintLayout valentineDayLayout;
    public ImageView backgroundValentineDayImage;
    public ImageView imageChocolate;
    public CardView exclusiveChocolatesCardView;
    public CardView cardChocolateCombo;
    public CardView cardChocolateBouquet;
    public CardView cardChocolateCake;
    public CardView cardChocolateCadburry;
    public CardView cardChocolateFlower;
    public ImageView valentineImage1;
    public ImageView valentineImage2;
    public ImageView valentineImage3;
    public ImageView valentineImage4;
    public ImageView valentineImage5;
    public ImageView valentineImage6;
    public TextView valentineExclusiveText;
    public TextView comboText;
    public TextView bouquetText;
    public TextView cakesText;
    public TextView chocolateText;
    public TextView flowersText;
    /**
     * Two menus of gift-idea texts. Only the "112" branch shows them and gives gifts1Text to
     * gifts6Text their listeners.
     */
    public LinearLayout lyGiftIdeasMenu1;
    public LinearLayout lyGiftIdeasMenu2;
    public TextView gifts1Text;
    public TextView gifts2Text;
    public TextView gifts3Text;
    public TextView gifts4Text;
    public TextView gifts5Text;
    public TextView gifts6Text;

    /**
     * Card holding the sort and filter buttons. updateSeeMoreVisibility hides it when the first
     * loaded page reports 10 items or fewer.
     */
    public CardView filterSortCard;
    public LinearLayout sortButtonLayout;
    public LinearLayout filterButtonLayout;
    /**
     * Small markers that appear once a price filter or sort order is chosen. Only the clearFilter
     * and clearSort choices in onSortOrFilterSelected hide them again.
     */
    public ImageView sortingDotImage;
    public ImageView filterDotImage;
    /**
     * Value that the stored "currentPage" key held before onCreate overwrote it. It is sent with
     * the listing-view event as the page the user came from.
     */
    public String previousPage;
    public LinearLayout lySubCategory;
    public TextView txtProductNameSubCategory;
    public TextView tvProductItemSubCategory;
    /**
     * Stored currency code, or "INR" when the stored value is empty. onProductClicked puts it,
     * lowercased, into the product click tag.
     */
    public String currencyCode;
    /**
     * Lets updateSeeMoreVisibility run only once per load cycle, on the first successful response.
     * The clearFilter choice resets it so that the next response checks the page size again.
     */
    public boolean firstPageLoaded;
    /**
     * Dismissed at the end of every onSortOrFilterSelected call, whatever value arrives. It must
     * therefore be assigned before any sort or filter choice is delivered.
     */
    public com.google.android.material.bottomsheet.BottomSheetDialog sortFilterSheet;

    /**
     * Never null after onCreate. A missing id becomes "", and onNewIntent ignores intents that
     * carry no id. The equalsIgnoreCase calls in onDestroy, onPrepareOptionsMenu and
     * setupCategoryBanners rely on this.
     */
    public String categoryId = "";
    /**
     * Price bounds sent with each request, where "" means no bound. onCreate and onNewIntent
     * replace them with the intent extras, which are null when the extras are absent. Filter
     * choices set them to fixed strings.
     */
    public String minPrice = "";
    public String maxPrice = "";
    /**
     * Starts as "popular" so the first request already asks for that order. The clearSort choice
     * sets it to "", not back to "popular".
     */
    public String sortOrder = "popular";
    /**
     * Only read when the listing-view event is sent after a first page.
     */
    public String campaign = "";
    /**
     * Set by setupCategoryBanners from the category id. It stays "" on a first load whose id has
     * no branch, and keeps the previous name after onNewIntent for such an id. It is used in the
     * listing event and, lowercased, in the product click tag.
     */
    public String pageName = "";
    /**
     * Stays "na" until the first 200 response copies the category name. Filter events sent before
     * that response report "na".
     */
    public String categoryName = "na";
    /**
     * currentPageNumber is the page that startLoading and reloadProducts request, and both keep it
     * at 1. nextPageNumber grows by one after each response whose currentPageCount is exactly 30,
     * and reloadProducts sets it back to 2.
     */
    public int nextPageNumber = 1;
    public int currentPageNumber = 1;
    /**
     * The list handed to the adapter at construction. fetchProducts appends to it and
     * reloadProducts and onNewIntent clear it. Each change is followed by an adapter notification.
     * onProductClicked reads items from it by grid position.
     */
    public ArrayList<ProductItem> productList = new ArrayList<>();
    /**
     * Strings copied from the latest response's category object and parsed with Integer.parseInt
     * wherever they are compared. The "0" defaults keep those parses valid before any response
     * arrives.
     */
    public String currentPageCount = "0";
    public String productsPageSize = "0";
    public String productsCount = "0";
    /**
     * Set to true by reloadProducts. On a first-page response it becomes whether that page's
     * product array was empty.
     */
    public boolean noMoreProducts = true;
    /**
     * When it equals "home" (case ignored), back navigation opens the home screen instead of
     * returning to the previous one.
     */
    public String goToScreen;

    /**
     * Gives goToScreen a non-null "" before onCreate. onCreate may call onBackPressed, which calls
     * goToScreen.equalsIgnoreCase, before it has read the goToScreen extra.
     */
    public BirthdayFlowerCakeScreen() {
        new ArrayList<>();
        goToScreen = "";
    }

    /**
     * Reads and checks the intent, records the previous page and country flag, looks up the views
     * shared by every category, builds the grid and its adapter, and calls startLoading as its
     * last step. An invalid id leaves before any view is looked up or any request is made.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_flower_cake_screen);
        // onNewIntent makes this same call again for each intent it accepts.
        initBaseComponents();

        Intent receivedIntent = getIntent();
        categoryId = receivedIntent.getStringExtra("cateId");
        // Both extras replace the "" defaults and become null when the intent lacks them. They are
        // passed to the request unchanged.
        minPrice = receivedIntent.getStringExtra("minPrice");
        maxPrice = receivedIntent.getStringExtra("maxPrice");
        // A null, empty or "0" id closes the screen. goToScreen is still "" at this point because
        // its extra is read later, so onBackPressed takes the super path. categoryId is set to ""
        // first so that later lifecycle calls such as onDestroy still get a non-null string.
        if (categoryId == null || categoryId.isEmpty() || categoryId.equalsIgnoreCase("0")) {
            categoryId = "";
            onBackPressed();
            // Returning here skips startLoading, so an invalid id never triggers a product request
            // or a section binding.
            return;
        }
        // Only an intent that carries the extra changes goToScreen, so the default "" means normal
        // back navigation.
        if (receivedIntent.hasExtra("goToScreen")) {
            goToScreen = receivedIntent.getStringExtra("goToScreen");
        }
        if (receivedIntent.hasExtra("campaign")) {
            campaign = receivedIntent.getStringExtra("campaign");
        }

        // An empty stored currency falls back to "INR". A stored value of "USD", for example, is
        // kept as it is and later lowercased to "usd" in the click tag.
        currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currencyCode.isEmpty()) {
            currencyCode = "INR";
        }

        // previousPage must be read before the next line writes the same key. In the other order
        // it would always read "product listing page".
        previousPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "product listing page");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");
        String countryId = EncryptedPrefs.getDecryptedString(context, "countryId");
        // The flag is computed once here. A change of the stored countryId while this screen is
        // open does not affect the filter bounds.
        isIndiaCountry = countryId.isEmpty() || countryId.equals("91");
        analyticsTracker = new AnalyticsTracker();

        // Taken in seconds before the views are looked up and before the first request. Reported
        // durations therefore run from screen creation, not from the moment a request was sent.
        requestStartTime = System.currentTimeMillis() / 1000L;
        toolbar = findViewById(R.id.toolbar);
        toolbarLogoImage = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, toolbarLogoImage);
        lySubCategory = findViewById(R.id.subCategoryLayout);
        txtProductNameSubCategory = findViewById(R.id.tvProductNameSubCategory);
        tvProductItemSubCategory = findViewById(R.id.tvProductItemSubCategory);
        lyCouponCode = findViewById(R.id.coupon_layout);
        couponCodeTextView = findViewById(R.id.tv_coupon_discount);
        // A TextView runs a marquee only while it is selected. Without this call a marquee set on
        // this view in the layout would stay still.
        couponCodeTextView.setSelected(true);
        showCouponOffer(lyCouponCode, couponCodeTextView);

        productRecyclerView = findViewById(R.id.itemList);
        // loadingLayout is inherited rather than declared in this class. It is assigned here,
        // before startLoading can show the loader for page 1.
        loadingLayout = findViewById(R.id.cl_progress_loader);
        nestedScrollView = findViewById(R.id.nestedScrollLayout);
        loadingNextPageLayout = findViewById(R.id.loadingMoreItem);
        noProductsTextView = findViewById(R.id.tvNoProducts);
        productsCountTextView = findViewById(R.id.tvProductCounting);

        // The grid sits inside a NestedScrollView and does not scroll itself. The outer view does
        // all scrolling, and its scroll changes reach the listener set below.
        productRecyclerView.setNestedScrollingEnabled(false);
        // Two columns. It is kept in productLayoutManager so that reloadProducts can scroll back
        // to the first position.
        productLayoutManager = new GridLayoutManager(context, 2);
        productRecyclerView.setLayoutManager(productLayoutManager);
        // Not declared fixed, since appending pages changes the grid's height inside the scroll
        // view.
        productRecyclerView.setHasFixedSize(false);
        productAdapter = new ProductListAdapter(context, productList);
        // This activity implements ItemClickListener, whose onProductClicked opens the detail page
        // for a tapped item, and is set as the adapter's handler here.
        productAdapter.handler = this;
        productRecyclerView.setAdapter(productAdapter);
        ViewCompat.setNestedScrollingEnabled(productRecyclerView, false);

        // Scroll changes of the outer view go to a CallbackDispatcher built from this activity and
        // the index 21.
        nestedScrollView.setOnScrollChangeListener(new CallbackDispatcher(this, 21));
        // Each click target on this screen gets a listener object built from this activity and an
        // integer. The same listener class appears with different integers across the screen.
        productsCountTextView.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 1));

        filterSortCard = findViewById(R.id.cv_filter_sort);
        sortButtonLayout = findViewById(R.id.sort_button);
        filterButtonLayout = findViewById(R.id.filter_button);
        sortingDotImage = findViewById(R.id.sortingDot);
        filterDotImage = findViewById(R.id.filterDot);
        // Sort and filter buttons get their listeners here. The choices they lead to come back
        // through onSortOrFilterSelected.
        sortButtonLayout.setOnClickListener(new BirthdayCategoryClickListener(this, 1));
        filterButtonLayout.setOnClickListener(new BirthdayCakeClickListener3(this, 1));

        // Runs last so that every view looked up above exists before a request callback or a
        // section branch uses it.
        startLoading();
    }

    /**
     * Uses the item count of a page, currentPageCount, not the category total. A first page of 8
     * hides the sort and filter card, and 11 or more shows it. Only the response handler calls it,
     * and only while firstPageLoaded is false.
     */
    public final void updateSeeMoreVisibility() {
        if (Integer.parseInt(currentPageCount) <= 10) {
            filterSortCard.setVisibility(View.GONE);
        } else {
            filterSortCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests one page of the category with the current price bounds and sort order. On a
     * response it parses the page into productList and updates the grid, the empty state, the
     * header and analytics. Page 1 shows and hides the full-screen loader and redraws the whole
     * grid, while a later page only inserts its new range. Page 1 expects productList to be empty,
     * because it sets loadedProductsCount to that page's length, and reloadProducts and
     * onNewIntent clear the list before they call it.
     */
    public final void fetchProducts(final int pageToLoad) {
        // Only the first page blocks the screen with the loader. Later pages rely on
        // loadingNextPageLayout, which the previous response left visible.
        if (pageToLoad == 1) {
            showLoading();
        }
        // The city id is read again for each request, so a city stored while the screen is open
        // applies to the next page.
        String cityId = EncryptedPrefs.getDecryptedString(context, "cityId");
        // The page number is sent as a string, built by pageToLoad + "". Screen width, height,
        // density and the build version go with every page along with the filters and sort order.
        Call<JsonObject> productsCall = apiService.getCategoryProducts(categoryId, cityId, pageToLoad + "", minPrice, maxPrice, sortOrder, String.valueOf(screenWidth), String.valueOf(screenHeight), String.valueOf(screenDensity), buildVersion, "AndroidApp");

        // enqueue runs the request off the main thread. On Android, Retrofit delivers onResponse
        // and onFailure on the main thread, which is why both callbacks can change views directly.
        productsCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Every parse step below can throw, from JSONException on a missing key or
                // NumberFormatException from parseInt. The catch at the end hides this page's
                // loader in either case.
                try {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        // The Gson body is turned back into a string and parsed again with
                        // org.json. getJSONObject and getString throw when a key is missing, so a
                        // response without "result" or "category" goes straight to the catch.
                        JSONObject resultObj = new JSONObject(response.body().toString()).getJSONObject("result");
                        JSONObject categoryObj = resultObj.getJSONObject("category");
                        // The four values are kept in fields as strings. currentPageCount is
                        // compared below against 0, against the page size and against 30.
                        productsCount = categoryObj.getString("productsCount");
                        productsPageSize = categoryObj.getString("pageSize");
                        currentPageCount = categoryObj.getString("currentPageCount");
                        categoryName = categoryObj.getString("name");
                        // Uses the category total, not the page count. A productsCount of "120"
                        // shows "120 Items" beside the trimmed category name.
                        tvProductItemSubCategory.setText(productsCount + " Items");
                        txtProductNameSubCategory.setText(categoryName.trim());
                        // Logged on every successful response, including later pages of the same
                        // category.
                        signUpLogger.logCategoryView(firebaseAnalytics, categoryName);
                        JSONArray productsArray = resultObj.getJSONArray("products");
                        // A page reporting zero items. On page 1 the grid is swapped for the
                        // no-products text. On a later page only the elapsed time is recorded. No
                        // products are read in either case.
                        if (Integer.parseInt(currentPageCount) == 0) {
                            if (pageToLoad == 1) {
                                // An empty first page is tracked under the fixed name
                                // "BirthdayFlowerCakeScreen". A first page with items uses
                                // "Categories-" followed by the category name.
                                trackScreen("BirthdayFlowerCakeScreen");
                                productRecyclerView.setVisibility(View.GONE);
                                noProductsTextView.setVisibility(View.VISIBLE);
                            } else {
                                // Screen time is measured from onCreate. A start at 100 s and an
                                // end at 107 s reports 7000 ms.
                                requestEndTime = System.currentTimeMillis() / 1000L;
                                requestTimeInSeconds = requestEndTime - requestStartTime;
                                trackScreenDuration("Categories-" + categoryName, requestTimeInSeconds * 1000L);
                            }
                        } else {
                            // A non-empty first page undoes the empty state that an earlier empty
                            // response or reloadProducts may have left, showing the grid and
                            // hiding the no-products text.
                            if (pageToLoad == 1) {
                                productRecyclerView.setVisibility(View.VISIBLE);
                                noProductsTextView.setVisibility(View.GONE);
                                trackScreen("Categories-" + categoryName);
                                // Matches productList's size only because the list was cleared
                                // before page 1 was requested. The page-1 path below then
                                // refreshes the whole grid rather than inserting a range.
                                loadedProductsCount = productsArray.length();
                            }
                            // Each product object becomes one ProductItem appended in response
                            // order. A missing required key, such as name, promoTag, productId,
                            // productUri, deliveryZoneId or the price fields, throws and ends the
                            // loop. The items added before it stay in productList without an
                            // adapter notification.
                            for (int i = 0; i < productsArray.length(); i++) {
                                ProductItem productItem = new ProductItem();
                                JSONObject productObj = (JSONObject) productsArray.get(i);
                                // Price and listPrice are both kept as the strings the response
                                // sends. onProductClicked writes price unchanged into the click
                                // tag.
                                productItem.price = productObj.getJSONObject("price").getString("price");
                                productItem.listPrice = productObj.getJSONObject("price").getString("listPrice");
                                productItem.name = productObj.getString("name");
                                productItem.promoTag = productObj.getString("promoTag");
                                productItem.productId = productObj.getString("productId");
                                productObj.getString("productUri");
                                // Products without an imageUrl get a fixed fallback image address,
                                // so imageUrl is set on every item built here.
                                if (productObj.has("imageUrl")) {
                                    productItem.imageUrl = productObj.getString("imageUrl");
                                } else {
                                    productItem.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_ID/files/view/photo_not_available.jpg";
                                }
                                if (productObj.getJSONObject("price").has("discount")) {
                                    // The regex removes a trailing "." followed by zeros only.
                                    // "20.0" and "20.00" become "20", while "12.5" and "20" stay
                                    // as they are. Without a discount object the percent is "0".
                                    productItem.discountPercent = productObj.getJSONObject("price").getJSONObject("discount").getString("percent").replaceAll("\\.0+$", "");
                                    productObj.getJSONObject("price").getJSONObject("discount").getString("saving").replace(".0", "");
                                } else {
                                    productItem.discountPercent = "0";
                                }
                                // Without an aggregate object, both the rating and the review
                                // count become "0" instead of staying unset.
                                if (productObj.has("aggregate")) {
                                    productItem.ratingValue = productObj.getJSONObject("aggregate").getString("ratingValue");
                                    productItem.reviewCount = productObj.getJSONObject("aggregate").getString("reviewCount");
                                } else {
                                    productItem.reviewCount = "0";
                                    productItem.ratingValue = "0";
                                }
                                // Without a delivery constraint, the earliest day becomes "0" and
                                // the earliest date "na". onProductClicked later replaces any
                                // commas in earliestDate with "-".
                                if (productObj.has("deliveryConstraint")) {
                                    productItem.earliestDay = productObj.getJSONObject("deliveryConstraint").getString("earliestDay");
                                    productItem.earliestDate = productObj.getJSONObject("deliveryConstraint").getString("earliestDate");
                                } else {
                                    productItem.earliestDay = "0";
                                    productItem.earliestDate = "na";
                                }
                                // Required key, because getString throws when it is absent.
                                // onProductClicked passes it to the detail page together with
                                // productId.
                                productItem.deliveryZoneId = productObj.getString("deliveryZoneId");
                                // A missing secondaryCategory, or one whose name is empty or only
                                // whitespace, becomes "na". onProductClicked lowercases this
                                // value, so it is never left null for items built here.
                                if (productObj.has("secondaryCategory")) {
                                    String secondaryCategoryName = productObj.getJSONObject("secondaryCategory").getString("name");
                                    if (secondaryCategoryName.isEmpty() || secondaryCategoryName.trim().length() == 0) {
                                        secondaryCategoryName = "na";
                                    }
                                    productItem.secondaryCategory = secondaryCategoryName;
                                } else {
                                    productItem.secondaryCategory = "na";
                                }
                                productList.add(productItem);
                            }
                        }

                        // Runs on the first successful response of a load cycle, even one that
                        // reported zero items. Later pages and later reloads skip it until the
                        // clearFilter choice resets the flag.
                        if (!firstPageLoaded) {
                            firstPageLoaded = true;
                            updateSeeMoreVisibility();
                        }
                        if (pageToLoad == 1) {
                            // A first page with fewer items than pageSize records the elapsed
                            // screen time here. With a pageSize of 30, a first page of 12 records
                            // it and a first page of 30 does not.
                            if (Integer.parseInt(currentPageCount) < Integer.parseInt(productsPageSize)) {
                                requestEndTime = System.currentTimeMillis() / 1000L;
                                requestTimeInSeconds = requestEndTime - requestStartTime;
                                trackScreenDuration("Categories-" + categoryName, requestTimeInSeconds * 1000L);
                            }
                            // Sent once for each successful first-page response, empty or not, so
                            // every reload after a sort or filter change sends it again.
                            analyticsTracker.trackListingView(context, pageName, productsCount, previousPage, campaign);
                            // True only when the first page's product array was empty.
                            // reloadProducts sets it to true before each restart.
                            noMoreProducts = productsArray.length() == 0;
                            // The whole grid is redrawn, because the list was cleared before page
                            // 1 and the adapter may still hold positions from the earlier listing.
                            productAdapter.notifyDataSetChanged();
                            // Hides the full-screen loader. Called only after the adapter has been
                            // notified, so the loader never uncovers a grid that is out of date.
                            updateLoadingState(BirthdayFlowerCakeScreen.this, pageToLoad);
                        } else {
                            // Reads currentPageCount from the JSON again. A later page with fewer
                            // than 30 items records the elapsed screen time.
                            if (Integer.parseInt(categoryObj.getString("currentPageCount")) < 30) {
                                requestEndTime = System.currentTimeMillis() / 1000L;
                                requestTimeInSeconds = requestEndTime - requestStartTime;
                                trackScreenDuration("Categories-" + categoryName, requestTimeInSeconds * 1000L);
                            }
                            // Inserts only the new range. With 30 items already shown and 12
                            // added, the range starts at 30 with a count of 12, and
                            // loadedProductsCount then becomes 42. A page that reported zero items
                            // inserts a count of 0.
                            productAdapter.notifyItemRangeInserted(loadedProductsCount, productList.size() - loadedProductsCount);
                            loadedProductsCount = productList.size();
                        }
                        // a full page means more products may follow
                        if (Integer.parseInt(currentPageCount) == 30) {
                            // A page of exactly 30 keeps the row visible and moves nextPageNumber
                            // on, so after a full first page it goes from 1 to 2. Any other count
                            // hides the row and leaves the number unchanged.
                            loadingNextPageLayout.setVisibility(View.VISIBLE);
                            nextPageNumber++;
                        } else {
                            loadingNextPageLayout.setVisibility(View.GONE);
                        }
                    } else if (statusCode >= 400) {
                        updateLoadingState(BirthdayFlowerCakeScreen.this, pageToLoad);
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateLoadingState(BirthdayFlowerCakeScreen.this, pageToLoad);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Failures that produce no HTTP response, such as a lost connection or a timeout,
                // arrive here instead of in onResponse. The loader is hidden before the throwable
                // is passed to handleNetworkError.
                call.cancel();
                updateLoadingState(BirthdayFlowerCakeScreen.this, pageToLoad);
                handleNetworkError(t);
            }
        });
    }

    // Hides the full-screen loader for the first page, the "loading more" row otherwise
    public static void updateLoadingState(BirthdayFlowerCakeScreen activity, int pageToLoad) {
        // Static with the activity passed in, so the anonymous Callback calls it as
        // updateLoadingState(BirthdayFlowerCakeScreen.this, page).
        if (pageToLoad == 1) {
            activity.hideLoading();
        } else {
            // For later pages only the row is hidden, since the full-screen loader was never shown
            // for them.
            activity.loadingNextPageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts the listing from page 1 after a sort or filter change. It hides the grid and the
     * more-row, resets the page counters and scrolls to the top. It then clears productList and
     * requests page 1, either at once or after a 3-second CountDownTimer.
     */
    public final void reloadProducts() {
        productRecyclerView.setVisibility(View.GONE);
        loadingNextPageLayout.setVisibility(View.GONE);
        noMoreProducts = true;
        currentPageNumber = 1;
        nextPageNumber = 2;
        // Offset 0 at position 0 puts the first item at the top edge, so the new results start in
        // view.
        productLayoutManager.scrollToPositionWithOffset(0, 0);

        // The restart is immediate when productList already holds as many items as the last
        // response's productsCount, for example 45 items against "45". Otherwise clearing and
        // requesting wait for the timer's onFinish.
        if (productList.size() == Integer.parseInt(productsCount)) {
            // Without network nothing is cleared or requested, and the grid stays hidden by the
            // first line of this method.
            if (isNetworkAvailable()) {
                productList.clear();
                // The adapter is notified right after the clear so it never keeps positions that
                // no longer exist. fetchProducts then starts page 1 on an empty list, which its
                // loadedProductsCount step expects.
                productAdapter.notifyDataSetChanged();
                fetchProducts(currentPageNumber);
            }
        } else {
            // Runs for 3000 ms with a tick every 1000 ms. onTick does nothing, so the effect is
            // one delayed run of onFinish on the main thread, which created the timer.
            new CountDownTimer(3000L, 1000L) {
                @Override
                public void onFinish() {
                    // Network availability is checked again when the timer ends, not when it
                    // starts. A connection lost during the wait skips the reload.
                    if (isNetworkAvailable()) {
                        productList.clear();
                        productAdapter.notifyDataSetChanged();
                        fetchProducts(currentPageNumber);
                    }
                }

                @Override
                public void onTick(long tick) {
                }
            }.start();
        }
    }

    /**
     * onCreate and onNewIntent both end here. Without network it opens NoNetworkActivity with
     * FLAG_ACTIVITY_CLEAR_TOP and neither requests products nor binds a section. With network it
     * requests currentPageNumber and builds the section while that request is in flight, since the
     * section does not depend on the response.
     */
    public final void startLoading() {
        if (!isNetworkAvailable()) {
            Intent noNetworkIntent = new Intent(this, NoNetworkActivity.class);
            noNetworkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(noNetworkIntent);
        } else {
            fetchProducts(currentPageNumber);
            setupCategoryBanners();
        }
    }

    /**
     * Picks the promotional section by the exact categoryId. equalsIgnoreCase on strings of digits
     * behaves like equals. The chosen branch sets pageName, binds that section's views and loads
     * its images and listeners. An id with no branch adds no section and leaves pageName
     * unchanged. Each branch must call its bind method before touching the section's fields, which
     * are null until then.
     */
    public final void setupCategoryBanners() {
        // The valentine-week ids "654", "698" and "228" to "234" all fill the same six cards from
        // bindValentineViews with their own images, labels and listeners. Card order one to six
        // matches valentineImage1 to valentineImage6 and the six text fields.
        if (categoryId.equalsIgnoreCase("654")) {
            pageName = "valentine day chocolates";
            bindValentineViews();
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/11/mobile/rose-day/background-image.jpg", backgroundValentineDayImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/01/27/mobile/chocolate.png", imageChocolate);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-chocolate/exclusive-chocolates.jpg", valentineImage1);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-chocolate/chocolate-combos.jpg", valentineImage2);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-chocolate/chocolate-bouquet.jpg", valentineImage3);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-chocolate/chocolate-cakes.jpg", valentineImage4);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-chocolate/cadbury-chocolates.jpg", valentineImage5);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-chocolate/flowers-chocolates.jpg", valentineImage6);
            valentineExclusiveText.setText("Exclusive Chocolates");
            comboText.setText("Chocolates Combos");
            bouquetText.setText("Chocolates Bouquet");
            cakesText.setText("Chocolate Cakes");
            chocolateText.setText("Cadbury Chocolates");
            flowersText.setText("Flowers & Chocolates");
            // The six listeners below pair a listener class with an integer. These pairs are what
            // make the cards of this id behave differently from the same cards under the other
            // valentine ids.
            exclusiveChocolatesCardView.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 2));
            cardChocolateCombo.setOnClickListener(new ProductCategoryClickListener(this, 9));
            cardChocolateBouquet.setOnClickListener(new BirthdayProductClickListener(this, 10));
            cardChocolateCake.setOnClickListener(new ProductListClickListener(this, 13));
            cardChocolateCadburry.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 17));
            cardChocolateFlower.setOnClickListener(new BirthdayProductClickListener(this, 21));
        } else if (categoryId.equalsIgnoreCase("698")) {
            pageName = "valentine personalised gifts";
            bindValentineViews();
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/rose-day/background-image.jpg", backgroundValentineDayImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/01/27/mobile/mobile-personalised-gifts.png", imageChocolate);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-personalised/mugs.jpg", valentineImage1);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-personalised/cushions.jpg", valentineImage2);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-personalised/photo-frames.jpg", valentineImage3);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-personalised/crystal-gifts.jpg", valentineImage4);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-personalised/photo-cakes.jpg", valentineImage5);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-personalised/photo-to-arts.jpg", valentineImage6);
            valentineExclusiveText.setText("Mugs");
            comboText.setText("Cushions");
            bouquetText.setText("Photo Frames");
            cakesText.setText("Crystal Gifts");
            chocolateText.setText("Photo Cake");
            flowersText.setText("Photo to Art");
            exclusiveChocolatesCardView.setOnClickListener(new ProductListClickListener(this, 24));
            cardChocolateCombo.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 28));
            cardChocolateBouquet.setOnClickListener(new BirthdayPlantsClickListener(this, 2));
            cardChocolateCake.setOnClickListener(new BirthdayCakeClickListener2(this, 5));
            cardChocolateCadburry.setOnClickListener(new BirthdayCakeClickListener3(this, 5));
            cardChocolateFlower.setOnClickListener(new BirthdayCategoryClickListener(this, 9));
        } else if (categoryId.equalsIgnoreCase("228")) {
            pageName = "rose day gifts";
            bindValentineViews();
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/rose-day/background-image.jpg", backgroundValentineDayImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/rose-day/heading-rose-mobile.png", imageChocolate);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/rose-day/heart-shaped-flower.jpg", valentineImage1);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/rose-day/handpicked-roses.jpg", valentineImage2);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/rose-day/mixed-flowers.jpg", valentineImage3);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/rose-day/combos.jpg", valentineImage4);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/rose-day/premium-roses.jpg", valentineImage5);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/rose-day/cakes.jpg", valentineImage6);
            valentineExclusiveText.setText("Heart Shaped Flower");
            comboText.setText("Handpicked Roses");
            bouquetText.setText("Mixed Flowers");
            cakesText.setText("Combos");
            chocolateText.setText("Premium Roses");
            flowersText.setText("Cakes");
            exclusiveChocolatesCardView.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 13));
            cardChocolateCombo.setOnClickListener(new BirthdayCakeClickListener3(this, 16));
            cardChocolateBouquet.setOnClickListener(new BirthdayCategoryClickListener(this, 20));
            cardChocolateCake.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 24));
            cardChocolateCadburry.setOnClickListener(new BirthdayCakeClickListener3(this, 27));
            cardChocolateFlower.setOnClickListener(new BirthdayCakeClickListener4(this, 1));
        } else if (categoryId.equalsIgnoreCase("229")) {
            pageName = "propose day gifts";
            bindValentineViews();
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/rose-day/background-image.jpg", backgroundValentineDayImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/propose-day/heading-propose-mobile.png", imageChocolate);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/propose-day/personalised-gifts.jpg", valentineImage1);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/propose-day/proposal-flowers.jpg", valentineImage2);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/propose-day/combos.jpg", valentineImage3);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/propose-day/premium-roses.jpg", valentineImage4);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/propose-day/chocolate-bouquet.jpg", valentineImage5);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/propose-day/chocolates.jpg", valentineImage6);
            valentineExclusiveText.setText("Personalised Gifts");
            comboText.setText("Proposal Flowers");
            bouquetText.setText("Combos");
            cakesText.setText("Premium Roses");
            chocolateText.setText("Chocolate Bouquet");
            flowersText.setText("Chocolate");
            exclusiveChocolatesCardView.setOnClickListener(new ProductCategoryClickListener(this, 5));
            cardChocolateCombo.setOnClickListener(new BirthdayCakeClickListener(this, 8));
            cardChocolateBouquet.setOnClickListener(new BirthdayCakeClickListener(this, 12));
            cardChocolateCake.setOnClickListener(new BirthdayCakeClickListener4(this, 16));
            cardChocolateCadburry.setOnClickListener(new ProductCategoryClickListener(this, 20));
            cardChocolateFlower.setOnClickListener(new BirthdayCakeClickListener(this, 23));
        } else if (categoryId.equalsIgnoreCase("230")) {
            bindValentineViews();
            pageName = "chocolate day gifts";
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/rose-day/background-image.jpg", backgroundValentineDayImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/chocolate-day/heading-chocolate-mobile.png", imageChocolate);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/chocolate-day/cadbury-chocolates.jpg", valentineImage1);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/chocolate-day/chocolate-bouquet.jpg", valentineImage2);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/chocolate-day/chocolate-combos.jpg", valentineImage3);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/chocolate-day/exotic-chocolate-mobile.jpg", valentineImage4);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/chocolate-day/cakes-chocolates.jpg", valentineImage5);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/chocolate-day/cakes.jpg", valentineImage6);
            valentineExclusiveText.setText("Cadbury Chocolates");
            comboText.setText("Chocolate Bouquet");
            bouquetText.setText("Chocolate Combos");
            cakesText.setText("Exotic Chocolates");
            chocolateText.setText("Cakes & Chocolates");
            flowersText.setText("Cakes");
            exclusiveChocolatesCardView.setOnClickListener(new BirthdayCakeClickListener4(this, 27));
            cardChocolateCombo.setOnClickListener(new BirthdayProductClickListener(this, 1));
            cardChocolateBouquet.setOnClickListener(new ProductListClickListener(this, 4));
            cardChocolateCake.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 8));
            cardChocolateCadburry.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 9));
            cardChocolateFlower.setOnClickListener(new ProductListClickListener(this, 9));
        } else if (categoryId.equalsIgnoreCase("231")) {
            pageName = "teddy day gifts";
            bindValentineViews();
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/rose-day/background-image.jpg", backgroundValentineDayImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/teddy-day/heading-teddy-mobile.png", imageChocolate);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/teddy-day/handpicked-teddies.jpg", valentineImage1);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/teddy-day/flower-and-teddies.jpg", valentineImage2);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/teddy-day/room-full-of-teddies.jpg", valentineImage3);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/teddy-day/cake-and-teddies.jpg", valentineImage4);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/teddy-day/chocolates.jpg", valentineImage5);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/teddy-day/cakes.jpg", valentineImage6);
            valentineExclusiveText.setText("Handpicked Teddies");
            comboText.setText("Flower And Teddies");
            bouquetText.setText("Room Full Of Teddies");
            cakesText.setText("Cake & Teddies");
            chocolateText.setText("Chocolates");
            flowersText.setText("Cakes");
            exclusiveChocolatesCardView.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 10));
            cardChocolateCombo.setOnClickListener(new ProductListClickListener(this, 10));
            cardChocolateBouquet.setOnClickListener(new BirthdayProductClickListener(this, 11));
            cardChocolateCake.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 11));
            cardChocolateCadburry.setOnClickListener(new ProductListClickListener(this, 11));
            cardChocolateFlower.setOnClickListener(new BirthdayProductClickListener(this, 12));
        } else if (categoryId.equalsIgnoreCase("232")) {
            bindValentineViews();
            pageName = "promise day gifts";
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/rose-day/background-image.jpg", backgroundValentineDayImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/promise-day/heading-promise-mobile.png", imageChocolate);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/promise-day/handpicked-combos.jpg", valentineImage1);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/promise-day/flowers.jpg", valentineImage2);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/promise-day/cakes.jpg", valentineImage3);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/promise-day/cake-and-flower.jpg", valentineImage4);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/promise-day/premium-roses.jpg", valentineImage5);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/promise-day/chocolate-bouquet.jpg", valentineImage6);
            valentineExclusiveText.setText("Handpicked Combos");
            comboText.setText("Flowers");
            bouquetText.setText("Cakes");
            cakesText.setText("Cakes & Flowers");
            chocolateText.setText("Premium Roses");
            flowersText.setText("Chocolate Bouquet");
            exclusiveChocolatesCardView.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 12));
            cardChocolateCombo.setOnClickListener(new ProductListClickListener(this, 12));
            cardChocolateBouquet.setOnClickListener(new BirthdayProductClickListener(this, 13));
            cardChocolateCake.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 13));
            cardChocolateCadburry.setOnClickListener(new BirthdayProductClickListener(this, 14));
            cardChocolateFlower.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 14));
        } else if (categoryId.equalsIgnoreCase("233")) {
            bindValentineViews();
            pageName = "hug day gifts";
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/rose-day/background-image.jpg", backgroundValentineDayImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/hug-day/heading-hug-mobile.png", imageChocolate);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/hug-day/handpicked-combos.jpg", valentineImage1);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/hug-day/cakes.jpg", valentineImage2);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/hug-day/personalised-gift.jpg", valentineImage3);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/hug-day/flowers.jpg", valentineImage4);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/hug-day/cadbury-chocolates.jpg", valentineImage5);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/hug-day/chocolate-bouquet.jpg", valentineImage6);
            valentineExclusiveText.setText("Handpicked Combos");
            comboText.setText("Cakes");
            bouquetText.setText("Personalised Gifts");
            cakesText.setText("Flowers");
            chocolateText.setText("Cadbury Chocolates");
            flowersText.setText("Chocolate Bouquet");
            exclusiveChocolatesCardView.setOnClickListener(new ProductListClickListener(this, 14));
            cardChocolateCombo.setOnClickListener(new BirthdayProductClickListener(this, 15));
            cardChocolateBouquet.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 15));
            cardChocolateCake.setOnClickListener(new ProductListClickListener(this, 15));
            cardChocolateCadburry.setOnClickListener(new BirthdayProductClickListener(this, 16));
            cardChocolateFlower.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 16));
        } else if (categoryId.equalsIgnoreCase("234")) {
            bindValentineViews();
            pageName = "kiss day gifts";
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/kiss-day/background-image.jpg", backgroundValentineDayImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/kiss-day/heading-kiss-mobile.png", imageChocolate);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/kiss-day/handpicked-combos.jpg", valentineImage1);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/kiss-day/cakes.jpg", valentineImage2);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/kiss-day/flower.jpg", valentineImage3);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/kiss-day/roses.jpg", valentineImage4);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/kiss-day/mixed-flower.jpg", valentineImage5);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/kiss-day/chocolates.jpg", valentineImage6);
            valentineExclusiveText.setText("Handpicked Combos");
            comboText.setText("Cakes");
            bouquetText.setText("Flowers");
            cakesText.setText("Roses");
            chocolateText.setText("Mixed Flowers");
            flowersText.setText("Chocolates");
            exclusiveChocolatesCardView.setOnClickListener(new ProductListClickListener(this, 16));
            cardChocolateCombo.setOnClickListener(new BirthdayProductClickListener(this, 17));
            cardChocolateBouquet.setOnClickListener(new ProductListClickListener(this, 17));
            cardChocolateCake.setOnClickListener(new BirthdayProductClickListener(this, 18));
            cardChocolateCadburry.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 18));
            cardChocolateFlower.setOnClickListener(new ProductListClickListener(this, 18));
        } else if (categoryId.equalsIgnoreCase("112")) {
            bindValentineViews();
            pageName = "valentine day gifts";
            lyGiftIdeasMenu1.setVisibility(View.VISIBLE);
            lyGiftIdeasMenu2.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-day/background-image.jpg", backgroundValentineDayImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-day/valentine-day-gifts.png", imageChocolate);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-day/flowers.jpg", valentineImage1);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-day/cakes.jpg", valentineImage2);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-day/combos.jpg", valentineImage3);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-day/chocolates.jpg", valentineImage4);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-day/mugs.jpg", valentineImage5);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/02/01/mobile/valentine-day/plants.jpg", valentineImage6);
            valentineExclusiveText.setText("Flowers");
            comboText.setText("Cakes");
            bouquetText.setText("Combos");
            cakesText.setText("Chocolates");
            chocolateText.setText("Mugs");
            flowersText.setText("Plants");
            exclusiveChocolatesCardView.setOnClickListener(new BirthdayProductClickListener(this, 19));
            cardChocolateCombo.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 19));
            cardChocolateBouquet.setOnClickListener(new ProductListClickListener(this, 19));
            cardChocolateCake.setOnClickListener(new BirthdayProductClickListener(this, 20));
            cardChocolateCadburry.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 20));
            cardChocolateFlower.setOnClickListener(new ProductListClickListener(this, 20));
            gifts1Text.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 21));
            gifts2Text.setOnClickListener(new ProductListClickListener(this, 21));
            gifts3Text.setOnClickListener(new BirthdayProductClickListener(this, 22));
            gifts4Text.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 22));
            gifts5Text.setOnClickListener(new ProductListClickListener(this, 22));
            gifts6Text.setOnClickListener(new BirthdayProductClickListener(this, 23));
        } else if (categoryId.equalsIgnoreCase("4")) {
            bindCakeViews();
            pageName = "cake";
            cakeTeddiesText.setText(getString(R.string.cakes_and_teddies_text));
            cakeFlowerText.setText(getString(R.string.cakes_and_flowers_text));
            cakeChocolateText.setText(getString(R.string.cakes_and_chocolates_text));
            // The density is cut to an int, not rounded, so 2.75 becomes 2 and 1.5 becomes 1. That
            // value goes into the explore-more address as dpr.
            int density = (int) getResources().getDisplayMetrics().density;
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/bannercake.jpg", cakeBannerImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/birthdaycake.png", birthdayCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/anniversarycake.png", anniversaryCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/chocolatecake.png", chocolateCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/butterscotchnew.png", butterscotchCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/blackforest.png", blackForestCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/redvalvetn.png", redVelvetCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/pineapple.png", pineappleCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/vanilla.png", vanillaCakeImage);
            // The address is written out in full instead of using ImageUrl, because it carries a
            // query. At density 3 the request ends with "?dpr=3&w=95".
            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/cakegenric/exploremore.png?dpr=" + density + "&w=95", ivExploreMore);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/fruite-new-11.png", fruitCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/white-forest.png", whiteForestCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/kitkat.png", kitkatCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/oreo.png", oreoCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/fondant.png", fondantCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/truffle.png", truffleCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/strawberry.png", strawberryCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/mango1.png", mangoCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/photocake.png", photoCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/midnightdelivery.png", midnightCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/bestseller.png", bestSellerCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/kidsbanner.jpg", kidsCakeBackgroundImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/barbiecake.png", barbieImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/minioncake.png", minionImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/spiderman.png", spidermanImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/mickeymouse.png", mikyMouseImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/cartooncake.png", cartoonImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/pokemon.png", pokemonImagesImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/cakeandflower.png", cakeFlowerImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/cakeandchocolate.png", cakeChocolateImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/cakeandteddy.png", cakeTeddiesImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/3/16/cakegenric/premium.png", premiumImage);
            // bindCakeViews leaves the section's visibility to its caller, so the cake layout is
            // shown here after its images have been requested.
            cakeLayout.setVisibility(View.VISIBLE);
            ivExploreMore.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 23));
            cakeBannerImage.setOnClickListener(new ProductListClickListener(this, 23));
            birthdayCakeImage.setOnClickListener(new BirthdayProductClickListener(this, 24));
            anniversaryCakeImage.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 24));
            batchImage.setOnClickListener(new BirthdayProductClickListener(this, 25));
            chocolateCakeImage.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 25));
            butterscotchCakeImage.setOnClickListener(new ProductListClickListener(this, 25));
            blackForestCakeImage.setOnClickListener(new BirthdayProductClickListener(this, 26));
            redVelvetCakeImage.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 26));
            pineappleCakeImage.setOnClickListener(new ProductListClickListener(this, 26));
            vanillaCakeImage.setOnClickListener(new BirthdayProductClickListener(this, 27));
            fruitCakeImage.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 27));
            whiteForestCakeImage.setOnClickListener(new ProductListClickListener(this, 27));
            kitkatCakeImage.setOnClickListener(new BirthdayProductClickListener(this, 28));
            oreoCakeImage.setOnClickListener(new ProductListClickListener(this, 28));
            fondantCakeImage.setOnClickListener(new BirthdayProductClickListener(this, 29));
            truffleCakeImage.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 29));
            strawberryCakeImage.setOnClickListener(new ProductListClickListener(this, 29));
            mangoCakeImage.setOnClickListener(new BirthdayPlantsClickListener(this, 0));
            photoCakeImage.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 0));
            midnightCakeImage.setOnClickListener(new BirthdayCakeClickListener2(this, 0));
            bestSellerCakeImage.setOnClickListener(new BirthdayPlantsClickListener(this, 1));
            kidsCakeBackgroundImage.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 1));
            pokemonImagesImage.setOnClickListener(new BirthdayCakeClickListener2(this, 1));
            cartoonImage.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 2));
            mikyMouseImage.setOnClickListener(new BirthdayCakeClickListener2(this, 2));
            spidermanImage.setOnClickListener(new BirthdayPlantsClickListener(this, 3));
            minionImage.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 3));
            barbieImage.setOnClickListener(new BirthdayCakeClickListener2(this, 3));
            cakeFlowerImage.setOnClickListener(new BirthdayPlantsClickListener(this, 4));
            cakeChocolateLayout.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 4));
            cakeTeddiesLayout.setOnClickListener(new BirthdayCakeClickListener2(this, 4));
            premiumImage.setOnClickListener(new BirthdayPlantsClickListener(this, 5));
        } else if (categoryId.equalsIgnoreCase("265")) {
            bindGiftViews();
            pageName = "gifts";
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/01/30/mobile/gift-background-image.jpg", giftBackgroundImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/01/30/mobile/valentine-gift.jpg", giftValentineImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/01/30/mobile/cake.jpg", giftCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/01/30/mobile/flower.jpg", giftFlowerImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/01/30/mobile/chocolate.jpg", giftChocolateImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/01/30/mobile/birthday-gifts.jpg", giftBirthdayImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/01/30/mobile/anniversary-gift.jpg", giftAnniversaryImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/01/30/mobile/gifts-for-her-new.jpg", giftHerImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/01/30/mobile/gifts-for-him-new.jpg", giftHimImage);
            giftValentineImage.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 5));
            giftCakeImage.setOnClickListener(new BirthdayCategoryClickListener(this, 2));
            giftFlowerImage.setOnClickListener(new BirthdayCakeClickListener3(this, 2));
            giftChocolateImage.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 3));
            giftBirthdayImage.setOnClickListener(new BirthdayCategoryClickListener(this, 3));
            giftAnniversaryImage.setOnClickListener(new BirthdayCakeClickListener3(this, 3));
            giftHerImage.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 4));
            giftHimImage.setOnClickListener(new BirthdayCategoryClickListener(this, 4));
        } else if (categoryId.equalsIgnoreCase("461")) {
            pageName = "combos";
            bindPhotoCakeViews();
            posterCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#B43942"));
            girlPhotoCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#B43942"));
            boysPhotoCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#B43942"));
            blackForestCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#B43942"));
            chocolateCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#B43942"));
            heartShapeCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#B43942"));
            posterTextLayout2.setText(getString(R.string.flower_and_teddy_text));
            girlPhotoTextLayout2.setText(getString(R.string.cake_and_chocolate_text));
            boysPhotoTextLayout2.setText(getString(R.string.cake_and_teddy_text));
            blackForestTextLayout2.setText(getString(R.string.flower_combo_text));
            chocolateTextLayout2.setText(getString(R.string.room_full_of_teddy_text));
            heartShapeTextLayout2.setText(getString(R.string.room_full_of_flower_text));
            ImageLoader.loadImage(context, ImageUrl + "img/mobile-combo/webp-images/cakd-and-flower-22.webp", birthDayCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/mobile-combo/webp-images/flower-choco-22.webp", photoLayout1AniversaryCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/mobile-combo/webp-images/best-seller-22.webp", photoLayout1BestSellerCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/mobile-combo/webp-images/same-day-delivery-22.webp", photoLayot1KidsCakeImage);
            birthDayCakeImage.setOnClickListener(new BirthdayCakeClickListener3(this, 4));
            photoLayout1AniversaryCakeImage.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 5));
            photoLayout1BestSellerCakeImage.setOnClickListener(new BirthdayCategoryClickListener(this, 5));
            photoLayot1KidsCakeImage.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 6));
            posterCakeLayout2Card.setOnClickListener(new BirthdayCategoryClickListener(this, 6));
            girlPhotoCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener3(this, 6));
            boysPhotoCakeLayout2Card.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 7));
            blackForestCakeLayout2Card.setOnClickListener(new BirthdayCategoryClickListener(this, 7));
            chocolateCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener3(this, 7));
            heartShapeCakeLayout2Card.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 8));
        } else if (categoryId.equalsIgnoreCase("116")) {
            pageName = "photo-cake";
            bindPhotoCakeViews();
            ImageLoader.loadImage(context, ImageUrl + "img/photo-kids-cake/photo-mobile/webp-images/birthday-photo-cake-21.webp", birthDayCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/photo-kids-cake/photo-mobile/webp-images/anniversary-21.webp", photoLayout1AniversaryCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/photo-kids-cake/photo-mobile/webp-images/best-seller-21.webp", photoLayout1BestSellerCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/photo-kids-cake/photo-mobile/webp-images/kids-photo-cake-21.webp", photoLayot1KidsCakeImage);
            birthDayCakeImage.setOnClickListener(new BirthdayCategoryClickListener(this, 8));
            photoLayout1AniversaryCakeImage.setOnClickListener(new BirthdayCakeClickListener3(this, 8));
            photoLayout1BestSellerCakeImage.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 9));
            photoLayot1KidsCakeImage.setOnClickListener(new BirthdayCakeClickListener3(this, 9));
            posterCakeLayout2Card.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 10));
            girlPhotoCakeLayout2Card.setOnClickListener(new BirthdayCategoryClickListener(this, 10));
            boysPhotoCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener3(this, 10));
            blackForestCakeLayout2Card.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 11));
            chocolateCakeLayout2Card.setOnClickListener(new BirthdayCategoryClickListener(this, 11));
            heartShapeCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener3(this, 11));
        } else if (categoryId.equalsIgnoreCase("457")) {
            pageName = "plants";
            bindPlantViews();
        } else if (categoryId.equalsIgnoreCase("259")) {
            bindBoyfriendViews();
            pageName = "gifts for her";
            boyfriendBackgroundLayout.setBackgroundColor(Color.parseColor("#FC3B7A"));
            Text1.setText(getString(R.string.gifts_for_girlfriend_text));
            Text2.setText(getString(R.string.gifts_for_daughter_text));
            Text3.setText(getString(R.string.gifts_for_wife_text));
            beerMugsText.setText(getString(R.string.gifts_for_mother_text));
            Text5.setText(getString(R.string.gifts_for_sister_text));
            lampsText.setText(getString(R.string.gifts_for_friend_text));
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-her/mobile/webp-images/girlfriend.webp", photoFrameBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-her/mobile/webp-images/daughter.webp", cushionBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-her/mobile/webp-images/wife.webp", mugsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-her/mobile/webp-images/mother.webp", beerMugsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-her/mobile/webp-images/sister.webp", chocolateBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-her/mobile/webp-images/female-friend.webp", lampsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-girlfriend/mobile/webp-images/pink-zig.webp", pinkZigImage);
            photoFrameBoyfriendImage.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 12));
            cushionBoyfriendImage.setOnClickListener(new BirthdayCategoryClickListener(this, 12));
            mugsBoyfriendImage.setOnClickListener(new BirthdayCakeClickListener3(this, 12));
            beerMugsBoyfriendImage.setOnClickListener(new BirthdayCategoryClickListener(this, 13));
            chocolateBoyfriendImage.setOnClickListener(new BirthdayCakeClickListener3(this, 13));
            lampsBoyfriendImage.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 14));
            plantsBoyfriendCard.setOnClickListener(new BirthdayCategoryClickListener(this, 14));
            homeDecorBoyfriendCard.setOnClickListener(new BirthdayCakeClickListener3(this, 14));
            smokingFountainBoyfriendCard.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 15));
            electricDiffuserBoyfriendCard.setOnClickListener(new BirthdayCategoryClickListener(this, 15));
            chocolateBouquetsBoyfriendCard.setOnClickListener(new BirthdayCakeClickListener3(this, 15));
            chocolateBoyfriendCard.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 16));
        } else if (categoryId.equalsIgnoreCase("258") || categoryId.equalsIgnoreCase("250") || categoryId.equalsIgnoreCase("263") || categoryId.equalsIgnoreCase("260")) {
            bindBoyfriendViews();
            if (categoryId.equalsIgnoreCase("258")) {
                pageName = "gifts for girlfriend";
            } else if (categoryId.equalsIgnoreCase("260")) {
                pageName = "gifts for wife";
            } else if (categoryId.equalsIgnoreCase("250")) {
                pageName = "gifts for girl";
            } else if (categoryId.equalsIgnoreCase("263")) {
                pageName = "gifts for daughter";
            }
            // Only the fourth and sixth texts change in this branch. The other four keep whatever
            // the layout or an earlier category last set.
            boyfriendBackgroundLayout.setBackgroundColor(Color.parseColor("#FC3B7A"));
            beerMugsText.setText(getString(R.string.jewellery_text));
            lampsText.setText(getString(R.string.handbags_text));
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-boyfriend/mobile/webp-images/photo-frames.webp", photoFrameBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-boyfriend/mobile/webp-images/cushions.webp", cushionBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-boyfriend/mobile/webp-images/mugs.webp", mugsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-girlfriend/mobile/webp-images/jewellery-1.webp", beerMugsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-girlfriend/mobile/webp-images/chocolates.webp", chocolateBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-girlfriend/mobile/webp-images/handbags.webp", lampsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-girlfriend/mobile/webp-images/pink-zig.webp", pinkZigImage);
            photoFrameBoyfriendImage.setOnClickListener(new BirthdayCategoryClickListener(this, 16));
            cushionBoyfriendImage.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 17));
            mugsBoyfriendImage.setOnClickListener(new BirthdayCategoryClickListener(this, 17));
            beerMugsBoyfriendImage.setOnClickListener(new BirthdayCakeClickListener3(this, 17));
            chocolateBoyfriendImage.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 18));
            lampsBoyfriendImage.setOnClickListener(new BirthdayCategoryClickListener(this, 18));
            plantsBoyfriendCard.setOnClickListener(new BirthdayCakeClickListener3(this, 18));
            homeDecorBoyfriendCard.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 19));
            smokingFountainBoyfriendCard.setOnClickListener(new BirthdayCategoryClickListener(this, 19));
            electricDiffuserBoyfriendCard.setOnClickListener(new BirthdayCakeClickListener3(this, 19));
            chocolateBouquetsBoyfriendCard.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 20));
            chocolateBoyfriendCard.setOnClickListener(new BirthdayCakeClickListener3(this, 20));
        } else if (categoryId.equalsIgnoreCase("252")) {
            pageName = "gifts for him";
            bindBoyfriendViews();
            Text1.setText(getString(R.string.gifts_for_boyfriend_text));
            Text2.setText(getString(R.string.gifts_for_husband_text));
            Text3.setText(getString(R.string.gifts_for_male_friend_text));
            beerMugsText.setText(getString(R.string.gifts_for_brother_text));
            Text5.setText(getString(R.string.gifts_for_father_text));
            lampsText.setText(getString(R.string.gifts_for_son_text));
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-him/mobile/webp-images/boyfriend.webp", photoFrameBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-him/mobile/webp-images/husband.webp", cushionBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-him/mobile/webp-images/male-friend.webp", mugsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-him/mobile/webp-images/brother.webp", beerMugsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-him/mobile/webp-images/father.webp", chocolateBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-him/mobile/webp-images/son.webp", lampsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-boyfriend/mobile/blue-zig.png", pinkZigImage);
            photoFrameBoyfriendImage.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 21));
            cushionBoyfriendImage.setOnClickListener(new BirthdayCategoryClickListener(this, 21));
            mugsBoyfriendImage.setOnClickListener(new BirthdayCakeClickListener3(this, 21));
            beerMugsBoyfriendImage.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 22));
            chocolateBoyfriendImage.setOnClickListener(new BirthdayCategoryClickListener(this, 22));
            lampsBoyfriendImage.setOnClickListener(new BirthdayCakeClickListener3(this, 22));
            plantsBoyfriendCard.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 23));
            homeDecorBoyfriendCard.setOnClickListener(new BirthdayCategoryClickListener(this, 23));
            smokingFountainBoyfriendCard.setOnClickListener(new BirthdayCakeClickListener3(this, 23));
            electricDiffuserBoyfriendCard.setOnClickListener(new BirthdayCategoryClickListener(this, 24));
            chocolateBouquetsBoyfriendCard.setOnClickListener(new BirthdayCakeClickListener3(this, 24));
            chocolateBoyfriendCard.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 25));
        } else if (categoryId.equalsIgnoreCase("251") || categoryId.equalsIgnoreCase("253")) {
            bindBoyfriendViews();
            if (categoryId.equalsIgnoreCase("251")) {
                pageName = "gifts for boyfriend";
            } else if (categoryId.equalsIgnoreCase("253")) {
                pageName = "gifts for husband";
            }
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-boyfriend/mobile/webp-images/photo-frames.webp", photoFrameBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-boyfriend/mobile/webp-images/cushions.webp", cushionBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-boyfriend/mobile/webp-images/mugs.webp", mugsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-boyfriend/mobile/webp-images/beer-mugs.webp", beerMugsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-boyfriend/mobile/webp-images/chocolates.webp", chocolateBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-boyfriend/mobile/webp-images/lamps.webp", lampsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/gifts-for-boyfriend/mobile/blue-zig.png", pinkZigImage);
            photoFrameBoyfriendImage.setOnClickListener(new BirthdayCategoryClickListener(this, 25));
            cushionBoyfriendImage.setOnClickListener(new BirthdayCakeClickListener3(this, 25));
            mugsBoyfriendImage.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 26));
            beerMugsBoyfriendImage.setOnClickListener(new BirthdayCategoryClickListener(this, 26));
            chocolateBoyfriendImage.setOnClickListener(new BirthdayCakeClickListener3(this, 26));
            lampsBoyfriendImage.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 27));
            plantsBoyfriendCard.setOnClickListener(new BirthdayCategoryClickListener(this, 27));
            homeDecorBoyfriendCard.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 28));
            smokingFountainBoyfriendCard.setOnClickListener(new BirthdayCategoryClickListener(this, 28));
            electricDiffuserBoyfriendCard.setOnClickListener(new BirthdayCakeClickListener3(this, 28));
            chocolateBouquetsBoyfriendCard.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 29));
            chocolateBoyfriendCard.setOnClickListener(new BirthdayCategoryClickListener(this, 29));
        } else if (categoryId.equalsIgnoreCase("432")) {
            pageName = "personalised-gifts";
            bindPersonalisedGiftViews();
        } else if (categoryId.equalsIgnoreCase("9")) {
            pageName = "chocolates";
            bindChocolateViews();
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/01/31/featuredcategory/mobile/chocolatebouq.png", lyChocolateBoqImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/01/31/featuredcategory/mobile/chocolatecombo.png", ivChocolateCombo);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/03/17/mobile/mobile-chocolate/best-seller-choco.png", ivBestSellerChoco);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/01/31/featuredcategory/mobile/chocolateflower.png", ivFlowerChoco);
            lyChocolateBoqImage.setOnClickListener(new BirthdayCakeClickListener3(this, 29));
            ivChocolateCombo.setOnClickListener(new ProductCategoryClickListener(this, 0));
            ivBestSellerChoco.setOnClickListener(new BirthdayCakeClickListener4(this, 0));
            ivFlowerChoco.setOnClickListener(new BirthdayCakeClickListener(this, 0));
            cvPersonalisedChoco.setOnClickListener(new ProductCategoryClickListener(this, 1));
            cvCadburyChoco.setOnClickListener(new BirthdayCakeClickListener(this, 1));
            cvCakesChoco.setOnClickListener(new ProductCategoryClickListener(this, 2));
        } else if (categoryId.equalsIgnoreCase("135")) {
            pageName = "express-delivery";
            bindChocolateViews();
            llChocolateTypes.setVisibility(View.GONE);
            ImageLoader.loadImage(context, ImageUrl + "img/express-delivery/webp-images/mobile-express-cake-new.webp", lyChocolateBoqImage);
            ImageLoader.loadImage(context, ImageUrl + "img/express-delivery/webp-images/mobile-express-gift-new.webp", ivChocolateCombo);
            ImageLoader.loadImage(context, ImageUrl + "img/express-delivery/webp-images/mobile-express-flower-new.webp", ivBestSellerChoco);
            ImageLoader.loadImage(context, ImageUrl + "img/express-delivery/webp-images/mobile-express-combo-new.webp", ivFlowerChoco);
            lyChocolateBoqImage.setOnClickListener(new BirthdayCakeClickListener4(this, 2));
            ivChocolateCombo.setOnClickListener(new BirthdayCakeClickListener(this, 2));
            ivBestSellerChoco.setOnClickListener(new ProductCategoryClickListener(this, 3));
            ivFlowerChoco.setOnClickListener(new BirthdayCakeClickListener4(this, 3));
        } else if (categoryId.equalsIgnoreCase("225")) {
            pageName = "birthday-flowers";
            bindPhotoCakeViews();
            posterCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#812841"));
            girlPhotoCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#812841"));
            boysPhotoCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#812841"));
            blackForestCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#812841"));
            chocolateCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#812841"));
            heartShapeCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#812841"));
            posterTextLayout2.setText(getString(R.string.mixed_flower_text));
            girlPhotoTextLayout2.setText(getString(R.string.roses_text));
            boysPhotoTextLayout2.setText(getString(R.string.orchids_text));
            blackForestTextLayout2.setText(getString(R.string.lilies_text));
            chocolateTextLayout2.setText(getString(R.string.carnation_text));
            heartShapeTextLayout2.setText(getString(R.string.chocolate_bouquet_text2));
            ImageLoader.loadImage(context, ImageUrl + "img/category/birthday-flowers/webp-images/exotic-flower-21.webp", birthDayCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/category/birthday-flowers/webp-images/birthday-combos-21.webp", photoLayout1AniversaryCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/category/birthday-flowers/webp-images/birthday-flowers%20mobile.webp", photoLayout1BestSellerCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/category/birthday-flowers/webp-images/express-delivery-21.webp", photoLayot1KidsCakeImage);
            birthDayCakeImage.setOnClickListener(new BirthdayCakeClickListener(this, 3));
            photoLayout1AniversaryCakeImage.setOnClickListener(new ProductCategoryClickListener(this, 4));
            photoLayout1BestSellerCakeImage.setOnClickListener(new BirthdayCakeClickListener4(this, 4));
            photoLayot1KidsCakeImage.setOnClickListener(new BirthdayCakeClickListener(this, 4));
            posterCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener4(this, 5));
            girlPhotoCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener(this, 5));
            boysPhotoCakeLayout2Card.setOnClickListener(new ProductCategoryClickListener(this, 6));
            blackForestCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener4(this, 6));
            chocolateCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener(this, 6));
            heartShapeCakeLayout2Card.setOnClickListener(new ProductCategoryClickListener(this, 7));
        } else if (categoryId.equalsIgnoreCase("218")) {
            pageName = "birthday-cakes";
            bindPhotoCakeViews();
            posterCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#8E1B4E"));
            girlPhotoCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#8E1B4E"));
            boysPhotoCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#8E1B4E"));
            blackForestCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#8E1B4E"));
            chocolateCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#8E1B4E"));
            heartShapeCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#8E1B4E"));
            posterTextLayout2.setText(getString(R.string.chocolate_text));
            girlPhotoTextLayout2.setText(getString(R.string.butter_scotch_text));
            boysPhotoTextLayout2.setText(getString(R.string.vanilla_text2));
            blackForestTextLayout2.setText(getString(R.string.red_velvet_text2));
            chocolateTextLayout2.setText(getString(R.string.photo_cake_text));
            heartShapeTextLayout2.setText(getString(R.string.fruit_cake_text));
            ImageLoader.loadImage(context, ImageUrl + "img/birthday/cake-mobile/webp-images/premium-cake-21.webp", birthDayCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/birthday/cake-mobile/webp-images/birthday-combo-21.webp", photoLayout1AniversaryCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/birthday/cake-mobile/webp-images/best-seller-21.webp", photoLayout1BestSellerCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/birthday/cake-mobile/webp-images/kids-cake-21.webp", photoLayot1KidsCakeImage);
            birthDayCakeImage.setOnClickListener(new BirthdayCakeClickListener4(this, 7));
            photoLayout1AniversaryCakeImage.setOnClickListener(new BirthdayCakeClickListener(this, 7));
            photoLayout1BestSellerCakeImage.setOnClickListener(new ProductCategoryClickListener(this, 8));
            photoLayot1KidsCakeImage.setOnClickListener(new BirthdayCakeClickListener4(this, 8));
            posterCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener4(this, 9));
            girlPhotoCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener(this, 9));
            boysPhotoCakeLayout2Card.setOnClickListener(new ProductCategoryClickListener(this, 10));
            blackForestCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener4(this, 10));
            chocolateCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener(this, 10));
            heartShapeCakeLayout2Card.setOnClickListener(new ProductCategoryClickListener(this, 11));
        } else if (categoryId.equalsIgnoreCase("224")) {
            pageName = "anniversary-cakes";
            bindPhotoCakeViews();
            posterCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#8E1B4E"));
            girlPhotoCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#8E1B4E"));
            boysPhotoCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#8E1B4E"));
            blackForestCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#8E1B4E"));
            chocolateCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#8E1B4E"));
            heartShapeCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#8E1B4E"));
            posterTextLayout2.setText(getString(R.string.chocolate_text));
            girlPhotoTextLayout2.setText(getString(R.string.black_forest_text2));
            boysPhotoTextLayout2.setText(getString(R.string.butter_scotch_text));
            blackForestTextLayout2.setText(getString(R.string.pinata_cake_text));
            chocolateTextLayout2.setText(getString(R.string.express_cake_text));
            heartShapeTextLayout2.setText(getString(R.string.flowers_text2));
            ImageLoader.loadImage(context, ImageUrl + "img/category/anniversary-cake/webp-images/redvelvet-cake-21.webp", birthDayCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/category/anniversary-cake/webp-images/heart-shape-21.webp", photoLayout1AniversaryCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/category/anniversary-cake/webp-images/best-selle-21.webp", photoLayout1BestSellerCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/category/anniversary-cake/webp-images/aniversary-combo-21.webp", photoLayot1KidsCakeImage);
            birthDayCakeImage.setOnClickListener(new BirthdayCakeClickListener4(this, 11));
            photoLayout1AniversaryCakeImage.setOnClickListener(new BirthdayCakeClickListener(this, 11));
            photoLayout1BestSellerCakeImage.setOnClickListener(new ProductCategoryClickListener(this, 12));
            photoLayot1KidsCakeImage.setOnClickListener(new BirthdayCakeClickListener4(this, 12));
            posterCakeLayout2Card.setOnClickListener(new ProductCategoryClickListener(this, 13));
            girlPhotoCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener4(this, 13));
            boysPhotoCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener(this, 13));
            blackForestCakeLayout2Card.setOnClickListener(new ProductCategoryClickListener(this, 14));
            chocolateCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener4(this, 14));
            heartShapeCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener(this, 14));
        } else if (categoryId.equalsIgnoreCase("226")) {
            pageName = "anniversary-flowers";
            bindPhotoCakeViews();
            posterCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#AA122F"));
            girlPhotoCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#AA122F"));
            boysPhotoCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#AA122F"));
            blackForestCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#AA122F"));
            chocolateCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#AA122F"));
            heartShapeCakeLayout2Card.setCardBackgroundColor(Color.parseColor("#AA122F"));
            posterTextLayout2.setText(getString(R.string.combos_text2));
            girlPhotoTextLayout2.setText(getString(R.string.exotic_flowers_text));
            boysPhotoTextLayout2.setText(getString(R.string.mixed_flowers_text));
            blackForestTextLayout2.setText(getString(R.string.carnations_text));
            chocolateTextLayout2.setText(getString(R.string.lilies_text));
            heartShapeTextLayout2.setText(getString(R.string.basket_arrangement_text));
            ImageLoader.loadImage(context, ImageUrl + "img/category/anniversary-flower/webp-images/heart-shape-21.webp", birthDayCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/category/anniversary-flower/webp-images/aniversary-flower-21.webp", photoLayout1AniversaryCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/category/anniversary-flower/webp-images/anniversary%20best-seller-21.webp", photoLayout1BestSellerCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/category/anniversary-flower/webp-images/chocolate-bouq-21.webp", photoLayot1KidsCakeImage);
            birthDayCakeImage.setOnClickListener(new ProductCategoryClickListener(this, 15));
            photoLayout1AniversaryCakeImage.setOnClickListener(new BirthdayCakeClickListener4(this, 15));
            photoLayout1BestSellerCakeImage.setOnClickListener(new BirthdayCakeClickListener(this, 15));
            photoLayot1KidsCakeImage.setOnClickListener(new ProductCategoryClickListener(this, 16));
            posterCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener(this, 16));
            girlPhotoCakeLayout2Card.setOnClickListener(new ProductCategoryClickListener(this, 17));
            boysPhotoCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener4(this, 17));
            blackForestCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener(this, 17));
            chocolateCakeLayout2Card.setOnClickListener(new ProductCategoryClickListener(this, 18));
            heartShapeCakeLayout2Card.setOnClickListener(new BirthdayCakeClickListener4(this, 18));
        } else if (categoryId.equalsIgnoreCase("192")) {
            bindMidnightViews();
            pageName = "midnight-cake-delivery";
            ImageLoader.loadImage(context, ImageUrl + "img/midnight-cakes/mobile/webp-images/birthday-cake.webp", midnightBirthdayImage);
            ImageLoader.loadImage(context, ImageUrl + "img/midnight-cakes/mobile/webp-images/combos.webp", midnightCombosImage);
            ImageLoader.loadImage(context, ImageUrl + "img/midnight-cakes/mobile/webp-images/express-cake.webp", midnightExpressCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/midnight-cakes/mobile/webp-images/chocolate-cake.webp", midnightChocolateCakeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/midnight-cakes/mobile/webp-images/photo-cake.webp", midnightPhotoImage);
            ImageLoader.loadImage(context, ImageUrl + "img/midnight-cakes/mobile/webp-images/kids-cake.webp", midnightKidCakeImage);
            cvBirthdayCake.setOnClickListener(new BirthdayCakeClickListener(this, 18));
            cvCombosMidNight.setOnClickListener(new ProductCategoryClickListener(this, 19));
            cvExpressCakeMidNight.setOnClickListener(new BirthdayCakeClickListener4(this, 19));
            cvChocolateCake.setOnClickListener(new BirthdayCakeClickListener(this, 19));
            cvPhotoMidNight.setOnClickListener(new BirthdayCakeClickListener4(this, 20));
            cvKidsCakeMidNight.setOnClickListener(new BirthdayCakeClickListener(this, 20));
        } else if (categoryId.equalsIgnoreCase("313")) {
            pageName = "designer-cake";
            bindBoyfriendViews();
            boyfriendSection1Layout.setVisibility(View.GONE);
            boyfriendSection2Layout.setVisibility(View.GONE);
            boyfriendBackgroundLayout.setBackgroundColor(Color.parseColor("#A72452"));
            Text1.setText(getString(R.string.barbie_doll_cakes_text));
            Text2.setText(getString(R.string.super_hero_cakes_text));
            Text3.setText(getString(R.string.alphabet_cakes_text));
            beerMugsText.setText(getString(R.string.wedding_cakes_text));
            Text5.setText(getString(R.string.number_cakes_text));
            lampsText.setText(getString(R.string.tier_cakes_text));
            ImageLoader.loadImage(context, ImageUrl + "img/designer-cake/designer-cake-mobile/barbie.png", photoFrameBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/designer-cake/designer-cake-mobile/super-hero.png", cushionBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/designer-cake/designer-cake-mobile/alphabet.png", mugsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/designer-cake/designer-cake-mobile/wedding.png", beerMugsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/designer-cake/designer-cake-mobile/number.png", chocolateBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/designer-cake/designer-cake-mobile/tier.png", lampsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/designer-cake/designer-cake-mobile/zig-zag.jpg", pinkZigImage);
            photoFrameBoyfriendImage.setOnClickListener(new ProductCategoryClickListener(this, 21));
            cushionBoyfriendImage.setOnClickListener(new BirthdayCakeClickListener4(this, 21));
            mugsBoyfriendImage.setOnClickListener(new BirthdayCakeClickListener(this, 21));
            beerMugsBoyfriendImage.setOnClickListener(new ProductCategoryClickListener(this, 22));
            chocolateBoyfriendImage.setOnClickListener(new BirthdayCakeClickListener4(this, 22));
            lampsBoyfriendImage.setOnClickListener(new BirthdayCakeClickListener(this, 22));
        } else if (categoryId.equalsIgnoreCase("222")) {
            pageName = "kids-cake";
            bindBoyfriendViews();
            boyfriendSection1Layout.setVisibility(View.GONE);
            boyfriendSection2Layout.setVisibility(View.GONE);
            boyfriendBackgroundLayout.setBackgroundResource(R.drawable.kids_cake_gradient_background);
            Text1.setText(getString(R.string.kids_photo_cakes_text));
            Text2.setText(getString(R.string.character_cakes_text));
            Text3.setText(getString(R.string.poster_photo_cakes_text));
            beerMugsText.setText(getString(R.string.first_birthday_cakes_text));
            Text5.setText(getString(R.string.fondant_cakes_text));
            lampsText.setText(getString(R.string.super_hero_cakes_text2));
            Text1.setTextColor(Color.parseColor("#333333"));
            Text2.setTextColor(Color.parseColor("#333333"));
            Text3.setTextColor(Color.parseColor("#333333"));
            beerMugsText.setTextColor(Color.parseColor("#333333"));
            Text5.setTextColor(Color.parseColor("#333333"));
            lampsText.setTextColor(Color.parseColor("#333333"));
            ImageLoader.loadImage(context, ImageUrl + "img/photo-kids-cake/kids-mobile/kids-photo-cakes.png", photoFrameBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/photo-kids-cake/kids-mobile/character-cakes.png", cushionBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/photo-kids-cake/kids-mobile/poster-photo-cakes.png", mugsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/photo-kids-cake/kids-mobile/first-birthday-cakes.png", beerMugsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/photo-kids-cake/kids-mobile/foundant-cakes.png", chocolateBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/photo-kids-cake/kids-mobile/superhero-cakes.png", lampsBoyfriendImage);
            ImageLoader.loadImage(context, ImageUrl + "img/photo-kids-cake/kids-mobile/webp-images/zig-zag.webp", pinkZigImage);
            photoFrameBoyfriendImage.setOnClickListener(new ProductCategoryClickListener(this, 23));
            cushionBoyfriendImage.setOnClickListener(new BirthdayCakeClickListener4(this, 23));
            mugsBoyfriendImage.setOnClickListener(new ProductCategoryClickListener(this, 24));
            beerMugsBoyfriendImage.setOnClickListener(new BirthdayCakeClickListener4(this, 24));
            chocolateBoyfriendImage.setOnClickListener(new BirthdayCakeClickListener(this, 24));
            lampsBoyfriendImage.setOnClickListener(new ProductCategoryClickListener(this, 25));
        } else if (categoryId.equalsIgnoreCase("1412")) {
            pageName = "photo-art";
            bindPhotoArtViews();
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/12/8/art/mobile/banner.jpg", photoArtBackgroundImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/12/8/art/mobile/oil.png", oilPaintingImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/12/8/art/mobile/art.png", caricatureArtImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/12/8/art/mobile/digital.png", digitalPaintingImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/12/8/art/mobile/pencil.png", pencilArtImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/12/8/art/mobile/colored-pencil.png", coloredPencilArtImage);
            photoArtLayout.setVisibility(View.VISIBLE);
            photoArtTitle.setVisibility(View.VISIBLE);
            oilPaintingImage.setOnClickListener(new BirthdayCakeClickListener4(this, 25));
            caricatureArtImage.setOnClickListener(new BirthdayCakeClickListener(this, 25));
            digitalPaintingImage.setOnClickListener(new ProductCategoryClickListener(this, 26));
            pencilArtImage.setOnClickListener(new BirthdayCakeClickListener4(this, 26));
            coloredPencilArtImage.setOnClickListener(new BirthdayCakeClickListener(this, 26));
        } else if (categoryId.equalsIgnoreCase("395")) {
            pageName = "jewellery";
            bindJewelleryViews();
            jewelleryLayout.setVisibility(View.GONE);
            ImageLoader.loadImage(context, ImageUrl + "img/mobile-jewellery/webp-images/banner-33.webp", jewelleryBackgroundImage);
            ImageLoader.loadImage(context, ImageUrl + "img/mobile-jewellery/webp-images/jewellery.webp", jewelleryImage);
            ImageLoader.loadImage(context, ImageUrl + "img/mobile-jewellery/webp-images/earrings.webp", earringsImage);
            ImageLoader.loadImage(context, ImageUrl + "img/mobile-jewellery/webp-images/necklace.webp", necklaceImage);
            lyJewellery.setOnClickListener(new ProductCategoryClickListener(this, 27));
            lyEarrings.setOnClickListener(new BirthdayCakeClickListener(this, 27));
            lyNecklace.setOnClickListener(new ProductCategoryClickListener(this, 28));
            personalisedJewelleryCard.setOnClickListener(new BirthdayCakeClickListener4(this, 28));
            ringsCard.setOnClickListener(new BirthdayCakeClickListener(this, 28));
            pendantsCard.setOnClickListener(new ProductCategoryClickListener(this, 29));
            banglesCard.setOnClickListener(new BirthdayCakeClickListener4(this, 29));
            jhumkiCard.setOnClickListener(new BirthdayCakeClickListener(this, 29));
            jewellerySetCard.setOnClickListener(new BirthdayProductClickListener(this, 0));
        } else if (categoryId.equalsIgnoreCase("972")) {
            pageName = "courier-gift";
            bindCourierViews();
            courierGiftLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, ImageUrl + "img/courier/mobile/webp-images/zig-zag.webp", courierZigZagColorImage);
            ImageLoader.loadImage(context, ImageUrl + "img/courier/mobile/handbag.png", courierHandBagImage);
            ImageLoader.loadImage(context, ImageUrl + "img/courier/mobile/jewellery.png", courierJewellryImage);
            ImageLoader.loadImage(context, ImageUrl + "img/courier/mobile/perfume.png", courierPerfumeImage);
            ImageLoader.loadImage(context, ImageUrl + "img/courier/mobile/mug.png", courierToyImage);
            ImageLoader.loadImage(context, ImageUrl + "img/courier/mobile/personalised-chocolate.png", courierPersonlisedImage);
            ImageLoader.loadImage(context, ImageUrl + "img/courier/mobile/gift-basket.png", courierGiftBasketImage);
            courierHandBagImage.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 0));
            courierJewellryImage.setOnClickListener(new ProductListClickListener(this, 0));
            courierPerfumeImage.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 1));
            courierToyImage.setOnClickListener(new ProductListClickListener(this, 1));
            courierPersonlisedImage.setOnClickListener(new BirthdayProductClickListener(this, 2));
            courierGiftBasketImage.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 2));
            courierMaCard.setOnClickListener(new ProductListClickListener(this, 2));
            courierClutchesCard.setOnClickListener(new BirthdayProductClickListener(this, 3));
            courierCandlesCard.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 3));
            courierArtificialCard.setOnClickListener(new ProductListClickListener(this, 3));
            courierCrytalCardView.setOnClickListener(new BirthdayProductClickListener(this, 4));
            courierGoldCardView.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 4));
        } else if (categoryId.equalsIgnoreCase("89") || categoryId.equalsIgnoreCase("280") || categoryId.equalsIgnoreCase("464") || categoryId.equalsIgnoreCase("278") || categoryId.equalsIgnoreCase("290")) {
            pageName = "send-rakhi-online";
            bindRakhiViews();
            rakhiLayout.setVisibility(View.GONE);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/07/12/innerpagerakhi/mobile/bg.jpg", rakhiBackgroundImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/07/12/innerpagerakhi/mobile/rakhibrother.jpg", rakhiBrotherImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/07/12/innerpagerakhi/mobile/rakhikids.jpg", rakhiKidsImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/07/12/innerpagerakhi/mobile/rakhibhbhi.jpg", rakhiBhabhiImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/07/12/innerpagerakhi/mobile/premium.jpg", rakhiPremiumImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/07/12/innerpagerakhi/mobile/designer.jpg", rakhiDesignerImage);
            ImageLoader.loadImage(context, ImageUrl + "groot/2022/07/12/innerpagerakhi/mobile/express.jpg", rakhiExpressImage);
            rakhiBrotherImage.setOnClickListener(new BirthdayProductClickListener(this, 5));
            rakhiKidsImage.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 5));
            rakhiBhabhiImage.setOnClickListener(new ProductListClickListener(this, 5));
            rakhiPremiumImage.setOnClickListener(new BirthdayProductClickListener(this, 6));
            rakhiDesignerImage.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 6));
            rakhiExpressImage.setOnClickListener(new ProductListClickListener(this, 6));
            rakhiChocolatesText.setOnClickListener(new BirthdayProductClickListener(this, 7));
            rakhiPlantsText.setOnClickListener(new BirthdayFlowerCakeClickListener(this, 7));
            rakhiSweetsText.setOnClickListener(new ProductListClickListener(this, 7));
            rakhiCakesText.setOnClickListener(new BirthdayProductClickListener(this, 8));
            rakhiFlowersText.setOnClickListener(new ProductListClickListener(this, 8));
            rakhiDryFruitsText.setOnClickListener(new BirthdayProductClickListener(this, 9));
        } else if (categoryId.equalsIgnoreCase("960")) {
            pageName = "best-seller";
            bindBestSellerViews();
        } else if (categoryId.equalsIgnoreCase("1906")) {
            pageName = "best-deal";
            bestDealImage = findViewById(R.id.iv_best_deal);
            bestDealImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, ImageUrl + "groot/2023/04/05/mobile/best-deals-banner-mobile.jpg", bestDealImage);
        }
    }

    /**
     * Looks up the cake hub's views into fields and hides batchImage. It loads nothing, wires
     * nothing and leaves cakeLayout's visibility alone, so the "4" branch does those steps after
     * calling it.
     */
    public void bindCakeViews() {
        cakeLayout = findViewById(R.id.cake_layout);
        cakeBannerImage = findViewById(R.id.cake_banner);
        birthdayCakeImage = findViewById(R.id.birthday_cake_image);
        anniversaryCakeImage = findViewById(R.id.aniversary_cake_image);
        batchImage = findViewById(R.id.iv_valentine_strip);
        chocolateCakeImage = findViewById(R.id.chocolate_cake_image);
        butterscotchCakeImage = findViewById(R.id.butterscotch_cake_image);
        blackForestCakeImage = findViewById(R.id.blackforest_cake_image);
        redVelvetCakeImage = findViewById(R.id.redvelvet_cake_image);
        pineappleCakeImage = findViewById(R.id.pineapple_cake_image);
        vanillaCakeImage = findViewById(R.id.vanilla_cake_image);
        fruitCakeImage = findViewById(R.id.fruit_cake_image);
        ivExploreMore = findViewById(R.id.explore_more);
        whiteForestCakeImage = findViewById(R.id.whiteforest_cake_image);
        lyWhiteForest = findViewById(R.id.white_forest_section);

        lyFlavor3 = findViewById(R.id.browse_flavour_3);
        lyFlavor4 = findViewById(R.id.browse_flavour_4);
        kitkatCakeImage = findViewById(R.id.kitkat_cake_image);
        oreoCakeImage = findViewById(R.id.oreo_cake_image);
        fondantCakeImage = findViewById(R.id.fondant_cake_image);
        truffleCakeImage = findViewById(R.id.truffle_cake_image);
        strawberryCakeImage = findViewById(R.id.strawbery_cake_image);
        mangoCakeImage = findViewById(R.id.mango_cake_image);
        photoCakeImage = findViewById(R.id.photo_cake_image);
        midnightCakeImage = findViewById(R.id.midnight_cake_image);
        bestSellerCakeImage = findViewById(R.id.best_seller_cake_image);
        kidsCakeBackgroundImage = findViewById(R.id.kids_cake_background);
        pokemonImagesImage = findViewById(R.id.pokemaon_images);
        cartoonImage = findViewById(R.id.cartoon_image);
        mikyMouseImage = findViewById(R.id.micky_mouse_image);
        spidermanImage = findViewById(R.id.spiderman_image);
        minionImage = findViewById(R.id.minion_image);
        barbieImage = findViewById(R.id.barbie_image);
        LinearLayout cakeFlowerCombosLayout = findViewById(R.id.cake_flower_combos);
        cakeChocolateLayout = findViewById(R.id.cake_chocolate_layout);
        cakeTeddiesLayout = findViewById(R.id.cake_teddies_layout);
        cakeFlowerImage = findViewById(R.id.cake_flower_image);
        cakeChocolateImage = findViewById(R.id.cake_chocolate_image);
        cakeTeddiesImage = findViewById(R.id.cake_teddies_image);
        premiumImage = findViewById(R.id.premium_cake_shop);
        cakeTeddiesText = findViewById(R.id.cake_teddies_text);
        cakeChocolateText = findViewById(R.id.cake_chocolate_text);
        cakeFlowerText = findViewById(R.id.cake_flower_text);
        batchImage.setVisibility(View.GONE);
    }

    /**
     * Looks up the chocolate section and sets it to GONE. It labels the cakes card, so both "9"
     * and "135" get that label.
     */
    public void bindChocolateViews() {
        lyChocolate = findViewById(R.id.chocolate_layout);
        lyChocolate.setVisibility(View.GONE);
        lyChocolateBoqImage = findViewById(R.id.ivChocolateBoq);
        ivChocolateCombo = findViewById(R.id.ivChocolateCombo);
        ivBestSellerChoco = findViewById(R.id.ivBestSellerChoco);
        ivFlowerChoco = findViewById(R.id.ivFlowerChoco);
        llChocolateTypes = findViewById(R.id.llChocolateTypes);
        cvPersonalisedChoco = findViewById(R.id.cvPersonalisedChoco);
        cvCadburyChoco = findViewById(R.id.cvCadburyChoco);
        cvCakesChoco = findViewById(R.id.cvCakesChoco);

        TextView tvCakesChoco = findViewById(R.id.tvCakesChoco);
        tvCakesChoco.setText(getString(R.string.cakes_and_chocolates_text2));
    }

    /**
     * Looks up, loads and wires the whole plants section, keeping only plantsLayout in a field.
     * The layout is set to GONE before its images are loaded.
     */
    public void bindPlantViews() {
        plantsLayout = findViewById(R.id.plants_layout);
        plantsLayout.setVisibility(View.GONE);
        ImageView sameDayPlantsImage = findViewById(R.id.ivSameDayPlants);
        ImageView luckyBambooImage = findViewById(R.id.ivLuckyBombo);
        ImageView bestSellerPlantsImage = findViewById(R.id.ivBestSellerPlants);
        ImageView moneyPlantsImage = findViewById(R.id.ivMoneyPlants);
        CardView indoorCard = findViewById(R.id.cvIndoor);
        CardView outdoorCard = findViewById(R.id.cvOutdoor);
        CardView syngoniumCard = findViewById(R.id.cvSyngonium);
        CardView airPurifierCard = findViewById(R.id.cvAirPurifier);
        CardView bonsaiCard = findViewById(R.id.cvBonsai);
        CardView floweringCard = findViewById(R.id.cvFlowering);
        CardView succulentsCard = findViewById(R.id.cvSucculents);
        CardView roseCard = findViewById(R.id.cvRose);
        CardView cactusCard = findViewById(R.id.cvCactus);

        ImageLoader.loadImage(context, "https://assets.giftstore.example/img/plants/plants-mobile/webp-images/same-day-22.webp", sameDayPlantsImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/img/plants/plants-mobile/webp-images/lucky-bamboo-22.webp", luckyBambooImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/img/plants/plants-mobile/webp-images/best-seller-22.webp", bestSellerPlantsImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/img/plants/plants-mobile/webp-images/money-plant-22.webp", moneyPlantsImage);

        sameDayPlantsImage.setOnClickListener(new BirthdayPlantsClickListener(this, 6));
        luckyBambooImage.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 7));
        bestSellerPlantsImage.setOnClickListener(new BirthdayCakeClickListener2(this, 7));
        moneyPlantsImage.setOnClickListener(new BirthdayPlantsClickListener(this, 8));
        indoorCard.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 8));
        outdoorCard.setOnClickListener(new BirthdayCakeClickListener2(this, 8));
        syngoniumCard.setOnClickListener(new BirthdayPlantsClickListener(this, 9));
        airPurifierCard.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 9));
        bonsaiCard.setOnClickListener(new BirthdayCakeClickListener2(this, 9));
        floweringCard.setOnClickListener(new BirthdayPlantsClickListener(this, 10));
        succulentsCard.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 6));
        roseCard.setOnClickListener(new BirthdayCakeClickListener2(this, 6));
        cactusCard.setOnClickListener(new BirthdayPlantsClickListener(this, 7));
    }

    /**
     * Looks up the shared photo-cake views and sets photoLayout to GONE. Colours, labels, images
     * and listeners are left to the calling branch.
     */
    public final void bindPhotoCakeViews() {
        photoLayout = findViewById(R.id.photo_layout);
        photoLayout.setVisibility(View.GONE);
        birthDayCakeImage = findViewById(R.id.ivBirthdayCake);
        photoLayout1AniversaryCakeImage = findViewById(R.id.ivAnniversaryCake);
        photoLayout1BestSellerCakeImage = findViewById(R.id.ivBestSellerCake);
        photoLayot1KidsCakeImage = findViewById(R.id.ivKidsCakes);
        posterCakeLayout2Card = findViewById(R.id.cvPosterCake);
        girlPhotoCakeLayout2Card = findViewById(R.id.cvGirlsPhotoCake);
        boysPhotoCakeLayout2Card = findViewById(R.id.cvBoysPhotoCake);
        blackForestCakeLayout2Card = findViewById(R.id.cvBlackForest);
        chocolateCakeLayout2Card = findViewById(R.id.cvChocolate);
        heartShapeCakeLayout2Card = findViewById(R.id.cvHeartShape);
        posterTextLayout2 = findViewById(R.id.tvPosterCake);
        girlPhotoTextLayout2 = findViewById(R.id.tvGirlPhotoCake);
        boysPhotoTextLayout2 = findViewById(R.id.tvBoysPhotoCake);
        blackForestTextLayout2 = findViewById(R.id.tvBlackForestCake);
        chocolateTextLayout2 = findViewById(R.id.tvChocolateCake);
        heartShapeTextLayout2 = findViewById(R.id.tvHeartShapeCake);
    }

    /**
     * Looks up the midnight cards and images and shows the section itself before the "192" branch
     * loads anything.
     */
    public final void bindMidnightViews() {
        midnightLayout = findViewById(R.id.ll_midnight_layout);
        cvBirthdayCake = findViewById(R.id.cvBirthdayCake);
        cvCombosMidNight = findViewById(R.id.cvCombosMidNight);
        cvExpressCakeMidNight = findViewById(R.id.cvExpressCakeMidNight);
        cvChocolateCake = findViewById(R.id.cvChocolateCake);
        cvPhotoMidNight = findViewById(R.id.cvPhotoMidNight);
        cvKidsCakeMidNight = findViewById(R.id.cvKidsCakeMidNight);
        midnightBirthdayImage = findViewById(R.id.ivBirthdayCakeMidNight);
        midnightCombosImage = findViewById(R.id.ivCombosMidNight);
        midnightExpressCakeImage = findViewById(R.id.ivExpressMidNight);
        midnightChocolateCakeImage = findViewById(R.id.ivChocolateCakeMidNight);
        midnightPhotoImage = findViewById(R.id.ivPhotoMidNight);
        midnightKidCakeImage = findViewById(R.id.ivKidsMidNight);
        midnightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the best-seller section with a fixed list of six entries and its own adapter. Nothing
     * from the product response reaches this list.
     */
    public void bindBestSellerViews() {
        bestSellerLayout = findViewById(R.id.cl_best_seller);
        recyclerViewBestSeller = findViewById(R.id.rv_best_seller);
        ImageView backImage = findViewById(R.id.iv_best_seller_zig_zag);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/img/best-seller/mobile/webp-images/zig-zag.webp", backImage);
        bestSellerLayout.setVisibility(View.VISIBLE);

        ArrayList<BestSellerItem> bestSellerItemArray = new ArrayList<>();
        // Arguments in order are a category id string, a title with a line break, a screen-name
        // string, an image path without host, and an empty last value.
        bestSellerItemArray.add(new BestSellerItem("415", "Best Selling\n Cakes", "ProductScreen", "img/best-seller/mobile/best-selling-cakes.png", ""));
        bestSellerItemArray.add(new BestSellerItem("416", "Best Selling\n Flowers", "ProductScreen", "img/best-seller/mobile/best-selling-flowers.png", ""));
        bestSellerItemArray.add(new BestSellerItem("690", "Best Selling\n Combos", "ProductScreen", "img/best-seller/mobile/best-selling-combos.png", ""));
        bestSellerItemArray.add(new BestSellerItem("961", "Best Selling\n Gifts", "ProductScreen", "img/best-seller/mobile/best-selling-gifts.png", ""));
        bestSellerItemArray.add(new BestSellerItem("959", "Best Selling\n Plants", "ProductScreen", "img/best-seller/mobile/best-selling-plants.png", ""));
        bestSellerItemArray.add(new BestSellerItem("135", "Express", "ProductScreen", "img/best-seller/mobile/express.png", ""));

        // A new adapter is built on every call. Rebinding after onNewIntent replaces the earlier
        // one.
        BestSellerAdapter bestSellerAdapter = new BestSellerAdapter(context, bestSellerItemArray);
        recyclerViewBestSeller.setAdapter(bestSellerAdapter);
    }

    /**
     * Looks up the valentine-week cards, images, texts and gift-idea menus, then sets the whole
     * section to GONE. The menus' own visibility is left for the "112" branch.
     */
    public void bindValentineViews() {
        valentineDayLayout = findViewById(R.id.cl_valentine_gifts);
        backgroundValentineDayImage = findViewById(R.id.iv_valentine_background);
        imageChocolate = findViewById(R.id.iv_valentine_heading);
        exclusiveChocolatesCardView = findViewById(R.id.cv_valentine_week1);
        cardChocolateCombo = findViewById(R.id.cv_valentines_week2);
        cardChocolateBouquet = findViewById(R.id.cv_valentine_week3);
        cardChocolateCake = findViewById(R.id.cv_valentine_week4);
        cardChocolateCadburry = findViewById(R.id.cv_valentine_week5);
        cardChocolateFlower = findViewById(R.id.cv_valentine_week6);
        valentineImage1 = findViewById(R.id.iv_valentine_image1);
        valentineImage2 = findViewById(R.id.iv_valentine_image2);
        valentineImage3 = findViewById(R.id.iv_valentine_image3);
        valentineImage4 = findViewById(R.id.iv_valentine_image4);
        valentineImage5 = findViewById(R.id.iv_valentine_image5);
        valentineImage6 = findViewById(R.id.iv_valentine_image6);
        valentineExclusiveText = findViewById(R.id.tv_valentine_text1);
        comboText = findViewById(R.id.tv_valentine_text2);
        bouquetText = findViewById(R.id.tv_valentine_text3);
        cakesText = findViewById(R.id.tv_valentine_text4);
        chocolateText = findViewById(R.id.tv_valentine_text5);
        flowersText = findViewById(R.id.tv_valentine_text6);
        lyGiftIdeasMenu1 = findViewById(R.id.valentine_day_gift_section1);
        lyGiftIdeasMenu2 = findViewById(R.id.valentine_day_gift_section2);
        gifts1Text = findViewById(R.id.tv_gifts_for_girlfriend);
        gifts2Text = findViewById(R.id.tv_gifts_for_wife);
        gifts3Text = findViewById(R.id.tv_gifts_for_fiancee);
        gifts4Text = findViewById(R.id.tv_gifts_for_boyfriend);
        gifts5Text = findViewById(R.id.tv_gifts_for_husband);
        gifts6Text = findViewById(R.id.tv_gifts_for_fiance);
        valentineDayLayout.setVisibility(View.GONE);
    }

    /**
     * Only looks the jewellery views up. Loading, wiring and visibility are all done by the "395"
     * branch.
     */
    public void bindJewelleryViews() {
        jewelleryLayout = findViewById(R.id.cl_jewellery_layout);
        jewelleryBackgroundImage = findViewById(R.id.iv_jewellery_background);
        jewelleryImage = findViewById(R.id.iv_jewellery);
        earringsImage = findViewById(R.id.iv_earrings);
        necklaceImage = findViewById(R.id.iv_necklace);
        lyJewellery = findViewById(R.id.ll_jewellery);
        lyEarrings = findViewById(R.id.ll_earrings);
        lyNecklace = findViewById(R.id.ll_necklace);
        personalisedJewelleryCard = findViewById(R.id.cv_personalised_jewellery);
        ringsCard = findViewById(R.id.cv_rings);
        pendantsCard = findViewById(R.id.cv_pendants);
        banglesCard = findViewById(R.id.cv_bangles);
        jhumkiCard = findViewById(R.id.cv_jhumki);
        jewellerySetCard = findViewById(R.id.cv_jewellery_set);
    }

    /**
     * Shows the personalised section and loads and wires all of its cards. Everything except
     * personalisedGiftLayout stays local, so no other method can reach these views.
     */
    public void bindPersonalisedGiftViews() {
        personalisedGiftLayout = findViewById(R.id.personalised_gift_layout);
        personalisedGiftLayout.setVisibility(View.VISIBLE);
        CardView cvPhotoFrame = findViewById(R.id.cv_photo_frame);
        CardView cvPersonalizedGifts = findViewById(R.id.cv_prsnl_gifts);
        ImageView photoFrameImage = findViewById(R.id.iv_pht_frame);
        ImageView personalizedGiftsImage = findViewById(R.id.iv_prsnl_gifts);
        CardView cvCushion = findViewById(R.id.cv_personalised_cushion);
        CardView cvMugs = findViewById(R.id.cv_personalised_mugs);
        CardView cvLamps = findViewById(R.id.cv_personalised_lamps);
        CardView cvBottle = findViewById(R.id.cv_personalised_water_bottle);
        CardView cvTshirt = findViewById(R.id.cv_personalised_tshirts);
        CardView cvPhotoArt = findViewById(R.id.cv_personalised_photo_art);
        CardView cvCaricature = findViewById(R.id.cv_personalised_caricature);
        CardView cvChocolate = findViewById(R.id.cv_personalised_chocolate);
        CardView cvBeer = findViewById(R.id.cv_personalised_beer_mugs);
        ImageView cushionImage = findViewById(R.id.iv_personalised_cushion);
        ImageView mugsImage = findViewById(R.id.iv_personalised_mugs);
        ImageView lampsImage = findViewById(R.id.iv_personalised_lamps);
        ImageView bottleImage = findViewById(R.id.iv_personalised_water_bottle);
        ImageView tshirtImage = findViewById(R.id.iv_personalised_tshirt);
        ImageView photoArtImage = findViewById(R.id.iv_personalised_photo_art);
        ImageView caricatureImage = findViewById(R.id.iv_personalised_caricature);
        ImageView chocolateImage = findViewById(R.id.iv_personalised_chocolate);
        ImageView beerImage = findViewById(R.id.iv_personalised_beer_mugs);
        CardView cvPersonalisedJewellery = findViewById(R.id.cv_jewellery_personalised);
        CardView cvKeyChain = findViewById(R.id.cv_key_chain);
        CardView cvClutches = findViewById(R.id.cv_clutches);
        CardView cvStationery = findViewById(R.id.cv_stationery);
        CardView cvPersonalizedCombos = findViewById(R.id.cv_personalized_combos);
        CardView cvHandbags = findViewById(R.id.cv_handbags);
        CardView cvHandmadeGifts = findViewById(R.id.cv_handmade_gifts);
        CardView cvClocks = findViewById(R.id.cv_clocks);
        CardView cvEngravedGifts = findViewById(R.id.cv_engraved_gifts);
        CardView cvWife = findViewById(R.id.cvPersonalisedWife);
        CardView cvHusband = findViewById(R.id.cvPersonalisedHusband);
        CardView cvGirlfriend = findViewById(R.id.cvPersonalisedGirlfriend);
        CardView cvBoyfriend = findViewById(R.id.cvPersonalisedBoyfriend);
        CardView cvSister = findViewById(R.id.cvPersonalisedSister);
        CardView cvBrother = findViewById(R.id.cvPersonalisedBrother);
        CardView cvMother = findViewById(R.id.cvPersonalisedMother);
        CardView cvFather = findViewById(R.id.cvPersonalisedFather);
        ImageView wifeImage = findViewById(R.id.ivPersonalisedWife);
        ImageView husbandImage = findViewById(R.id.ivPersonalisedHusband);
        ImageView girlfriendImage = findViewById(R.id.ivPersonalisedGirlfriend);
        ImageView boyfriendImage = findViewById(R.id.ivPersonalisedBoyfriend);
        ImageView sisterImage = findViewById(R.id.ivPersonalisedSister);
        ImageView brotherImage = findViewById(R.id.ivPersonalisedBrother);
        ImageView motherImage = findViewById(R.id.ivPersonalisedMother);
        ImageView fatherImage = findViewById(R.id.ivPersonalisedFather);

        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2023/04/18/mobile/personalised-gifts/mobile-photo-frame.png", photoFrameImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2023/04/18/mobile/personalised-gifts/banner-right.jpg", personalizedGiftsImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2023/04/18/mobile/personalised-gifts-mobile/cushions.jpg", cushionImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2023/04/18/mobile/personalised-gifts-mobile/mugs.jpg", mugsImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2023/04/18/mobile/personalised-gifts-mobile/lamp.jpg", lampsImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2023/04/18/mobile/personalised-gifts-mobile/water-bottle.jpg", bottleImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2023/04/18/mobile/personalised-gifts-mobile/t-shirts.jpg", tshirtImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2023/04/18/mobile/personalised-gifts-mobile/photo-to-arts.jpg", photoArtImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2023/04/18/mobile/personalised-gifts-mobile/caricature.jpg", caricatureImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2023/04/18/mobile/personalised-gifts-mobile/chocolates.jpg", chocolateImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2023/04/18/mobile/personalised-gifts-mobile/beer-mugs.jpg", beerImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/09/13/mobile/wife.jpg", wifeImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/09/13/mobile/husband.jpg", husbandImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/09/13/mobile/girlfriend.jpg", girlfriendImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/09/13/mobile/boyfriend.jpg", boyfriendImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/09/13/mobile/sister.jpg", sisterImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/09/13/mobile/brother.jpg", brotherImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/09/13/mobile/mother.jpg", motherImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/09/13/mobile/father.jpg", fatherImage);

        cvPhotoFrame.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 10));
        cvPersonalizedGifts.setOnClickListener(new BirthdayPlantsClickListener(this, 14));
        cvCushion.setOnClickListener(new BirthdayPlantsClickListener(this, 17));
        cvMugs.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 17));
        cvLamps.setOnClickListener(new BirthdayCakeClickListener2(this, 17));
        cvBottle.setOnClickListener(new BirthdayPlantsClickListener(this, 18));
        cvTshirt.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 18));
        cvPhotoArt.setOnClickListener(new BirthdayCakeClickListener2(this, 18));
        cvCaricature.setOnClickListener(new BirthdayPlantsClickListener(this, 19));
        cvChocolate.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 19));
        cvBeer.setOnClickListener(new BirthdayCakeClickListener2(this, 10));
        cvPersonalisedJewellery.setOnClickListener(new BirthdayPlantsClickListener(this, 11));
        cvKeyChain.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 11));
        cvClutches.setOnClickListener(new BirthdayCakeClickListener2(this, 11));
        cvStationery.setOnClickListener(new BirthdayPlantsClickListener(this, 12));
        cvPersonalizedCombos.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 12));
        cvHandbags.setOnClickListener(new BirthdayCakeClickListener2(this, 12));
        cvHandmadeGifts.setOnClickListener(new BirthdayPlantsClickListener(this, 13));
        cvClocks.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 13));
        cvEngravedGifts.setOnClickListener(new BirthdayCakeClickListener2(this, 13));
        cvWife.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 14));
        cvHusband.setOnClickListener(new BirthdayCakeClickListener2(this, 14));
        cvGirlfriend.setOnClickListener(new BirthdayPlantsClickListener(this, 15));
        cvBoyfriend.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 15));
        cvSister.setOnClickListener(new BirthdayCakeClickListener2(this, 15));
        cvBrother.setOnClickListener(new BirthdayPlantsClickListener(this, 16));
        cvMother.setOnClickListener(new BirthdayFlowerCakeClickListener3(this, 16));
        cvFather.setOnClickListener(new BirthdayCakeClickListener2(this, 16));
    }

    /**
     * Only looks the photo-art views up. The "1412" branch makes the layout and its title visible.
     */
    public void bindPhotoArtViews() {
        photoArtLayout = findViewById(R.id.cl_photo_art_layout);
        photoArtBackgroundImage = findViewById(R.id.iv_photo_art_background);
        oilPaintingImage = findViewById(R.id.iv_oil_painting);
        caricatureArtImage = findViewById(R.id.iv_caricature_art);
        digitalPaintingImage = findViewById(R.id.iv_digital_painting);
        pencilArtImage = findViewById(R.id.iv_pencil_art);
        coloredPencilArtImage = findViewById(R.id.iv_colored_pencil_art);
        photoArtTitle = findViewById(R.id.tv_photo_art_title);
    }

    /**
     * Only looks the rakhi views up. The rakhi branch loads, wires and sets the layout's
     * visibility.
     */
    public void bindRakhiViews() {
        rakhiLayout = findViewById(R.id.cl_rakhi_layout);
        rakhiBackgroundImage = findViewById(R.id.iv_rakhi_background);
        rakhiBrotherImage = findViewById(R.id.iv_rakhi_brother);
        rakhiKidsImage = findViewById(R.id.iv_rakhi_kids);
        rakhiBhabhiImage = findViewById(R.id.iv_rakhi_bhabhi);
        rakhiPremiumImage = findViewById(R.id.iv_rakhi_premium);
        rakhiDesignerImage = findViewById(R.id.iv_rakhi_designer);
        rakhiExpressImage = findViewById(R.id.iv_rakhi_express);
        rakhiChocolatesText = findViewById(R.id.tv_rakhi_chocolates);
        rakhiPlantsText = findViewById(R.id.tv_rakhi_plants);
        rakhiSweetsText = findViewById(R.id.tv_rakhi_sweets);
        rakhiCakesText = findViewById(R.id.tv_rakhi_cakes);
        rakhiFlowersText = findViewById(R.id.tv_rakhi_flowers);
        rakhiDryFruitsText = findViewById(R.id.tv_rakhi_dryfruits);
    }

    /**
     * Sets the gift layout to GONE but makes its title visible before the "265" branch fills the
     * images.
     */
    public void bindGiftViews() {
        giftLayout = findViewById(R.id.cl_gift_layout);
        giftLayout.setVisibility(View.GONE);
        giftBackgroundImage = findViewById(R.id.iv_gift_background);
        giftsTitle = findViewById(R.id.tv_gifts_title);
        giftValentineImage = findViewById(R.id.iv_gift_valentine);
        giftCakeImage = findViewById(R.id.iv_gift_cake);
        giftFlowerImage = findViewById(R.id.iv_gift_flower);
        giftChocolateImage = findViewById(R.id.iv_gift_chocolate);
        giftBirthdayImage = findViewById(R.id.iv_gift_birthday);
        giftAnniversaryImage = findViewById(R.id.iv_gift_anniversary);
        giftHerImage = findViewById(R.id.iv_gift_her);
        giftHimImage = findViewById(R.id.iv_gift_him);
        giftsTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the shared layout but does not reset its two sections, texts or background. Hidden
     * sections, dark text colours or a pink background from an earlier category survive into the
     * next branch unless that branch sets them again.
     */
    public void bindBoyfriendViews() {
        boyfriendLayout = findViewById(R.id.boyfriend_layout);
        boyfriendLayout.setVisibility(View.VISIBLE);
        boyfriendSection1Layout = findViewById(R.id.boyfriendSection1);
        boyfriendSection2Layout = findViewById(R.id.boyfriendSection2);
        boyfriendBackgroundLayout = findViewById(R.id.boyfrind_girlfriend_background);
        photoFrameBoyfriendImage = findViewById(R.id.photo_frame_boyfriend);
        cushionBoyfriendImage = findViewById(R.id.cushion_boyfriend);
        mugsBoyfriendImage = findViewById(R.id.mugs_boyfriend);
        beerMugsBoyfriendImage = findViewById(R.id.beer_mugs_boyfriend);
        chocolateBoyfriendImage = findViewById(R.id.chocolate_boyfriend);
        lampsBoyfriendImage = findViewById(R.id.lamps_boyfriend);
        pinkZigImage = findViewById(R.id.zig_zag_manner);

        plantsBoyfriendCard = findViewById(R.id.plants_boyfriend);
        homeDecorBoyfriendCard = findViewById(R.id.home_decor_boyfriend);
        smokingFountainBoyfriendCard = findViewById(R.id.smoking_fountain_boyfriend);
        electricDiffuserBoyfriendCard = findViewById(R.id.electric_diffuser_boyfriend);
        chocolateBoyfriendCard = findViewById(R.id.chocolate_boyfriend_layout);
        chocolateBouquetsBoyfriendCard = findViewById(R.id.chocolate_bouquets_boyfriend);

        lampsText = findViewById(R.id.lamps);
        beerMugsText = findViewById(R.id.beer_mugs);
        Text1 = findViewById(R.id.boyfriend_text1);
        Text2 = findViewById(R.id.boyfriend_text2);
        Text3 = findViewById(R.id.boyfriend_text3);
        Text5 = findViewById(R.id.boyfriend_text5);
    }

    /**
     * Only looks the courier views up. The "972" branch shows the layout and wires its images and
     * cards.
     */
    public void bindCourierViews() {
        courierGiftLayout = findViewById(R.id.cl_courier_layout);
        courierZigZagColorImage = findViewById(R.id.iv_courier_zig_zag);
        courierHandBagImage = findViewById(R.id.iv_courier_handbag);
        courierJewellryImage = findViewById(R.id.iv_courier_jewellery);
        courierPerfumeImage = findViewById(R.id.iv_courier_perfume);
        courierToyImage = findViewById(R.id.iv_courier_mug);
        courierPersonlisedImage = findViewById(R.id.iv_courier_personalized);
        courierGiftBasketImage = findViewById(R.id.iv_courier_gift_basket);
        courierMaCard = findViewById(R.id.cv_courier_ma);
        courierClutchesCard = findViewById(R.id.cv_courier_clutches);
        courierCandlesCard = findViewById(R.id.cv_courier_candles);
        courierArtificialCard = findViewById(R.id.cv_courier_artificial);
        courierCrytalCardView = findViewById(R.id.cv_courier_crystal);
        courierGoldCardView = findViewById(R.id.cv_courier_gold);
    }

    /**
     * With goToScreen "home" the screen opens home through the inherited openHome instead of
     * popping back. Any other value, including the "" default, uses normal back navigation.
     * onOptionsItemSelected also routes the up button here.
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
     * Runs the city restore before super.onDestroy, while the inherited context used for
     * EncryptedPrefs is still in place.
     */
    @Override
    public void onDestroy() {
        // the courier listing switches the city, so the previous one is restored on exit
        if (categoryId.equalsIgnoreCase("972")) {
            // Both previous values are read first and then written over "city" and "cityId". These
            // keys live in the same store from which fetchProducts reads cityId for each request.
            String previousCity = EncryptedPrefs.getDecryptedString(context, "previous_city");
            String previousCityId = EncryptedPrefs.getDecryptedString(context, "previous_cityId");
            EncryptedPrefs.putEncryptedString(context, "city", previousCity);
            EncryptedPrefs.putEncryptedString(context, "cityId", previousCityId);
        }
        super.onDestroy();
    }

    /**
     * Reuses this activity for a new category id. It replaces the id and price bounds, clears the
     * grid, hides every section that may be showing and calls startLoading again. Sort order, the
     * two markers, firstPageLoaded and nextPageNumber are not reset here and carry into the new
     * listing.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initBaseComponents();
        // An intent without the id leaves the current listing as it is. An empty or "0" id goes
        // through no check here.
        String newCategoryId = intent.getStringExtra("cateId");
        if (newCategoryId == null) {
            return;
        }
        categoryId = newCategoryId;
        // The new intent's price extras replace the old bounds and are null when absent, just as
        // in onCreate.
        minPrice = intent.getStringExtra("minPrice");
        maxPrice = intent.getStringExtra("maxPrice");
        // currentPageNumber is the page that startLoading requests. nextPageNumber keeps its old
        // value.
        currentPageNumber = 1;
        // The adapter is told about the cleared list at once. The next successful first-page
        // response refreshes the whole grid.
        productList.clear();
        productAdapter.notifyDataSetChanged();

        // Each section that an earlier branch may have shown is hidden. The null checks skip
        // sections this activity never bound, because their fields were never assigned.
        if (jewelleryLayout != null) {
            jewelleryLayout.setVisibility(View.GONE);
        }
        if (photoArtLayout != null) {
            photoArtLayout.setVisibility(View.GONE);
        }
        if (lyChocolate != null) {
            lyChocolate.setVisibility(View.GONE);
        }
        if (personalisedGiftLayout != null) {
            personalisedGiftLayout.setVisibility(View.GONE);
        }
        if (cakeLayout != null) {
            cakeLayout.setVisibility(View.GONE);
        }
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }
        if (valentineDayLayout != null) {
            valentineDayLayout.setVisibility(View.GONE);
        }
        if (plantsLayout != null) {
            plantsLayout.setVisibility(View.GONE);
        }
        if (photoLayout != null) {
            photoLayout.setVisibility(View.GONE);
        }
        if (boyfriendLayout != null) {
            boyfriendLayout.setVisibility(View.GONE);
        }
        if (midnightLayout != null) {
            midnightLayout.setVisibility(View.GONE);
        }
        if (courierGiftLayout != null) {
            courierGiftLayout.setVisibility(View.GONE);
        }
        if (rakhiLayout != null) {
            rakhiLayout.setVisibility(View.GONE);
        }
        if (bestSellerLayout != null) {
            bestSellerLayout.setVisibility(View.GONE);
        }
        // Best deal has no layout field, so its image is hidden directly.
        if (bestDealImage != null) {
            bestDealImage.setVisibility(View.GONE);
        }
        // Requests the new category and runs setupCategoryBanners again. The bind methods find the
        // same views, so texts, colours and listeners that the new branch does not set stay as
        // they were.
        startLoading();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button takes the same route as the back button, so the "home" setting
        // applies to it too. The super result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared before inflating, so repeated prepares, for example after the
        // options menu is invalidated, do not add a second copy of the cart menu.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main_cart, menu);
        // The cart item uses a custom action view. Cart, search and support icons inside it get
        // separate listeners, and the badge text is kept for updateCartBadge.
        RelativeLayout cartMenu = (RelativeLayout) menu.findItem(R.id.action_cart_menu).getActionView();
        ImageView cartItem = cartMenu.findViewById(R.id.iv_cart_item);
        ImageView searchItem = cartMenu.findViewById(R.id.iv_search_item);
        ImageView supportItem = cartMenu.findViewById(R.id.iv_support_item);
        // Reassigned on every prepare. onResume passes the current value to updateCartBadge, and
        // it can run before the first prepare, when the field is still unset.
        cartBadgeText = cartMenu.findViewById(R.id.tv_cart_badge);
        cartItem.setOnClickListener(new BirthdayCakeClickListener3(this, 0));
        searchItem.setOnClickListener(new BirthdayFlowerCakeClickListener2(this, 0));
        supportItem.setOnClickListener(new BirthdayCategoryClickListener(this, 0));

        updateCartBadge(cartBadgeText);

        // Cake and personalised-gift listings show the toolbar logo. Every other id shows the name
        // and item-count header filled by fetchProducts.
        if (categoryId.equalsIgnoreCase("4") || categoryId.equalsIgnoreCase("432")) {
            lySubCategory.setVisibility(View.GONE);
            toolbarLogoImage.setVisibility(View.VISIBLE);
        } else {
            toolbarLogoImage.setVisibility(View.GONE);
            lySubCategory.setVisibility(View.VISIBLE);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge whenever the screen returns, for example after the detail page has
        // changed the cart.
        updateCartBadge(cartBadgeText);
    }

    /**
     * position must be a current index into productList, which the adapter supplies. The detail
     * page is started first, and then a product click tag is built from the item and sent with a
     * new AnalyticsTracker. The tag fields are joined by ";" and "|". Commas are turned into "-"
     * in the delivery date and removed from the add-on text.
     */
    @Override
    public void onProductClicked(int clickType, int position) {
        ProductItem currentProduct = productList.get(position);
        // Logs the selection with the category name from the latest response and the item's
        // position in the grid.
        signUpLogger.logSelectItem(firebaseAnalytics, currentProduct.name, categoryName, currentProduct.productId, currentProduct.price, position);

        Intent productDetailIntent = new Intent(context, ProductDetailPage.class);
        productDetailIntent.putExtra("productId", currentProduct.productId);
        productDetailIntent.putExtra("deliveryZoneId", currentProduct.deliveryZoneId);
        startActivity(productDetailIntent);

        String price = currentProduct.price;
        // A null earliestDate becomes "". Items built by fetchProducts always have at least "na".
        String deliveryDate = currentProduct.earliestDate != null ? currentProduct.earliestDate.replace(",", "-") : "";
        String addOn = currentProduct.descriptionHtml;

        if (addOn != null && !addOn.equalsIgnoreCase("")) {
            // From API 24, Html.fromHtml removes the markup. Older versions only drop "&nbsp;" and
            // turn "<br/>" into newlines, leaving any other tags in the text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The appended comma is removed again a few lines below together with any other
                // commas. A decoded "Extra Candles" ends as "extra candles".
                addOn = Html.fromHtml(currentProduct.descriptionHtml, Html.FROM_HTML_MODE_COMPACT) + ",";
            } else {
                addOn = currentProduct.descriptionHtml.replaceAll("&nbsp;", "").replaceAll("<br/>", "\n");
            }
            // Locale.ROOT keeps lowercasing independent of the device language. This matters for
            // letters such as "I", which some locales lowercase differently.
            addOn = addOn.toLowerCase(Locale.ROOT);
            if (addOn.contains(",")) {
                addOn = addOn.replace(",", "");
            }
        } else {
            addOn = "";
        }

        // An empty result after stripping, like a missing description, is sent as "na", so the
        // add-on field is never empty.
        if (addOn.equalsIgnoreCase("")) {
            addOn = "na";
        }
        // For productId "P1", price "499", position 3, currency "INR", pageName "cake", no add-on,
        // name "Choco Cake", secondary category "na" and date "na", the tag is
        // ";P1;1;499;event22=na|event43=499|event42=1;eVar1=inr|eVar19=na|eVar20=na|eVar22=na|eVar25=3|eVar32=499|eVar35=cake|eVar36=na|eVar38=choco
        // cake|eVar45=na|eVar68=addon product-no|eVar96=na".
        StringBuilder builder = new StringBuilder(";");
        builder.append(currentProduct.productId);
        builder.append(";");
        builder.append(1);
        builder.append(";");
        builder.append(price);
        builder.append(";event22=na|event43=");
        builder.append(price);
        builder.append("|event42=");
        builder.append(1);
        builder.append(";eVar1=");
        builder.append(currencyCode.toLowerCase(Locale.ROOT));
        builder.append("|eVar19=");
        builder.append(deliveryDate);
        builder.append("|eVar20=na|eVar22=na|eVar25=");
        builder.append(position);
        builder.append("|eVar32=");
        builder.append(price);
        builder.append("|eVar35=");
        builder.append(pageName.toLowerCase(Locale.ROOT));
        builder.append("|eVar36=");
        builder.append(addOn);
        builder.append("|eVar38=");
        builder.append(currentProduct.name.toLowerCase(Locale.ROOT));
        builder.append("|eVar45=na|eVar68=addon product-no|eVar96=");
        builder.append(currentProduct.secondaryCategory.toLowerCase(Locale.ROOT));
        String productClickTag = builder.toString();
        // A new tracker is built for each click instead of reusing analyticsTracker. It receives
        // the same price that appears three times inside the tag.
        new AnalyticsTracker().trackProductClick(context, pageName, currentProduct.name, productClickTag, price);
    }

    /**
     * Handles one chosen value. The first chain covers price filters and the second covers sort
     * orders. A value matches at most one name, so at most one reload starts per call. An unknown
     * value changes nothing but still dismisses the sheet.
     */
    @Override
    public void onSortOrFilterSelected(String filterValue) {
        if (filterValue.equalsIgnoreCase("clearFilter")) {
            // Resetting firstPageLoaded lets updateSeeMoreVisibility run again on the next
            // response. This choice sends no filter event.
            firstPageLoaded = false;
            filterDotImage.setVisibility(View.GONE);
            minPrice = "";
            maxPrice = "";
            reloadProducts();
        } else if (filterValue.equalsIgnoreCase("below499")) {
            filterDotImage.setVisibility(View.VISIBLE);
            minPrice = "0";
            // Outside India the bounds differ while the tracked label does not. For example,
            // "below499" sends 0 to 5000 but still reports "Below Rs. 499".
            maxPrice = isIndiaCountry ? "499" : "5000";
            reloadProducts();
            // The event is tracked after reloadProducts has started the reload, which may itself
            // wait 3 seconds before requesting.
            trackFilter("filter", "Below Rs. 499");
        } else if (filterValue.equalsIgnoreCase("under500to999")) {
            filterDotImage.setVisibility(View.VISIBLE);
            minPrice = isIndiaCountry ? "500" : "5000";
            maxPrice = isIndiaCountry ? "999" : "7000";
            reloadProducts();
            trackFilter("filter", "Rs. 500 to 999");
        } else if (filterValue.equalsIgnoreCase("under1000to1499")) {
            filterDotImage.setVisibility(View.VISIBLE);
            minPrice = isIndiaCountry ? "1000" : "7000";
            maxPrice = isIndiaCountry ? "1499" : "8500";
            reloadProducts();
            trackFilter("filter", "Rs. 1000 to 1499");
        } else if (filterValue.equalsIgnoreCase("under1500to2499")) {
            filterDotImage.setVisibility(View.VISIBLE);
            minPrice = isIndiaCountry ? "1500" : "8500";
            maxPrice = isIndiaCountry ? "2499" : "10000";
            reloadProducts();
            trackFilter("filter", "Rs. 1500 to 2499");
        } else if (filterValue.equalsIgnoreCase("above2500")) {
            filterDotImage.setVisibility(View.VISIBLE);
            minPrice = isIndiaCountry ? "2500" : "10000";
            // "above2500" sends no upper bound, which "" stands for in the request.
            maxPrice = "";
            reloadProducts();
            trackFilter("filter", "Above Rs. 2500");
        }

        if (filterValue.equalsIgnoreCase("clearSort")) {
            sortingDotImage.setVisibility(View.GONE);
            // clearSort sends "" instead of the "popular" order the screen starts with, and it
            // tracks no event.
            sortOrder = "";
            reloadProducts();
        } else if (filterValue.equalsIgnoreCase("popular")) {
            sortingDotImage.setVisibility(View.VISIBLE);
            sortOrder = "popular";
            reloadProducts();
            trackFilter("sortBy", sortOrder);
        } else if (filterValue.equalsIgnoreCase("lowHigh")) {
            sortingDotImage.setVisibility(View.VISIBLE);
            // The choice names differ from the values sent, so "lowHigh" sends "priceLowHigh".
            // trackFilter receives the value that was sent, not the choice name.
            sortOrder = "priceLowHigh";
            reloadProducts();
            trackFilter("sortBy", sortOrder);
        } else if (filterValue.equalsIgnoreCase("highLow")) {
            sortingDotImage.setVisibility(View.VISIBLE);
            sortOrder = "priceHighLow";
            reloadProducts();
            trackFilter("sortBy", sortOrder);
        } else if (filterValue.equalsIgnoreCase("premium")) {
            sortingDotImage.setVisibility(View.VISIBLE);
            sortOrder = "premium";
            reloadProducts();
            trackFilter("sortBy", sortOrder);
        } else if (filterValue.equalsIgnoreCase("bestSeller")) {
            sortingDotImage.setVisibility(View.VISIBLE);
            // "bestSeller" is sent in lowercase as "bestseller". The other sort values keep the
            // spelling shown.
            sortOrder = "bestseller";
            reloadProducts();
            trackFilter("sortBy", sortOrder);
        } else if (filterValue.equalsIgnoreCase("trending")) {
            sortingDotImage.setVisibility(View.VISIBLE);
            sortOrder = "trending";
            reloadProducts();
            trackFilter("sortBy", sortOrder);
        }
        // Runs for every value, including unmatched ones, after any reload has already started.
        sortFilterSheet.dismiss();
    }

    /**
     * Passes filterValue in two argument positions along with the current categoryName, which is
     * still "na" before the first successful response. filterType is "filter" for price choices
     * and "sortBy" for sort choices.
     */
    public final void trackFilter(String filterType, String filterValue) {
        new AnalyticsTracker()
                .trackFilterEvent(context, categoryName, filterValue, filterType, filterValue);
    }
}
