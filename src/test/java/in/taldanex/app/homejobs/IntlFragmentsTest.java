/*
 * Robolectric tests for the international home's fragments. intlHome marks the device online and
 * stores countryId and countryName in encrypted preferences, then builds InternationalHomePage
 * with the given intent. As a result, the stored country and any extras, such as isRakhiCountries,
 * decide what the home shows. Tests reach a fragment through the drawer header, the content slot
 * or the home's own choice. They then wait for it with HomeTabsTest.tab, click rows and check the
 * stored ids and the next started activity.
 */
package in.taldanex.app.homejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.CountrySelectFragment;
import app.home.CourierCountryFragment;
import app.home.InternationalCategoryFragment;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.productModule.ProductListingPage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * InternationalCategoryFragment, shown from the international home's drawer header, and CountrySelectFragment (and the
 * drawer for a visitor). Nothing in the app instantiates CountrySelectFragment, so it is shown in the content slot through showFragment.
 * A country without its own home gets the courier country page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntlFragmentsTest {

    /**
     * The preferences are written before the activity is built, because the home chooses its
     * content from them as it starts. For example, country "86" gets the courier page.
     */
    private static InternationalHomePage intlHome(String countryId, String countryName, Intent intent) {
        Device.online();
        EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "countryId", countryId);
        EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "countryName", countryName);
        return Robolectric.buildActivity(InternationalHomePage.class,
                intent.setClass(RuntimeEnvironment.getApplication(), InternationalHomePage.class)).setup().get();
    }

    @Test
    public void internationalCategoriesFollowTheStoredCountry() {
        InternationalHomePage intl = intlHome("44", "UK", new Intent());
        ((com.google.android.material.navigation.NavigationView) intl.findViewById(R.id.nav_view)).getHeaderView(0).performClick();
        InternationalCategoryFragment cats = HomeTabsTest.tab(intl, InternationalCategoryFragment.class);
        List<String> names = new ArrayList<>();
        cats.categories.forEach(c -> names.add(c.name));
        // List equality checks both the names and their order.
        assertEquals(List.of("Cakes", "Flowers", "Chocolates", "Gifts"), names);
        // The same-day badge must stay hidden for the UK.
        assertEquals(View.GONE, cats.getView().findViewById(R.id.iv_same_day).getVisibility());
        AppStart.report(intl);

        HomeContentTest.drain(intl);
        // The first category row must open ProductListingPage with category id "522".
        Device.row(cats.getView().findViewById(R.id.rv_categories_international), 0)
                .findViewById(R.id.cv_category).performClick();
        Intent plp = Shadows.shadowOf(intl).getNextStartedActivity();
        assertEquals(ProductListingPage.class.getName(), plp.getComponent().getClassName());
        assertEquals("522", plp.getStringExtra("cateId"));
    }

    @Test
    public void courierCountryPageListsCountriesAndOpensTheOneTapped() {
        InternationalHomePage intl = intlHome("86", "China", new Intent());
        // No drawer action is needed here: for country "86" the home shows the courier page
        // itself.
        CourierCountryFragment courier = HomeTabsTest.tab(intl, CourierCountryFragment.class);
        RecyclerView list = courier.getView().findViewById(R.id.rv_countries);
        // Row 2 is expected to be the UK, in a list of 11 countries.
        View uk = Device.row(list, 2);
        AppStart.report(intl);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("UK", ((TextView) uk.findViewById(R.id.tv_country_name)).getText().toString());

        HomeContentTest.drain(intl);
        // Tapping a country must store its country id and city id ("44" and "601" for the UK) and
        // start InternationalHomePage again.
        uk.findViewById(R.id.cl_item).performClick();
        assertEquals("44", EncryptedPrefs.getDecryptedString(intl, "countryId"));
        assertEquals("601", EncryptedPrefs.getDecryptedString(intl, "cityId"));
        Intent next = Shadows.shadowOf(intl).getNextStartedActivity();
        assertEquals(InternationalHomePage.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rakhiCountryChoiceStoresTheCountryAndReopensInternationalHome() {
        // The cart pin code is set after the home is built, so the test can show that choosing a
        // country clears it.
        InternationalHomePage intl = intlHome("44", "UK", new Intent().putExtra("isRakhiCountries", true));
        EncryptedPrefs.putEncryptedString(intl, "cartPinCode", "110001");
        intl.showFragment(new CountrySelectFragment());
        CountrySelectFragment select = HomeTabsTest.tab(intl, CountrySelectFragment.class);
        // With isRakhiCountries set, the title uses the rakhi delivery string.
        assertEquals(intl.getString(R.string.rakhi_international_gift_delivery_text), select.titleText.getText().toString());

        HomeContentTest.drain(intl);
        // The second express row must store country "1" and city "590" and clear the pin code.
        Device.row(select.expressCountryList, 1).findViewById(R.id.cl_item).performClick();
        assertEquals("1", EncryptedPrefs.getDecryptedString(intl, "countryId"));
        assertEquals("590", EncryptedPrefs.getDecryptedString(intl, "cityId"));
        assertEquals("", EncryptedPrefs.getDecryptedString(intl, "cartPinCode"));
        Intent next = Shadows.shadowOf(intl).getNextStartedActivity();
        assertEquals(InternationalHomePage.class.getName(), next.getComponent().getClassName());
        // The new home keeps the isRakhiCountries extra, and the current home finishes.
        assertTrue(next.getBooleanExtra("isRakhiCountries", false));
        assertTrue(intl.isFinishing());
    }

    @Test
    public void drawerSendsAVisitorToLoginForTrackOrder() {
        // userTypeId "2" is stored before the home is built, so the drawer renders for a visitor:
        // it shows Login/Signup, and Track Order sends the visitor to LoginScreen with an empty
        // goToScreen.
        EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "userTypeId", "2");
        InternationalHomePage intl = intlHome("1", "USA", new Intent());
        com.google.android.material.navigation.NavigationView nav = intl.findViewById(R.id.nav_view);
        assertEquals("Login/Signup", nav.getMenu().findItem(R.id.nav_login_signup).getTitle().toString());
        assertTrue(nav.getMenu().findItem(R.id.nav_same_day).isVisible());
        HomeContentTest.drain(intl);
        nav.getMenu().performIdentifierAction(R.id.nav_track_order, 0);
        Intent login = Shadows.shadowOf(intl).getNextStartedActivity();
        assertEquals(in.taldanex.app.activity.loginModule.LoginScreen.class.getName(), login.getComponent().getClassName());
        assertEquals("", login.getStringExtra("goToScreen"));
    }
}
