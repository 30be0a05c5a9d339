/*
 * Lets the user pick a delivery country from two lists, express and courier, built from
 * CatalogData, with titles chosen by an isRakhiCountries argument. A tap stores the chosen country
 * in EncryptedPrefs, resets city and pin code, and logs the choice. It then starts either
 * MainActivity or InternationalHomePage with the country and the flag as extras. onViewCreated
 * must run before onItemClick, because it fills the two lists the click reads by position and
 * creates the analytics tracker.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.utility.BaseFragment;

import java.util.ArrayList;
import java.util.Locale;

import app.adapter.CountryAdapter;
import analytics.AnalyticsTracker;
import app.catalog.CatalogData;
import listener.ItemClickListener;
import app.model.CountryItem;
import app.navigation.EncryptedPrefs;
import app.util.TimeUtils;

/**
 * Acts as the ItemClickListener for both country adapters. The listType each adapter reports
 * decides which list a click position refers to.
 */
public class CountrySelectFragment  extends BaseFragment implements ItemClickListener{
    public AnalyticsTracker analytics;
    public RecyclerView expressCountryList,courierCountryList;
    public TextView titleText,primaryCountriesText;
    public boolean isRakhiCountries;
    /**
     * Replaced, not refilled, in onViewCreated. onItemClick indexes these same references, so they
     * must stay in step with what the adapters show.
     */
    public ArrayList<CountryItem> expressCountries = new ArrayList<>();
    public ArrayList<CountryItem> courierCountries = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_country, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isRakhiCountries stays false unless the arguments are non-null and holds that key. It switches
        // the titles and is passed on to the next screen.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            if (mBundle.containsKey("isRakhiCountries")) {
                isRakhiCountries = mBundle.getBoolean("isRakhiCountries", false);
            }
        }

        String currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        analytics = TimeUtils.createTracker(context, "currentPage", "select country");
        analytics.logScreen(context, currentPage);
        titleText = view.findViewById(R.id.tv_title);
        primaryCountriesText = view.findViewById(R.id.tv_primary_countries);
        expressCountryList = view.findViewById(R.id.rv_express_countries);
        courierCountryList = view.findViewById(R.id.rv_courier_countries);

        if (isRakhiCountries) {
            titleText.setText(getString(R.string.rakhi_international_gift_delivery_text));
            primaryCountriesText.setText(getString(R.string.rakhi_delivered_question_text));
        } else {
            titleText.setText(getString(R.string.international_gift_delivery_text));
            primaryCountriesText.setText(getString(R.string.gift_delivered_question_text));
        }
        // Clearing empties only the old lists; the next two assignments swap in whatever
        // CatalogData returns.
        expressCountries.clear();
        courierCountries.clear();
        expressCountries = CatalogData.getIsoCountryFlags();
        courierCountries = CatalogData.getOtherCountryFlags();

        // The 3 and 4 given to the adapters come back as listType in onItemClick, where 3 selects
        // expressCountries and any other value selects courierCountries.
        CountryAdapter expressCountriesAdapter = new CountryAdapter(context, expressCountries, 3);
        expressCountriesAdapter.handler = this;
        expressCountryList.setAdapter(expressCountriesAdapter);

        CountryAdapter otherCountriesAdapter = new CountryAdapter(context, courierCountries, 4);
        otherCountriesAdapter.handler = this;
        courierCountryList.setAdapter(otherCountriesAdapter);

    }
    @Override
    public void onItemClick(int listType, int position) {
        String countryId,countryName,cityId;
        // position must be a valid index into the chosen list, otherwise the get calls throw.
        if (listType == 3) {
            countryId = expressCountries.get(position).countryId;
            countryName = expressCountries.get(position).countryName;
            cityId = expressCountries.get(position).cityId;
        } else {
            countryId = courierCountries.get(position).countryId;
            countryName = courierCountries.get(position).countryName;
            cityId = courierCountries.get(position).cityId;
        }
        EncryptedPrefs.putEncryptedString(context, "countryId", countryId);
        EncryptedPrefs.putEncryptedString(context, "countryName", countryName);
        // city and cartPinCode are reset on every pick, so no city or pin code from the previous
        // country carries over.
        EncryptedPrefs.putEncryptedString(context, "city", "");
        EncryptedPrefs.putEncryptedString(context, "cartPinCode", "");
        // Locale.ROOT keeps the lowercase form independent of the device language.
        analytics.logCountrySelection(context, countryName.toLowerCase(Locale.ROOT));
        Intent intent;
        // A countryId of "91" clears cityId and previous_cityId and opens MainActivity. Any other
        // id stores the item's cityId under both keys and opens InternationalHomePage.
        if (countryId.equals("91")) {
            EncryptedPrefs.putEncryptedString(context, "cityId", "");
            EncryptedPrefs.putEncryptedString(context, "previous_cityId", "");
            intent = new Intent(context, MainActivity.class);
        } else {
            EncryptedPrefs.putEncryptedString(context, "cityId", cityId);
            EncryptedPrefs.putEncryptedString(context, "previous_cityId", cityId);
            intent = new Intent(context, InternationalHomePage.class);
        }

        // setFlags leaves FLAG_ACTIVITY_CLEAR_TOP as the only flag on the intent.
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("countryId", countryId)
                .putExtra("countryName", countryName).putExtra("isRakhiCountries", isRakhiCountries));
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so Back does not return to country selection.
        getActivity().finishAffinity();
    }


}
