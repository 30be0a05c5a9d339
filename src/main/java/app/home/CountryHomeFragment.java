/*
 * Builds a country home screen. It reads the saved country from encrypted preferences, lists the
 * other countries the user can switch to, and requests hero banners for that country's code. It
 * then binds either the USA tile layout or the layout for other countries to fixed image URLs and
 * click listeners. Country and banner picks arrive in onItemClick, and the open methods map
 * countryId to a category id and send a CTA analytics event. categoryId is the shared hand-off:
 * each path writes it before openProductListing or the rakhi check reads it, and an empty value
 * ends in the "product currently" message instead of a listing.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.adobe.marketing.mobile.MobileCore;

import app.adapter.BannerAdapter;
import app.adapter.CountryAdapter;
import analytics.AnalyticsTracker;
import app.catalog.CatalogData;
import app.chat.AlphaClickListener;
import app.model.Banner;
import app.model.CountryItem;
import app.navigation.CryptoUtils;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;
import listener.ItemClickListener;
import app.util.TimeUtils;
import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.dashboardModule.SelectCountry;
import in.taldanex.app.activity.productModule.ProductListingPage;
import in.taldanex.app.activity.productModule.RakhiInternationalScreen;
import in.taldanex.app.utility.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CountryHomeFragment extends BaseFragment implements ItemClickListener {
    /**
     * Built fresh in onViewCreated with the saved country removed, so positions passed to
     * onItemClick with flag 6 index this trimmed list, not the full one.
     */
    public ArrayList<CountryItem> countries;
    /**
     * Read once from preferences in onViewCreated. The open methods switch on these fields rather
     * than on preferences, and onItemClick writes new values to preferences without touching these
     * fields.
     */
    public String countryId = "", countryName = "";
    public ViewPager2 bannerPager;
    public LinearLayout dotsLayout;
    /**
     * Read by setupBanners and by the flag 7 branch of onItemClick, so it must hold the banners
     * before either runs; a position beyond its size throws IndexOutOfBoundsException.
     */
    public ArrayList<Banner> banners = new ArrayList<>();
    /**
     * Shared by the banner auto-scroll posts; onDestroyView clears every pending post on it, so a
     * scroll task cannot run against a destroyed view.
     */
    public final Handler handler = new Handler();
    public static final int INITIAL_INDEX = 0;
    public int pageIndex = INITIAL_INDEX;
    /**
     * Set to the clicked position in both onItemClick branches.
     */
    public int selectedIndex = 0;
    /**
     * currentPage starts as "na" but onViewCreated overwrites it from preferences and passes it to
     * BannerAdapter. categoryId is overwritten by every navigation path just before it is read.
     */
    public String currentPage = "na", categoryId = "";
    /**
     * Bound only in the non-USA branch of onViewCreated, so these stay null while the USA layout
     * is in use.
     */
    public ImageView intlCakes, intlFlowers, intlBirthdayCakes, intlBirthdayFlowers, intlAnniversaryCakes, intlAnniversaryFlowers, intlGiftsBanner, intlSendLoveBanner;
    /**
     * Stays false unless the fragment arguments carry "isRakhiCountries".
     */
    public boolean showRakhiCountries;
    /**
     * Created in onViewCreated, which must run before onItemClick, because the country branch
     * calls it.
     */
    public AnalyticsTracker analytics;

    /**
     * Bound only when countryName equals "USA", so they stay null for every other country.
     */
    public ImageView cakesImage, flowersImage, combosImage, giftBasketImage, giftHamperImage, chocolatesImage, plantsBanner, cakesBanner,
    cakesVertical, birthdayCakesImage, anniversaryCakesImage, sendLoveBanner, flowersBanner, flowersVertical, birthdayFlowersImage, anniversaryFlowersImage, giftsBanner;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_express_country, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Passing null removes all callbacks and messages queued on this handler, including
            // any BannerAutoScrollTask posted by setupBanners.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs its setup in a fixed order: page tracking, the saved country, the country picker, the
     * banner request, the country-specific tiles, and last the argument-driven redirects. The
     * redirects come last so the screen is fully bound before another activity is started over it.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // currentPage is read before the tracker is created because the page view event below
        // reports it.
        currentPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        analytics = TimeUtils.createTracker(context, "currentPage", "product listing page");
        analytics.trackPageView(context, currentPage);

        // These two fields decide the banner country code, the USA-or-other layout choice and
        // every category switch further down.
        countryId = EncryptedPrefs.getDecryptedString(context, "countryId");
        countryName = EncryptedPrefs.getDecryptedString(context, "countryName");

        bannerPager = view.findViewById(R.id.vp_top_banner);
        dotsLayout = view.findViewById(R.id.ll_pager_dots);

        // The id "000" marks the Worldwide entry. onItemClick treats it apart from every other id,
        // and none of the open methods has a case for it.
        countries = new ArrayList<>();
        countries.add(new CountryItem("91", "India", "groot/2022/06/14/India_flag.png", ""));
        countries.add(new CountryItem("1", "USA", "/groot/2022/06/15/international-flag/usa.png", "590"));
        countries.add(new CountryItem("44", "UK", "groot/2022/06/15/international-flag/uk.png", "601"));
        countries.add(new CountryItem("1", "Canada", "groot/2022/06/15/international-flag/canada.png", "591"));

        countries.add(new CountryItem("61", "Australia", "groot/2022/06/15/international-flag/australia.png", "593"));
        countries.add(new CountryItem("353", "Ireland", "groot/2022/04/26/Ireland-one.png", "5805"));

        countries.add(new CountryItem("971", "UAE", "groot/2022/06/15/international-flag/uae.png", "594"));
        countries.add(new CountryItem("81", "Japan", "groot/2022/06/15/international-flag/japan.png", "597"));
        countries.add(new CountryItem("62", "Indonesia", "groot/2022/06/15/international-flag/indonasia.png", "5734"));

        countries.add(new CountryItem("966", "Saudi Arabia", "groot/2022/06/15/international-flag/sauid-ariba.png", "599"));
        countries.add(new CountryItem("27", "South-Africa", "groot/2022/06/15/international-flag/soth-africa.png", "5745"));
        countries.add(new CountryItem("64", "New-Zealand", "groot/2022/06/15/international-flag/new-zeland.png", "602"));

        countries.add(new CountryItem("49", "Germany", "groot/2022/06/15/international-flag/gernany.png", "5729"));
        countries.add(new CountryItem("977", "Nepal", "groot/2022/06/15/international-flag/nepal.png", "5733"));

        countries.add(new CountryItem("000", "Worldwide", "img/new-rakhi-desktop/worldwide.png", ""));

        // Removes the first entry whose name matches the saved name, ignoring case. For example, a
        // saved "uk" drops the UK entry and leaves 14 of the 15 items. A name with no match,
        // including an empty one, leaves the list whole.
        String country = EncryptedPrefs.getDecryptedString(context, "countryName");
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).countryName.equalsIgnoreCase(country)) {
                countries.remove(i);
                break;
            }
        }

        RecyclerView rvOtherCountries = view.findViewById(R.id.rv_other_countries);
        // The adapter is built with 6, and onItemClick handles flag 6 as a pick from this list;
        // handler is set to this fragment so it receives those clicks.
        CountryAdapter countryAdapter = new CountryAdapter(context, countries, 6);
        countryAdapter.handler = this;
        rvOtherCountries.setAdapter(countryAdapter);

        // Canada shares the country id "1" with the USA, so it gets its own code
        ArrayList<CountryItem> countryList = CatalogData.getIsoCountryFlags();
        // Stays empty when no ISO entry has a matching countryId, and the empty string is then
        // sent to getHomeBanners.
        String countryCode = "";
        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).countryId.equals(countryId)) {
                // Only the first matching id is used. For countryId "1" and countryName "Canada"
                // the result is "CAN"; for "USA" it is that first entry's countryCode.
                countryCode = countryName.equals("Canada") ? "CAN" : countryList.get(i).countryCode;
                break;
            }
        }
        // enqueue runs the request asynchronously and returns at once, so the rest of this method
        // finishes before any banner response arrives; the callback gets this fragment to work
        // with.
        apiService.getHomeBanners(countryCode).enqueue(new BannerResponseCallback(this));

        // The match is exact and case-sensitive, so Canada, which shares id "1", and any other
        // name get the second layout.
        if (countryName.equals("USA")) {
            cakesImage = view.findViewById(R.id.iv_cakes);
            flowersImage = view.findViewById(R.id.iv_flowers);
            combosImage = view.findViewById(R.id.iv_combos);

            giftBasketImage = view.findViewById(R.id.iv_gift_basket);
            giftHamperImage = view.findViewById(R.id.iv_gift_hamper);
            chocolatesImage = view.findViewById(R.id.iv_chocolates);;
            plantsBanner = view.findViewById(R.id.iv_plants_banner);
            cakesBanner = view.findViewById(R.id.iv_cakes_banner);
            cakesVertical = view.findViewById(R.id.iv_cakes_vertical);
            birthdayCakesImage = view.findViewById(R.id.iv_cakes_birthday);
            anniversaryCakesImage = view.findViewById(R.id.iv_cakes_anniversary);
            sendLoveBanner = view.findViewById(R.id.iv_send_love_banner);
            flowersBanner = view.findViewById(R.id.iv_flowers_banner);
            flowersVertical = view.findViewById(R.id.iv_flowers_vertical);
            birthdayFlowersImage = view.findViewById(R.id.iv_flowers_birthday);
            anniversaryFlowersImage = view.findViewById(R.id.iv_flowers_anniversary);
            giftsBanner = view.findViewById(R.id.iv_gifts_banner);

            // Only the container for the chosen branch is made visible here; the other keeps
            // whatever visibility the layout gives it.
            view.findViewById(R.id.cl_usa_country).setVisibility(View.VISIBLE);

            // The w query value requests a width per slot: 240 for small tiles, 270 and 370 for
            // cards and vertical tiles, and 769 or 800 for full-width banners.
            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/cake.jpg?w=240", cakesImage);
            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/flower.jpg?w=240", flowersImage);
            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/combo.jpg?w=240", combosImage);

            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/giftbasket.jpg?w=240", giftBasketImage);
            ImageLoader.loadImage(context, "https://assets.giftstore.example/product/primary/2022/6/61092.jpeg?dpr=1&w=240", giftHamperImage);
            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/chocolates.jpg?w=240", chocolatesImage);

            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/plants.jpg?w=769", plantsBanner);
            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/bestsellercakes.jpg?w=769", cakesBanner);

            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/cakes.jpg?w=370", cakesVertical);

            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/birthdaycakes.jpg?w=270", birthdayCakesImage);
            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/anniversarycakes.jpg?w=270", anniversaryCakesImage);

            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/27/internationalhomepage/mobile/digitalgifts.jpg?w=769", sendLoveBanner);

            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/bestsellerflower.jpg?w=769", flowersBanner);

            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/flowers.jpg?w=370", flowersVertical);

            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage//mobile/birthdayflower.jpg?w=270", birthdayFlowersImage);
            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/anniversaryflower.jpg?w=270", anniversaryFlowersImage);

            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/personalised.jpg?w=800", giftsBanner);

            // Each tile gets one of three listener classes plus an index, and the pair, not the
            // index alone, tells the tiles apart. For example, index 6 appears with
            // CategoryClickListener2, ShopClickListener and HomeBannerClickListener on three
            // different images.
            cakesImage.setOnClickListener(new CategoryClickListener2(this, 2));
            flowersImage.setOnClickListener(new HomeBannerClickListener(this, 5));
            combosImage.setOnClickListener(new CategoryClickListener2(this, 5));

            giftBasketImage.setOnClickListener(new ShopClickListener(this, 6));
            giftHamperImage.setOnClickListener(new HomeBannerClickListener(this, 6));
            chocolatesImage.setOnClickListener(new CategoryClickListener2(this, 6));
            plantsBanner.setOnClickListener(new ShopClickListener(this, 7));
            cakesBanner.setOnClickListener(new HomeBannerClickListener(this, 7));
            cakesVertical.setOnClickListener(new CategoryClickListener2(this, 7));
            birthdayCakesImage.setOnClickListener(new ShopClickListener(this, 8));
            anniversaryCakesImage.setOnClickListener(new ShopClickListener(this, 3));
            sendLoveBanner.setOnClickListener(new HomeBannerClickListener(this, 3));
            flowersBanner.setOnClickListener(new CategoryClickListener2(this, 3));
            flowersVertical.setOnClickListener(new ShopClickListener(this, 4));
            birthdayFlowersImage.setOnClickListener(new HomeBannerClickListener(this, 4));
            anniversaryFlowersImage.setOnClickListener(new CategoryClickListener2(this, 4));
            giftsBanner.setOnClickListener(new ShopClickListener(this, 5));

        } else {
            // The other-country layout has eight tiles instead of the USA's seventeen.
            intlCakes = view.findViewById(R.id.iv_cakes2);
            intlFlowers = view.findViewById(R.id.iv_flowers2);
            intlBirthdayCakes = view.findViewById(R.id.iv_birthday_cakes2);
            intlBirthdayFlowers = view.findViewById(R.id.iv_birthday_flowers2);
            intlSendLoveBanner = view.findViewById(R.id.iv_send_love_banner2);
            intlAnniversaryCakes = view.findViewById(R.id.iv_anniversary_cakes);
            intlAnniversaryFlowers = view.findViewById(R.id.iv_anniversary_flowers);
            intlGiftsBanner = view.findViewById(R.id.iv_gifts_banner2);

            view.findViewById(R.id.cl_other_countries).setVisibility(View.VISIBLE);

            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/cake.jpg?w=240", intlCakes);
            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/flower.jpg?w=240", intlFlowers);

            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/27/internationalhomepage/mobile/birthdaycakes.jpg?w=310", intlBirthdayCakes);
            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/27/internationalhomepage/mobile/birthdayflower.jpg?w=310", intlBirthdayFlowers);

            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/27/internationalhomepage/mobile/digitalgifts.jpg?w=769", intlSendLoveBanner);

            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/27/internationalhomepage/mobile/anniversarycakes.jpg?w=310", intlAnniversaryCakes);
            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/27/internationalhomepage/mobile/anniversaryflowers.jpg?w=310", intlAnniversaryFlowers);

            ImageLoader.loadImage(context, "https://assets.giftstore.example/groot/2022/05/31/usahomepage/mobile/personalised.jpg?w=800", intlGiftsBanner);

            // Indexes 0 to 2 are paired with the same three listener classes, so changing a pair
            // here affects which handler the tile reaches.
            intlCakes.setOnClickListener(new ShopClickListener(this, 0));
            intlFlowers.setOnClickListener(new HomeBannerClickListener(this, 0));
            intlBirthdayCakes.setOnClickListener(new CategoryClickListener2(this, 0));
            intlBirthdayFlowers.setOnClickListener(new ShopClickListener(this, 1));
            intlSendLoveBanner.setOnClickListener(new HomeBannerClickListener(this, 1));
            intlAnniversaryCakes.setOnClickListener(new CategoryClickListener2(this, 1));
            intlAnniversaryFlowers.setOnClickListener(new ShopClickListener(this, 2));
            intlGiftsBanner.setOnClickListener(new HomeBannerClickListener(this, 2));
        }

        // Arguments are optional. Without them, or without either key, the fragment simply stays
        // on this screen.
        if (getArguments() != null) {
            if (getArguments().containsKey("isRakhiCountries")) {
                // The containsKey checks keep the field defaults, false and "", when a key is
                // absent.
                showRakhiCountries = getArguments().getBoolean("isRakhiCountries", false);
            }

            if (getArguments().containsKey("catId")) {
                categoryId = getArguments().getString("catId", "");
            }
            // The rakhi flag wins over catId. When both are present, only RakhiInternationalScreen
            // is started, and catId is stored but not opened.
            if (showRakhiCountries) {
                Intent intent = new Intent(context, RakhiInternationalScreen.class);
                startActivity(intent);
            } else if (!categoryId.isEmpty()){
                // catId is used as given, without the country switch the open methods apply.
                openProductListing();
            }
        }
    }

    /**
     * Static helper that takes the fragment explicitly. bannerPager and dotsLayout must already be
     * bound by onViewCreated and banners filled, or the adapter shows nothing and the dot loop
     * adds nothing.
     */
    public static void setupBanners(CountryHomeFragment fragment) {
        // currentPage is handed to the adapter along with the banner list; callback points the
        // adapter back at this fragment's onItemClick.
        BannerAdapter bannerAdapter = new BannerAdapter(fragment.context, fragment.banners, fragment.currentPage);
        bannerAdapter.callback = fragment;
        fragment.bannerPager.setAdapter(bannerAdapter);
        fragment.bannerPager.setVisibility(View.VISIBLE);

        // A single banner gets neither auto-scroll nor dots. With three banners, for example,
        // three dots are added and the first scroll task runs after 4500 ms.
        if (fragment.banners.size() > 1) {
            // Posted on the shared handler so that onDestroyView can cancel it.
            fragment.handler.postDelayed(new BannerAutoScrollTask(fragment), 4500);

            ImageView[] indicators = new ImageView[fragment.banners.size()];
            for (int i = 0; i < indicators.length; i++) {
                indicators[i] = new ImageView(fragment.context);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, 10 on the left and right of each dot.
                lp.setMargins(10,0,10,0);
                indicators[i].setLayoutParams(lp);

                // Every dot starts with the same drawable. The array is passed to
                // BannerPageIndicatorListener, which is registered after the loop.
                indicators[i].setImageResource(R.drawable.selected_drawable);
                indicators[i].setOnClickListener(AlphaClickListener.RESTORE_DEFAULT);
                fragment.dotsLayout.addView(indicators[i]);
                // bringToFront moves the dot row to the top of its parent's drawing order, keeping
                // it above the pager.
                fragment.dotsLayout.bringToFront();
            }
            fragment.dotsLayout.setVisibility(View.VISIBLE);
            // Registered only in the multi-banner case, together with the dots it receives.
            fragment.bannerPager.registerOnPageChangeCallback(new BannerPageIndicatorListener(fragment, indicators));
        }
    }

    /**
     * flag selects the source of the click: 6 is a country from the picker list and 7 is a hero
     * banner. Any other flag is ignored.
     */
    @Override
    public void onItemClick(int flag, int pos) {
        if (flag == 6) {
            selectedIndex = pos;

            // pos and selectedIndex hold the same value here, so all three fields come from one
            // entry.
            String cId = countries.get(pos).countryId;
            String cName = countries.get(selectedIndex).countryName;
            String eCountryURL = countries.get(selectedIndex).cityId;

            // Preferences are written before navigation because the next screens read the country
            // from them. city is cleared, so trackCtaClick reports "na" until something stores a
            // new city.
            EncryptedPrefs.putEncryptedString(context, "countryId", cId);
            EncryptedPrefs.putEncryptedString(context, "countryName", cName);
            EncryptedPrefs.putEncryptedString(context, "city", "");

            // Lowercased with Locale.ROOT so the value does not change with the device language.
            // "New-Zealand" becomes "new-zealand", keeping the hyphen that trackCtaClick would
            // replace.
            analytics.trackCountrySelection(context, cName.toLowerCase(Locale.ROOT));

            // India clears both city ids, restarts MainActivity and finishes every activity in
            // this task's affinity, so back does not return here.
            if (cId.equals("91")) {
                EncryptedPrefs.putEncryptedString(context, "cityId", "");
                EncryptedPrefs.putEncryptedString(context, "previous_cityId", "");

                Intent intent = new Intent(context, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("countryId", cId)
                        .putExtra("countryName", cName);
                startActivity(intent);
                getActivity().finishAffinity();
            } else if (cId.equals("000")) {
                EncryptedPrefs.putEncryptedString(context, "cityId", "");
                EncryptedPrefs.putEncryptedString(context, "previous_cityId", "");
                startActivity(new Intent(context, SelectCountry.class));
            } else {
                // Any other country stores the entry's cityId as both the current and previous
                // city id, then restarts InternationalHomePage the same way India restarts
                // MainActivity.
                EncryptedPrefs.putEncryptedString(context, "cityId", eCountryURL);
                EncryptedPrefs.putEncryptedString(context, "previous_cityId", eCountryURL);

                Intent intent = new Intent(context, InternationalHomePage.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("countryId", cId)
                        .putExtra("countryName", cName);
                startActivity(intent);
                getActivity().finishAffinity();
            }
        } else if (flag == 7) {
            selectedIndex = pos;

            // The banner's redirectId replaces categoryId, and the checks below and
            // openProductListing read that field.
            categoryId = banners.get(pos).redirectId;
            // For example, a banner named "Cakes" at position 2 gives "home page|Cakes|na|banner
            // click|2|hero banner".
            String icid = "home page|" + banners.get(pos).name + "|na|banner click|" + pos + "|hero banner";
            trackCtaClick(banners.get(pos).name, icid);

            Log.e("internationalRakhi", banners.get(pos).name);
            // The name comparison ignores case. This banner alone opens the listing with a fixed
            // price range, while openProductListing sends empty price bounds.
            if (banners.get(pos).name.equalsIgnoreCase("Send Australia Gifts")) {
                if (!categoryId.isEmpty()) {
                    Intent intent = new Intent(context, ProductListingPage.class);
                    intent.putExtra("cateId", categoryId);
                    intent.putExtra("minPrice", "0");
                    intent.putExtra("maxPrice", "2999");
                    startActivity(intent);
                } else {
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the click arrives.
                    showMessage(requireContext().getString(R.string.product_currently_text));
                }
            } else {
                // Categories that open the international rakhi screen instead of a listing
                List<String> intRakhiCategories = new ArrayList<>();
                // The list is rebuilt on every banner click, and contains compares strings with
                // equals. "1124" opens the rakhi screen, while "500", or an empty id, goes to
                // openProductListing.
                intRakhiCategories.add("746");
                intRakhiCategories.add("749");
                intRakhiCategories.add("748");
                intRakhiCategories.add("747");
                intRakhiCategories.add("750");
                intRakhiCategories.add("1124");
                intRakhiCategories.add("752");
                intRakhiCategories.add("1119");
                intRakhiCategories.add("1118");
                intRakhiCategories.add("1132");
                intRakhiCategories.add("1125");

                if (intRakhiCategories.contains(categoryId)) {
                    Intent intent = new Intent(context, RakhiInternationalScreen.class);
                    startActivity(intent);
                } else {
                    openProductListing();
                }
            }
        }
    }

    // Sends a home page CTA click with the visitor's location and login details
    public final void trackCtaClick(String ctaName, String icid) {
        // The first four keys are the same on every call; the rest come from preferences and the
        // arguments.
        HashMap<String, String> data = new HashMap<>();
        data.put("myapp.linkpagename", "homepage");
        data.put("myapp.ctaName", ctaName);
        data.put("myapp.linkType", "custom");
        data.put("myapp.pageType", "home");

        // An empty saved country is reported as India, and hyphens become spaces. "South-Africa"
        // is sent as "south africa" after the lowercasing below.
        String country = EncryptedPrefs.getDecryptedString(context, "countryName");
        if (country.isEmpty()) {
            country = "India";
        } else if (country.contains("-")) {
            country = country.replace("-", " ");
        }

        // City follows the same pattern with "na" as the empty default.
        String city = EncryptedPrefs.getDecryptedString(context, "city");
        if (city.isEmpty()) {
            city = "na";
        } else if (city.contains("-")) {
            city = city.replace("-", " ");
        }

        // An empty currency code defaults to INR and is lowercased before sending.
        String currency = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currency.isEmpty()) {
            currency = "INR";
        }

        String customerId = "na";
        String email;
        String mobile;
        String loginStatus;
        // Both conditions must hold: the key must exist in the plain "MyPrefs" file, and its
        // decrypted value must equal "1", ignoring case. The && means decryption is skipped when
        // the key is missing.
        if (context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).contains("userTypeId")
                && EncryptedPrefs.getDecryptedString(context, "userTypeId").equalsIgnoreCase("1")) {
            customerId = EncryptedPrefs.getDecryptedString(context, "userID");
            // Email and mobile go through CryptoUtils.hash before being sent, and for guests they
            // are reported as "na" instead.
            email = CryptoUtils.hash(EncryptedPrefs.getDecryptedString(context, "stringEmail"));
            mobile = CryptoUtils.hash(EncryptedPrefs.getDecryptedString(context, "stringMobile"));
            loginStatus = "loggedin";
        } else {
            loginStatus = "guest";
            mobile = "na";
            email = "na";
        }

        data.put("myapp.customerID", customerId);
        data.put("myapp.email", email);
        data.put("myapp.mobileNo", mobile);
        data.put("myapp.loginStatus", loginStatus);
        // Country, currency and city are lowercased with Locale.ROOT; the hashed values and the
        // customer id are sent unchanged.
        data.put("myapp.countryName", country.toLowerCase(Locale.ROOT));
        data.put("myapp.currency", currency.toLowerCase(Locale.ROOT));
        data.put("myapp.city", city.toLowerCase(Locale.ROOT));
        data.put("myapp.platform", "android");
        data.put("myapp.sitesection", "banner");
        data.put("myapp.icid", icid);
        data.put("myapp.eventName", "homepage_banner");
        // MobileCore.trackAction sends the action name "myapp.ctaclick" with this map as its
        // context data.
        MobileCore.trackAction("myapp.ctaclick", data);
    }

    /**
     * Maps countryId to a send-love category id, sends the CTA event, then opens the listing. The
     * event is sent even when no category is found.
     */
    public final void openSendLove() {
        switch (countryId) {
            // Id "1" is shared, so countryName separates the USA from the other country using that
            // id.
            case "1": {
                if (countryName.equals("USA")) {
                    categoryId = "1277";
                } else {
                    categoryId = "1281";
                }
                break;
            }
            case "27": {
                categoryId = "1285";
                break;
            }
            case "44": {
                categoryId = "1278";
                break;
            }
            case "49": {
                categoryId = "1350";
                break;
            }
            // The ids "60", "63" and "65" have cases here although the local country list has no
            // entry with them; countryId comes from preferences, so other screens may set them.
            case "60": {
                categoryId = "1729";
                break;
            }
            case "61": {
                categoryId = "1280";
                break;
            }
            case "62": {
                categoryId = "1284";
                break;
            }
            case "63": {
                categoryId = "1424";
                break;
            }
            case "64": {
                categoryId = "1358";
                break;
            }
            case "65": {
                categoryId = "1283";
                break;
            }
            case "81": {
                categoryId = "1282";
                break;
            }
            case "353": {
                categoryId = "1400";
                break;
            }
            case "966": {
                categoryId = "1286";
                break;
            }
            case "971": {
                categoryId = "1279";
                break;
            }
            case "977": {
                categoryId = "1799";
                break;
            }
            // Unlike most open methods, this switch has no "965" case, so that id lands here and
            // the empty category makes openProductListing show the message.
            default: {
                categoryId = "";
            }
        }

        // The event label and strip name differ for the USA; the category lookup does not depend
        // on this branch.
        if (countryName.equals("USA")) {
            trackCtaClick(" send your love- gift now", "home|send your love|na|banner click|1|premium strip 2");
        } else {
            trackCtaClick(" send your love - gift now", "home|send your love|na|banner click|1|premium strip 1");
        }
        openProductListing();
    }

    /**
     * Same shape as openSendLove but with the personalised-gift category for each country id, and
     * it includes a "965" case.
     */
    public final void openPersonalisedGifts() {
        switch (countryId) {
            case "1": {
                if (countryName.equals("USA")) {
                    categoryId = "1078";
                } else {
                    categoryId = "1302";
                }
                break;
            }
            case "27": {
                categoryId = "1306";
                break;
            }
            case "44": {
                categoryId = "1299";
                break;
            }
            case "49": {
                categoryId = "1349";
                break;
            }
            case "60": {
                categoryId = "1737";
                break;
            }
            case "61": {
                categoryId = "1301";
                break;
            }
            case "62": {
                categoryId = "1305";
                break;
            }
            case "63": {
                categoryId = "1736";
                break;
            }
            case "64": {
                categoryId = "1357";
                break;
            }
            case "65": {
                categoryId = "1304";
                break;
            }
            case "81": {
                categoryId = "1303";
                break;
            }
            case "353": {
                categoryId = "1399";
                break;
            }
            case "966": {
                categoryId = "1307";
                break;
            }
            case "971": {
                categoryId = "1300";
                break;
            }
            case "977": {
                categoryId = "1798";
                break;
            }
            case "965": {
                categoryId = "1312";
                break;
            }
            default: {
                categoryId = "";
            }
        }

        // Both branches send the same CTA name; only the icid's strip differs.
        if (countryName.equals("USA")) {
            trackCtaClick("personalised gifts - shop now", "home|personalised gifts|na|banner click|1|personalized strip");
        } else {
            trackCtaClick("personalised gifts - shop now", "home|personalised gifts|na|banner click|1|premium strip 2");
        }
        openProductListing();
    }

    /**
     * Anniversary-flower categories per country id. Any id without a case, such as "000", gets ""
     * and ends in the message.
     */
    public final void openAnniversaryFlowers() {
        switch (countryId) {
            case "1": {
                if (countryName.equals("USA")) {
                    categoryId = "484";
                } else {
                    categoryId = "492";
                }
                break;
            }
            case "27": {
                categoryId = "1298";
                break;
            }
            case "44": {
                categoryId = "519";
                break;
            }
            case "49": {
                categoryId = "1354";
                break;
            }
            case "60": {
                categoryId = "1728";
                break;
            }
            case "61": {
                categoryId = "495";
                break;
            }
            case "62": {
                categoryId = "1294";
                break;
            }
            case "63": {
                categoryId = "1423";
                break;
            }
            case "64": {
                categoryId = "1362";
                break;
            }
            case "65": {
                categoryId = "1290";
                break;
            }
            case "81": {
                categoryId = "555";
                break;
            }
            case "353": {
                categoryId = "1398";
                break;
            }
            case "966": {
                categoryId = "548";
                break;
            }
            case "971": {
                categoryId = "505";
                break;
            }
            case "977": {
                categoryId = "1797";
                break;
            }
            case "965": {
                categoryId = "512";
                break;
            }
            default: {
                categoryId = "";
            }
        }

        // The USA event is a banner click on the flower cards; other countries send a widget click
        // on the anniversary cards.
        if (countryName.equals("USA")) {
            trackCtaClick("anniversary flowers - shop now", "home|anniversary flowers|na|banner click|4|flower cards");
        } else {
            trackCtaClick("anniversary flower", "home|na|anniversary flowers|widget click|2|anniversary cards");
        }
        openProductListing();
    }

    /**
     * Anniversary-cake categories per country id, with the same default and tracking split as the
     * flower version.
     */
    public final void openAnniversaryCakes() {
        switch (countryId) {
            case "1": {
                if (countryName.equals("USA")) {
                    categoryId = "481";
                } else {
                    categoryId = "489";
                }
                break;
            }
            case "27": {
                categoryId = "1297";
                break;
            }
            case "44": {
                categoryId = "524";
                break;
            }
            case "49": {
                categoryId = "1353";
                break;
            }
            case "60": {
                categoryId = "1727";
                break;
            }
            case "61": {
                categoryId = "499";
                break;
            }
            case "62": {
                categoryId = "1293";
                break;
            }
            case "63": {
                categoryId = "1422";
                break;
            }
            case "64": {
                categoryId = "1361";
                break;
            }
            case "65": {
                categoryId = "1289";
                break;
            }
            case "81": {
                categoryId = "552";
                break;
            }
            case "353": {
                categoryId = "1396";
                break;
            }
            case "966": {
                categoryId = "545";
                break;
            }
            case "971": {
                categoryId = "502";
                break;
            }
            case "977": {
                categoryId = "1796";
                break;
            }
            case "965": {
                categoryId = "509";
                break;
            }
            default: {
                categoryId = "";
            }
        }

        if (countryName.equals("USA")) {
            trackCtaClick("Anniversary Cakes - shop now", "home|anniversary cakes|na|banner click|4|cake cards");
        } else {
            trackCtaClick("anniversary cakes", "home|na|anniversary cakes|widget click|1|anniversary cards");
        }
        openProductListing();
    }

    /**
     * Birthday-flower categories per country id. The default case has no braces, but behaves the
     * same as in the other methods.
     */
    public final void openBirthdayFlowers() {
        switch (countryId) {
            case "1": {
                if (countryName.equals("USA")) {
                    categoryId = "482";
                } else {
                    categoryId = "490";
                }
                break;
            }
            case "27": {
                categoryId = "1296";
                break;
            }
            case "44": {
                categoryId = "520";
                break;
            }
            case "49": {
                categoryId = "1352";
                break;
            }
            case "60": {
                categoryId = "1726";
                break;
            }
            case "61": {
                categoryId = "494";
                break;
            }
            case "62": {
                categoryId = "1292";
                break;
            }
            case "63": {
                categoryId = "1421";
                break;
            }
            case "64": {
                categoryId = "1360";
                break;
            }
            case "65": {
                categoryId = "1288";
                break;
            }
            case "81": {
                categoryId = "554";
                break;
            }
            case "353": {
                categoryId = "1397";
                break;
            }
            case "966": {
                categoryId = "547";
                break;
            }
            case "971": {
                categoryId = "504";
                break;
            }
            case "977": {
                categoryId = "1795";
                break;
            }
            case "965": {
                categoryId = "511";
                break;
            }
            default:
                categoryId = "";
        }

        // For the USA the icid position is 3 in the flower cards; other countries report position
        // 2 in the birthday cards.
        if (countryName.equals("USA")) {
            trackCtaClick("birthday flowers - shop now ", "home|birthday flowers|na|banner click|3|flower cards");
        } else {
            trackCtaClick(" birthday flower", "home|na|birthday flower|widget click|2|birthday cards");
        }
        openProductListing();
    }

    /**
     * Birthday-cake categories per country id, in the same order of steps: switch, track, open.
     */
    public final void openBirthdayCakes() {
        switch (countryId) {
            case "1": {
                if (countryName.equals("USA")) {
                    categoryId = "480";
                } else {
                    categoryId = "488";
                }
                break;
            }
            case "27": {
                categoryId = "1295";
                break;
            }
            case "44": {
                categoryId = "523";
                break;
            }
            case "49": {
                categoryId = "1351";
                break;
            }
            case "60": {
                categoryId = "1725";
                break;
            }
            case "61": {
                categoryId = "498";
                break;
            }
            case "62": {
                categoryId = "1291";
                break;
            }
            case "63": {
                categoryId = "1420";
                break;
            }
            case "64": {
                categoryId = "1359";
                break;
            }
            case "65": {
                categoryId = "1287";
                break;
            }
            case "81": {
                categoryId = "551";
                break;
            }
            case "353": {
                categoryId = "1395";
                break;
            }
            case "966": {
                categoryId = "544";
                break;
            }
            case "971": {
                categoryId = "501";
                break;
            }
            case "977": {
                categoryId = "1794";
                break;
            }
            case "965": {
                categoryId = "508";
                break;
            }
            default: {
                categoryId = "";
            }
        }

        if (countryName.equals("USA")) {
            trackCtaClick("birthday cakes - shop now", "home|birthday cakes|na|banner click|3|cake cards");
        } else {
            trackCtaClick("birthday cakes", "home|na|birthday cakes|widget click|1|birthday cards");
        }
        openProductListing();
    }

    /**
     * Flower categories per country id. Unlike the occasion methods, the tracking below does not
     * depend on countryName.
     */
    public final void openFlowers() {
        switch (countryId) {
            case "1": {
                if (countryName.equals("USA")) {
                    categoryId = "479";
                } else {
                    categoryId = "486";
                }
                break;
            }
            case "27": {
                categoryId = "1202";
                break;
            }
            case "44": {
                categoryId = "521";
                break;
            }
            case "49": {
                categoryId = "1205";
                break;
            }
            case "60": {
                categoryId = "1346";
                break;
            }
            case "61": {
                categoryId = "493";
                break;
            }
            case "62": {
                categoryId = "1208";
                break;
            }
            case "63": {
                categoryId = "1344";
                break;
            }
            case "64": {
                categoryId = "1329";
                break;
            }
            case "65": {
                categoryId = "1199";
                break;
            }
            case "81": {
                categoryId = "553";
                break;
            }
            case "353": {
                categoryId = "1348";
                break;
            }
            case "966": {
                categoryId = "546";
                break;
            }
            case "971": {
                categoryId = "503";
                break;
            }
            case "977": {
                categoryId = "1793";
                break;
            }
            case "965": {
                categoryId = "510";
                break;
            }
            default: {
                categoryId = "";
            }
        }

        // Sent for every country, USA included, as position 2 in the featured category widget.
        trackCtaClick("flowers", "home|na|flowers|widget click|2|featured category");
        openProductListing();
    }

    /**
     * Cake categories per country id, matching openFlowers in shape; for example, countryId "64"
     * gives "612".
     */
    public final void openCakes() {
        switch (countryId) {
            case "1": {
                if (countryName.equals("USA")) {
                    categoryId = "483";
                } else {
                    categoryId = "487";
                }
                break;
            }
            case "27": {
                categoryId = "1201";
                break;
            }
            case "44": {
                categoryId = "522";
                break;
            }
            case "49": {
                categoryId = "1204";
                break;
            }
            case "60": {
                categoryId = "1345";
                break;
            }
            case "61": {
                categoryId = "497";
                break;
            }
            case "62": {
                categoryId = "1207";
                break;
            }
            case "63": {
                categoryId = "1343";
                break;
            }
            case "64": {
                categoryId = "612";
                break;
            }
            case "65": {
                categoryId = "1198";
                break;
            }
            case "81": {
                categoryId = "550";
                break;
            }
            case "353": {
                categoryId = "1347";
                break;
            }
            case "966": {
                categoryId = "543";
                break;
            }
            case "971": {
                categoryId = "500";
                break;
            }
            case "977": {
                categoryId = "1792";
                break;
            }
            case "965": {
                categoryId = "507";
                break;
            }
            default: {
                categoryId = "";
            }
        }

        // Sent for every country as position 1 in the featured category widget.
        trackCtaClick("cakes", "home|na|cakes|widget click|1|featured category");
        openProductListing();
    }

    /**
     * Final step of every open method and of the catId and banner paths. It reads categoryId at
     * call time, so the caller must set it first.
     */
    public final void openProductListing() {
        if (!categoryId.isEmpty()) {
            Intent intent = new Intent(context, ProductListingPage.class);
            intent.putExtra("cateId", categoryId);
            // Empty price bounds are sent here, while the Australia banner path sends "0" and
            // "2999".
            intent.putExtra("minPrice", "");
            intent.putExtra("maxPrice", "");
            startActivity(intent);
        } else {
            // An empty categoryId shows the "product currently" string instead of opening a
            // listing; requireContext throws if the fragment has been detached.
            showMessage(requireContext().getString(R.string.product_currently_text));
        }
    }
}
