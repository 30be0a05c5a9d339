/*
 * Shows a kids-cake landing screen with two parts: a two-column grid of products requested from
 * the server, and fixed banner and category tiles. Each tile image loads from a fixed remote
 * address, and each tile click goes to one of three shared listener classes, which is given this
 * activity and a numeric code. onCreate reads the intent extras, records page state in encrypted
 * preferences, and builds the grid and tiles. It then either starts the product request, handing
 * the response to KidsCakeResponseCallback, or opens the no-network screen. The cart and search
 * icons are wired each time the options menu is prepared, and the cart badge is refreshed there
 * and on every resume. Tapping a grid item opens the product detail screen and sends a click event
 * built from that product's fields.
 */
package in.taldanex.app.activity.productModule;

import app.util.TimeUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.ProductItem;

import app.navigation.ImageLoader;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

import listener.ItemClickListener;

import app.listeners2.KidsCategoryClickListener;
import app.listeners2.KidsCakeCategoryClickListener;
import app.listeners2.KidsCakeBannerClickListener;
import app.listeners2.KidsCakeResponseCallback;

import app.adapter.ProductListAdapter;

import analytics.AnalyticsTracker;

/**
 * Implements ItemClickListener so the grid adapter can report taps back to onItemClick. Most
 * fields are public, and every listener and callback object created here is handed this activity.
 */
public class KidsCakeScreen extends BaseActivity implements ItemClickListener {

    public static final int DEFAULT_POSITION = 0;
    public Toolbar toolbar;
    public RecyclerView itemList;
    /**
     * Backing list of the grid, handed to ProductListAdapter in onCreate. onItemClick indexes it
     * with the tapped position, so its order has to match what the grid shows.
     */
    public ArrayList<ProductItem> cakeProducts = new ArrayList<>();
    public Long delayMillis;
    /**
     * Holds the "currentPage" preference as it was before onCreate replaced it with this screen's
     * page name.
     */
    public String previousPage;
    /**
     * Assigned only in onPrepareOptionsMenu, from the cart action view; onResume passes whatever
     * it holds at that moment to updateCartBadge.
     */
    public TextView cartBadge;
    public AnalyticsTracker apiClient;
    public Long pendingDelayMillis;
    public Long lastUpdateMillis;
    /**
     * Read from preferences and set to "INR" when the stored value is empty; onItemClick
     * lowercases it into eVar1 of the event string.
     */
    public String currencyCode;

    /**
     * Stays empty unless the intent carries a "goToScreen" extra; a value of "home" makes back
     * navigation call openHome instead of the default handling.
     */
    public String targetScreen ="";
    public String categoryId ="";
    public String locationId;
    /**
     * Fixed category label, sent lowercased as eVar35 and unchanged as the category argument of
     * trackProductClick.
     */
    public String categorySlug = "kids-cake";

    @Override
    public void onBackPressed() {
        // The comparison ignores case, so "HOME" or "Home" also routes to openHome, and the
        // default back handling is skipped in that case.
        if (targetScreen.equalsIgnoreCase("home")) {
            openHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids_cake_screen);
        initBaseComponents();
        Intent intent = getIntent();
        // May be null when the extra is absent; it is passed unchanged as the category of the
        // product request at the end of this method.
        categoryId = intent.getStringExtra("cateId");
        intent.getStringExtra("minPrice");
        intent.getStringExtra("maxPrice");

        if (intent.hasExtra("goToScreen")) {
            targetScreen = intent.getStringExtra("goToScreen");
        }

        // Read before the next line overwrites the same key, so previousPage keeps the earlier
        // page name; swapping the two lines would always give "product listing page".
        previousPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "product listing page");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");

        currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currencyCode.isEmpty()) {
            currencyCode = "INR";
        }

        apiClient = new AnalyticsTracker();
        delayMillis = TimeUtils.millis(1000L);
        toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar,toolbarLogo);

        NestedScrollView nestedScrollLayout = findViewById(R.id.nestedScrollLayoutKids);
        itemList = findViewById(R.id.itemListKidsCake);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        itemList.setLayoutManager(gridLayoutManager);
        ProductListAdapter adapter = new ProductListAdapter(context,cakeProducts);
        // Routes the adapter's item taps to onItemClick on this activity.
        adapter.handler = this;
        itemList.setAdapter(adapter);
        // With nested scrolling off, the grid does not scroll by itself but moves with the
        // enclosing NestedScrollView together with the tiles.
        ViewCompat.setNestedScrollingEnabled(itemList, false);

        TextView tvExploreMore = findViewById(R.id.tvExploreMore);
        // Across this activity, each of the three listener classes receives every code from 0 to
        // 11 exactly once, so no class and code pair is repeated. Reusing a pair would give two
        // views the same listener setup.
        tvExploreMore.setOnClickListener(new KidsCakeCategoryClickListener(this, 0));

        // loadingLayout is not declared in this class; it is assigned here so that it is set
        // before showLoading is called at the end of this method.
        loadingLayout = findViewById(R.id.cl_progress_loader);
        ImageView ivKidsBanner = findViewById(R.id.ivKidsBanner);
        LinearLayout llPhotoLayout = findViewById(R.id.llPhotoLayout);
        LinearLayout llTierCakeLayout = findViewById(R.id.llTierCakeLayout);
        LinearLayout llIstBirthdayLayout = findViewById(R.id.llIstBirthdayLayout);
        LinearLayout llAlphabetCakeLayout = findViewById(R.id.llAlphabetCakeLayout);
        LinearLayout llNumberLayout = findViewById(R.id.llNumberLayout);
        LinearLayout llCartoonCakeLayout = findViewById(R.id.llCartoonCakeLayout);

        ImageView ivPhotoCake = findViewById(R.id.ivPhotoCake);
        ImageView ivTierCake = findViewById(R.id.ivTierCake);
        ImageView ivIstBirthdayCake = findViewById(R.id.ivIstBirthdayCake);
        ImageView ivAlphabetCakeP = findViewById(R.id.ivAlphabetCake);
        ImageView ivNumberCake = findViewById(R.id.ivNumberCake);
        ImageView ivCartoonCake = findViewById(R.id.ivCartoonCake);

        // The second argument selects the action each shared listener performs
        ivKidsBanner.setOnClickListener(new KidsCakeBannerClickListener(this, 4));
        llPhotoLayout.setOnClickListener(new KidsCategoryClickListener(this, 8));
        llTierCakeLayout.setOnClickListener(new KidsCakeCategoryClickListener(this, 9));
        llIstBirthdayLayout.setOnClickListener(new KidsCategoryClickListener(this, 10));
        llAlphabetCakeLayout.setOnClickListener(new KidsCakeBannerClickListener(this, 10));
        llNumberLayout.setOnClickListener(new KidsCakeCategoryClickListener(this, 10));
        llCartoonCakeLayout.setOnClickListener(new KidsCategoryClickListener(this, 11));

        // Image loads are started before, and independently of, the network check at the end of
        // this method.
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/banner.jpg",ivKidsBanner);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/photo-cake.jpg",ivPhotoCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/tier-cake.jpg",ivTierCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/first-birthday.jpg",ivIstBirthdayCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/alphabet-cake.jpg",ivAlphabetCakeP);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/number-cake.jpg",ivNumberCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/cartoon-cake.jpg",ivCartoonCake);


        //Girls Imageview
        LinearLayout llIstBirthdayGirlLayout = findViewById(R.id.llIstBirthdayGirlLayout);
        LinearLayout llBarbieDollLayout = findViewById(R.id.llBarbieDollLayout);
        LinearLayout llHelloKittyLayout = findViewById(R.id.llHelloKittyLayout);
        LinearLayout llGirlDesignerCakeLayout = findViewById(R.id.llGirlDesignerCakeLayout);
        LinearLayout llGirlPhotoLayout = findViewById(R.id.llGirlPhotoLayout);
        LinearLayout llTierGirlCakeLayout = findViewById(R.id.llTierGirlCakeLayout);
        LinearLayout llUnicornCakeLayout = findViewById(R.id.llUnicornCakeLayout);
        LinearLayout llAlphabetGirlCakeLayout = findViewById(R.id.llAlphabetGirlCakeLayout);


        ImageView ivIstBirthdayGirlCake = findViewById(R.id.ivIstBirthdayGirlCake);
        ImageView ivBarbieDollCake = findViewById(R.id.ivBarbieDollCake);
        ImageView ivHelloKettyCake = findViewById(R.id.ivHelloKettyCake);
        ImageView ivGirlDesignerCake = findViewById(R.id.ivGirlDesignerCake);
        ImageView ivGirlPhotoCake = findViewById(R.id.ivGirlPhotoCake);
        ImageView ivTierCakeGirl = findViewById(R.id.ivTierCakeGirl);
        ImageView ivUnicornCake = findViewById(R.id.ivUnicornCake);
        ImageView ivAlphabetCakeGirl = findViewById(R.id.ivAlphabetCakeGirl);
        ImageView ivBabyShowerCake = findViewById(R.id.ivBabyShowerCake);


        llIstBirthdayGirlLayout.setOnClickListener(new KidsCakeBannerClickListener(this, 11));
        llBarbieDollLayout.setOnClickListener(new KidsCakeCategoryClickListener(this, 11));
        llHelloKittyLayout.setOnClickListener(new KidsCategoryClickListener(this, 1));
        llGirlDesignerCakeLayout.setOnClickListener(new KidsCakeBannerClickListener(this, 1));
        llGirlPhotoLayout.setOnClickListener(new KidsCakeCategoryClickListener(this, 1));
        llTierGirlCakeLayout.setOnClickListener(new KidsCategoryClickListener(this, 2));
        llUnicornCakeLayout.setOnClickListener(new KidsCakeBannerClickListener(this, 2));
        llAlphabetGirlCakeLayout.setOnClickListener(new KidsCakeCategoryClickListener(this, 2));
        // Like ivPubgCake further down, this listener is attached to the ImageView itself rather
        // than to a wrapping layout.
        ivBabyShowerCake.setOnClickListener(new KidsCategoryClickListener(this, 3));

        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/girl-first-bir-cake.jpg",ivIstBirthdayGirlCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/barbie-cake.jpg",ivBarbieDollCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/hello-caty-cake.jpg",ivHelloKettyCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/designer-cake.jpg",ivGirlDesignerCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/girl-phot-cake.jpg",ivGirlPhotoCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/girl-tier-cake.jpg",ivTierCakeGirl);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/girl-cartoon-cake.jpg",ivUnicornCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/girl-alphabet-cake.jpg",ivAlphabetCakeGirl);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/baby-shower.jpg",ivBabyShowerCake);
        ////boysImageview
        LinearLayout llIstBirthdayBoyLayout = findViewById(R.id.llIstBirthdayBoyLayout);
        LinearLayout llCarCakeLayout = findViewById(R.id.llCarCakeLayout);
        LinearLayout llBikeCakeLayout = findViewById(R.id.llBikeCakeLayout);
        LinearLayout llSuperHeroCakeLayout = findViewById(R.id.llSuperHeroCakeLayout);
        LinearLayout llBoysPhotoLayout = findViewById(R.id.llBoysPhotoLayout);
        LinearLayout llTierBoysCakeLayout = findViewById(R.id.llTierBoysCakeLayout);
        LinearLayout llCartoonCakeBoysLayout = findViewById(R.id.llCartoonCakeBoysLayout);
        LinearLayout llNumberBoysCakeLayout = findViewById(R.id.llNumberBoysCakeLayout);

        ImageView ivIstBirthdayBoyCake = findViewById(R.id.ivIstBirthdayBoyCake);
        ImageView ivCarCake = findViewById(R.id.ivCarCake);
        ImageView ivBikeCake = findViewById(R.id.ivBikeCake);
        ImageView ivSuperHeroCake = findViewById(R.id.ivSuperHeroCake);
        ImageView ivBoysPhotoCake = findViewById(R.id.ivBoysPhotoCake);
        ImageView ivTierCakeBoys = findViewById(R.id.ivTierCakeBoys);
        ImageView ivCartoonCakeBoys = findViewById(R.id.ivCartoonCakeBoys);
        ImageView ivNumberCakeBoys = findViewById(R.id.ivNumberCakeBoys);
        ImageView ivPubgCake = findViewById(R.id.ivPubgCake);

        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/boy-first-bir.jpg",ivIstBirthdayBoyCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/car-cake.jpg",ivCarCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/bike-cake.jpg",ivBikeCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/super-hero.jpg",ivSuperHeroCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/boy-photo-cake.jpg",ivBoysPhotoCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/boy-tier-cake.jpg",ivTierCakeBoys);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/boy-cartoon-cake.jpg",ivCartoonCakeBoys);
        // Uses the same image address as the number tile in the first section.
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/number-cake.jpg",ivNumberCakeBoys);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/pubg.jpg",ivPubgCake);

        llIstBirthdayBoyLayout.setOnClickListener(new KidsCakeBannerClickListener(this, 3));
        llCarCakeLayout.setOnClickListener(new KidsCakeCategoryClickListener(this, 3));
        llBikeCakeLayout.setOnClickListener(new KidsCategoryClickListener(this, 4));
        llSuperHeroCakeLayout.setOnClickListener(new KidsCakeCategoryClickListener(this, 4));
        llBoysPhotoLayout.setOnClickListener(new KidsCategoryClickListener(this, 5));
        llTierBoysCakeLayout.setOnClickListener(new KidsCakeBannerClickListener(this, 5));
        llCartoonCakeBoysLayout.setOnClickListener(new KidsCakeCategoryClickListener(this, 5));
        llNumberBoysCakeLayout.setOnClickListener(new KidsCategoryClickListener(this, 6));
        ivPubgCake.setOnClickListener(new KidsCakeBannerClickListener(this, 6));

        //My favorite character layout
        LinearLayout llSpiderManLayout = findViewById(R.id.llSpiderManLayout);
        LinearLayout llSuperManLayout = findViewById(R.id.llSuperManLayout);
        LinearLayout llIronManLayout = findViewById(R.id.llIronManLayout);
        LinearLayout llBatManCakeLayout = findViewById(R.id.llBatManCakeLayout);
        LinearLayout llMinionCakeLayout = findViewById(R.id.llMinionCakeLayout);
        LinearLayout llMotoPatluLayout = findViewById(R.id.llMotoPatluLayout);
        LinearLayout llCharacterCakeLayout = findViewById(R.id.llCharacterCakeLayout);
        LinearLayout llMickeyMouseCakeLayout = findViewById(R.id.llMickeyMouseCakeLayout);


        ImageView ivSpiderManCake = findViewById(R.id.ivSpiderManCake);
        ImageView ivSuperMan = findViewById(R.id.ivSuperMan);
        ImageView ivIronManCake = findViewById(R.id.ivIronManCake);
        ImageView ivBatManCake = findViewById(R.id.ivBatManCake);
        ImageView ivMinionCake = findViewById(R.id.ivMinionCake);
        ImageView ivMotuPatlu = findViewById(R.id.ivMotuPatlu);
        ImageView ivCharacterCake = findViewById(R.id.ivCharacterCake);
        ImageView ivMickeyMouseCake = findViewById(R.id.ivMickeyMouseCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/spider-man-cake.jpg",ivSpiderManCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/super-man-cake.jpg",ivSuperMan);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/iron-man.jpg",ivIronManCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/bat-man.jpg",ivBatManCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/minion-cake.jpg",ivMinionCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/motu-patlu.jpg",ivMotuPatlu);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/doremon-cake.jpg",ivCharacterCake);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/04/mobile/micy-mouse.jpg",ivMickeyMouseCake);

        llSpiderManLayout.setOnClickListener(new KidsCakeCategoryClickListener(this, 6));
        llSuperManLayout.setOnClickListener(new KidsCategoryClickListener(this, 7));
        llIronManLayout.setOnClickListener(new KidsCakeBannerClickListener(this, 7));
        llBatManCakeLayout.setOnClickListener(new KidsCakeCategoryClickListener(this, 7));
        llMinionCakeLayout.setOnClickListener(new KidsCakeBannerClickListener(this, 8));
        llMotoPatluLayout.setOnClickListener(new KidsCakeCategoryClickListener(this, 8));
        llCharacterCakeLayout.setOnClickListener(new KidsCategoryClickListener(this, 9));
        llMickeyMouseCakeLayout.setOnClickListener(new KidsCakeBannerClickListener(this, 9));


        // The loader is shown and the request sent only when a connection is present; otherwise
        // nothing fills the grid and the no-network screen opens instead.
        if (isNetworkAvailable()) {
            showLoading();
            String cityId = EncryptedPrefs.getDecryptedString(context,"cityId");
            // Arguments in order are the intent category, the stored city, "1", two empty strings,
            // "popular", screen density, width, SDK level, build version and a client label. The
            // result arrives asynchronously in KidsCakeResponseCallback, which holds this
            // activity.
            apiService.getCategoryProducts(categoryId,cityId,"1","","","popular",
                    String.valueOf(screenDensity),String.valueOf(screenWidth),String.valueOf(sdkVersion),buildVersion, "AndroidApp")
                    .enqueue(new KidsCakeResponseCallback(this));
        }
        else {
            Intent noNetworkIntent = new Intent(this, NoNetworkActivity.class);
            // CLEAR_TOP removes activities above an existing NoNetworkActivity in the task. This
            // activity is not finished, and onResume does not resend the product request.
            noNetworkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(noNetworkIntent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow follows the same back logic, including the "home" redirect;
            // after the break, control still reaches super, and its result is returned.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first keeps each preparation of the menu from adding the items a second time.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem item = menu.findItem(R.id.action_cart);
        // Casts the cart item's action view to a RelativeLayout; the cart icon, search icon and
        // badge views are all looked up inside it.
        RelativeLayout actionLayoutCart = (RelativeLayout) item.getActionView();
        ImageView ivCartItem = actionLayoutCart.findViewById(R.id.iv_cart_item);
        ImageView ivSearchIcon = actionLayoutCart.findViewById(R.id.iv_search_item);
        cartBadge = actionLayoutCart.findViewById(R.id.tv_cart_badge);

        ivCartItem.setOnClickListener(new KidsCategoryClickListener(this, 0));
        ivSearchIcon.setOnClickListener(new KidsCakeBannerClickListener(this, 0));

        // The badge is refreshed each time the menu is prepared, as well as in onResume.
        updateCartBadge(cartBadge);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the screen comes back to the foreground.
        updateCartBadge(cartBadge);
    }

    @Override
    public void onItemClick(int section, int position) {
        // section is ignored. position must be a valid index into cakeProducts, otherwise get
        // throws IndexOutOfBoundsException before any logging or navigation.
        ProductItem product = cakeProducts.get(position);
        signUpLogger.logProductClick(firebaseAnalytics,product.name,locationId,product.productId,product.price,position);

        // The detail screen is started before the event string is built, so the analytics work
        // below runs after navigation has been requested.
        Intent i = new Intent(context,ProductDetailPage.class);
        i.putExtra("productId",product.productId);
        i.putExtra("deliveryZoneId",product.deliveryZoneId);
        startActivity(i);

        String productName = product.name;
        // Commas become hyphens, so "Kids,Birthday" gives "Kids-Birthday"; a null value gives an
        // empty string.
        String productCategoryName = (product.categoryNames != null) ? product.categoryNames.replace(",","-") : "";
        String productDescription = "";

        // Null and empty descriptions skip all processing and end up as "na" below.
        if (product.description != null && !product.description.equalsIgnoreCase("")) {
            String htmlDescription;
            // On API 24 and later, Html.fromHtml strips the markup. On older versions only
            // "&nbsp;" and "<br/>" are handled: "Choco&nbsp;Cake<br/>Kids" becomes
            // "chococake\nkids", and any other tags stay in the text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The comma appended here is removed again by the comma stripping below, along
                // with any commas from the text itself.
                htmlDescription = String.valueOf(Html.fromHtml(product.description,Html.FROM_HTML_MODE_COMPACT)) + ",";
            }
            else {
                htmlDescription = product.description.replaceAll("&nbsp;","").replaceAll("<br/>","\n");
            }
            // Locale.ROOT keeps the lowercasing independent of the device language.
            productDescription = htmlDescription.toLowerCase(Locale.ROOT);
            // Removes every comma, so "soft, fresh," becomes "soft fresh".
            if (productDescription.contains(",")) {
                productDescription = productDescription.replace(",","");
            }
        }

        // Also covers descriptions that end up empty after processing. For example, a description
        // of just "," becomes ",," on newer versions and "," on older ones, both strip to "", and
        // the result is then "na".
        if (productDescription.equalsIgnoreCase("")) {
            productDescription = "na";
        }

        // Product event string in the analytics "products" variable format
        StringBuilder eventInfo = new StringBuilder();
        // Produces ";<productId>;1;<name>;event22=na|event43=<name>|event42=1;eVar1=...". With
        // productId 101 and name "Choco Cake", it starts ";101;1;Choco
        // Cake;event22=na|event43=Choco Cake|event42=1;eVar1=inr|". The name is inserted
        // unchanged. The name and secondary category are lowercased, so they must not be null.
        eventInfo.append(";").append(product.productId).append(";").append(1).append(";")
                .append(productName).append(";event22=na|event43=").append(productName).append("|event42=").append(1)
                .append(";eVar1=").append(currencyCode.toLowerCase(Locale.ROOT)).append("|eVar19=").append(productCategoryName).append("|eVar20=na|eVar22=na|eVar25=")
                .append(position).append("|eVar32=").append(productName).append("|eVar35=").append(categorySlug.toLowerCase(Locale.ROOT))
                .append("|eVar36=").append(productDescription).append("|eVar38=").append(product.name.toLowerCase(Locale.ROOT)).append("|eVar45=na|eVar68=addon product-no|eVar96=")
                .append(product.secondaryCategory.toLowerCase(Locale.ROOT));

        // This local tracker shadows the apiClient field set in onCreate, so each tap creates a
        // fresh tracker and the field goes unused here.
        AnalyticsTracker apiClient = new AnalyticsTracker();
        // categorySlug is passed here unchanged, while the event string carries its lowercased
        // form.
        apiClient.trackProductClick(context, categorySlug, product.name, eventInfo.toString(), productName);
    }

}
