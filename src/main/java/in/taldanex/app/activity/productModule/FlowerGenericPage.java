/*
 * Shows a flower landing screen. It fills a scrolling layout with a banner and category image
 * tiles, two horizontal carousels built from fixed FlowerItem lists, a coupon strip, and a toolbar
 * whose cart and search icons live in a menu action view. onCreate reads the launch extras and
 * records a page view using the previously stored page name. It then finds every view, attaches
 * click listeners and starts the image loads. The cart badge view is found only when the options
 * menu is prepared, and onResume refreshes it. Back presses and the toolbar home button both go
 * through onBackPressed, which can open the home screen instead of the previous one.
 */
package in.taldanex.app.activity.productModule;

import app.util.TimeUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FlowerGenericAdapter;
import app.listeners2.FlowerPageClickListener;
import app.listeners2.FlowerPageClickListener2;
import app.listeners2.FlowerPageClickListener3;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import model.FlowerItem;

import in.taldanex.app.R;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;

import analytics.AnalyticsTracker;

public class FlowerGenericPage extends BaseActivity {
    public Toolbar toolbar;
    public TextView cartBadge, couponDiscount;
    public LinearLayout couponLayout;
    public ImageView flowerByTypeBackground,cakesImage, combosImage,chocolatesImage,mugsImage,
            plantsImage,personalisedImage,flowerBanner,birthdayImage,anniversaryImage,rosesImage, carnationsImage, exoticFlowersImage, mixedFlowersImage, orchidsImage,
            gerberasImage,plantsFlowerImage,bestSellerImage,backgroundPriceImage,below599Image,under600Image,under1000Image,under2000Image,above2500Image;
    /**
     * Both start as empty lists, but onCreate replaces them with the fixed lists it builds, so
     * they hold the carousel contents only after onCreate has run.
     */
    public ArrayList<FlowerItem> comboItems = new ArrayList<>(), colorItems = new ArrayList<>();
    public RecyclerView combosList, flowerColorList;
    /**
     * Index handed to the menu's cart and search listeners; 0 is also used by the banner tile, but
     * with a different listener class.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * category is always "flowers" and is what the page view is tracked under; campaign and
     * targetScreen stay empty unless the launching intent carries the matching extras.
     */
    public String category="flowers",campaign = "",targetScreen = "";
    /**
     * Holds the page name that was stored before this screen overwrote it in onCreate.
     */
    public String savedPage;
    public AnalyticsTracker tracker;

    @Override
    public void onBackPressed() {
        // Only the word home, in any letter case, reroutes back; with the default empty
        // targetScreen the normal back behaviour runs.
        if (targetScreen.equalsIgnoreCase("home")) {
            openHome();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flower_generic_page);
        initBaseComponents();
        // Extras are read only when present, so the field defaults survive a launch without them.
        if(getIntent().hasExtra("goToScreen"))
            targetScreen = getIntent().getStringExtra("goToScreen");
        if(getIntent().hasExtra("campaign"))
            campaign = getIntent().getStringExtra("campaign");
        // The stored page name is read before it is overwritten with this screen's name; swapping
        // the two calls would report this page as its own previous page in the page view below.
        savedPage =  EncryptedPrefs.getValue(context,"currentPage");
        EncryptedPrefs.putValue(context,"currentPage","product listing page");
        tracker = TimeUtils.createTracker(context,"pId", "35");
        tracker.trackPageView(this,category,"na",savedPage,campaign);
        toolbar = findViewById(R.id.toolbar);
        ImageView logo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar,logo);
        NestedScrollView nvFlowerLayout = findViewById(R.id.nvFlowerLayout);

        //Flower By Type
        flowerBanner = findViewById(R.id.ivFlowerBanner);
        birthdayImage = findViewById(R.id.ivBirthdayImage);
        anniversaryImage = findViewById(R.id.ivAnniversaryImage);
        rosesImage = findViewById(R.id.ivRoses);
        carnationsImage = findViewById(R.id.ivCarnations);
        exoticFlowersImage = findViewById(R.id.ivExoticFlowers);
        mixedFlowersImage = findViewById(R.id.ivMixedFlowers);
        orchidsImage = findViewById(R.id.ivOrchids);
        gerberasImage = findViewById(R.id.ivGerberas);
        plantsFlowerImage = findViewById(R.id.ivPlantsFlower);
        bestSellerImage = findViewById(R.id.ivBestSellerFlowers);
        backgroundPriceImage = findViewById(R.id.ivBackgroundPrice);
        below599Image = findViewById(R.id.ivFlowerBelow599);
        under600Image = findViewById(R.id.ivUnder_600_999);
        under1000Image = findViewById(R.id.ivUnder_1000_1999);
        under2000Image = findViewById(R.id.ivUnder_2000_2499);
        above2500Image = findViewById(R.id.ivAbove2500);
        // Both carousels are RecyclerViews that get their layout managers and adapters further
        // down.
        combosList = findViewById(R.id.rvBeautifulCombos);
        flowerColorList = findViewById(R.id.rvFlowerColor);
        flowerByTypeBackground = findViewById(R.id.ivBackgroundFlowerByType);
        cakesImage = findViewById(R.id.ivCakes);
        combosImage = findViewById(R.id.ivCombos);
        chocolatesImage = findViewById(R.id.ivChocolates);
        mugsImage = findViewById(R.id.ivMugs);
        plantsImage = findViewById(R.id.ivPlants);
        personalisedImage = findViewById(R.id.ivPersonalised);

        couponLayout = findViewById(R.id.coupon_layout);
        couponDiscount = findViewById(R.id.tv_coupon_discount);
        // A TextView runs a marquee only while selected, so selecting it lets the discount text
        // scroll if its layout asks for marquee ellipsizing.
        couponDiscount.setSelected(true);
        showCouponOffer(couponLayout, couponDiscount);

        ArrayList<FlowerItem> flowerComboList = new ArrayList<>();
        // Each FlowerItem takes an id string, a label, an image path relative to the asset host
        // and a pipe-separated tracking string whose fifth field is the tile's place in the list
        // counting from 1; reordering or inserting tiles means renumbering that field, e.g.
        // Chocolate Bouquets is fourth and carries 4.
        flowerComboList.add(new FlowerItem("99","Flowers & Cake","groot/2022/3/16/flowergeneric/flowerscake.png","product listing|na|flower & cake|widget click|1|flower combos"));
        flowerComboList.add(new FlowerItem("460","Flowers & Chocolate","groot/2022/3/16/flowergeneric/flowerschoco.png", "product listing|na|flower & chocolates|widget click|2|flower combos"));
        flowerComboList.add(new FlowerItem("208","Flowers & Teddies","groot/2022/3/16/flowergeneric/flowersteddies.png", "product listing|na|flower & teddies|widget click|3|flower combos"));
        flowerComboList.add(new FlowerItem("66","Chocolate Bouquets","groot/2022/3/16/flowergeneric/chobouquets.png", "product listing|na|chocolate bouquets|widget click|4|flower combos"));
        comboItems = flowerComboList;

        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView; sharing one would throw.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        combosList.setLayoutManager(layoutManager);
        // The third argument is the only one that differs between the two adapters: "1" for the
        // combos here and "2" for the colors below.
        FlowerGenericAdapter flowerBouquetAdapter = new FlowerGenericAdapter(FlowerGenericPage.this,comboItems, "1");
        combosList.setAdapter(flowerBouquetAdapter);

        ArrayList<FlowerItem> flowerColors = new ArrayList<>();
        // Same four-argument layout as the combos; positions run from 1 to 6 in list order.
        flowerColors.add(new FlowerItem("202","Red Flowers","groot/2022/3/16/flowergeneric/redflowers.png", "product listing|na|red flowers|widget click|1|flower by color"));
        flowerColors.add(new FlowerItem("694","Purple Flowers","groot/2022/3/16/flowergeneric/purpleflowers.png", "product listing|na|purple flowers|widget click|2|flower by color"));
        flowerColors.add(new FlowerItem("205","Yellow Flowers","groot/2022/3/16/flowergeneric/yellow-flowers.png", "product listing|na|yellow flowers|widget click|3|flower by color"));
        flowerColors.add(new FlowerItem("203","Pink Flowers","groot/2022/3/16/flowergeneric/pinkflowers.png", "product listing|na|pink flowers|widget click|4|flower by color"));
        flowerColors.add(new FlowerItem("204","White Flowers","groot/2022/3/16/flowergeneric/whiteflowers.png", "product listing|na|white flowers|widget click|5|flower by color"));
        flowerColors.add(new FlowerItem("200","Mixed Flowers","groot/2023/03/20/mobile/flower-image.png", "product listing|na|mixed flowers|widget click|6|flower by color"));
        colorItems = flowerColors;

        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(context);
        colorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        flowerColorList.setLayoutManager(colorLayoutManager);
        FlowerGenericAdapter colorBouquetAdapter = new FlowerGenericAdapter(FlowerGenericPage.this,colorItems, "2");
        flowerColorList.setAdapter(colorBouquetAdapter);

        // Every tile is told apart only by its listener class and int index. Across the three
        // classes, each index from 0 to 7 is used once per class, counting the two index-0 menu
        // listeners, so a new tile needs an unused pair. For example, FlowerPageClickListener3
        // takes 0 through 7 here, while index 0 of the other two classes goes to the cart and
        // search icons.
        flowerBanner.setOnClickListener(new FlowerPageClickListener3(this,0));
        birthdayImage.setOnClickListener(new FlowerPageClickListener(this,4));
        anniversaryImage.setOnClickListener(new FlowerPageClickListener(this,5));
        rosesImage.setOnClickListener(new FlowerPageClickListener3(this,5));
        carnationsImage.setOnClickListener(new FlowerPageClickListener2(this,6));
        exoticFlowersImage.setOnClickListener(new FlowerPageClickListener(this,6));
        mixedFlowersImage.setOnClickListener(new FlowerPageClickListener3(this,6));
        orchidsImage.setOnClickListener(new FlowerPageClickListener2(this,7));
        gerberasImage.setOnClickListener(new FlowerPageClickListener(this,7));
        plantsFlowerImage.setOnClickListener(new FlowerPageClickListener3(this,7));
        bestSellerImage.setOnClickListener(new FlowerPageClickListener2(this,1));
        cakesImage.setOnClickListener(new FlowerPageClickListener(this,1));
        combosImage.setOnClickListener(new FlowerPageClickListener3(this,1));
        chocolatesImage.setOnClickListener(new FlowerPageClickListener2(this,2));
        mugsImage.setOnClickListener(new FlowerPageClickListener(this,2));
        plantsImage.setOnClickListener(new FlowerPageClickListener3(this,2));
        personalisedImage.setOnClickListener(new FlowerPageClickListener2(this,3));
        below599Image.setOnClickListener(new FlowerPageClickListener(this,3));
        under600Image.setOnClickListener(new FlowerPageClickListener3(this,3));
        under1000Image.setOnClickListener(new FlowerPageClickListener2(this,4));
        under2000Image.setOnClickListener(new FlowerPageClickListener3(this,4));
        above2500Image.setOnClickListener(new FlowerPageClickListener2(this,5));

        // Image loads start after the listeners are attached, so tiles are clickable before their
        // pictures arrive; backgroundPriceImage and flowerByTypeBackground get only images and no
        // listener.
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/banner.jpg", flowerBanner);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/birthday1.jpg", birthdayImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/anniversary1.jpg", anniversaryImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/roses.png", rosesImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/carnation.png", carnationsImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/exoticflower.png", exoticFlowersImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/mixedflower.png", mixedFlowersImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/orchids.png", orchidsImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/gerberas.png?", gerberasImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/plants.png", plantsFlowerImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/bestseller.png", bestSellerImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/img/new-generic-flower/bg-price-min-10.jpg", backgroundPriceImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/below599.png", below599Image);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/btxsixnine.png", under600Image);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/img/cake-flower/flower-1000-1999.png", under1000Image);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/img/cake-flower/flower-2000-2499.png", under2000Image);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/img/cake-flower/flower-above-2500.png", above2500Image);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/cakes.png", cakesImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/combos.png", combosImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/chocolates.png", chocolatesImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/mug.png", mugsImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/plants1.png", plantsImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/3/16/flowergeneric/personalised.png", personalisedImage);
        ImageLoader.loadImage(context, "https://assets.giftstore.example/img/new-generic-flower/bg-min-10.jpg", flowerByTypeBackground);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up button goes through onBackPressed so the home redirect applies to it as
        // well; the superclass result is still returned either way.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Inflates the cart/search action view once and wires it to the listener objects. This
        // runs every time the menu is prepared.
        if (menu.findItem(R.id.action_cart) == null) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }
        // action_cart must exist after the check above, and its action view must be a
        // RelativeLayout, or the cast fails.
        RelativeLayout actionView = (RelativeLayout)menu.findItem(R.id.action_cart).getActionView();
        ImageView cartItem = actionView.findViewById(R.id.iv_cart_item);
        final ImageView searchItem = actionView.findViewById(R.id.iv_search_item);
        // cartBadge is assigned only here, so it stays null until the menu has been prepared for
        // the first time.
        cartBadge = actionView.findViewById(R.id.tv_cart_badge);

        // New listener objects replace the previous ones each time the menu is prepared.
        cartItem.setOnClickListener(new FlowerPageClickListener2(this, DEFAULT_INDEX));
        searchItem.setOnClickListener(new FlowerPageClickListener(this, DEFAULT_INDEX));
        updateCartBadge(cartBadge);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge when the screen comes back to the front; before the menu has been
        // prepared the field is still null, and that null is what updateCartBadge receives.
        updateCartBadge(cartBadge);
    }

    /**
     * Starts ProductListingPage with the category id and price bounds as String extras under the
     * keys cateId, minPrice and maxPrice; no value is checked, so null or empty strings are passed
     * on as given.
     */
    public final void openProductListing(String cateId,String minPrice,String maxPrice) {
        Intent cateIntent = new Intent(context, ProductListingPage.class);
        cateIntent.putExtra("cateId", cateId);
        cateIntent.putExtra("minPrice", minPrice);
        cateIntent.putExtra("maxPrice", maxPrice);
        startActivity(cateIntent);
    }
}
