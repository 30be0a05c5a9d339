/*
 * Builds and runs a shopping home screen inside a fragment. onViewCreated binds the views, fills
 * each product section with a fixed list of category tiles, loads remote images and attaches click
 * listeners. When online, it also starts the banner, category and product requests, and their
 * callbacks are built with this fragment. After the banner and strip data land in the shared list
 * fields, refreshHomeSections shows or hides those pagers, rebuilds the page dots and schedules
 * the auto-advance runnable on mainHandler. onResume records the page name, schedules a delayed
 * runnable on backgroundHandler and requests recently viewed products using ids from the local
 * database, while showSameDayCountdown shows a countdown only inside a time window. onDestroyView
 * removes the pending runnables and cancels that timer, and the open and switch methods start
 * other screens.
 */
package app.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.dashboardModule.SelectCountry;
import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.utility.BaseFragment;

import app.adapter.CategoryAdapter2;
import app.adapter.CategoryBannerAdapter;
import app.adapter.HomeBannerAdapter2;
import app.adapter.ProductListAdapter3;
import app.adapter.RelatedProductAdapter2;
import analytics.AnalyticsTracker;
import app.data.Product;
import listener.ItemClickListener;
import app.model.Banner;
import app.model.CategoryItem2;
import model.ProductItem;
import model.ProductListItem;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Implements CategoryAdapter2.CategoryActionListener, handed to categoryAdapter in onViewCreated,
 * and ItemClickListener through onItemClick. Every field is public. The static
 * showSameDayCountdown reaches them through its fragment argument, and the runnable, listener and
 * callback classes are each constructed with this instance.
 */
public class HomeFragment extends BaseFragment implements CategoryAdapter2.CategoryActionListener, ItemClickListener {
    /**
     * Being static final, it is assigned exactly once, in the static initializer below, rather
     * than at the declaration, and its value is 0.
     */
    public static final int DEFAULT_INDEX;
    public View rootView;
    public AnalyticsTracker tracker;
    /**
     * Rows for categoryAdapter. onViewCreated requests categories only while this list is empty;
     * otherwise it just notifies the adapter.
     */
    public ArrayList<CategoryItem2> categories = new ArrayList<>();
    public String userTypeId;
    public CardView searchBarCard , anniversaryGiftCard , birthdayGiftCard , bestDealCard , bestSellerCard;
    public ImageView birthdayGiftImage , anniversaryGiftImage , bestDealImage , bestSellerImage ;
    public RecyclerView categoryList;
    public CategoryAdapter2 categoryAdapter;
    public ViewPager bannerPager;
    public TextView timerText;
    public LinearLayout pagerDots;
    /**
     * Pages for bannerPager. refreshHomeSections hides the pager when this is empty and draws page
     * dots only when it holds more than one item.
     */
    public ArrayList<Banner> banners = new ArrayList<>();
    /**
     * Items for the deal strip pager. dealStrip is shown only when this list is non-empty and
     * stripAdapter has been built.
     */
    public ArrayList<Banner> stripItems = new ArrayList<>();
    public ViewPager stripPager;
    public CategoryBannerAdapter bannerAdapter;
    public HomeBannerAdapter2 stripAdapter;
    public RelatedProductAdapter2 recentlyViewedAdapter;
    public LinearLayoutManager recentlyViewedLayoutManager;
    public ConstraintLayout dealStrip, sameDayDeliveryLayout;
    public RecyclerView beautifulFlowerList , yummyCakeList ;
    public RecyclerView premiumGiftList, personalisedGiftList;
    public RecyclerView perfectCombosList , chocoList;
    public RecyclerView exploreMoreList, plantsList;
    public RecyclerView recentlyViewedList;
    public TextView sameDayDeliveryText;
    public ImageView timerBackgroundImage , exploreMoreImage;
    public ImageView cakesBestsellerImage , flowersBestsellerImage , combosBestsellerImage ,giftsBestsellerImage ;
    public ImageView arrowCakeImage , arrowFlowerImage , arrowCombosImage ,arrowGiftsImage ;
    public TextView recentlyViewedTitle , viewAllRecentView ;
    public TextView viewAllCake , viewAllFlower ,viewAllPersonalised , viewAllPremiumGift, viewAllPerfectCombos , viewAllChoco, viewAllPlants ;

    public CardView handpickedForHimCard , handpickedForHerCard , newArrivalCard ,midNightDeliveryCard ;
    public ImageView handpickedForHimImage , handpickedForHerImage ,newArrivalImage ,midNightDeliveryImage ;
    public ImageView safeHygienicImage ,deliveryCitiesImage ,millionImage,pincodeImage , visitStoreImage ;
    public ImageView australiaImage , usaImage, canadaImage ,ukImage, uaeImage , worldWideImage;
    /**
     * Working list for the tile sections. Each section assigns a fresh ArrayList before adding its
     * tiles, so after onViewCreated the field refers to the Explore More list.
     */
    public ArrayList<ProductListItem> productTiles = new ArrayList<>();
    public ArrayList<ProductItem> recentlyViewed = new ArrayList<>();
    public CountDownTimer sameDayTimer;
    /**
     * Both handlers use the no-argument constructor, so each is tied to the Looper of the thread
     * that constructs this fragment. mainHandler carries the banner runnable and backgroundHandler
     * the one posted from onResume.
     */
    public Handler mainHandler = new Handler(), backgroundHandler = new Handler();
    public Runnable pagerRunnable;
    /**
     * Delay in milliseconds before the first run of the banner runnable posted at the end of
     * refreshHomeSections.
     */
    public int bannerIntervalMs = 4000 ;
    /**
     * Set by the page-change listener added in refreshHomeSections whenever a banner page is
     * selected.
     */
    public int currentBannerIndex = 0;
    public int stripPosition = 0;
    /**
     * Rows from the product DAO, cleared and refilled on every online resume, so they mirror the
     * stored table rather than accumulating across resumes.
     */
    public List<Product> selectedCities = new ArrayList<>();
    public ArrayList<ProductItem> recentProducts = new ArrayList<>();
    /**
     * filterText, priceRange and sortOrder go straight into the category product request.
     * currentPageName starts as na, is replaced in onResume by the stored currentPage value, and
     * is passed to every adapter built in onViewCreated.
     */
    public String filterText = "", priceRange = "", sortOrder = "popular", currentPageName = "na";
    /**
     * Size of the product DAO list as read in onResume. Recently viewed products are requested
     * only when it is above 1.
     */
    public int cityCount = 0;
    /**
     * One dot per banner, rebuilt by refreshHomeSections. The page-change listener indexes it by
     * the selected position, so its length has to match the number of banner pages.
     */
    public ImageView[] pagerDotImages;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Pushes the current banners and stripItems into their adapters and sets visibility, then
     * rebuilds the page dots and schedules the auto-advance runnable. Each call clears and
     * recreates the dot views, adds a page-change listener to bannerPager, and stores its new
     * HomeRunnable in pagerRunnable.
     */
    public final void refreshHomeSections() {
        // Deal strip
        if (stripAdapter != null && stripItems.size() > 0) {
            stripAdapter.notifyDataSetChanged();
            dealStrip.setVisibility(View.VISIBLE);
        } else {
            dealStrip.setVisibility(View.GONE);
        }
        // Banners
        if (bannerAdapter != null && banners.size() > 0) {
            bannerAdapter.notifyDataSetChanged();
            bannerPager.setVisibility(View.VISIBLE);
        } else bannerPager.setVisibility(View.GONE);

        /// Dots
        if (banners.size() > 1) {
            // Clearing first keeps a repeated refresh from appending a second set of dots to the
            // row.
            pagerDots.removeAllViews();
            pagerDotImages = new ImageView[banners.size()];
            for (int i = 0; i < pagerDotImages.length; i++) {
                pagerDotImages[i] = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, 10 on each side, so two neighbouring dots sit 20 px
                // apart.
                layoutParams.setMargins(10, 0, 10, 0);
                pagerDotImages[i].setLayoutParams(layoutParams);
                pagerDotImages[i].setImageResource(R.drawable.selected_drawable);
                // All dots share one listener instance.
                pagerDotImages[i].setOnClickListener(AlphaResetClickListener.INSTANCE);
                pagerDots.addView(pagerDotImages[i]);
                pagerDots.bringToFront();
            }
            // Page 0 starts highlighted, so for 3 banners the row reads pink, plain, plain.
            pagerDotImages[0].setImageResource(R.drawable.selected_drawable_pink);
            bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

                @Override
                public void onPageScrollStateChanged(int state) { }

                // Resets every dot to the plain drawable before highlighting the new one, so
                // exactly one dot is pink. Selecting position 2 of 3 gives plain, plain, pink.
                @Override
                public void onPageSelected(int position) {
                    currentBannerIndex = position;
                    for (ImageView imageView : pagerDotImages)
                        imageView.setImageResource(R.drawable.selected_drawable);
                    pagerDotImages[position].setImageResource(R.drawable.selected_drawable_pink);
                }
            });
            pagerDots.setVisibility(View.VISIBLE);
        } else pagerDots.setVisibility(View.INVISIBLE);

        // The runnable is kept in pagerRunnable so that onDestroyView can remove it from mainHandler. The
        // first run is delayed by bannerIntervalMs, which is 4000 ms by default.
        mainHandler.postDelayed(pagerRunnable = new HomeRunnable(this, 1), bannerIntervalMs);
    }

    /**
     * Keeps the inflated view in rootView, which onViewCreated uses for every findViewById.
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Binds the views, builds the fixed tile sections, loads images, sets listeners and starts the
     * network loads. context, apiService, database and the screen and build values used below are
     * not declared in this class and come from BaseFragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new tracker is created each time the view is created.
        tracker = new AnalyticsTracker();

        if (EncryptedPrefs.getPrefs(context).contains("cityId"))
            EncryptedPrefs.getDecryptedString(context, "city");

        if (EncryptedPrefs.getDecryptedString(context, "currencyCode").isEmpty()) {
        }

        // Read once per view creation, so a later change to the stored value is seen only when the
        // view is rebuilt.
        userTypeId = EncryptedPrefs.getDecryptedString(context, "userTypeId");

        searchBarCard = rootView.findViewById(R.id.cv_search_bar);
        anniversaryGiftCard = rootView.findViewById(R.id.cv_anniversary_special_gift);
        birthdayGiftCard = rootView.findViewById(R.id.cv_birthday_special_gift);
        bestDealCard = rootView.findViewById(R.id.cv_best_deal_gift);
        bestSellerCard = rootView.findViewById(R.id.cv_best_seller_gift);

        birthdayGiftImage = rootView.findViewById(R.id.iv_birthday_special_gift);
        anniversaryGiftImage = rootView.findViewById(R.id.iv_anniversary_special_gift);
        bestDealImage = rootView.findViewById(R.id.iv_best_deal_gift);
        bestSellerImage = rootView.findViewById(R.id.iv_best_seller_gift);

        // The cv_search_bar card gets HomeTileClickListener with 0. The remaining pairs are set in
        // the listener block further down.
        searchBarCard.setOnClickListener(new HomeTileClickListener(this, 0));

        categoryList = rootView.findViewById(R.id.rv_taldanex_category);
        // The adapter receives the categories field and this fragment as its
        // CategoryActionListener.
        categoryAdapter = new CategoryAdapter2(context, categories, this);
        categoryList.setAdapter(categoryAdapter);

        bannerPager = rootView.findViewById(R.id.vp_banners);
        pagerDots = rootView.findViewById(R.id.ll_pager_dots);
        // Adapters receive currentPageName when they are built. On the first creation
        // onViewCreated runs before onResume, so they get the initial value na.
        bannerAdapter = new CategoryBannerAdapter(context, banners, currentPageName);
        bannerPager.setAdapter(bannerAdapter);

        dealStrip = rootView.findViewById(R.id.cl_strip);
        stripPager = rootView.findViewById(R.id.vp_strip);
        stripAdapter = new HomeBannerAdapter2(context, stripItems, currentPageName);
        stripPager.setAdapter(stripAdapter);

        ///Yummy Cakes
        viewAllCake = rootView.findViewById(R.id.tv_view_all_cake);
        // Each tile takes an id, a title, a numeric string, a screen name, a relative image path,
        // and a pipe-separated tracking string ending in the tile position (1 to 4 here) and the
        // section. The last two arguments are a Section|Tile path and a label.
        productTiles = new ArrayList<>();
        productTiles.add(new ProductListItem("218", "Birthday Cakes", "499", "ProductScreen", "groot/2022/07/22/homepage/mobile/cakebirthday.jpg?w=340", "homepage|na|birthday cakes|widget click|1|cake category"
                , "Yummy Cakes|Birthday Cakes", "Birthday Cakes"));
        productTiles.add(new ProductListItem("224", "Anniversary Cakes", "499", "ProductScreen", "groot/2022/07/22/homepage/mobile/cakeanniversary.jpg?w=340", "homepage|na|anniversary cakes|widget click|2|cake category"
                , "Yummy Cakes|Anniversary Cakes", "Anniversary Cakes"));
        // Kids Cakes is the only tile that passes KidsCakeScreen instead of ProductScreen as its
        // fourth argument.
        productTiles.add(new ProductListItem("222", "Kids Cakes", "799", "KidsCakeScreen", "groot/2022/07/22/homepage/mobile/cakekids.jpg?w=340", "homepage|na|kids cakes|widget click|3|cake category"
                , "Yummy Cakes|Kids Cakes", "Kids Cakes"));
        productTiles.add(new ProductListItem("164", "Premium Cakes", "649", "ProductScreen", "groot/2022/07/22/homepage/mobile/cakepremium.jpg?w=340", "homepage|na|premium cakes|widget click|4|cake category"
                , "Yummy Cakes|Premium Cakes", "Premium Cakes"));

        yummyCakeList = rootView.findViewById(R.id.rv_yummy_cake);
        // Two columns, so four tiles form a 2 by 2 grid, and the eight Explore More tiles form
        // four rows.
        GridLayoutManager yummyCakesLayoutManager = new GridLayoutManager(context, 2);
        yummyCakeList.setLayoutManager(yummyCakesLayoutManager);
        ProductListAdapter3 yummyCakesAdapter = new ProductListAdapter3(getContext(), productTiles, currentPageName);
        yummyCakeList.setAdapter(yummyCakesAdapter);

        ///Beautiful Flower
        viewAllFlower = rootView.findViewById(R.id.tv_view_all_flower);
        // A fresh list per section keeps these tiles out of the list object already handed to the
        // cake adapter.
        productTiles = new ArrayList<>();
        productTiles.add(new ProductListItem("225", "Birthday Flowers", "499", "ProductScreen", "groot/2022/07/22/homepage/mobile/flowerbirthday.jpg?w=340", "homepage|na|birthday flowers|widget click|1|flower category"
                , "Beautiful Flowers|Birthday Flowers", "Birthday Flowers"));
        productTiles.add(new ProductListItem("226", "Anniversary Flowers", "499", "ProductScreen", "groot/2022/07/22/homepage/mobile/floweranniversary.jpg?w=340", "homepage|na|anniversary flowers|widget click|2|flower category"
                , "Beautiful Flowers|Anniversary Flowers", "Anniversary Flowers"));
        productTiles.add(new ProductListItem("976", "Congratulations Flowers", "599", "ProductScreen", "groot/2022/07/22/homepage/mobile/flowercongo.jpg?w=340", "homepage|na|congratulation flowers|widget click|3|flower category"
                , "Beautiful Flowers|Congratulations Flowers", "Congratulations Flowers"));
        productTiles.add(new ProductListItem("195", "Roses", "499", "ProductScreen", "groot/2022/07/22/homepage/mobile/floweroses.jpg?w=340", "homepage|na|roses|widget click|4|flower category"
                , "Beautiful Flowers|Roses", "Roses"));

        beautifulFlowerList = rootView.findViewById(R.id.rv_beautiful_flower);
        GridLayoutManager beautifulFlowerLayoutManager = new GridLayoutManager(context, 2);
        beautifulFlowerList.setLayoutManager(beautifulFlowerLayoutManager);
        ProductListAdapter3 beautifulFlowerAdapter = new ProductListAdapter3(getContext(), productTiles, currentPageName);
        beautifulFlowerList.setAdapter(beautifulFlowerAdapter);

        /// Personalised Gifts
        viewAllPersonalised = rootView.findViewById(R.id.tv_view_all_personalised);
        productTiles = new ArrayList<>();
        // Id 431 appears again in Explore More as Personalised Mugs, so two tiles share an id but
        // carry different tracking strings.
        productTiles.add(new ProductListItem("431", "Mugs", "245", "ProductScreen", "groot/2022/07/22/homepage/mobile/persmug.jpg?w=340", "homepage|na|mugs|widget click|1|personalized category"
                , "Personalized Gifts|Mugs", "Mugs"));
        productTiles.add(new ProductListItem("439", "Cushion", "349", "ProductScreen", "groot/2022/07/22/homepage/mobile/percushion.jpg?w=340", "homepage|na|cushion|widget click|2|personalized category"
                , "Personalized Gifts|Cushion", "Cushion"));
        productTiles.add(new ProductListItem("643", "Photo Frames", "349", "ProductScreen", "groot/2022/07/22/homepage/mobile/persframe.jpg?w=340", "homepage|na|photo frames|widget click|3|personalized category"
                , "Personalized Gifts|Photo Frames", "Photo Frames"));
        productTiles.add(new ProductListItem("590", "Lamps", "649", "ProductScreen", "groot/2022/07/22/homepage/mobile/perslamp.jpg?w=340", "homepage|na|lamps|widget click|4|personalized category"
                , "Personalized Gifts|Lamps", "Lamps"));

        personalisedGiftList = rootView.findViewById(R.id.rv_personalised_gift);
        GridLayoutManager personalised_Gifts_layoutManager = new GridLayoutManager(context, 2);
        personalisedGiftList.setLayoutManager(personalised_Gifts_layoutManager);
        ProductListAdapter3 personalisedProductAdapter = new ProductListAdapter3(getContext(), productTiles, currentPageName);
        personalisedGiftList.setAdapter(personalisedProductAdapter);

        /// Perfect Combos
        viewAllPerfectCombos = rootView.findViewById(R.id.tv_view_all_perfect_combos);
        productTiles = new ArrayList<>();
        productTiles.add(new ProductListItem("208", "Flower and Teddy", "449", "ProductScreen", "groot/2022/07/22/homepage/mobile/comboflowetedyy.jpg?w=340", "homepage|na|flowers and teddy|widget click|1|combo category"
                , "Perfect Combos|Flowers and Teddy", "Flowers and Teddy"));
        productTiles.add(new ProductListItem("463", "Flower Combos", "648", "ProductScreen", "groot/2022/07/22/homepage/mobile/comboflower.jpg?w=340", "homepage|na|flowers combos|widget click|2|combo category"
                , "Perfect Combos|Flowers Combos", "Flowers Combos"));
        productTiles.add(new ProductListItem("458", "Cake and Chocolates", "1179", "ProductScreen", "groot/2022/07/22/homepage/mobile/combocakechocl.jpg?w=340", "homepage|na|cake and chocolates|widget click|3|combo category"
                , "Perfect Combos|Cake and Chocolates", "Cake and Chocolates"));
        productTiles.add(new ProductListItem("462", "Cake Combos", "949", "ProductScreen", "groot/2022/07/22/homepage/mobile/combocake.jpg?w=340", "homepage|na|cake combos|widget click|4|combo category"
                , "Perfect Combos|Cake Combos", "Cake Combos"));

        perfectCombosList = rootView.findViewById(R.id.rv_perfect_combos);
        GridLayoutManager perfectCombosLayoutManager = new GridLayoutManager(context, 2);
        perfectCombosList.setLayoutManager(perfectCombosLayoutManager);
        ProductListAdapter3 perfectCombosProductAdapter = new ProductListAdapter3(getContext(), productTiles, currentPageName);
        perfectCombosList.setAdapter(perfectCombosProductAdapter);

        ///Chocolates
        viewAllChoco = rootView.findViewById(R.id.tv_view_all_choco);
        productTiles = new ArrayList<>();
        productTiles.add(new ProductListItem("394", "Chocolate Combos", "599", "ProductScreen", "groot/2022/07/22/homepage/mobile/chocoltecombo.jpg?w=340", "homepage|na|chocolate combos|widget click|1|chocolate category"
                , "Chocolates|Chocolate Combos", "Chocolate Combos"));
        productTiles.add(new ProductListItem("66", "Chocolate Bouquet", "599", "ProductScreen", "groot/2022/07/22/homepage/mobile/chocolatebouq.jpg?w=340", "homepage|na|chocolate bouquet|widget click|2|chocolate category"
                , "Chocolates|Chocolate Bouquet", "Chocolate Bouquet"));
        productTiles.add(new ProductListItem("594", "Cadbury Chocolates", "649", "ProductScreen", "groot/2022/07/22/homepage/mobile/chococadbury.jpg?w=340", "homepage|na|cadbury chocolate|widget click|3|chocolate category"
                , "Chocolates|Cadbury Chocolate", "Cadbury Chocolate"));
        productTiles.add(new ProductListItem("62", "Sugar Free Chocolates", "649", "ProductScreen", "groot/2022/07/22/homepage/mobile/cholatesugar.jpg?w=340", "homepage|na|sugar free chocolate|widget click|4|chocolate category"
                , "Chocolates|Sugar Free Chocolate", "Sugar Free Chocolate"));

        chocoList = rootView.findViewById(R.id.rv_choco);
        GridLayoutManager chocoLayoutManager = new GridLayoutManager(context, 2);
        chocoList.setLayoutManager(chocoLayoutManager);
        ProductListAdapter3 chocoProductAdapter = new ProductListAdapter3(getContext(), productTiles, currentPageName);
        chocoList.setAdapter(chocoProductAdapter);

        /// Plants
        viewAllPlants = rootView.findViewById(R.id.tv_view_all_plants);
        productTiles = new ArrayList<>();
        productTiles.add(new ProductListItem("953", "Indoor Plants", "399", "ProductScreen", "groot/2022/07/22/homepage/mobile/plantindoor.jpg?w=340", "homepage|na|indoor plants|widget click|1|plant categories"
                , "Plants|Indoor Plants", "Indoor Plants"));
        productTiles.add(new ProductListItem("958", "Outdoor Plants", "399", "ProductScreen", "groot/2022/07/22/homepage/mobile/plantoutdoor.jpg?w=340", "homepage|na|outdoor plants|widget click|2|plant categories"
                , "Plants|Outdoor Plants", "Outdoor Plants"));
        productTiles.add(new ProductListItem("954", "Air Purifier Plants", "399", "ProductScreen", "groot/2022/07/22/homepage/mobile/plantairpuri.jpg?w=340", "homepage|na|air purifier plants|widget click|3|plant categories"
                , "Plants|Air Purifier Plants", "Air Purifier Plants"));
        productTiles.add(new ProductListItem("1091", "Flowering Plants", "299", "ProductScreen", "groot/2022/07/22/homepage/mobile/plantflowery.jpg?w=340", "homepage|na|flowering plants|widget click|4|plant categories"
                , "Plants|Flowering Plants", "Flowering Plants"));

        plantsList = rootView.findViewById(R.id.rv_plants);
        GridLayoutManager plantsLayoutManager = new GridLayoutManager(context, 2);
        plantsList.setLayoutManager(plantsLayoutManager);
        ProductListAdapter3 plantsProductAdapter = new ProductListAdapter3(getContext(), productTiles, currentPageName);
        plantsList.setAdapter(plantsProductAdapter);

        /// Explore More
        productTiles = new ArrayList<>();
        // Explore More has eight tiles, numbered 1 to 8 in their tracking strings, and no view-all
        // text is looked up for this section.
        productTiles.add(new ProductListItem("395", "Jewellery", "399", "ProductScreen", "groot/2022/07/22/homepage/mobile/enjewellery.jpg?w=340", "homepage|na|jewellery|widget click|1|explore more"
                , "Explore More With Us|Jewellery", "Jewellery"));
        productTiles.add(new ProductListItem("431", "Personalised Mugs", "245", "ProductScreen", "groot/2022/07/22/homepage/mobile/enmug.jpg?w=340", "homepage|na|personalised mugs|widget click|2|explore more"
                , "Explore More With Us|Personalised Mugs", "Personalised Mugs"));
        productTiles.add(new ProductListItem("438", "Accessories", "299", "ProductScreen", "groot/2022/07/22/homepage/mobile/enaccessories.jpg?w=340", "homepage|na|accessories|widget click|3|explore more"
                , "Explore More With Us|Accessories", "Accessories"));
        productTiles.add(new ProductListItem("426", "Home Decor", "299", "ProductScreen", "groot/2022/07/22/homepage/mobile/enhomedecore.jpg?w=340", "homepage|na|home decor|widget click|4|explore more"
                , "Explore More With Us|Home Decor", "Home Decor"));
        productTiles.add(new ProductListItem("389", "Handbags", "349", "ProductScreen", "groot/2022/07/22/homepage/mobile/enhandbag.jpg?w=340", "homepage|na|handbags|widget click|5|explore more"
                , "Explore More With Us|Handbags", "Handbags"));
        productTiles.add(new ProductListItem("390", "Candles", "649", "ProductScreen", "groot/2022/07/22/homepage/mobile/encandal.jpg?w=340", "homepage|na|candles|widget click|6|explore more"
                , "Explore More With Us|Candles", "Candles"));
        productTiles.add(new ProductListItem("965", "Handmade Gifts", "849", "ProductScreen", "groot/2022/07/22/homepage/mobile/enhandmade.jpg?w=340", "homepage|na|handmade gifts|widget click|7|explore more"
                , "Explore More With Us|Handmade Gift", "Handmade Gifts"));
        productTiles.add(new ProductListItem("391", "Utensils", "599", "ProductScreen", "groot/2022/07/22/homepage/mobile/enutensil.jpg?w=340", "homepage|na|utensils|widget click|8|explore more"
                , "Explore More With Us|Utensils", "Utensils"));

        exploreMoreList = rootView.findViewById(R.id.rv_explore_more);
        GridLayoutManager exploreMore_Gifts_layoutManager = new GridLayoutManager(context, 2);
        exploreMoreList.setLayoutManager(exploreMore_Gifts_layoutManager);
        ProductListAdapter3 exploreMoreProductAdapter = new ProductListAdapter3(getContext(), productTiles, currentPageName);
        exploreMoreList.setAdapter(exploreMoreProductAdapter);

        ///views
        cakesBestsellerImage = rootView.findViewById(R.id.iv_cakes_bestseller);
        flowersBestsellerImage = rootView.findViewById(R.id.iv_flowers_bestseller);
        combosBestsellerImage = rootView.findViewById(R.id.iv_combos_bestseller);
        giftsBestsellerImage = rootView.findViewById(R.id.iv_gifts_bestseller);

        arrowCakeImage = rootView.findViewById(R.id.iv_arrow_cake);
        arrowFlowerImage = rootView.findViewById(R.id.iv_arrow_flower);
        arrowCombosImage = rootView.findViewById(R.id.iv_arrow_combos);
        arrowGiftsImage = rootView.findViewById(R.id.iv_arrow_gifts);

        premiumGiftList = rootView.findViewById(R.id.rv_premium_gift);
        viewAllPremiumGift = rootView.findViewById(R.id.tv_view_all_premium_gift);
        handpickedForHimCard = rootView.findViewById(R.id.cv_handpicked_for_him);
        handpickedForHerCard = rootView.findViewById(R.id.cv_handpicked_for_her);
        handpickedForHimImage = rootView.findViewById(R.id.iv_handpicked_for_him);
        handpickedForHerImage = rootView.findViewById(R.id.iv_handpicked_for_her);

        newArrivalCard = rootView.findViewById(R.id.cv_new_arrival);
        midNightDeliveryCard = rootView.findViewById(R.id.cv_mid_night_delivery);
        newArrivalImage = rootView.findViewById(R.id.iv_new_arrival);
        midNightDeliveryImage = rootView.findViewById(R.id.iv_mid_night_delivery);

        safeHygienicImage = rootView.findViewById(R.id.iv_safe_hygienic);
        deliveryCitiesImage = rootView.findViewById(R.id.iv_delivery_cities);
        millionImage = rootView.findViewById(R.id.iv_million);
        pincodeImage = rootView.findViewById(R.id.iv_pincode);
        visitStoreImage = rootView.findViewById(R.id.iv_visit_store);

        australiaImage = rootView.findViewById(R.id.iv_australia);
        usaImage= rootView.findViewById(R.id.iv_usa);
        canadaImage = rootView.findViewById(R.id.iv_canada);
        ukImage = rootView.findViewById(R.id.iv_uk);
        uaeImage = rootView.findViewById(R.id.iv_uae);
        worldWideImage = rootView.findViewById(R.id.iv_word_wide);

        sameDayDeliveryLayout = rootView.findViewById(R.id.cl_same_day_delivery);
        timerBackgroundImage = rootView.findViewById(R.id.iv_timer_background);
        sameDayDeliveryText = rootView.findViewById(R.id.tv_looking_same_day_delivery);
        TextView orderNowText = rootView.findViewById(R.id.tv_order_now);
        timerText = rootView.findViewById(R.id.tv_timer);
        exploreMoreImage = rootView.findViewById(R.id.iv_explore_more);

        SpannableString sameDayDeliverySpannable = new SpannableString("Looking for Same Day Delivery ?");
        // The span covers characters 12 to 28, which spell Same Day Delivery. Looking for plus its
        // trailing space is 12 characters, the phrase is 17, and the end index 29 is exclusive.
        // Rewording the text means recounting both indices, since setSpan throws once they pass
        // the text length.
        sameDayDeliverySpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEA96")), 12, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sameDayDeliveryText.setText(sameDayDeliverySpannable);

        recentlyViewedTitle = rootView.findViewById(R.id.tv_recently_viewed);
        viewAllRecentView = rootView.findViewById(R.id.tv_view_all_recent_view);
        recentlyViewedList = rootView.findViewById(R.id.rv_recently_viewed);

        /// Image Loading
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/01/30/mobile/birthday-special-gifts.jpg", birthdayGiftImage);
        // These loads use absolute URLs, unlike the relative paths in the tile lists. Each one
        // targets a view bound earlier in this method, so they must stay after the findViewById
        // calls.
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/01/30/mobile/anniversary-special-gifts.jpg", anniversaryGiftImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/10/12/home-page/website-discount-banner-mobile.jpg", bestDealImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/02/17/mobile/best-seller-card-mobile.jpg", bestSellerImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/forhim.jpg?w=675", handpickedForHimImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/forher.jpg?w=675", handpickedForHerImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/midnight.jpg?w=700", midNightDeliveryImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/newarrival.jpg?w=700", newArrivalImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/sersafe.png?w=80", safeHygienicImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/serdelivery.png?w=80", deliveryCitiesImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/sertrust.png?w=80", millionImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/serpincode.png?w=80", pincodeImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/franchise.jpg?w=700", visitStoreImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/05/11/mobile/australia-mobile.png", australiaImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/05/11/mobile/usa-mobile.png", usaImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/05/11/mobile/canada-mobile.png", canadaImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/05/11/mobile/uk-mobile.png", ukImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/05/11/mobile/uae-mobile.png", uaeImage);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/05/11/mobile/wordwide-mobile.png", worldWideImage);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/bestcake.png?w=315", cakesBestsellerImage);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/bestflower.png?w=315", flowersBestsellerImage);
        // All four arrow views load the same image.
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/whitearrow.png", arrowCakeImage);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/whitearrow.png", arrowFlowerImage);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/bestcombo.png?w=315", combosBestsellerImage);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/bestgift.png?w=315", giftsBestsellerImage);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/whitearrow.png", arrowCombosImage);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2022/07/22/homepage/mobile/whitearrow.png", arrowGiftsImage);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/24/sameDayCountdown/timerbgtwo.jpg", timerBackgroundImage);
        ImageLoader.loadImage(context,"https://assets.giftshop.example/groot/2023/24/sameDayCountdown/exploreNow.png", exploreMoreImage);

        // Three listener classes are used, each constructed with this fragment and an integer.
        // Checked across this method, no class and integer pair is used twice, so each pair
        // appears on exactly one view.
        exploreMoreImage.setOnClickListener(new HomeFlowerClickListener(this, 0));
        birthdayGiftCard.setOnClickListener(new HomeTileClickListener(this, 4));
        anniversaryGiftCard.setOnClickListener(new HomeTileClickListener(this, 7));
        bestDealCard.setOnClickListener(new HomeFlowerClickListener(this, 7));
        bestSellerCard.setOnClickListener(new HomeStoreClickListener(this, 7));

        viewAllCake.setOnClickListener(new HomeTileClickListener(this, 8));
        viewAllFlower.setOnClickListener(new HomeFlowerClickListener(this, 8));
        viewAllPremiumGift.setOnClickListener(new HomeStoreClickListener(this, 8));
        handpickedForHimCard.setOnClickListener(new HomeTileClickListener(this, 9));
        handpickedForHerCard.setOnClickListener(new HomeFlowerClickListener(this, 9));


        viewAllPersonalised.setOnClickListener(new HomeStoreClickListener(this, 0));
        viewAllPerfectCombos.setOnClickListener(new HomeTileClickListener(this, 1));
        viewAllChoco.setOnClickListener(new HomeFlowerClickListener(this, 1));
        viewAllPlants.setOnClickListener(new HomeStoreClickListener(this, 1));

        viewAllRecentView.setOnClickListener(new HomeTileClickListener(this, 2));
        newArrivalCard.setOnClickListener(new HomeFlowerClickListener(this, 2));
        midNightDeliveryCard.setOnClickListener(new HomeStoreClickListener(this, 2));

        cakesBestsellerImage.setOnClickListener(new HomeTileClickListener(this, 3));
        flowersBestsellerImage.setOnClickListener(new HomeFlowerClickListener(this, 3));

        combosBestsellerImage.setOnClickListener(new HomeStoreClickListener(this, 3));
        giftsBestsellerImage.setOnClickListener(new HomeFlowerClickListener(this, 4));

        visitStoreImage.setOnClickListener(new HomeStoreClickListener(this, 4));
        australiaImage.setOnClickListener(new HomeTileClickListener(this, 5));
        usaImage.setOnClickListener(new HomeFlowerClickListener(this, 5));
        canadaImage.setOnClickListener(new HomeStoreClickListener(this, 5));
        ukImage.setOnClickListener(new HomeTileClickListener(this, 6));

        uaeImage.setOnClickListener(new HomeFlowerClickListener(this, 6));
        worldWideImage.setOnClickListener(new HomeStoreClickListener(this, 6));

        // When offline, this opens NoNetworkActivity with FLAG_ACTIVITY_CLEAR_TOP and starts none
        // of the requests below. The views stay bound and the fixed sections stay populated.
        if (!(isNetworkAvailable())) {
            startActivity(new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            // Either list being empty triggers the getHomeBanners request with IND.
            // refreshHomeSections is called directly, with no network call, only when both lists
            // already hold items.
            if (banners.size() == 0 || stripItems.size() == 0)
                apiService.getHomeBanners("IND").enqueue(new CategoriesCallback(this));
            else refreshHomeSections();

            // Same pattern for categories: request them when the list is empty, otherwise notify
            // the adapter built above.
            if (categories.size() == 0)
                apiService.getCategories().enqueue(new BannersCallback(this));
            else
                categoryAdapter.notifyDataSetChanged();

            // Connectivity is checked a second time, immediately before the product request.
            if (isNetworkAvailable()) {
                String cityId = EncryptedPrefs.getDecryptedString(context, "cityId");
                // Arguments in order: a fixed category id string, the stored cityId, the string 1,
                // the three filter fields, screen density, screen width, SDK level, build version
                // and the tag AndroidApp.
                apiService.getCategoryProducts("1310", cityId, "1", filterText, priceRange,
                        sortOrder, String.valueOf(screenDensity), String.valueOf(screenWidth), String.valueOf(sdkVersion), buildVersion, "AndroidApp").enqueue(new CategoryProductsCallback(this));
            }
        }
    }

    /**
     * Takes the fragment explicitly, because the method is static, and a time of day given as
     * HH:mm:ss text. It shows the same-day layout and starts a one-second-tick countdown only
     * inside the window, and hides the layout otherwise.
     */
    public static void showSameDayCountdown(HomeFragment fragment, String date) {
        try {
            // Parsing with a time-only pattern yields a Date on the epoch day, so only the time of
            // day takes part in the comparisons below.
            SimpleDateFormat start = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH), end = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            start.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date now = start.parse(date), until = end.parse("22:00:00");

            // Strict after and before exclude both bounds, so a time equal to either bound hides
            // the layout.
            if (now.after(end.parse("13:00:00")) && now.before(until)) {
                fragment.sameDayDeliveryLayout.setVisibility(View.VISIBLE);

                // Positive inside the window because now is before until. The countdown lasts that
                // many milliseconds.
                long millisecondsInFuture = until.getTime() - now.getTime(); // Calculate the time difference in milliseconds
                // start() returns the same CountDownTimer, which is kept in sameDayTimer so
                // onDestroyView can cancel it.
                fragment.sameDayTimer = new SameDayCountdownTimer(fragment, millisecondsInFuture, 1000L).start();
            } else
                fragment.sameDayDeliveryLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            // A null date, or text that does not match the pattern, makes parse throw and lands
            // here. The stack trace is printed, and the layout visibility is left as it was.
            e.printStackTrace();
        }
    }

    /**
     * Adds nothing to the base behaviour. The banner runnable and the countdown keep running while
     * paused and are stopped only in onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cleanup runs before super.onDestroyView, so no posted work or timer tick reaches views
        // after they are released. removeCallbacks drops pending posts of the runnable currently
        // stored in pagerRunnable.
        if (mainHandler != null) mainHandler.removeCallbacks(pagerRunnable);
        // Passing null clears every pending callback and message on backgroundHandler, including
        // the runnable posted from onResume.
        if (backgroundHandler != null) backgroundHandler.removeCallbacksAndMessages(null);
        // sameDayTimer stays null until showSameDayCountdown has started a timer.
        if (sameDayTimer != null) sameDayTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored currentPage is read before being overwritten with homepage, so
        // currentPageName holds whatever page name was stored before this resume.
        currentPageName = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "homepage");
        // This runs one second after resume on backgroundHandler. onDestroyView clears every pending message
        // on that handler, so it never fires after the view is gone.
        backgroundHandler.postDelayed(new HomeRunnable(this, 0), 1000);
        if (isNetworkAvailable()) {
            // getAll is queried twice, once for the count and once for the rows. The loops below
            // index selectedCities by cityCount, so both reads have to return the same rows.
            cityCount = database.getProductDao().getAll().size();
            selectedCities.clear();
            selectedCities.addAll(database.getProductDao().getAll());
            String productIds = "";
            // With 0 or 1 stored rows, no recently viewed request is made.
            if (cityCount > 1) {
                // Comma-separated ids of the latest (at most six) stored products, newest first
                if (cityCount < 6) {
                    // Fewer than 6 rows takes every id from last to first. For 4 rows holding ids
                    // 11, 12, 13 and 14, the string becomes 14,13,12,11 with a trailing comma.
                    for (int i = cityCount - 1; i >= 0; i--)
                        productIds += (selectedCities.get(i).productId + ",");
                } else {
                    // 6 or more rows takes indices cityCount-1 down to cityCount-6, the newest
                    // six. With 8 rows that is indices 7 down to 2.
                    for (int i = cityCount - 1; i >= cityCount - 6; i--)
                        productIds += (selectedCities.get(i).productId + ",");
                }
                // Removes the trailing comma. The string cannot be empty here because a cityCount
                // above 1 appends at least two ids.
                productIds = productIds.substring(0, productIds.length() - 1);
                String cityId = EncryptedPrefs.getDecryptedString(context, "cityId");
                // Sent with the stored cityId and the string 1, and the response goes to a
                // ProductsCallback built with this fragment.
                apiService.getRecentlyViewedList(productIds, "1", cityId).enqueue(new ProductsCallback(this));
            }
        }
    }

    /**
     * Starts the given activity class with the category id under cateId and empty minPrice and
     * maxPrice. The next two methods pass the same extras to fixed target screens.
     */
    public final void openCategory(String category_id, Class<?> classs) {
        Intent intent = new Intent(context, classs);
        intent.putExtra("cateId", category_id);
        intent.putExtra("minPrice", "");
        intent.putExtra("maxPrice", "");
        startActivity(intent);
    }

    /**
     * Same extras as openCategory, with the target fixed to BirthdayFlowerCakeScreen.
     */
    public final void openBirthdayFlowers(String category_id) {
        Intent intent = new Intent(context, BirthdayFlowerCakeScreen.class);
        intent.putExtra("cateId", category_id);
        intent.putExtra("minPrice", "");
        intent.putExtra("maxPrice", "");
        startActivity(intent);
    }

    /**
     * Same extras again, targeting ProductListingPage.
     */
    public final void openProductListing(String category_id) {
        Intent intent = new Intent(context, ProductListingPage.class);
        intent.putExtra("cateId", category_id);
        intent.putExtra("minPrice", "");
        intent.putExtra("maxPrice", "");
        startActivity(intent);
    }

    /**
     * Only the ids 0 and 1 lead to an action and any other id is ignored, while a null id throws
     * on equals.
     */
    public void handleSectionClick(String id) {
        if (id.equals("0")) {
            // The host activity must be a MainActivity or this cast throws ClassCastException.
            // Both the pager and the tab are then moved to index 1, the pager with smooth
            // scrolling.
            MainActivity activity = (MainActivity) getActivity();
            activity.viewPager.setCurrentItem(1, true);
            TabLayout.Tab tab = activity.tabLayout.getTabAt(1);
            // Throws NullPointerException if the tab layout has no tab at index 1.
            Objects.requireNonNull(tab).select();
            activity.trackCtaClick("All Category");
        } else if (id.equals("1")) {
            startActivity(new Intent(context, SelectCountry.class));
        }
    }

    /**
     * Reads the old cityId before overwriting it so it can be saved as previous_cityId. Swapping
     * the first two statements would store the new id under both keys.
     */
    public final void switchToInternationalHome(String cityId, String countryId, String countryName) {
        String previousCityId = EncryptedPrefs.getDecryptedString(context, "cityId");
        EncryptedPrefs.putEncryptedString(context, "cityId", cityId);
        EncryptedPrefs.putEncryptedString(context, "previous_cityId", previousCityId);
        // city is blanked, so no earlier city name stays paired with the new cityId.
        EncryptedPrefs.putEncryptedString(context, "city", "");
        EncryptedPrefs.putEncryptedString(context, "countryId", countryId);
        EncryptedPrefs.putEncryptedString(context, "countryName", countryName);
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_CLEAR_TOP.
        // finishAffinity then finishes the host activity and the activities below it in the task
        // that share its affinity, and throws if the fragment is detached, since getActivity is
        // then null.
        Intent intent = new Intent(context, InternationalHomePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finishAffinity();
    }

    /**
     * Both arguments are ignored, so any item click opens SelectCountry with isRakhiCountries set
     * to true.
     */
    @Override
    public void onItemClick(int position, int type) {
            startActivity(new Intent(context, SelectCountry.class).putExtra("isRakhiCountries",true));
    }
}
