/*
 * Shows the city picker: a fixed list of twelve popular cities plus a paged list of other cities
 * read from the local database, both reporting taps through onItemClick. CitySearchWatcher routes
 * typed text into filterCities, which swaps the paged list for name matches and hides the popular
 * section. CityScrollListener advances pageOffset and calls loadCities when the scroll reaches the
 * bottom. A chosen city is written to EncryptedPrefs and tracked, and the app restarts on
 * MainActivity.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CitySearchAdapter;
import app.adapter.ActionClickListener3;
import app.adapter.PopularCityAdapter;
import analytics.AnalyticsTracker;
import app.data.City;
import listener.ItemClickListener;
import model.CityItem;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;
import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.utility.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CityFragment extends BaseFragment implements ItemClickListener {
    public TextView popularCitiesLabel, otherCitiesLabel;
    public ImageView countryIcon;
    public RecyclerView popularCitiesList, otherCitiesList;
    public PopularCityAdapter popularCitiesAdapter;
    /**
     * Rebuilt by loadCities whenever the first page loads with rows; filterCities and
     * CityScrollListener check it for null before use.
     */
    public CitySearchAdapter otherCitiesAdapter;
    public EditText searchEditText;
    public NestedScrollView scrollView;
    public ArrayList<CityItem> popularCities = new ArrayList<>();
    /**
     * Holds either the loaded pages or the current search results; filterCities and the paging
     * branch change it in place, while loadCities replaces it on the first page.
     */
    public List<City> otherCities = new ArrayList<>();

    /**
     * selectedIndex points at the highlighted popular city; pageOffset is the offset given to
     * getPage and grows by 50 per bottom-of-scroll load; totalCityCount is the row count of the
     * city table.
     */
    public int selectedIndex = 0, pageOffset=0, totalCityCount = 0;
    public String previousPage = "";
    /**
     * Current search text, or empty when no search is active; selectCity uses it to choose the
     * analytics event.
     */
    public String searchQuery = "";
    public AnalyticsTracker mTracker;
    /**
     * Created with no Looper argument, so it binds to the looper of the thread constructing the
     * fragment.
     */
    public Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_city, container, false);
    }

    @Override
    public void onDestroyView() {
        // Clearing the text runs CitySearchWatcher; the list and offset are then reset so a
        // recreated view starts again from the first page.
        searchEditText.setText("");
        otherCities.clear();
        pageOffset=0;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the previous screen name before overwriting currentPage with this screen's.
        previousPage = EncryptedPrefs.getDecryptedString(context,"currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "city selection");
        handler.postDelayed((Runnable) () -> {
            if(searchEditText.getText().length()> 0){
            }
        }, 1000);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTracker = new AnalyticsTracker();
        // Stored location values are read here but not used
        if(EncryptedPrefs.getPrefs(context).contains("cityId")){
            EncryptedPrefs.getDecryptedString(context,"city").isEmpty();
        }

        if(EncryptedPrefs.getPrefs(context).contains("countryName")){
            EncryptedPrefs.getDecryptedString(context, "countryName");
        }

        popularCitiesLabel = view.findViewById(R.id.tv_popular_cities);
        otherCitiesLabel = view.findViewById(R.id.tv_other_cities);
        countryIcon = (ImageView) view.findViewById(R.id.iv_select_country);
        popularCitiesList = view.findViewById(R.id.rv_popular_cities);
        otherCitiesList = view.findViewById(R.id.rv_other_cities);
        searchEditText = view.findViewById(R.id.et_search);
        scrollView = view.findViewById(R.id.nested_scroll);

        ImageLoader.loadImage(context, "https://assets.giftshop.example/img/choose-city-mobile/international-delivery.png", countryIcon);
        searchEditText.addTextChangedListener(new CitySearchWatcher(this));

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new CityScrollListener(this));

        countryIcon.setOnClickListener(new ActionClickListener3(this, 3));

        // Everything below, including the popular list, is set up only when the city table has
        // rows.
        totalCityCount = database.getCityDao().getAll().size();

        if(totalCityCount >0){
            ArrayList<CityItem> list = new ArrayList<>();
            list.add(new CityItem("1", context.getString(R.string.bangalore_text),
                    "groot/2021/12/15/citypageicons/mobile/banglor.png", Boolean.FALSE));
            list.add(new CityItem("2", context.getString(R.string.hyderabad_text),
                    "groot/2021/12/15/citypageicons/mobile/hydrbaad.png", Boolean.FALSE));
            list.add(new CityItem("3", context.getString(R.string.pune_text),
                    "groot/2021/12/15/citypageicons/mobile/pune.png", Boolean.FALSE));
            list.add(new CityItem("20", context.getString(R.string.delhi_text),
                    "groot/2021/12/15/citypageicons/mobile/delhi.png", Boolean.FALSE));
            list.add(new CityItem("4", context.getString(R.string.chennai_text),
                    "groot/2021/12/15/citypageicons/mobile/chennai.png", Boolean.FALSE));
            list.add(new CityItem("31", context.getString(R.string.mumbai_text),
                    "groot/2021/12/15/citypageicons/mobile/mumbai.png", Boolean.FALSE));
            list.add(new CityItem("19", context.getString(R.string.kolkata_text),
                    "groot/2021/12/15/citypageicons/mobile/kolkata.png", Boolean.FALSE));
            list.add(new CityItem("6", context.getString(R.string.lucknow_text),
                    "groot/2021/12/15/citypageicons/mobile/luvknow.png", Boolean.FALSE));
            list.add(new CityItem("22", context.getString(R.string.gurgaon_text),
                    "groot/2021/12/15/citypageicons/mobile/gurgao.png", Boolean.FALSE));
            list.add(new CityItem("9", context.getString(R.string.ahmedabad_text),
                    "groot/2021/12/15/citypageicons/mobile/ahmedabaad.png", Boolean.FALSE));
            list.add(new CityItem("18", context.getString(R.string.patna_text),
                    "groot/2021/12/15/citypageicons/mobile/patna.png", Boolean.FALSE));
            list.add(new CityItem("5", context.getString(R.string.jaipur_text),
                    "groot/2021/12/15/citypageicons/mobile/jaipur.png", Boolean.FALSE));
            popularCities = list;

            popularCitiesAdapter = new PopularCityAdapter(context, popularCities);
            popularCitiesAdapter.listener = this;
            popularCitiesList.setAdapter(popularCitiesAdapter);

            // The stored cityId is matched against the popular ids: with cityId 20, index 3 is
            // marked and becomes selectedIndex. With no match nothing is marked and selectedIndex
            // stays 0.
            String cityId = EncryptedPrefs.getDecryptedString(context,"cityId");

            for(int i =0; i< popularCities.size(); i++){
                if(popularCities.get(i).id.equals(cityId)){
                    popularCities.get(i).selected = true;
                    popularCitiesAdapter.notifyItemChanged(i);
                    selectedIndex = i;
                }
            }

           loadCities();
        }
    }

    /**
     * show is a View visibility constant applied to the popular-city label, list and country icon.
     * Non-empty text replaces the contents of otherCities with name matches, keeping the list
     * object that loadCities handed to the adapter, and shows the other-cities label only when
     * there are matches. Empty text clears searchQuery, resets pageOffset and reloads the first
     * page.
     */
    public static void filterCities(CityFragment cityFragment, int show, String text) {
        cityFragment.popularCitiesLabel.setVisibility(show);
        cityFragment.popularCitiesList.setVisibility(show);
        cityFragment.countryIcon.setVisibility(show);

        if (!text.isEmpty()) {
            cityFragment.searchQuery = text;
            cityFragment.otherCities.clear();
            cityFragment.otherCities.addAll(cityFragment.database.getCityDao().searchByName(text));

            if(cityFragment.otherCitiesAdapter != null) {
                cityFragment.otherCitiesAdapter.query = text;
                cityFragment.otherCitiesAdapter.notifyDataSetChanged();
            }
            cityFragment.otherCitiesLabel.setVisibility(cityFragment.otherCities.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            cityFragment.searchQuery = "";
            cityFragment.otherCitiesLabel.setVisibility(View.VISIBLE);
            cityFragment.pageOffset =0;
            cityFragment.loadCities();
        }
    }

    public final void loadCities(){
        // Recounts the city table first; with zero rows nothing changes.
        totalCityCount = database.getCityDao().getAll().size();
        if(totalCityCount ==0) return;
        // Offset 0 replaces the list with the first page and builds a new adapter only if that
        // page has rows. Nested scrolling is turned off so the outer NestedScrollView does all the
        // scrolling, and the view returns to the top over 250 ms.
        if(pageOffset == 0) {
            otherCities.clear();
            otherCities = database.getCityDao().getPage(pageOffset);
            if(otherCities.size() > 0) {
                otherCitiesAdapter = new CitySearchAdapter(context, otherCities);
                otherCitiesAdapter.listener = this;
                otherCitiesList.setAdapter(otherCitiesAdapter);
                ViewCompat.setNestedScrollingEnabled(otherCitiesList, false);
                otherCitiesList.setNestedScrollingEnabled(false);
                scrollView.smoothScrollTo(0, 0, 250);
            }
        }else{
            // Later offsets append the next page to the existing list and refresh the current
            // adapter.
            otherCities.addAll(database.getCityDao().getPage(pageOffset));
            if(otherCitiesAdapter != null){
                otherCitiesAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(int position, int pos) {
        EncryptedPrefs.putEncryptedString(context, "cartPinCode", "");
        if (position == 1) {
            // Clears the old highlight before setting the new one, so at most one popular city is
            // marked; notifyItemRangeChanged with count 1 refreshes just row pos.
            popularCities.get(selectedIndex).selected = false;
            popularCitiesAdapter.notifyItemChanged(selectedIndex);
            popularCities.get(pos).selected = true;
            popularCitiesAdapter.notifyItemRangeChanged(pos,1);

            selectedIndex = pos;
            selectCity(popularCities.get(pos).id, popularCities.get(pos).name);
        } else {
            selectCity(otherCities.get(pos).cityId+"", otherCities.get(pos).cityName);
        }
    }

    /**
     * Writes the city as both the current and previous values and clears cartPinCode, then sends
     * analytics and restarts on MainActivity; finishAffinity closes this activity and those below
     * it with the same affinity.
     */
    public final void selectCity(String cityId, String cityName) {
        EncryptedPrefs.putEncryptedString(context, "city", cityName);
        EncryptedPrefs.putEncryptedString(context, "previous_city", cityName);
        EncryptedPrefs.putEncryptedString(context, "cityId", cityId);
        EncryptedPrefs.putEncryptedString(context, "previous_cityId", cityId);
        EncryptedPrefs.putEncryptedString(context, "cartPinCode", "");

        // Analytics errors are caught and printed so they cannot stop the city change below.
        try{
            // searchQuery holds the current search text, empty once cleared. A non-empty value sends a search
            // event; otherwise a click event is sent.
            if(!searchQuery.isEmpty()){
                mTracker.trackSearchEvent(getContext(), "Search for delivery city", "city selection|" + searchQuery, cityName);
            }else {
                mTracker.trackClickEvent(context, "select city page", cityName, "city selection", "city selection|" + cityName, "select city page", "city selection click", "");
            }
        }catch ( Exception e){
            e.printStackTrace();
        }
        // citySelection is set only after all the city keys are written.
        EncryptedPrefs.putEncryptedString(context, "citySelection", "true");
        startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        getActivity().finishAffinity();
    }
}
