/*
 * Lets the user choose a delivery country from two lists, express and courier, loaded from
 * CatalogData into two RecyclerViews. Each list uses a CountryAdapter that calls back into this
 * activity. The title texts switch to rakhi variants when the intent asks for them. Picking a
 * country stores its id and name in encrypted preferences, clears the city and reports the choice
 * to the tracker. It then starts MainActivity or InternationalHomePage and finishes every activity
 * below in the task.
 */
package in.taldanex.app.activity.dashboardModule;

import app.util.TimeUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CountryItem;

import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

import listener.ItemClickListener;

import app.adapter.CountryAdapter;
import app.catalog.CatalogData;
import analytics.AnalyticsTracker;

public class SelectCountry extends BaseActivity implements ItemClickListener {

    public RecyclerView expressCountriesList, courierCountriesList;
    public TextView titleView, primaryCountriesLabel;
    public ArrayList<CountryItem> expressCountries = new ArrayList<>(), courierCountries = new ArrayList<>();
    public AnalyticsTracker tracker;
    /**
     * Both stay false unless the matching intent extra is present.
     */
    public boolean rakhiCountries, appIndexing;

    @Override
    public void onBackPressed() {
        if (appIndexing) {
            openHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);

        Intent intent = getIntent();

        if (intent.hasExtra("isRakhiCountries")) {
            rakhiCountries = getIntent().getBooleanExtra("isRakhiCountries", false);
        }

        if (intent.hasExtra("isAppIndexing")) {
            appIndexing = intent.getBooleanExtra("isAppIndexing", false);
        }
        String previousActivity;
        // The previous page is read before it is overwritten with "select country", so the page
        // view is reported with the screen the user came from.
        previousActivity = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "select country");
        tracker = TimeUtils.getTracker(context, "pId", "35");
        tracker.trackPageView(context, previousActivity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView toolbarLogo = findViewById(R.id.toolbarLogo);

        setupToolbar(toolbar, toolbarLogo);

        titleView = findViewById(R.id.tv_title);
        primaryCountriesLabel = findViewById(R.id.tv_primary_countries);
        expressCountriesList = findViewById(R.id.rv_express_countries);
        courierCountriesList = findViewById(R.id.rv_courier_countries);

        if (rakhiCountries) {
            titleView.setText(getString(R.string.rakhi_international_gift_delivery_text));
            primaryCountriesLabel.setText(getString(R.string.rakhi_delivered_question_text));
        } else {
            titleView.setText(getString(R.string.international_gift_delivery_text));
            primaryCountriesLabel.setText(getString(R.string.gift_delivered_question_text));
        }

        expressCountries.clear();
        courierCountries.clear();

        expressCountries = CatalogData.getIsoCountryFlags();
        courierCountries = CatalogData.getOtherCountryFlags();

        // Flavor 3 marks the express adapter and 4 the courier adapter; onCountrySelected uses
        // this value to pick which list to index.
        CountryAdapter expressCountryList = new CountryAdapter(context, expressCountries, 3);
        expressCountryList.handler = this;
        expressCountriesList.setAdapter(expressCountryList);

        CountryAdapter courierCountryList = new CountryAdapter(context, courierCountries, 4);
        courierCountryList.handler = this;
        courierCountriesList.setAdapter(courierCountryList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCountrySelected(int flavor, int position) {
        String countryId, countryName, countryCityId;
        if (flavor == 3) {
            countryId = expressCountries.get(position).countryId;
            countryName = expressCountries.get(position).countryName;
            countryCityId = expressCountries.get(position).cityId;
        } else {
            countryId = courierCountries.get(position).countryId;
            countryName = courierCountries.get(position).countryName;
            countryCityId = courierCountries.get(position).cityId;
        }
        EncryptedPrefs.putEncryptedString(context, "countryId", countryId);
        EncryptedPrefs.putEncryptedString(context, "countryName", countryName);
        // The stored city is cleared on every country change, so the earlier city name is not
        // carried into the new country.
        EncryptedPrefs.putEncryptedString(context, "city", "");
        tracker.trackCountrySelection(context, countryName.toLowerCase(Locale.ROOT));
        Intent intent;
        // Country id "91" leads to MainActivity with both city ids emptied; any other country
        // stores its own city id as both current and previous and opens InternationalHomePage.
        if (countryId.equals("91")) {
            EncryptedPrefs.putEncryptedString(context, "cityId", "");
            EncryptedPrefs.putEncryptedString(context, "previous_cityId", "");
            intent = new Intent(context, MainActivity.class);
        } else {
            EncryptedPrefs.putEncryptedString(context, "cityId", countryCityId);
            EncryptedPrefs.putEncryptedString(context, "previous_cityId", countryCityId);
            intent = new Intent(context, InternationalHomePage.class);
        }
        // The chosen country and the rakhi flag travel as extras; finishAffinity then closes this
        // screen and the activities below it in the task.
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("countryId", countryId)
                .putExtra("countryName", countryName).putExtra("isRakhiCountries", rakhiCountries));
        finishAffinity();
    }

}
