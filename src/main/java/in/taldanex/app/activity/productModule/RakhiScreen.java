/*
 * Runs a festive gift landing page: an auto-advancing banner carousel with page dots, a long set
 * of fixed image tiles that each carry a click listener and an index, and three product grids
 * filled from the category products API. onCreate checks the category extra, builds the carousel,
 * loads the tile images, wires the listeners and starts three loadProducts requests. Each response
 * fills one of three product lists chosen by category id, then populateSection binds the matching
 * RecyclerView to a fresh adapter. Banner and product taps come back through onItemAction, which
 * routes to a listing, the country picker or the product detail page and sends a click analytics
 * string. The handler and bannerRunnable form a self-reposting loop that onDestroy must stop.
 */
package in.taldanex.app.activity.productModule;

import helpers.AnalyticsHelper;
import app.util.AnalyticsUtils;
import app.util.TimeUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import model.BannerItem;
import model.ProductItem;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.dashboardModule.SelectCountry;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import listener.ItemClickListener;

import analytics.AnalyticsTracker;

import app.callbacks.ResetAlphaClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listeners2.RakhiClickListener;
import app.listeners2.RakhiPageChangeListener;
import app.listeners2.RakhiScreenActionListener;
import app.listeners2.RakhiScreenClickListener;

import app.adapter.HomeBannerAdapter;
import app.adapter.ProductListAdapter;
import app.adapter.RakhiAdapter;
import app.adapter.RakhiAdapter2;

/**
 * Implements ItemClickListener so the banner adapter and the three product adapters can all report
 * taps to onItemAction, which tells them apart by the layout id they pass.
 */
public class RakhiScreen extends BaseActivity implements ItemClickListener {

    public Toolbar toolbar;
    public TextView cartBadgeView;
    /**
     * Drives both the banner pager adapter and the number of page dots; autoSlider takes the pager
     * index modulo this list's size, so the list must not be empty while the slider runs.
     */
    public ArrayList<BannerItem> bannerItems = new ArrayList<BannerItem>();
    public ViewPager bannerPager;
    public LinearLayout dotsLayout;
    /**
     * Holds one dot per banner, created in onCreate in the same order as bannerItems, so dot i
     * stands for pager page i.
     */
    public ImageView[] dotViews;
    public ImageView singleRakhiBannerImage,rakhiSetBannerImage,bhaiyaBhabhiBannerImage,kidsRakhiBannerImage;
    public ImageView premiumRakhiBannerImage, personalisedBannerImage, exclusiveGiftImage, chocolateImage,
            sweetImage, dryfruitImage, hampersImage, personalisedImage, plantsImage, cakesImage, flowersImage,
            spiritualImage, designerImage, pearlImage, rudrakshaRakhiImage, peacockRakhiImage, kundanRakhiImage, cartoonRakhiImage,
            traditionalRakhiImage, threadBackgroundImage, brotherImage, bhaiyaBhabhiRakhiImage, kidsImage, sisterImage;
    public ImageView blueSetImage, oneRakhiImage, twoSetImage, threeSetImage, fourSetImage, fiveSetImage, familySetImage,
            returnGiftBackgroundImage, personalisedRakhiImage, jewelleryImage, hampersRakhiImage, accessoriesImage,
            sweetsImage, chocolateRakhiImage, dryfruitsImage, personalisedGiftsImage, australiaImage, usaImage, canadaImage,
            ukImage, uaeImage, singaporeImage, worldWideImage;
    public RecyclerView rakhiItemsRecycler, bestSellerRecycler, trendingRecycler;
    /**
     * categoryId comes from the "cateId" extra and campaignName from the optional "campaign"
     * extra; campaignName is only passed to the product listing tracking call.
     */
    public String categoryId = "", campaignName = "";
    public Button exploreMoreButton, viewAllButton, viewAllBestSellerButton;
    /**
     * pageType is the fixed page label used in analytics; the paging strings are overwritten by
     * every loadProducts response, so with three requests in flight they hold whichever response
     * parsed last.
     */
    public String pageType = "rakhi", currentPageCount = "0", pageSize = "0", productsCount = "0", categoryName = "";
    public AnalyticsTracker AT;
    /**
     * currentPage keeps the page name stored before this screen replaced it, and goToScreen set to
     * "home" makes back navigation open home instead of popping this activity.
     */
    public String currentPage = "", goToScreen = "";
    public ArrayList<ProductItem> rakhiItems = new ArrayList<ProductItem>();
    public ArrayList<ProductItem> bestSellerItems = new ArrayList<ProductItem>();
    public ArrayList<ProductItem> trendingItems = new ArrayList<ProductItem>();
    public String currencyCode;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the activity, so
     * bannerRunnable runs on the UI thread where pager updates are allowed.
     */
    public Handler handler = new Handler();
    public Runnable bannerRunnable;
    /**
     * Delay in milliseconds between automatic banner slides, used both for the first post and for
     * every repost in autoSlider.
     */
    public int autoSlideDelay = 2000;
    public ConstraintLayout mainContainer;
    /**
     * Set to the current time in whole seconds, for example 1700000000123 ms divided by 1000 gives
     * 1700000000.
     */
    public Long lastTimestamp;
    public int retryCount = 0;

    /**
     * Both the system back key and the toolbar home arrow end up here, so the goToScreen rule
     * covers both.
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
     * Setup order matters: the category check runs before any view work, the slider starts only
     * after the adapter and dots exist, and product loading comes last once every view the
     * callbacks touch is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rakhi_screen);
        initBaseComponents();

        Intent intent = getIntent();
        // minPrice and maxPrice are read here but not used by the code that follows.
        categoryId = intent.getStringExtra("cateId");
        String minPrice = intent.getStringExtra("minPrice");
        String maxPrice = intent.getStringExtra("maxPrice");
        // A null, empty or "0" category leaves at once; goToScreen is still "" here because it is
        // read after this check, so the default back behaviour closes the screen, and the return
        // stops any further setup.
        if (categoryId == null || categoryId.isEmpty() || categoryId.equalsIgnoreCase("0")) {
            this.onBackPressed();
            return;
        }

        if (intent.hasExtra("goToScreen")) {
            goToScreen = intent.getStringExtra("goToScreen");
        }
        if (intent.hasExtra("campaign")) {
            campaignName = intent.getStringExtra("campaign");
        }

        // Falls back to "INR" when no currency is stored; the value later goes lowercased into the
        // eVar1 field of the click analytics string.
        currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currencyCode.isEmpty()) {
            currencyCode = "INR";
        }
        // The previous page name must be read before the next line overwrites the same preference,
        // otherwise currentPage would always hold this screen's own label.
        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "product listing page");
        AT = TimeUtils.createTracker(context, "pId", "35");

        toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, toolbarLogo);

        loadingLayout = findViewById(R.id.cl_progress_loader);
        NestedScrollView nestedScrollView = findViewById(R.id.nv_rakhi_layout);
        mainContainer = findViewById(R.id.cl_main_container);
        singleRakhiBannerImage = findViewById(R.id.iv_single_rakhi);
        rakhiSetBannerImage = findViewById(R.id.iv_rakhi_set);
        bhaiyaBhabhiBannerImage = findViewById(R.id.iv_bhaiya_bhabhi);
        kidsRakhiBannerImage = findViewById(R.id.iv_kids_rakhi);
        premiumRakhiBannerImage = findViewById(R.id.iv_premium_rakhi);
        personalisedBannerImage = findViewById(R.id.iv_personalised);
        bannerPager = findViewById(R.id.vp_rakhi_banners);
        dotsLayout = findViewById(R.id.ll_dots);
        // The first banner carries category id "89" and the second an empty id; onItemAction
        // relies on that difference to open a listing or the country picker.
        bannerItems.clear();
        bannerItems.add(new BannerItem("89", "groot/2023/07/31/rakhi/mobile/banner-one.jpg"));
        bannerItems.add(new BannerItem("", "groot/2023/07/31/rakhi/mobile/banner-two.jpg"));
        HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(context, bannerItems);
        // Setting the adapter callback to this screen makes banner taps arrive in onItemAction.
        bannerAdapter.callback = RakhiScreen.this;
        bannerPager.setAdapter(bannerAdapter);
        dotsLayout.removeAllViews();
        // One dot per banner, so the two banners here give two dots, all starting with the
        // unselected drawable.
        dotViews = new ImageView[bannerItems.size()];
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The margins are raw pixels, 10 on each side, so the gap between dots changes with
            // screen density.
            layoutParams.setMargins(10, 0, 10, 0);
            dotViews[i].setLayoutParams(layoutParams);
            dotViews[i].setImageResource(R.drawable.selected_drawable);
            dotViews[i].setOnClickListener(ResetAlphaClickListener.rakhiFade);
            dotsLayout.addView(dotViews[i]);
            // Keeps the dot row drawn above the pager it overlaps after each dot is added.
            dotsLayout.bringToFront();
        }
        // Marks page 0 as selected, matching the pager's starting item.
        dotViews[0].setImageResource(R.drawable.selected_drawable_pink);
        bannerPager.addOnPageChangeListener(new RakhiPageChangeListener(RakhiScreen.this));
        dotsLayout.setVisibility(View.VISIBLE);
        // The lambda calls autoSlider, which posts the same runnable again, so one post here
        // starts a loop that runs until onDestroy removes it.
        bannerRunnable = () -> autoSlider();
        handler.postDelayed(bannerRunnable, autoSlideDelay);
        exclusiveGiftImage = findViewById(R.id.iv_exclusive_rakhi_gift);
        chocolateImage = findViewById(R.id.iv_rakhi_chocolate);
        sweetImage = findViewById(R.id.iv_rakhi_sweet);
        dryfruitImage = findViewById(R.id.iv_rakhi_dryfruit);
        hampersImage = findViewById(R.id.iv_rakhi_hampers);
        personalisedImage = findViewById(R.id.iv_rakhi_personalised);
        plantsImage = findViewById(R.id.iv_rakhi_plants);
        cakesImage = findViewById(R.id.iv_rakhi_cakes);
        flowersImage = findViewById(R.id.iv_rakhi_flowers);
        spiritualImage = findViewById(R.id.iv_spiritual_rakhi);
        designerImage = findViewById(R.id.iv_designer_rakhi);
        pearlImage = findViewById(R.id.iv_pearl_rakhi);
        rudrakshaRakhiImage = findViewById(R.id.iv_rudraksha_rakhi);
        peacockRakhiImage = findViewById(R.id.iv_peacock_rakhi);
        kundanRakhiImage = findViewById(R.id.iv_kundan_rakhi);
        cartoonRakhiImage = findViewById(R.id.iv_cartoon_rakhi);
        traditionalRakhiImage = findViewById(R.id.iv_traditional_rakhi);
        threadBackgroundImage = findViewById(R.id.iv_rakhi_gift_background);
        brotherImage = findViewById(R.id.iv_rakhi_gift_brother);
        bhaiyaBhabhiRakhiImage = findViewById(R.id.iv_rakhi_bhaiya_bhabhi);
        kidsImage = findViewById(R.id.iv_rakhi_gift_kids);
        sisterImage = findViewById(R.id.iv_rakhi_sister);
        trendingRecycler = findViewById(R.id.rv_trending_rakhi_product);
        viewAllButton = findViewById(R.id.btn_view_all);
        blueSetImage = findViewById(R.id.iv_set_rakhi);
        oneRakhiImage = findViewById(R.id.iv_one_rakhi);
        twoSetImage = findViewById(R.id.iv_set_2_rakhi);
        threeSetImage = findViewById(R.id.iv_set_3_rakhi);
        fourSetImage = findViewById(R.id.iv_set_4_rakhi);
        fiveSetImage = findViewById(R.id.iv_set_5_rakhi);
        familySetImage = findViewById(R.id.iv_family_set_rakhi);
        bestSellerRecycler = findViewById(R.id.rv_best_seller_product);
        viewAllBestSellerButton = findViewById(R.id.btn_view_all_best_Seller);
        returnGiftBackgroundImage = findViewById(R.id.iv_return_gift_background);
        personalisedRakhiImage = findViewById(R.id.iv_personalised_rakhi);
        jewelleryImage = findViewById(R.id.iv_rakhi_jewellery);
        hampersRakhiImage = findViewById(R.id.iv_hampers_rakhi);
        accessoriesImage = findViewById(R.id.iv_accessories_rakhi);
        sweetsImage = findViewById(R.id.iv_sweets_rakhi);
        chocolateRakhiImage = findViewById(R.id.iv_chocolate_rakhi);
        dryfruitsImage = findViewById(R.id.iv_dryfruits_rakhi);
        personalisedGiftsImage = findViewById(R.id.iv_personalised_gifts_rakhi);
        australiaImage = findViewById(R.id.iv_australia);
        usaImage = findViewById(R.id.iv_usa);
        canadaImage = findViewById(R.id.iv_canada);
        ukImage = findViewById(R.id.iv_uk);
        uaeImage = findViewById(R.id.iv_uae);
        singaporeImage = findViewById(R.id.iv_singapore);
        worldWideImage = findViewById(R.id.iv_word_wide);
        rakhiItemsRecycler = findViewById(R.id.rv_rakhi_items);
        TextView noProducts = findViewById(R.id.tv_no_products);

        exploreMoreButton = findViewById(R.id.btn_explore_more);
        initBaseComponents();
        // Every tile is filled by ImageLoader from a fixed remote asset path, so changing artwork
        // means changing these paths rather than layout resources.
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/single-rakhi.jpg", singleRakhiBannerImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/rakhi-set.jpg", rakhiSetBannerImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/bhaiya-bhabhi.jpg", bhaiyaBhabhiBannerImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/kids-rakhi.jpg", kidsRakhiBannerImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/premium-rakhi.jpg", premiumRakhiBannerImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/personalised-top.jpg", personalisedBannerImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/exclusive-rakhi-top-text.jpg", exclusiveGiftImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/rakhi-chocolates.jpg", chocolateImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/rakhi-sweet.jpg", sweetImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/rakhi-dryfruits.jpg", dryfruitImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/rakhi-hampers.jpg", hampersImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/rakhi-personalised-gifts.jpg", personalisedImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/rakhi-plants.jpg", plantsImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/rakhi-cakes.jpg", cakesImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/rakhi-flowers.jpg", flowersImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/spritual-rakhi.jpg", spiritualImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/designer-rakhi.jpg", designerImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/pearl-rakhi.jpg", pearlImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/rudraksha-rakhi.jpg", rudrakshaRakhiImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/peacock-rakhi.jpg", peacockRakhiImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/kundan-rakhi.jpg", kundanRakhiImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/cartoon-rakhi.jpg", cartoonRakhiImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/traditional-rakhi.jpg", traditionalRakhiImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/thread.jpg", threadBackgroundImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/brother.png", brotherImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/bhaiya-bhabhi.png", bhaiyaBhabhiRakhiImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/kids.png", kidsImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/sister.png", sisterImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/blue-with-logo.png", blueSetImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/single-rakhi.png", oneRakhiImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/two.png", twoSetImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/three.png", threeSetImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/four.png", fourSetImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/five.png", fiveSetImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/six.png", familySetImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/background_return_gift_for_sister.jpg", returnGiftBackgroundImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/personalised-gifts.png", personalisedRakhiImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/Jewellery.png", jewelleryImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/hampers.png", hampersRakhiImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/accessories.png", accessoriesImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/sweets.jpg", sweetsImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/chocolates.jpg", chocolateRakhiImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/dryfuits.jpg", dryfruitsImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/personalised.jpg", personalisedGiftsImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/05/11/mobile/australia-mobile.png", australiaImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/05/11/mobile/usa-mobile.png", usaImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/05/11/mobile/canada-mobile.png", canadaImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/05/11/mobile/uk-mobile.png", ukImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/05/11/mobile/uae-mobile.png", uaeImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/05/11/mobile/wordwide-mobile.png", worldWideImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/01/mobile/singapore.png", singaporeImage);

        // Each tile gets one of three listener classes plus an index, and the same number recurs
        // with different classes, for example 15 on both the premium and personalised banners, so
        // any change must keep each class and index pair as given.
        singleRakhiBannerImage.setOnClickListener(new RakhiClickListener(this, 0));
        rakhiSetBannerImage.setOnClickListener(new RakhiScreenActionListener(this, 4));
        bhaiyaBhabhiBannerImage.setOnClickListener(new RakhiScreenClickListener(this, 8));
        kidsRakhiBannerImage.setOnClickListener(new RakhiClickListener(this, 11));
        premiumRakhiBannerImage.setOnClickListener(new RakhiScreenActionListener(this, 15));
        personalisedBannerImage.setOnClickListener(new RakhiClickListener(this, 15));
        chocolateImage.setOnClickListener(new RakhiScreenClickListener(this, 16));
        sweetImage.setOnClickListener(new RakhiScreenActionListener(this, 16));
        dryfruitImage.setOnClickListener(new RakhiClickListener(this, 16));
        hampersImage.setOnClickListener(new RakhiScreenClickListener(this, 17));
        personalisedImage.setOnClickListener(new RakhiScreenClickListener(this, 1));
        plantsImage.setOnClickListener(new RakhiScreenActionListener(this, 1));
        cakesImage.setOnClickListener(new RakhiClickListener(this, 1));
        flowersImage.setOnClickListener(new RakhiScreenClickListener(this, 2));
        spiritualImage.setOnClickListener(new RakhiScreenActionListener(this, 2));
        designerImage.setOnClickListener(new RakhiClickListener(this, 2));
        pearlImage.setOnClickListener(new RakhiScreenClickListener(this, 3));
        rudrakshaRakhiImage.setOnClickListener(new RakhiScreenActionListener(this, 3));
        peacockRakhiImage.setOnClickListener(new RakhiClickListener(this, 3));
        kundanRakhiImage.setOnClickListener(new RakhiScreenClickListener(this, 4));
        cartoonRakhiImage.setOnClickListener(new RakhiClickListener(this, 4));
        traditionalRakhiImage.setOnClickListener(new RakhiScreenClickListener(this, 5));
        brotherImage.setOnClickListener(new RakhiScreenActionListener(this, 5));
        bhaiyaBhabhiRakhiImage.setOnClickListener(new RakhiClickListener(this, 5));
        kidsImage.setOnClickListener(new RakhiScreenClickListener(this, 6));
        sisterImage.setOnClickListener(new RakhiScreenActionListener(this, 6));
        oneRakhiImage.setOnClickListener(new RakhiClickListener(this, 6));
        twoSetImage.setOnClickListener(new RakhiScreenClickListener(this, 7));
        threeSetImage.setOnClickListener(new RakhiScreenActionListener(this, 7));
        fourSetImage.setOnClickListener(new RakhiClickListener(this, 7));
        fiveSetImage.setOnClickListener(new RakhiScreenActionListener(this, 8));
        familySetImage.setOnClickListener(new RakhiClickListener(this, 8));
        personalisedRakhiImage.setOnClickListener(new RakhiScreenClickListener(this, 9));
        jewelleryImage.setOnClickListener(new RakhiScreenActionListener(this, 9));
        hampersRakhiImage.setOnClickListener(new RakhiClickListener(this, 9));
        accessoriesImage.setOnClickListener(new RakhiScreenClickListener(this, 10));
        sweetsImage.setOnClickListener(new RakhiScreenActionListener(this, 10));
        chocolateRakhiImage.setOnClickListener(new RakhiClickListener(this, 10));
        dryfruitsImage.setOnClickListener(new RakhiScreenClickListener(this, 11));
        personalisedGiftsImage.setOnClickListener(new RakhiScreenActionListener(this, 11));
        australiaImage.setOnClickListener(new RakhiScreenClickListener(this, 12));
        usaImage.setOnClickListener(new RakhiScreenActionListener(this, 12));
        canadaImage.setOnClickListener(new RakhiClickListener(this, 12));
        ukImage.setOnClickListener(new RakhiScreenClickListener(this, 13));
        uaeImage.setOnClickListener(new RakhiScreenActionListener(this, 13));
        singaporeImage.setOnClickListener(new RakhiClickListener(this, 13));
        worldWideImage.setOnClickListener(new RakhiScreenClickListener(this, 14));

        // The three buttons use the same listener and index scheme as the tiles above.
        exploreMoreButton.setOnClickListener(new RakhiScreenActionListener(RakhiScreen.this, 14));
        viewAllButton.setOnClickListener(new RakhiClickListener(RakhiScreen.this, 14));
        viewAllBestSellerButton.setOnClickListener(new RakhiScreenClickListener(RakhiScreen.this, 15));

        // Starts three independent async requests, for the intent's category, for "1175"
        // (trending) and for "760" (best seller); their responses can arrive in any order and each
        // one only refills its own list.
        if (isNetworkAvailable()) {
            loadProducts(categoryId);
            loadProducts("1175");
            loadProducts("760");          // best seller product
        } else {
            // With no network, NoNetworkActivity is started with CLEAR_TOP and no products are
            // requested.
            Intent noNetworkIntent = new Intent(context, NoNetworkActivity.class);
            noNetworkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(noNetworkIntent);
        }
    }

    /**
     * Advances one page and wraps at the end, for example with two banners current item 1 gives (1
     * + 1) % 2 = 0, back to the first banner.
     */
    private void autoSlider() {
        int currentItem = bannerPager.getCurrentItem();
        int nextItem = (currentItem + 1) % bannerItems.size();
        bannerPager.setCurrentItem(nextItem);
        // Reposting from inside the runnable is what keeps the carousel moving.
        handler.postDelayed(bannerRunnable, autoSlideDelay);
    }

    /**
     * The toolbar home arrow reuses onBackPressed so the goToScreen rule applies; the superclass
     * result is still returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The menu is cleared and inflated again each time it is prepared, so listeners and
     * cartBadgeView are rebound to the fresh views rather than piling up on old ones.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem action_cart = menu.findItem(R.id.action_cart);
        RelativeLayout itemView = (RelativeLayout) action_cart.getActionView();
        ImageView iv_cart_item = itemView.findViewById(R.id.iv_cart_item);
        ImageView iv_search_item = itemView.findViewById(R.id.iv_search_item);
        cartBadgeView = itemView.findViewById(R.id.tv_cart_badge);
        // Cart and search icons both use index 0 but different listener classes, which is what
        // tells their actions apart.
        iv_cart_item.setOnClickListener(new RakhiScreenClickListener(RakhiScreen.this, 0));
        iv_search_item.setOnClickListener(new RakhiScreenActionListener(RakhiScreen.this, 0));
        updateCartBadge(cartBadgeView);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Refreshes the cart badge whenever the screen returns to the foreground, for example after
     * the cart changed on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCartBadge(cartBadgeView);
    }

    /**
     * Removing the pending runnable stops the slider loop; without this autoSlider would keep
     * posting and touching the pager of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(bannerRunnable);
        super.onDestroy();
    }

    /**
     * Stores the new location choice in preferences and restarts navigation at the international
     * home page, with the parameters written as they come: countryCode to cityId, currency to
     * countryId and flage to countryName.
     */
    public final void switchCountry(String countryCode, String currency, String flage) {
        // The old cityId is read before it is overwritten so it can be kept under previous_cityId.
        String previous_cityId = EncryptedPrefs.getDecryptedString(context, "cityId");
        EncryptedPrefs.putEncryptedString(context, "cityId", countryCode);
        EncryptedPrefs.putEncryptedString(context, "previous_cityId", previous_cityId);
        EncryptedPrefs.putEncryptedString(context, "city", "");
        EncryptedPrefs.putEncryptedString(context, "countryId", currency);
        EncryptedPrefs.putEncryptedString(context, "countryName", flage);
        Intent intent = new Intent(context, InternationalHomePage.class);
        intent.putExtra("isRakhiCountries", true);
        // CLEAR_TOP plus finishAffinity closes this screen and the other activities of its task,
        // so back navigation cannot return to pages built for the previous country.
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finishAffinity();
    }

    /**
     * Requests page "1" of a category sorted by popularity for the stored cityId and parses the
     * response into the product list that matches cid; fields and views are only touched inside
     * the callbacks.
     */
    public final void loadProducts(final String cid) {
        String cityId = EncryptedPrefs.getDecryptedString(context, "cityId");
        String earliestdate = "";
        String nextPage = "";
        String sort = "popular";
        // The remaining positional request arguments are filled from the inherited screenDensity,
        // screenWidth, sdkVersion and buildVersion values in this fixed order, which must match
        // the parameter order of getCategoryProducts.
        String countStart = String.valueOf(screenDensity);
        String counted = String.valueOf(screenWidth);
        String priceFrom = String.valueOf(sdkVersion);
        String priceTo = buildVersion;
        String src = "AndroidApp";
        Call<JsonObject> call = apiService
                .getCategoryProducts(cid, cityId, "1", earliestdate, nextPage, sort, countStart, counted, priceFrom, priceTo, src);
        // enqueue runs the call off the main thread, and on Android Retrofit delivers onResponse
        // and onFailure on the main thread, so the view updates inside them are allowed.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {
                    int statusCode = response.code();
                    // Only status 200 parses the body; a 4xx or 5xx shows the server dialog over
                    // the page.
                    if (statusCode == 200) {
                        // The Gson body is turned back into text and parsed again with org.json; a
                        // null body or any missing "result", "category" or "products" key throws
                        // and lands in the catch block.
                        JSONObject jsonRootObject = new JSONObject((response.body()).toString());
                        JSONObject object = jsonRootObject.getJSONObject("result");
                        JSONObject mainCategoryLst = object.getJSONObject("category");
                        // These shared paging fields are rewritten by each of the three responses,
                        // so their values after loading come from whichever response arrived last.
                        productsCount = mainCategoryLst.getString("productsCount");
                        pageSize = mainCategoryLst.getString("pageSize");
                        currentPageCount = mainCategoryLst.getString("currentPageCount");
                        categoryName = mainCategoryLst.getString("name");
                        signUpLogger.logCategoryView(firebaseAnalytics, categoryName);
                        JSONArray products = object.getJSONArray("products");
                        // parseInt throws on a non-numeric count, which the catch block handles; a
                        // count of exactly 0 hides the main grid and skips all parsing, though
                        // populateSection still runs below.
                        if (Integer.parseInt(currentPageCount) == 0) {
                            trackScreen("RakhiGiftPage");
                            rakhiItemsRecycler.setVisibility(View.GONE);
                        } else {
                            int limit;
                            rakhiItemsRecycler.setVisibility(View.VISIBLE);
                            trackScreen("RakhiGiftPage");
                            // Each known list is cleared before refilling so a repeated call does
                            // not duplicate items; "89" keeps at most 16 products (20 returned
                            // gives 16, 5 gives 5), while "1175" and "760" keep at most 6.
                            if (cid.equalsIgnoreCase("89")) {
                                rakhiItems.clear();
                                limit = (products.length() < 16) ? products.length() : 16;
                            } else if (cid.equalsIgnoreCase("1175")) {
                                trendingItems.clear();
                                limit = Math.min(products.length(), 6);
                            } else if (cid.equalsIgnoreCase("760")) {
                                bestSellerItems.clear();
                                limit = Math.min(products.length(), 6);
                            } else {
                                limit = 16;
                            }
                            for (int i = 0; i < limit; i++) {
                                ProductItem recommendProduct = new ProductItem();
                                // products.get returns Object, so the cast assumes every array
                                // element is a JSON object.
                                JSONObject productObject = (JSONObject) products.get(i);

                                // Extracting data from price object
                                recommendProduct.price = productObject.getJSONObject("price").getString("price");
                                recommendProduct.listPrice = productObject.getJSONObject("price").getString("listPrice");
                                recommendProduct.name = productObject.getString("name");
                                recommendProduct.promoTag = productObject.getString("promoTag");
                                recommendProduct.productId = productObject.getString("productId");
                                // The returned value is discarded, but getString still throws
                                // JSONException when "productUri" is absent, which abandons the
                                // rest of the response in the catch block.
                                productObject.getString("productUri");
                                // A product without "imageUrl" gets a fixed placeholder image
                                // address instead.
                                if (productObject.has("imageUrl")) {
                                    recommendProduct.imageUrl = productObject.getString("imageUrl");
                                } else {
                                    recommendProduct.imageUrl = "https://develop.backendless.com/YOUR_APP_ID/console/YOUR_CONSOLE_KEY/files/view/photo_not_available.jpg";
                                }
                                if (productObject.getJSONObject("price").has("discount")) {
                                    // Removes a trailing ".0", so "15.0" becomes "15".
                                    recommendProduct.discountPercent = productObject.getJSONObject("price").getJSONObject("discount").getString("percent").replaceAll("\\.0+$", "");
                                    String saving = productObject.getJSONObject("price").getJSONObject("discount").getString("saving");
                                    saving = saving.replace(".0", "");
                                } else {
                                    // Products without a discount object show "0" percent.
                                    recommendProduct.discountPercent = "0";
                                }
                                // Missing rating data becomes "0" for both the rating and the
                                // review count.
                                if (productObject.has("aggregate")) {
                                    recommendProduct.ratingValue = productObject.getJSONObject("aggregate").getString("ratingValue");
                                    recommendProduct.reviewCount = productObject.getJSONObject("aggregate").getString("reviewCount");
                                } else {
                                    recommendProduct.reviewCount = "0";
                                    recommendProduct.ratingValue = "0";
                                }
                                // Without a delivery constraint the earliest day becomes "0" and
                                // the date "na"; onItemAction later copies that date into the
                                // analytics string.
                                if (productObject.has("deliveryConstraint")) {
                                    recommendProduct.earliestDay = productObject.getJSONObject("deliveryConstraint").getString("earliestDay");
                                    recommendProduct.earliestDate = productObject.getJSONObject("deliveryConstraint").getString("earliestDate");
                                } else {
                                    recommendProduct.earliestDay = "0";
                                    recommendProduct.earliestDate = "na";
                                }
                                // deliveryZoneId is required: a product missing it throws and ends
                                // parsing for the whole response.
                                recommendProduct.deliveryZoneId = productObject.getString("deliveryZoneId");
                                if (productObject.has("secondaryCategory")) {
                                    JSONObject secondaryCategory = productObject.getJSONObject("secondaryCategory");
                                    String title = secondaryCategory.getString("name");
                                    // A blank or whitespace-only name is stored as "na", for
                                    // example "  " trims to length 0.
                                    if (title.isEmpty() || title.trim().length() == 0) {
                                        title = "na";
                                    }
                                    recommendProduct.secondaryCategory = title;
                                } else {
                                    recommendProduct.secondaryCategory = "na";
                                }

                                // Each parsed product goes only to the list chosen by cid, and the
                                // list order is the order the server returned.
                                if (cid.equalsIgnoreCase("89")) {
                                    rakhiItems.add(recommendProduct);
                                } else if (cid.equalsIgnoreCase("1175")) {
                                    trendingItems.add(recommendProduct);
                                } else if (cid.equalsIgnoreCase("760")) {
                                    bestSellerItems.add(recommendProduct);
                                }

                            }

                        }
                        // Rebinds the section with a new adapter after each response, which also
                        // happens when the count was 0 and the list was left as before.
                        populateSection(RakhiScreen.this, cid);
                        products.length();
                        // Only the main "89" response reports the product listing to the tracker,
                        // with the total product count and the page name saved in onCreate.
                        if (cid.equalsIgnoreCase("89")) {
                            AT.trackProductListing(context, pageType, productsCount, currentPage, campaignName);
                            // For example a currentPageCount of 12 with a pageSize of 24 enters
                            // this branch, while equal values skip it and go straight to
                            // hideLoading.
                            if (Integer.parseInt(currentPageCount) < Integer.parseInt(pageSize)) {
                                lastTimestamp = System.currentTimeMillis() / 1000L;
                                final String purchesId = lastTimestamp.toString();
                                // this path always ends in an exception, handled by the catch below
                                throw new NullPointerException();
                            }
                        }
                        // Hiding the loader and revealing the container happens on success, on
                        // status 400 and above, in the catch block and in onFailure; status codes
                        // from 201 to 399 reach neither branch and leave the loader as it is.
                        hideLoading();
                        mainContainer.setVisibility(View.VISIBLE);
                    } else if (statusCode >= 400) {
                        hideLoading();
                        mainContainer.setVisibility(View.VISIBLE);
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    // Any parse or runtime error is only logged; the page is still revealed with
                    // whatever lists were bound before the error.
                    e.printStackTrace();
                    hideLoading();
                    mainContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The failed call is cancelled, the page is revealed, and the error is handed to
                // the inherited handleNetworkError.
                call.cancel();
                hideLoading();
                mainContainer.setVisibility(View.VISIBLE);
                handleNetworkError(t);
            }
        });

    }

    /**
     * Static, so it reaches all state through the screen passed in; "89" gets a 2-column grid with
     * ProductListAdapter, "760" a 3-column grid with RakhiAdapter, and any other id, "1175"
     * included, goes to the trending grid with RakhiAdapter2.
     */
    public static void populateSection(RakhiScreen screen, String cid) {
        if (cid.equalsIgnoreCase("89")) {
            GridLayoutManager layoutManager = new GridLayoutManager(screen.context, 2);
            screen.rakhiItemsRecycler.setLayoutManager(layoutManager);
            // Nested scrolling is turned off so the grids scroll with the outer NestedScrollView
            // instead of scrolling on their own.
            screen.rakhiItemsRecycler.setNestedScrollingEnabled(false);
            ProductListAdapter adapter = new ProductListAdapter(screen.context, screen.rakhiItems);
            // Each adapter's callback field receives the screen, which implements
            // ItemClickListener, so item taps reach onItemAction.
            adapter.handler = screen;
            screen.rakhiItemsRecycler.setAdapter(adapter);
        } else if (cid.equalsIgnoreCase("760")) {
            GridLayoutManager layoutManager = new GridLayoutManager(screen.context, 3);
            screen.bestSellerRecycler.setLayoutManager(layoutManager);
            screen.bestSellerRecycler.setNestedScrollingEnabled(false);
            RakhiAdapter adapter = new RakhiAdapter(screen.context, screen.bestSellerItems);
            adapter.callback = screen;
            screen.bestSellerRecycler.setAdapter(adapter);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(screen.context, 3);
            screen.trendingRecycler.setLayoutManager(layoutManager);
            screen.trendingRecycler.setNestedScrollingEnabled(false);
            RakhiAdapter2 adapter = new RakhiAdapter2(screen.context, screen.trendingItems);
            adapter.listener = screen;
            screen.trendingRecycler.setAdapter(adapter);
        }
    }

    /**
     * Layout id 35 is handled as a banner tap, 36 and 37 pick the best seller and trending lists,
     * and any other id falls back to the main product list; position must be a valid index into
     * the chosen list or get throws.
     */
    @Override
    public void onItemAction(int layoutId, int position) {

        if (layoutId == 35) {
            // A banner with a category id opens the listing for the fixed id "89" rather than the
            // banner's own id; a banner with an empty id opens the country picker in its festive
            // mode.
            if (!bannerItems.get(position).categoryId.isEmpty()) {
                openProductListing("89");
            } else {
                Intent intent = new Intent(context, SelectCountry.class);
                intent.putExtra("isRakhiCountries", true);
                startActivity(intent);
            }
        } else {
            ProductItem singleItem;
            if (layoutId == 36) {
                singleItem = bestSellerItems.get(position);
            } else if (layoutId == 37) {
                singleItem = trendingItems.get(position);
            } else {
                singleItem = rakhiItems.get(position);
            }
            signUpLogger.logProductClick(firebaseAnalytics, singleItem.name, categoryName, singleItem.productId, singleItem.price, position);

            // The detail page is opened before the analytics work below, so a failure while
            // building the analytics string does not stop navigation.
            Intent intent = new Intent(context, ProductDetailPage.class);
            intent.putExtra("productId", singleItem.productId);
            intent.putExtra("deliveryZoneId", singleItem.deliveryZoneId);
            startActivity(intent);

            String presentPrice = singleItem.price;
            String delivery = singleItem.earliestDate;
            // Commas in the delivery date become hyphens, for example "a,b" becomes "a-b", and a
            // null date becomes an empty string.
            if (delivery != null) {
                delivery = delivery.replace(",", "-");
            } else {
                delivery = "";
            }
            String spliteem = "";
            String description = singleItem.description;
            // Builds a plain, lowercase, comma-free description for analytics; any comma,
            // including the one appended after fromHtml, is stripped, and a null or empty
            // description ends up as "na".
            if (description != null && !description.equalsIgnoreCase("")) {
                // The Html.fromHtml overload with FROM_HTML_MODE_COMPACT exists only from API 24.
                // Older devices just remove "&nbsp;" and turn "<br/>" into newlines.
                if (Build.VERSION.SDK_INT >= 24) {
                    description = Html.fromHtml(singleItem.description, Html.FROM_HTML_MODE_COMPACT).toString()+",";
                } else {
                    description = singleItem.description.replaceAll("&nbsp;", "");
                    description = description.replaceAll("<br/>", "\n");
                }
                description = description.toLowerCase(Locale.ROOT);
                if(description.contains(",")) {
                    description = description.replace(",", "");
                }
                spliteem = description;
            }
            if (spliteem.equalsIgnoreCase("")) {
                spliteem = "na";
            }
            // The variable named category actually holds the product name, and that value is what
            // gets sent as the category.
            String category = singleItem.name;

            // Assembles a semicolon-separated products string starting with the product id,
            // quantity 1 and price, followed by pipe-separated event and eVar pairs carrying the
            // price, the lowercased currency, delivery date, position, page type, description and
            // product name.
            StringBuilder builder = android.support.v4.media.StringHelpers.newBuilder(";");
            builder.append(singleItem.productId);
            builder.append(";");
            builder.append(1);
            builder.append(";");
            AnalyticsHelper.appendAll(builder, presentPrice, ";event22=na|event43=", presentPrice, "|event42=");
            builder.append(1);
            builder.append(";eVar1=");
            Locale locale = Locale.ROOT;
            AnalyticsHelper.appendLowerCase(currencyCode, locale, builder, "|eVar19=", delivery);
            builder.append("|eVar20=na|eVar22=na|eVar25=");
            builder.append(position);
            builder.append("|eVar32=");
            builder.append(presentPrice);
            builder.append("|eVar35=");
            AnalyticsHelper.appendLowerCase(pageType, locale, builder, "|eVar36=", spliteem);
            builder.append("|eVar38=");
            androidx.activity.result.UiHelpers.appendLowerCase(category, locale, builder, "|eVar45=na|eVar68=addon product-no|eVar96=");
            // The last helper appends the lowercased secondary category and returns the finished
            // string, which is sent with the product click event.
            String productsValue = android.support.v4.media.StringHelpers.appendLowerCase(singleItem.secondaryCategory, locale, builder);
            new AnalyticsTracker().trackProductClick(context, pageType, category, productsValue, presentPrice);

        }
    }

}
