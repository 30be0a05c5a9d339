/*
 * Shows a grid of gift-category tiles and same-day, birthday and anniversary banners that depend
 * on the stored country, and turns each tap into a product listing for a numeric category id.
 * onViewCreated reads the country id and name, builds the tile list, and sets which banners are
 * visible. A tile tap arrives through onPositionClicked and an occasion pick from the expandable
 * dialog through onMenuItemSelected; both end in openCategoryListing. That method and
 * getOccasionCategoryId share the categoryId field, and each overwrites it with the id found for
 * the pair of occasion name and countryId. countryName is used only to split id "1" and to hide
 * one tile; an empty result shows a message instead of opening a listing.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActionClickListener3;
import app.adapter.CategoryAdapter;
import app.adapter.ClickDispatcher;
import app.adapter.TagClickListener;
import app.listener.ExpandableSelectListener;
import listener.ItemClickListener;
import model.BestSellerItem;
import model.CategoryItem;
import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;
import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.utility.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The fragment receives tile clicks as an ItemClickListener and occasion-dialog picks as an
 * ExpandableSelectListener, so both paths go through the same lookup state.
 */
public class InternationalCategoryFragment extends BaseFragment implements ItemClickListener, ExpandableSelectListener {

    /**
     * Holds the tiles currently shown, in grid order. onPositionClicked maps a tapped position
     * back to a tile name through this list, so it has to stay the same list the adapter shows.
     */
    public ArrayList<BestSellerItem> categories = new ArrayList<>();
    /**
     * Holds the one occasion entry shown by the expandable dialog; showOccasionDialog clears and
     * refills it on every call.
     */
    public ArrayList<CategoryItem> occasionMenu = new ArrayList<>();
    /**
     * The three banner images; each gets its own click listener at the end of onViewCreated.
     */
    public ImageView sameDayImage, birthdayImage, anniversaryImage;
    /**
     * Groups that onViewCreated can hide for some country ids; nothing in this class makes them
     * visible again.
     */
    public Group birthdayGroup, anniversaryGroup;
    /**
     * A spacer whose visibility always follows the same-day banner.
     */
    public View spaceView;
    /**
     * This field is the RecyclerView. Inside onViewCreated a local list with the same name hides
     * it, so there the field is reached only as this.categoryList.
     */
    public RecyclerView categoryList;
    /**
     * countryId and countryName are set once in onViewCreated and then read by every filter and
     * lookup. categoryId is scratch output: each lookup writes it and the code right after reads
     * it.
     */
    public String countryId = "", countryName = "", categoryId = "";
    public static final int DEFAULT_TAB = 0;
    /**
     * Set by showOccasionDialog and dismissed in onMenuItemSelected; it stays null until the
     * dialog has been shown once.
     */
    public Dialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_international_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base class runs first, so context, used for prefs and image loading below, is
        // whatever BaseFragment has set by then.
        super.onViewCreated(view, savedInstanceState);
        // The country values are read before any tile or banner logic, because every condition
        // below compares against them.
        countryId = EncryptedPrefs.getDecryptedString(context, "countryId");
        countryName = EncryptedPrefs.getDecryptedString(context, "countryName");
        // Each view id must exist in fragment_international_category; a missing one gives null and
        // the setup calls below would throw.
        sameDayImage = view.findViewById(R.id.iv_same_day);
        birthdayImage = view.findViewById(R.id.iv_birthday);
        anniversaryImage = view.findViewById(R.id.iv_anniversary);
        birthdayGroup = view.findViewById(R.id.grp_birthday);
        anniversaryGroup = view.findViewById(R.id.grp_anniversary);
        spaceView = view.findViewById(R.id.vw_space);
        // This assigns the RecyclerView field; the local list declared a few lines down reuses the
        // name.
        categoryList = view.findViewById(R.id.rv_categories_international);
        // The banners load full image addresses, while the tile items below carry only relative
        // image paths.
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/08/28/mobile/same-day-delivery-gifts-banner.png", sameDayImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/14/mobileNavigation/occasion-birthday.png", birthdayImage);
        ImageLoader.loadImage(context, "https://assets.shop.example/groot/2023/07/14/mobileNavigation/occasion-anniversary.png", anniversaryImage);
        // Local copies used only by the tile conditions below.
        String countries = countryId;
        String countryNm = countryName;
        // Categories offered depend on the selected country
        ArrayList<BestSellerItem> categoryList = new ArrayList<>();
        // Cakes and Flowers are added for every country. The checks below add the other tiles only
        // for ids outside their lists, so for id 44 the grid ends up as Cakes, Flowers,
        // Chocolates, Gifts.
        categoryList.add(new BestSellerItem("", "Cakes", "", "groot/2023/10/09/mobile/cake.jpg", ""));
        categoryList.add(new BestSellerItem("", "Flowers", "", "groot/2023/10/09/mobile/flowers.jpg", ""));
        // Chocolates is shown only for ids outside this list. Ids 1 and 44 pass the check, and
        // they are the only ids with a Chocolates row in openCategoryListing.
        if (!countries.equals("61") && !countries.equals("971") && !countries.equals("49") && !countries.equals("81") && !countries.equals("62") && !countries.equals("27") && !countries.equals("65") && !countries.equals("64") && !countries.equals("63") && !countries.equals("353") && !countries.equals("60") && !countries.equals("966") && !countries.equals("965") && !countries.equals("977")) {
            categoryList.add(new BestSellerItem("", "Chocolates", "", "groot/2023/07/14/mobileNavigation/category-chocolate.png", ""));
        }
        // Gifts is left out only for ids 65, 966 and 965.
        if (!countries.equals("65") && !countries.equals("966") && !countries.equals("965")) {
            categoryList.add(new BestSellerItem("", "Gifts", "", "groot/2023/07/14/mobileNavigation/category-gift.png", ""));
        }
        // Plants also depends on the name: the name Canada hides the tile whatever the id. For id
        // 1 with name USA the tile is shown and a tap resolves to 1080.
        if (!countries.equals("61") && !countries.equals("44") && !countries.equals("971") && !countries.equals("49") && !countries.equals("81") && !countries.equals("62") && !countries.equals("27") && !countries.equals("65") && !countries.equals("64") && !countries.equals("63") && !countries.equals("353") && !countries.equals("60") && !countries.equals("966") && !countries.equals("965")&& !countries.equals("977") && !countryNm.equals("Canada")) {
            categoryList.add(new BestSellerItem("", "Plants", "", "groot/2023/10/09/mobile/plants.jpg", ""));
        }
        // Combos is added last. For id 1 with name USA every check passes, so the grid holds all
        // six tiles in this order.
        if (!countries.equals("44") && !countries.equals("49") && !countries.equals("64") && !countries.equals("63") && !countries.equals("353") && !countries.equals("60")) {
            categoryList.add(new BestSellerItem("", "Combos", "", "groot/2023/07/14/mobileNavigation/category-combo.png", ""));
        }
        // The field and the adapter get the very same list object, so a position reported for a
        // tile indexes categories directly.
        this.categories = categoryList;
        CategoryAdapter adapter = new CategoryAdapter(context, categoryList, "category", 33);
        // Registering the fragment as the adapter's listener is how tile taps reach
        // onPositionClicked.
        adapter.listener = this;
        // The this. prefix is needed because the local list above hides the RecyclerView field.
        this.categoryList.setAdapter(adapter);
        // Countries with same-day delivery
        ArrayList<String> countryCodes = new ArrayList<>();
        countryCodes.add("1");
        countryCodes.add("61");
        countryCodes.add("65");
        // contains compares with String.equals, so only the exact ids 1, 61 and 65 show the
        // banner. For id 44 the banner and the spacer are both GONE.
        boolean isSameDay = countryCodes.contains(countryId);
        sameDayImage.setVisibility(isSameDay ? View.VISIBLE : View.GONE);
        // The spacer is switched together with the banner, so it never shows on its own.
        spaceView.setVisibility(isSameDay ? View.VISIBLE : View.GONE);
        // For these six ids both occasion groups are hidden. For any other id their visibility is
        // left as the layout sets it.
        if (countryId.equals("62") || countryId.equals("27") || countryId.equals("65") || countryId.equals("63") || countryId.equals("353") || countryId.equals("60")) {
            birthdayGroup.setVisibility(View.GONE);
            anniversaryGroup.setVisibility(View.GONE);
        }
        // Each banner's listener is built with this fragment and a different integer, 3, 4 and 2.
        sameDayImage.setOnClickListener(new ClickDispatcher(this, 3));
        birthdayImage.setOnClickListener(new TagClickListener(this, 4));
        anniversaryImage.setOnClickListener(new ActionClickListener3(this, 2));
    }

    @Override
    public void onPositionClicked(int groupPosition, int childPosition) {
        // groupPosition is ignored and childPosition indexes categories, so a position outside 0
        // to size-1 throws IndexOutOfBoundsException. For id 44, position 3 is Gifts, which
        // resolves to 1330.
        String occasion = categories.get(childPosition).name;
        openCategoryListing(occasion);
    }

    // Resolves the category id of the occasion for the current country and opens its product listing
    public final void openCategoryListing(String occasion) {
        // The outer switch matches the occasion and the inner one matches countryId, writing the
        // result into the categoryId field. Matching is by exact string, so a name that fits no
        // case leaves categoryId at whatever the previous lookup stored. A null occasion throws
        // NullPointerException at the switch.
        switch (occasion) {
            case "Cakes":
                switch (countryId) {
                    case "1":
                        // Id 1 is split by countryName: the name USA gives 483 and any other name
                        // gives 487. The same split runs through every table below.
                        categoryId = countryName.equals("USA") ? "483" : "487";
                        break;
                    case "44":
                        categoryId = "522";
                        break;
                    case "27":
                        categoryId = "1201";
                        break;
                    case "49":
                        categoryId = "1204";
                        break;
                    case "60":
                        categoryId = "1345";
                        break;
                    case "61":
                        categoryId = "497";
                        break;
                    case "62":
                        categoryId = "1207";
                        break;
                    case "63":
                        categoryId = "1343";
                        break;
                    case "353":
                        categoryId = "1347";
                        break;
                    case "65":
                        categoryId = "1198";
                        break;
                    case "81":
                        categoryId = "550";
                        break;
                    case "971":
                        categoryId = "500";
                        break;
                    case "64":
                        categoryId = "612";
                        break;
                    case "966":
                        categoryId = "543";
                        break;
                    case "965":
                        categoryId = "507";
                        break;
                    case "977":
                        categoryId = "1792";
                        break;
                    default:
                        // An id with no row here gives an empty string, which ends in the message
                        // at the bottom instead of a listing.
                        categoryId = "";
                        break;
                }
                break;
            case "Flowers":
                switch (countryId) {
                    case "1":
                        // Id 1 with name USA gives 479; any other name gives 486.
                        categoryId = countryName.equals("USA") ? "479" : "486";
                        break;
                    case "44":
                        categoryId = "521";
                        break;
                    case "27":
                        categoryId = "1202";
                        break;
                    case "49":
                        categoryId = "1205";
                        break;
                    case "60":
                        categoryId = "1346";
                        break;
                    case "61":
                        categoryId = "493";
                        break;
                    case "62":
                        categoryId = "1208";
                        break;
                    case "63":
                        categoryId = "1344";
                        break;
                    case "353":
                        categoryId = "1348";
                        break;
                    case "65":
                        categoryId = "1199";
                        break;
                    case "64":
                        categoryId = "1329";
                        break;
                    case "81":
                        categoryId = "553";
                        break;
                    case "971":
                        categoryId = "503";
                        break;
                    case "966":
                        categoryId = "546";
                        break;
                    case "965":
                        categoryId = "510";
                        break;
                    case "977":
                        categoryId = "1793";
                        break;
                    default:
                        categoryId = "";
                        break;
                }
                break;
            case "Chocolates":
                switch (countryId) {
                    case "1":
                        // Only ids 1 and 44 have a Chocolates id; every other id resolves to
                        // empty.
                        categoryId = countryName.equals("USA") ? "1075" : "1425";
                        break;
                    case "44":
                        categoryId = "1327";
                        break;
                    default:
                        categoryId = "";
                        break;
                }
                break;
            case "Gifts":
                switch (countryId) {
                    case "1":
                        // The Gifts table has no row for 966, so that id would resolve to empty,
                        // but onViewCreated never shows the Gifts tile for it.
                        categoryId = countryName.equals("USA") ? "1089" : "1333";
                        break;
                    case "44":
                        categoryId = "1330";
                        break;
                    case "27":
                        categoryId = "1337";
                        break;
                    case "49":
                        categoryId = "1247";
                        break;
                    case "60":
                        categoryId = "1737";
                        break;
                    case "61":
                        categoryId = "1332";
                        break;
                    case "62":
                        categoryId = "1336";
                        break;
                    case "63":
                        categoryId = "1736";
                        break;
                    case "353":
                        categoryId = "1340";
                        break;
                    case "64":
                        categoryId = "1243";
                        break;
                    case "81":
                        categoryId = "1334";
                        break;
                    case "971":
                        categoryId = "1331";
                        break;
                    case "965":
                        categoryId = "1312";
                        break;
                    case "977":
                        categoryId = "1798";
                        break;
                    default:
                        categoryId = "";
                        break;
                }
                break;
            case "Plants":
                switch (countryId) {
                    case "1":
                        // Plants resolves only for id 1 with name USA; every other pair gives an
                        // empty id.
                        categoryId = countryName.equals("USA") ? "1080" : "";
                        break;
                    default:
                        categoryId = "";
                        break;
                }
                break;
            case "Combos":
                switch (countryId) {
                    case "1":
                        // Combos has no rows for 44, 49, 60, 63, 64 or 353, the same ids for which
                        // onViewCreated leaves out the Combos tile.
                        categoryId = countryName.equals("USA") ? "485" : "491";
                        break;
                    case "27":
                        categoryId = "1203";
                        break;
                    case "61":
                        categoryId = "496";
                        break;
                    case "62":
                        categoryId = "1209";
                        break;
                    case "65":
                        categoryId = "1200";
                        break;
                    case "81":
                        categoryId = "556";
                        break;
                    case "971":
                        categoryId = "506";
                        break;
                    case "966":
                        categoryId = "549";
                        break;
                    case "965":
                        categoryId = "513";
                        break;
                    case "977":
                        categoryId = "1800";
                        break;
                    default:
                        categoryId = "";
                        break;
                }
                break;
            case "Birthday Cakes":
                // Cake occasions go to getOccasionCategoryId, which already writes categoryId, so
                // this assignment stores the same value a second time.
                categoryId = getOccasionCategoryId("Birthday Cakes");
                break;
            case "Birthday Flowers":
                // Flower occasions keep their tables inline. The names Birthday Flowers and
                // Anniversary Flowers match the option labels that showOccasionDialog builds.
                switch (countryId) {
                    case "1":
                        categoryId = countryName.equals("USA") ? "482" : "490";
                        break;
                    case "44":
                        categoryId = "520";
                        break;
                    case "27":
                        categoryId = "1296";
                        break;
                    case "49":
                        categoryId = "1352";
                        break;
                    case "60":
                        categoryId = "1726";
                        break;
                    case "61":
                        categoryId = "494";
                        break;
                    case "62":
                        categoryId = "1292";
                        break;
                    case "63":
                        categoryId = "1421";
                        break;
                    case "353":
                        categoryId = "1397";
                        break;
                    case "64":
                        categoryId = "1360";
                        break;
                    case "81":
                        categoryId = "554";
                        break;
                    case "971":
                        categoryId = "504";
                        break;
                    case "966":
                        categoryId = "547";
                        break;
                    case "965":
                        categoryId = "511";
                        break;
                    case "977":
                        categoryId = "1795";
                        break;
                    default:
                        categoryId = "";
                        break;
                }
                break;
            case "Anniversary Cakes":
                categoryId = getOccasionCategoryId("Anniversary Cakes");
                break;
            case "Anniversary Flowers":
                // For example, id 61 gives 495 here, next to 499 for Anniversary Cakes from
                // getOccasionCategoryId.
                switch (countryId) {
                    case "1":
                        categoryId = countryName.equals("USA") ? "484" : "492";
                        break;
                    case "44":
                        categoryId = "519";
                        break;
                    case "27":
                        categoryId = "1298";
                        break;
                    case "49":
                        categoryId = "1354";
                        break;
                    case "60":
                        categoryId = "1728";
                        break;
                    case "61":
                        categoryId = "495";
                        break;
                    case "62":
                        categoryId = "1294";
                        break;
                    case "63":
                        categoryId = "1423";
                        break;
                    case "353":
                        categoryId = "1398";
                        break;
                    case "64":
                        categoryId = "1362";
                        break;
                    case "81":
                        categoryId = "555";
                        break;
                    case "971":
                        categoryId = "505";
                        break;
                    case "966":
                        categoryId = "548";
                        break;
                    case "965":
                        categoryId = "512";
                        break;
                    case "977":
                        categoryId = "1797";
                        break;
                    default:
                        categoryId = "";
                        break;
                }
                break;
            case "Valentine Day":
                // Valentine Day uses its own block of ids, and id 1 splits by name as elsewhere:
                // USA gives 1319 and any other name 1321.
                switch (countryId) {
                    case "1":
                        categoryId = countryName.equals("USA") ? "1319" : "1321";
                        break;
                    case "44":
                        categoryId = "1861";
                        break;
                    case "27":
                        categoryId = "1868";
                        break;
                    case "49":
                        categoryId = "1865";
                        break;
                    case "60":
                        categoryId = "1884";
                        break;
                    case "61":
                        categoryId = "1322";
                        break;
                    case "62":
                        categoryId = "1864";
                        break;
                    case "63":
                        categoryId = "1874";
                        break;
                    case "353":
                        categoryId = "1876";
                        break;
                    case "65":
                        categoryId = "1866";
                        break;
                    case "81":
                        categoryId = "1863";
                        break;
                    case "64":
                        categoryId = "1862";
                        break;
                    case "971":
                        categoryId = "1860";
                        break;
                    case "965":
                        categoryId = "1870";
                        break;
                    case "977":
                        categoryId = "1873";
                        break;
                    default:
                        categoryId = "";
                        break;
                }
                break;
            case "Mothers Day":
                // Mothers Day has no rows for 27, 353, 81, 965 or 977, so those ids resolve to
                // empty.
                switch (countryId) {
                    case "1":
                        categoryId = countryName.equals("USA") ? "1383" : "1386";
                        break;
                    case "44":
                        categoryId = "1384";
                        break;
                    case "49":
                        categoryId = "1945";
                        break;
                    case "60":
                        categoryId = "1946";
                        break;
                    case "61":
                        categoryId = "1385";
                        break;
                    case "62":
                        categoryId = "1949";
                        break;
                    case "63":
                        categoryId = "1947";
                        break;
                    case "64":
                        categoryId = "1944";
                        break;
                    case "65":
                        categoryId = "1948";
                        break;
                    case "966":
                        categoryId = "1950";
                        break;
                    case "971":
                        categoryId = "1943";
                        break;
                    default:
                        categoryId = "";
                        break;
                }
                break;
            case "Rakhi":
                // Rakhi has no row for id 1 or 44, so it resolves to empty there.
                switch (countryId) {
                    case "64":
                        categoryId = "751";
                        break;
                    case "27":
                        categoryId = "1136";
                        break;
                    case "353":
                        categoryId = "1704";
                        break;
                    case "966":
                        categoryId = "756";
                        break;
                    case "977":
                        categoryId = "1123";
                        break;
                    case "81":
                        categoryId = "755";
                        break;
                    default:
                        categoryId = "";
                        break;
                }
                break;
            case "Same Day":
                // Same Day has ids only for 1, 61 and 65, the same ids for which onViewCreated
                // shows the same-day banner.
                switch (countryId) {
                    case "1":
                        categoryId = countryName.equals("USA") ? "1731" : "1733";
                        break;
                    case "61":
                        categoryId = "1732";
                        break;
                    case "65":
                        categoryId = "1734";
                        break;
                    default:
                        categoryId = "";
                        break;
                }
                break;
        }
        // Only a non-empty id opens ProductListingPage. The id goes in the cateId extra, and both
        // price bounds are passed as empty strings.
        if (!categoryId.isEmpty()) {
            Intent intent = new Intent(context, ProductListingPage.class);
            intent.putExtra("cateId", categoryId);
            intent.putExtra("minPrice", "");
            intent.putExtra("maxPrice", "");
            startActivity(intent);
        } else {
            // showMessage comes from BaseFragment.
            showMessage(requireContext().getString(R.string.product_currently_text));
        }
    }

    // Stores and returns the cake category id of the occasion for the current country
    public final String getOccasionCategoryId(String category) {
        // Besides returning the id, this overwrites the categoryId field. A category other than
        // the two cake occasions leaves the field as it was and returns that earlier value.
        // Example: countryId 61 with Birthday Cakes stores and returns 498.
        switch (category) {
            case "Birthday Cakes":
                switch (countryId) {
                    case "1":
                        // Id 1 with name USA gives 480; any other name gives 488.
                        categoryId = countryName.equals("USA") ? "480" : "488";
                        break;
                    case "44":
                        categoryId = "523";
                        break;
                    case "27":
                        categoryId = "1295";
                        break;
                    case "49":
                        categoryId = "1351";
                        break;
                    case "60":
                        categoryId = "1725";
                        break;
                    case "61":
                        categoryId = "498";
                        break;
                    case "62":
                        categoryId = "1291";
                        break;
                    case "63":
                        categoryId = "1420";
                        break;
                    case "353":
                        categoryId = "1395";
                        break;
                    case "64":
                        categoryId = "1359";
                        break;
                    case "81":
                        categoryId = "551";
                        break;
                    case "971":
                        categoryId = "501";
                        break;
                    case "966":
                        categoryId = "544";
                        break;
                    case "965":
                        categoryId = "508";
                        break;
                    case "977":
                        categoryId = "1794";
                        break;
                    default:
                        // Unlisted ids, the empty string among them, give an empty id.
                        categoryId = "";
                        break;
                }
                break;
            case "Anniversary Cakes":
                switch (countryId) {
                    case "1":
                        // Id 1 with name USA gives 481; any other name gives 489.
                        categoryId = countryName.equals("USA") ? "481" : "489";
                        break;
                    case "44":
                        categoryId = "524";
                        break;
                    case "27":
                        categoryId = "1297";
                        break;
                    case "49":
                        categoryId = "1353";
                        break;
                    case "60":
                        categoryId = "1727";
                        break;
                    case "61":
                        categoryId = "499";
                        break;
                    case "62":
                        categoryId = "1293";
                        break;
                    case "63":
                        categoryId = "1422";
                        break;
                    case "353":
                        categoryId = "1396";
                        break;
                    case "64":
                        categoryId = "1361";
                        break;
                    case "81":
                        categoryId = "552";
                        break;
                    case "971":
                        categoryId = "502";
                        break;
                    case "966":
                        categoryId = "545";
                        break;
                    case "965":
                        categoryId = "509";
                        break;
                    case "977":
                        categoryId = "1796";
                        break;
                    default:
                        categoryId = "";
                        break;
                }
                break;
        }
        // The field is returned rather than a local, so a caller gets exactly what is now stored.
        return categoryId;
    }

    /**
     * Builds a one-entry expandable menu for an occasion and shows it. The argument birthday
     * selects the birthday entry, and any other string, null excepted, selects the anniversary
     * one. Each entry carries the cake id for the current country and one By Type section whose
     * option names match cases in openCategoryListing. The dialog is kept in the field so that
     * onMenuItemSelected can close it.
     */
    public final void showOccasionDialog(String item) {
        // Clearing first keeps the menu at one entry however often the dialog is opened; otherwise
        // entries would build up across calls.
        occasionMenu.clear();
        CategoryItem occasionItem;
        // The null check is not needed for the string "birthday": a null item throws
        // NullPointerException here.
        if (item.equals("birthday")) {
            // This local hides the field, but getOccasionCategoryId still overwrites the field. So
            // after the dialog opens, categoryId holds the cake id, for example 523 for id 44.
            String categoryId = getOccasionCategoryId("Birthday Cakes");
            // LinkedHashMap keeps the sections in insertion order, so By Type is listed in the
            // order it was put.
            LinkedHashMap<String, ArrayList<BestSellerItem>> typeOptions = new LinkedHashMap<>();
            ArrayList<BestSellerItem> options = new ArrayList<>();
            options.add(new BestSellerItem("", "Birthday Cakes", "ProductScreen", "", "category-menu|by type|birthday cakes"));
            options.add(new BestSellerItem("", "Birthday Flowers", "ProductScreen", "", "category-menu|by type|birthday flowers"));
            typeOptions.put("By Type", options);
            // If the country has no birthday cake id, the entry is built with an empty id.
            occasionItem = new CategoryItem("groot/2023/07/14/mobileNavigation/occasion-birthday.png", "Birthday", "Birthday", categoryId, "ProductScreen", typeOptions);
        } else {
            // Same as the birthday branch, but with anniversary names; for id 61 the entry carries
            // 499.
            String categoryId = getOccasionCategoryId("Anniversary Cakes");
            LinkedHashMap<String, ArrayList<BestSellerItem>> typeOptions = new LinkedHashMap<>();
            ArrayList<BestSellerItem> options = new ArrayList<>();
            options.add(new BestSellerItem("", "Anniversary Cakes", "ProductScreen", "", "category-menu|by type|anniversary cakes"));
            options.add(new BestSellerItem("", "Anniversary Flowers", "ProductScreen", "", "category-menu|by type|anniversary flowers"));
            typeOptions.put("By Type", options);
            occasionItem = new CategoryItem("groot/2023/07/14/mobileNavigation/occasion-anniversary.png", "Anniversary", "Anniversary", categoryId, "ProductScreen", typeOptions);
        }
        // The list is filled only after the item is complete, so the dialog never sees a partial
        // entry.
        occasionMenu.add(occasionItem);
        // The fragment is passed as the selection listener, so a pick comes back through
        // onMenuItemSelected.
        dialog = AppDialogs.showExpandableList(context, occasionMenu, this, true);
    }

    @Override
    public void onMenuItemSelected(BestSellerItem menuItem) {
        // dialog has to be set by showOccasionDialog before this runs, and it is closed before
        // navigation. A pick such as Birthday Flowers with id 44 resolves to 520 and opens that
        // listing.
        dialog.dismiss();
        openCategoryListing(menuItem.name);
    }

}
