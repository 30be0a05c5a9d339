/*
 * Checks how SplashActivity routes incoming VIEW links. opened() builds a browsable VIEW intent
 * aimed at the splash and runs it. It then lets queued work finish and returns the next activity
 * the splash started, or fails if none was started. The tests cover product pages, routed category
 * paths, combo paths, a city cake path that also stores the city, and a dynamic link whose
 * campaign parameters are packed into one extra. One test launches without a link after an
 * overseas country was stored, and expects India's home with the city cleared.
 */
package in.taldanex.app.appjobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import in.taldanex.app.activity.loginModule.SplashActivity;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.AnniversaryScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A VIEW link on the shop's site opens the screen it names from the splash; a plain launch goes home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchDeepLinkTest {

    @Before
    public void setUp() {
        // Each test starts with the host prepared and the device online.
        Jobs.host();
    }

    private static Intent opened(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        // The splash may start its next screen from queued main-thread work, so the looper is
        // drained before reading the started intent.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        if (next == null) throw new AssertionError("the link opened no screen");
        return next;
    }

    @Test
    public void productLinkOpensProductPageWithItsIdsAndDefaultZone() {
        Intent next = opened("https://www.giftshop.example/cakes/pd/cake-301?rfcid=218");
        assertEquals(ProductDetailPage.class.getName(), next.getComponent().getClassName());
        // The id after the product marker becomes productId, and the rfcid query value becomes
        // catId.
        assertEquals("cake-301", next.getStringExtra("productId"));
        assertEquals("218", next.getStringExtra("catId"));
        // No zone is given in the link, so deliveryZoneId falls back to "0".
        assertEquals("0", next.getStringExtra("deliveryZoneId"));
    }

    @Test
    public void otherPathOpensTheRoutedOccasionScreen() {
        Intent next = opened("https://www.giftshop.example/anniversary-gifts?utm=x");
        assertEquals(AnniversaryScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("166", next.getStringExtra("cateId"));
    }

    @Test
    public void comboLinkOpensItsOwnComboCategory() {
        assertEquals("458", opened("https://www.giftshop.example/combos/cakes-and-chocolates").getStringExtra("cateId"));
        // The two combo paths must map to different category ids, not to one shared combo
        // category.
        assertEquals("208", opened("https://www.giftshop.example/combos/flowers-and-teddies").getStringExtra("cateId"));
    }

    @Test
    public void productLinkWithNoIdAfterMarkerStillOpensProductPage() {
        Intent next = opened("https://www.giftshop.example/cakes/pd/");
        assertEquals(ProductDetailPage.class.getName(), next.getComponent().getClassName());
        // Nothing follows the marker, and the product page still opens, with an empty productId.
        assertEquals("", next.getStringExtra("productId"));
    }

    @Test
    public void cakeCityLinkPicksThatCityAndOpensCakes() {
        // the city table as the daily sync fills it
        in.taldanex.app.room.LayoutDataBase.getDatabase(RuntimeEnvironment.getApplication()).getCityDao()
                .insertAll(new app.data.City(20, "Delhi", "1"), new app.data.City(31, "Mumbai", "1"));
        Intent next = opened("https://www.giftshop.example/cake/mumbai");
        assertEquals("4", next.getStringExtra("cateId"));
        assertEquals("Mumbai", Jobs.pref("city"));
        // The city from the path is matched against the table, and both its name and its id 31 are
        // stored.
        assertEquals("31", Jobs.pref("cityId"));
    }

    @Test
    public void plainLaunchAfterAbroadCountryResetsToIndiaHome() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // The stored overseas country and city make this launch the reset case.
        app.navigation.EncryptedPrefs.putEncryptedString(c, "threeimages", "threeimages");
        app.navigation.EncryptedPrefs.putEncryptedString(c, "countryId", "13");
        app.navigation.EncryptedPrefs.putEncryptedString(c, "countryName", "Australia");
        app.navigation.EncryptedPrefs.putEncryptedString(c, "city", "Sydney");
        Activity home = in.taldanex.app.AppStart.launch();
        assertEquals(in.taldanex.app.activity.dashboardModule.MainActivity.class, home.getClass());
        assertEquals("91", Jobs.pref("countryId"));
        assertEquals("India", Jobs.pref("countryName"));
        // The reset stores India's country id and name and clears the city to an empty string.
        assertEquals("", Jobs.pref("city"));
    }

    @Test
    public void dynamicLinkRoutesItsDeepLinkWithCampaign() {
        Intent next = opened("https://shopapp.page.link/?link=https%3A%2F%2Fwww.giftshop.example%2Fanniversary-gifts"
                + "&utm_source=mail&utm_medium=email&utm_campaign=june");
        assertEquals(AnniversaryScreen.class.getName(), next.getComponent().getClassName());
        // The utm source, medium and campaign become s, m and c in a fixed key order. The keys
        // with no matching parameter stay empty.
        assertEquals("s=mail:m=email:c=june:ct=:t=:g=:f=:b=", next.getStringExtra("campaign"));
    }
}
