/*
 * Shows the international courier country list. It loads a top banner, fills a RecyclerView from
 * CatalogData's country flags, and handles taps through onItemClick. A tap saves the chosen
 * country's id and name in EncryptedPrefs. Depending on the id, it then restarts the domestic
 * home, opens the country picker, or opens the international home with that country's default
 * city. openProductListing reads the saved countryId back and opens that country's category
 * listing, or shows a message when no category is mapped.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickDispatcher;
import app.adapter.CountryAdapter;
import app.catalog.CatalogData;
import listener.ItemClickListener;
import app.model.CountryItem;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;
import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.dashboardModule.SelectCountry;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.utility.BaseFragment;

import java.util.ArrayList;

public class CourierCountryFragment extends BaseFragment implements ItemClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Backs the country adapter. onItemClick reads it by position, so its order must match the
     * order of the rows on screen.
     */
    public ArrayList<CountryItem> countries = new ArrayList<>();
    public RecyclerView countriesList;
    private ArrayList<String> decryptedCountryIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_courier_country, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countriesList = view.findViewById(R.id.rv_countries);
        RecyclerView productsList = view.findViewById(R.id.rv_trending_products);

        ImageView topBanner = view.findViewById(R.id.iv_top_banner);

        ImageLoader.load(context, "https://assets.shop.example/img/diwali_2021/international/diwali-international-mobile-Banner.webp", topBanner);
        // Taps on the banner go to a ClickDispatcher bound to this fragment with index 4.
        topBanner.setOnClickListener(new ClickDispatcher(this, 4));

        // The list is a field, so it outlives the view. Without the clear, a recreated view would
        // append a second copy of every flag.
        countries.clear(); // remove earlier values
        countries.addAll(CatalogData.getFirstCountryFlags());
        CountryAdapter adapter = new CountryAdapter(context, countries, 3);
        // Registers this fragment as the adapter's handler. The fragment implements
        // ItemClickListener, and its onItemClick is below.
        adapter.handler = this;
        countriesList.setAdapter(adapter);


    }

    @Override
    public void onItemClick(int adapterId, int index) {
        String id = countries.get(index).countryId;
        String name = countries.get(index).countryName;
        String defaultCity = countries.get(index).cityId;
        EncryptedPrefs.putEncryptedString(context, "countryId", id);
        EncryptedPrefs.putEncryptedString(context, "countryName", name);
        // The stored city is cleared on every pick, whichever branch runs next.
        EncryptedPrefs.putEncryptedString(context, "city", "");
        // Id "91" stores an empty cityId and opens MainActivity. "000" opens the country picker,
        // and every other id stores the country's default cityId and opens InternationalHomePage.
        if (id.equals("91")) {
            EncryptedPrefs.putEncryptedString(context, "cityId", "");
            startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // finishAffinity closes this activity and the ones below it in the same task, so Back
            // does not lead back to the country list.
            getActivity().finishAffinity();
        } else {
            if (id.equals("000")) {
                // Here no activity is finished, so Back returns to this screen. The countryId
                // "000" and its name have already been saved.
                startActivity(new Intent(context, SelectCountry.class));
            } else {
                EncryptedPrefs.putEncryptedString(context, "cityId", defaultCity);
                startActivity(new Intent(context, InternationalHomePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                getActivity().finishAffinity();
            }
        }
    }

    // Maps the stored country code to the category shown for that country.
    public void openProductListing() {
        String cateId = "";
        // A switch on a String compares with equals. A stored code with no case leaves cateId
        // empty. Example: "33" gives "1265", while "1" matches nothing.
        switch (EncryptedPrefs.getDecryptedString(context, "countryId")) {
            case "31":
                cateId = "1251";
                break;
            case "66":
                cateId = "1242";
                break;
            case "63":
                cateId = "1239";
                break;
            case "84":
                cateId = "1241";
                break;
            case "94":
                cateId = "1245";
                break;
            case "39":
                cateId = "1258";
                break;
            case "33":
                cateId = "1265";
                break;
            case "46":
                cateId = "1250";
                break;
            case "34":
                cateId = "1272";
                break;
            case "47":
                cateId = "1266";
                break;
            case "45":
                cateId = "1256";
                break;
            case "358":
                cateId = "1263";
                break;
            case "41":
                cateId = "1235";
                break;
            case "43":
                cateId = "1253";
                break;
            case "886":
                cateId = "1246";
                break;
            case "352":
                cateId = "1262";
                break;
            case "32":
                cateId = "1240";
                break;
            case "86":
                cateId = "1248";
                break;
            case "30":
                cateId = "1267";
                break;
            case "977":
                cateId = "1238";
                break;
            case "973":
                cateId = "1236";
                break;
            case "974":
                cateId = "1252";
                break;
            case "60":
                cateId = "1345";
                break;
            case "880":
                cateId = "1244";
                break;
            case "372":
                cateId = "1261";
                break;
            case "371":
                cateId = "1257";
                break;
            case "370":
                cateId = "1260";
                break;
            case "354":
                cateId = "1269";
                break;
            case "423":
                cateId = "1259";
                break;
            case "36":
                cateId = "1270";
                break;
            case "356":
                cateId = "1264";
                break;
            case "351":
                cateId = "1268";
                break;
            case "48":
                cateId = "1254";
                break;
        }

        if(!cateId.isEmpty()) {
            Intent intent = new Intent(context, ProductListingPage.class);
            intent.putExtra("cateId", cateId);
            // The price bounds are sent as empty strings rather than left out.
            intent.putExtra("minPrice", "");
            intent.putExtra("maxPrice", "");
            startActivity(intent);

        } else {
            // requireContext throws IllegalStateException if the fragment is not attached, unlike
            // the context field used elsewhere in this class.
            showMessage(requireContext().getString(R.string.product_currently_text));
        }
    }

}
