/*
 * Hosts the categories screen: it inflates the layout, hands views to an OccasionListLoader
 * running on one background thread, and wires nine cards to three click-listener types with
 * indices 0 to 2. Taps reported through onItemClick either open a product listing directly or show
 * an expandable menu. A choice from that menu comes back through onExpandableItemSelected, which
 * picks the destination activity from the item's screenName and label. International choices
 * rewrite the stored country and city in EncryptedPrefs before restarting on the international
 * home page, and analytics go through trackCategoryClick using the AnalyticsTracker created in
 * onViewCreated.
 */
package app.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;
import app.catalog.CatalogData;
import app.listener.ExpandableSelectListener;
import listener.ItemClickListener;
import model.BestSellerItem;
import model.CategoryItem;
import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.dashboardModule.SelectCountry;
import in.taldanex.app.activity.productModule.AnniversaryScreen;
import in.taldanex.app.activity.productModule.BhaiDoojScreen;
import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.BirthdayGiftScreen;
import in.taldanex.app.activity.productModule.DiwaliScreen;
import in.taldanex.app.activity.productModule.FathersDayScreen;
import in.taldanex.app.activity.productModule.FlowerGenericPage;
import in.taldanex.app.activity.productModule.KarvaChauthScreen;
import in.taldanex.app.activity.productModule.KidsCakeScreen;
import in.taldanex.app.activity.productModule.MothersDayScreen;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.activity.productModule.RakhiScreen;
import in.taldanex.app.activity.productModule.TeachersDayScreen;
import in.taldanex.app.utility.BaseFragment;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CategoryFragment extends BaseFragment implements ItemClickListener, ExpandableSelectListener {
    public View rootView;
    public ArrayList<BestSellerItem> categoryOccasionList=new ArrayList<>();
    /**
     * Read by index in onItemClick when position is 34, so it must hold at least pos + 1 entries
     * when such a tap arrives; this fragment is passed to OccasionListLoader.
     */
    public ArrayList<BestSellerItem> subCategoryOccasionList=new ArrayList<>();
    /**
     * Menu entries for the current expandable popup, replaced by the result of
     * CatalogData.buildSubcategoryMenu each time a submenu is shown.
     */
    public ArrayList<CategoryItem> occasionItems=new ArrayList<>();
    /**
     * Dialog returned by the last AppDialogs.showExpandableList call in onItemClick;
     * onExpandableItemSelected dismisses it, so a selection is expected to follow a tap that
     * opened it.
     */
    public Dialog occasionPopup;
    /**
     * Created in onViewCreated and used by trackCategoryClick, so tracking needs the view to have
     * been created first.
     */
    public AnalyticsTracker mTracker;
    /**
     * Index 0, passed to the three click-listener types for the first row of cards.
     */
    public static final int EMPTY_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView because onViewCreated looks up every card, image and list through it
        // rather than through its view argument.
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        EncryptedPrefs.getDecryptedString(context,"currentPage");
        // Records this screen under currentPage; CityFragment.onResume reads the same key as its
        // previousPage.
        EncryptedPrefs.putEncryptedString(context, "currentPage", "Categories");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTracker = new AnalyticsTracker();
        CardView todoLayout = rootView.findViewById(R.id.cv_same_day);
        CardView buyLayout = rootView.findViewById(R.id.cv_occasion);
        CardView saveDealsLayout = rootView.findViewById(R.id.cv_best_seller_cake);
        CardView todoLayou3 = rootView.findViewById(R.id.cv_best_seller_flower);
        CardView buyLayout2 = rootView.findViewById(R.id.cv_best_seller_combos);
        CardView saveDealsLayout3 = rootView.findViewById(R.id.cv_best_seller_gifts);
        CardView todoLayout4 = rootView.findViewById(R.id.cv_best_seller_plants);
        CardView buyLayout5 = rootView.findViewById(R.id.cv_save_upto_taldanex);
        CardView saveDealsLayout5 = rootView.findViewById(R.id.cv_explore_250_location);
        ImageView todoImage = rootView.findViewById(R.id.iv_same_day);
        ImageView buyImage = rootView.findViewById(R.id.iv_occasion);
        ImageView saveDealsImage = rootView.findViewById(R.id.iv_best_seller_cake);
        ImageView todoImage2 = rootView.findViewById(R.id.iv_best_seller_flowers);
        ImageView buyImage3 = rootView.findViewById(R.id.iv_best_seller_combos);
        ImageView saveDealsImage4 = rootView.findViewById(R.id.iv_best_seller_gifts);
        ImageView todoImage5 = rootView.findViewById(R.id.iv_best_seller_plants);
        ImageView buyImage6 = rootView.findViewById(R.id.iv_save_upto_taldanex);
        ImageView saveDealsImage7 = rootView.findViewById(R.id.iv_explore_250_location);
        RecyclerView todoRecyclerView =  rootView.findViewById(R.id.rv_categories);
        RecyclerView buyRecyclerView =  rootView.findViewById(R.id.rv_occasion);
        // A fresh single-thread executor runs the loader once per view creation; shutdown right
        // after execute lets that queued task finish while refusing new ones, so the thread ends
        // when loading does.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Handler bound to the main looper, the thread that may update the views the loader
        // receives.
        Handler handler = new Handler(Looper.getMainLooper());
        // The loader gets this fragment, both RecyclerViews and all nine card images.
        executor.execute(new OccasionListLoader(this, handler, todoRecyclerView,buyRecyclerView,todoImage,buyImage
                ,saveDealsImage,todoImage2,buyImage3,saveDealsImage4,todoImage5,buyImage6,saveDealsImage7));
        executor.shutdown();

        // Cards are told apart only by listener type plus index: each of the three types is used
        // with 0, 1 and 2, giving nine distinct pairs.
        todoLayout.setOnClickListener(new HomeMenuClickListener(this, EMPTY_VALUE));        // same day del
        buyLayout.setOnClickListener(new CategoryClickListener(this, EMPTY_VALUE));         // occasion
        saveDealsLayout.setOnClickListener(new MenuClickListener(this, EMPTY_VALUE));        // best seller cakes

        todoLayou3.setOnClickListener(new HomeMenuClickListener(this, 1));                  // flower
        buyLayout2.setOnClickListener(new CategoryClickListener(this, 1));                  // combos
        saveDealsLayout3.setOnClickListener(new MenuClickListener(this, 1));                 // gifts

        todoLayout4.setOnClickListener(new HomeMenuClickListener(this, 2));                    // plants
        buyLayout5.setOnClickListener(new CategoryClickListener(this, 2));                      // save upto
        saveDealsLayout5.setOnClickListener(new MenuClickListener(this, 2));                   // explore 250 locations
    }

    /**
     * Starts referenceClass with type PLP, the given category id, and empty minPrice and maxPrice
     * strings.
     */
    public final void openProductListing(String cateId, Class<?> referenceClass) {
        Intent intent = new Intent(context, referenceClass);
        intent.putExtra("type", "PLP");
        intent.putExtra("cateId", cateId);
        intent.putExtra("minPrice", "");
        intent.putExtra("maxPrice", "");

        startActivity(intent);
    }

    @Override
    public void onExpandableItemSelected(BestSellerItem menuItem) {
        // This screenName opens an external web page with ACTION_VIEW instead of an in-app screen
        // and skips analytics, but it still reaches the dismiss at the end.
        if (menuItem.screenName.equalsIgnoreCase("DiwaliCorprateScreen")){
            String diwaliCorporateUrl = "https://www.giftshop.example/diwali/for-corporates";
            Intent diwaliCorporate = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(diwaliCorporateUrl));
            context.startActivity(diwaliCorporate);
        }else {
            // The item's label is passed as the value and its name as the name; trackCategoryClick
            // reorders them for the tracker.
            trackCategoryClick("and|categories page", menuItem.label, "and|category page", menuItem.name, "category page click");

            Intent intent;
            // screenName is compared case-insensitively; any value not matched below falls through
            // to ProductListingPage, the same target as ProductScreen.
            if (menuItem.screenName.equalsIgnoreCase("ProductScreen")) {
                intent = new Intent(context, ProductListingPage.class);
            } else if (menuItem.screenName.equalsIgnoreCase("BirthdayFlowerCakeScreen")) {
                intent = new Intent(context, BirthdayFlowerCakeScreen.class);
            } else if (menuItem.screenName.equalsIgnoreCase("BirthdayGiftsScreen")) {
                intent = new Intent(context, BirthdayGiftScreen.class);
            } else if (menuItem.screenName.equalsIgnoreCase("AnniversaryScreen")) {
                intent = new Intent(context, AnniversaryScreen.class);
            }  else if (menuItem.screenName.equalsIgnoreCase("KidsCakeScreen")) {
                intent = new Intent(context, KidsCakeScreen.class);
            } else if (menuItem.screenName.equalsIgnoreCase("FlowerScreen")) {
                intent = new Intent(context, FlowerGenericPage.class);
            } else if (menuItem.screenName.equalsIgnoreCase("MothersDayScreen")) {
                intent = new Intent(context, MothersDayScreen.class);
            } else if (menuItem.screenName.equalsIgnoreCase("FathersDayScreen")) {
                intent = new Intent(context, FathersDayScreen.class);
            }else if (menuItem.screenName.equalsIgnoreCase("RakhiScreen")) {
                intent = new Intent(context, RakhiScreen.class);
            }else if (menuItem.screenName.equalsIgnoreCase("TeachersDayScreen")) {
                intent = new Intent(context, TeachersDayScreen.class);
            }else if (menuItem.screenName.equalsIgnoreCase("KarvaChauthScreen")) {
                intent = new Intent(context, KarvaChauthScreen.class);
            }else if (menuItem.screenName.equalsIgnoreCase("DiwaliScreen")) {
                intent = new Intent(context, DiwaliScreen.class);
            }else if (menuItem.screenName.equalsIgnoreCase("BhaiDoojScreen")) {
                intent = new Intent(context, BhaiDoojScreen.class);
            }
            else if (menuItem.screenName.equalsIgnoreCase("RakhiInternationalScreen")) {
                // Label substrings are tested in order and the first match wins, so a label
                // containing both usa and uk goes to USA; no match opens SelectCountry flagged
                // with isRakhiCountries.
                if (menuItem.label.contains("usa")) {
                    openRakhiCountry("1", "USA", "590");
                } else if (menuItem.label.contains("canada")) {
                    openRakhiCountry("1", "Canada", "591");
                } else if (menuItem.label.contains("uae")) {
                    openRakhiCountry("971", "UAE", "594");
                } else if (menuItem.label.contains("uk")) {
                    openRakhiCountry("44", "UK", "601");
                } else if (menuItem.label.contains("new zealand")) {
                    openRakhiCountry("64", "New Zealand", "602");
                } else if (menuItem.label.contains("singapore")) {
                    openRakhiCountry("65", "Singapore", "5728");
                } else if (menuItem.label.contains("germany")) {
                    openRakhiCountry("49", "Germany", "5729");
                } else if (menuItem.label.contains("malaysia")) {
                    openRakhiCountry("60", "Malaysia", "5741");
                } else if (menuItem.label.contains("australia")) {
                    openRakhiCountry("61", "Australia", "593");
                } else {
                    context.startActivity(new Intent(context, SelectCountry.class).putExtra("isRakhiCountries", true));
                }
                // Returns before the shared extras and the dismiss at the end, since a country
                // page or SelectCountry has already been started.
                return;
            }else if (menuItem.screenName.equalsIgnoreCase("InternationalScreen")) {
                // Same country table as the Rakhi branch, but the item's categoryId is forwarded
                // as catId; no match opens SelectCountry without the Rakhi flag.
                if (menuItem.label.contains("usa")) {
                    openInternationalCountry(menuItem.categoryId, "1", "USA", "590");
                } else if (menuItem.label.contains("canada")) {
                    openInternationalCountry(menuItem.categoryId, "1", "Canada", "591");
                } else if (menuItem.label.contains("uae")) {
                    openInternationalCountry(menuItem.categoryId, "971", "UAE", "594");
                } else if (menuItem.label.contains("uk")) {
                    openInternationalCountry(menuItem.categoryId, "44", "UK", "601");
                } else if (menuItem.label.contains("new zealand")) {
                    openInternationalCountry(menuItem.categoryId, "64", "New Zealand", "602");
                } else if (menuItem.label.contains("singapore")) {
                    openInternationalCountry(menuItem.categoryId, "65", "Singapore", "5728");
                } else if (menuItem.label.contains("germany")) {
                    openInternationalCountry(menuItem.categoryId, "49", "Germany", "5729");
                } else if (menuItem.label.contains("malaysia")) {
                    openInternationalCountry(menuItem.categoryId, "60", "Malaysia", "5741");
                } else if (menuItem.label.contains("australia")) {
                    openInternationalCountry(menuItem.categoryId, "61", "Australia", "593");
                } else {
                    context.startActivity(new Intent(context, SelectCountry.class));
                }
                // As above, returns without dismissing occasionPopup.
                return;
            }  else {
                intent = new Intent(context, ProductListingPage.class);
            }
            // Every in-app screen chosen above gets the same extras: empty price bounds and the
            // item's categoryId; unlike openProductListing, no type extra is set.
            intent.putExtra("minPrice", "");
            intent.putExtra("maxPrice", "");
            intent.putExtra("cateId", menuItem.categoryId);
            context.startActivity(intent);
        }
        // Reached by the in-app and web-page paths only; the two international branches return
        // earlier.
        occasionPopup.dismiss();
    }

    /**
     * Switches the stored location to another country. The current cityId is read first so it can
     * be saved as previous_cityId before being overwritten, and city is blanked.
     * InternationalHomePage then starts with CLEAR_TOP and catId, and finishAffinity closes this
     * activity and those below it with the same affinity. The cast requires context to be an
     * Activity, or it throws ClassCastException.
     */
    public final void openInternationalCountry(String cate,String countryId,String cName,String cityId){
        String oldCityId = EncryptedPrefs.getDecryptedString(context, "cityId");
        EncryptedPrefs.putEncryptedString(context, "countryId", countryId);
        EncryptedPrefs.putEncryptedString(context, "countryName", cName);
        EncryptedPrefs.putEncryptedString(context, "cityId", cityId);
        EncryptedPrefs.putEncryptedString(context, "previous_cityId", oldCityId);
        EncryptedPrefs.putEncryptedString(context, "city", "");
        context.startActivity(new Intent(context, InternationalHomePage.class).putExtra("catId",cate).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        ((Activity) context).finishAffinity();
    }

    /**
     * Same preference rewrite and restart as openInternationalCountry, but flags the new page with
     * isRakhiCountries instead of passing a category id.
     */
    public final void openRakhiCountry(String countryId,String cName,String cityId){
        String oldCityId = EncryptedPrefs.getDecryptedString(context, "cityId");
        EncryptedPrefs.putEncryptedString(context, "countryId", countryId);
        EncryptedPrefs.putEncryptedString(context, "countryName", cName);
        EncryptedPrefs.putEncryptedString(context, "cityId", cityId);
        EncryptedPrefs.putEncryptedString(context, "previous_cityId", oldCityId);
        EncryptedPrefs.putEncryptedString(context, "city", "");
        context.startActivity(new Intent(context, InternationalHomePage.class).putExtra("isRakhiCountries",true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        ((Activity) context).finishAffinity();
    }

    @Override
    public void onItemClick(int position, int pos) {
        occasionItems.clear();
        if (position == 33 && pos!=7) {
            occasionItems = CatalogData.buildSubcategoryMenu(pos,position);
            occasionPopup = AppDialogs.showExpandableList(context,occasionItems, this, false);
        } else {
            if (position == 34) {
                if(pos == 6){
                    occasionItems = CatalogData.buildSubcategoryMenu(pos,position);
                    occasionPopup = AppDialogs.showExpandableList(context,occasionItems, this, false);
                }else {
                    // Both fields come from the entry at pos; BirthdayGiftsScreen and
                    // AnniversaryScreen get their own activities, anything else the generic
                    // listing.
                    String cateId = subCategoryOccasionList.get(pos).categoryId;
                    String screen = subCategoryOccasionList.get(pos).screenName;
                    if (screen.equalsIgnoreCase("BirthdayGiftsScreen")) {
                        openProductListing(cateId, BirthdayGiftScreen.class);
                    } else if (screen.equalsIgnoreCase("AnniversaryScreen")) {
                        openProductListing(cateId, AnniversaryScreen.class);
                    } else {
                        openProductListing(cateId, ProductListingPage.class);
                    }
                }
            }else {
                // Every tap not caught above is treated as the photo-frame entry with a fixed
                // category id.
                trackCategoryClick("and|categories page", "category-Menu|CATEGORIES | Photo Frame", "and|category page", "Photo Frame", "category page click");
                openProductListing("643", ProductListingPage.class);
            }
        }
    }

    /**
     * Forwards to trackClickEvent in a different argument order: source, then name, a fixed
     * and|categories value, value, from, event and an empty last argument. Example: from
     * onExpandableItemSelected, the item's name lands second and its label fourth.
     */
    public final void trackCategoryClick(String source, String value, String from, String name, String event) {
        mTracker.trackClickEvent(context, source, name, "and|categories", value, from, event, "");
    }
}
