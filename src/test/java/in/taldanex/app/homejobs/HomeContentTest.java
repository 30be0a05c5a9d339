/*
 * Opens the home screens under Robolectric and checks what their tiles, banners and drawer start.
 * Tests reach MainActivity through HomeTabsTest.openMain or build a screen directly, clear queued
 * Intents with drain, click or tap a view, and then read the next started Intent or the screen
 * AppStart.follow reaches. bannerNames fetches the backend's home visuals over HTTP, so the
 * international home's banners can be compared with what the server gives for a country code.
 * Values written through EncryptedPrefs are read back to check what a country switch stores.
 */
package in.taldanex.app.homejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.home.CategoryFragment;
import app.home.CountryHomeFragment;
import app.home.HomeFragment;
import app.model.Banner;
import app.navigation.EncryptedPrefs;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;
import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.productModule.BirthdayGiftScreen;
import in.taldanex.app.activity.productModule.ProductListingPage;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Home tiles, categories tiles, international home reached from a home tile, no network. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeContentTest {

    /**
     * getNextStartedActivity removes one queued Intent per call and returns null once none is
     * left. Emptying the queue means the next read sees only what the following tap starts.
     */
    static void drain(Activity a) {
        while (Shadows.shadowOf(a).getNextStartedActivity() != null) { }
    }

    /**
     * The names keep the banners' order, so two lists compare equal only with the same names in
     * the same order.
     */
    static List<String> names(List<Banner> banners) {
        List<String> out = new ArrayList<>();
        for (Banner b : banners) out.add(b.name);
        return out;
    }

    /** The banner names the backend serves for a country code. */
    static List<String> bannerNames(String countryCode) {
        // Reads result.banners[].bannerName from the backend's app/visuals/home JSON. An
        // IOException fails the test as an AssertionError instead of being declared.
        try (InputStream in = new URL(AppStart.backend().baseUrl() + "app/visuals/home?countryCode=" + countryCode).openStream()) {
            JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            List<String> out = new ArrayList<>();
            for (JsonElement e : o.getAsJsonObject("result").getAsJsonArray("banners")) out.add(e.getAsJsonObject().get("bannerName").getAsString());
            return out;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeTileOpensItsScreenWithTheCategoryId() {
        MainActivity main = HomeTabsTest.openMain();
        HomeFragment home = AppStart.homeFragment(main);
        // Intents started while main opened are dropped, so the screen that follow reaches is the
        // one the tile opened.
        drain(main);
        AppStart.report(main);
        assertEquals("Birthday Special", AppStart.words(home.getView().findViewById(R.id.cv_birthday_special_gift)));
        AppStart.tap(home.getView().findViewById(R.id.cv_birthday_special_gift));
        Activity screen = AppStart.follow(main);
        assertEquals(BirthdayGiftScreen.class, screen.getClass());
        // The tile must pass category 50 as the cateId extra.
        assertEquals("50", screen.getIntent().getStringExtra("cateId"));
    }

    @Test
    public void heroBannerOpensTheCategoryItNames() {
        MainActivity main = HomeTabsTest.openMain();
        HomeFragment home = AppStart.homeFragment(main);
        // The banners arrive after the fragment opens, and the wait gives the pager a page to
        // click.
        assertTrue(AppStart.await(() -> !home.banners.isEmpty(), Duration.ofSeconds(20)));
        AppStart.report(main);
        // With no products viewed yet, the recently viewed row and its "View all" stay hidden.
        assertEquals("", AppStart.words(home.viewAllRecentView) + AppStart.words(home.recentlyViewedTitle));
        drain(main);
        // The pager adds its current page (the first banner) first.
        home.bannerPager.getChildAt(0).findViewById(R.id.iv_banner).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        // The first banner's redirectId must be sent as cateId.
        assertEquals(home.banners.get(0).redirectId, next.getStringExtra("cateId"));
    }

    @Test
    public void countryTileSwitchesToInternationalHomeWithItsDrawer() {
        MainActivity main = HomeTabsTest.openMain();
        // A city id is stored first so the switch can be seen moving it to previous_cityId.
        EncryptedPrefs.putEncryptedString(main, "cityId", "3");
        HomeFragment home = AppStart.homeFragment(main);
        assertTrue(AppStart.await(() -> !home.banners.isEmpty(), Duration.ofSeconds(20)));
        drain(main);
        // Clicking the UK tile must store country 44 and city 601, keep the old city 3 as
        // previous_cityId, and finish main.
        home.getView().findViewById(R.id.iv_uk).performClick();
        assertEquals("44", EncryptedPrefs.getDecryptedString(main, "countryId"));
        assertEquals("601", EncryptedPrefs.getDecryptedString(main, "cityId"));
        assertEquals("3", EncryptedPrefs.getDecryptedString(main, "previous_cityId"));
        assertTrue(main.isFinishing());

        // The cast fails unless follow lands on InternationalHomePage.
        InternationalHomePage intl = (InternationalHomePage) AppStart.follow(main);
        CountryHomeFragment content = HomeTabsTest.tab(intl, CountryHomeFragment.class);
        // The banners come from the backend for the stored country: the UK's, not India's.
        assertTrue(AppStart.await(() -> !content.banners.isEmpty(), Duration.ofSeconds(20)));
        AppStart.report(intl);
        // The GBR names fetched from the backend must equal the fragment's names, in the same
        // order.
        assertEquals(bannerNames("GBR"), names(content.banners));
        // The UK is no USA: its tiles show, the USA's do not, and none lies over another.
        assertEquals(View.VISIBLE, content.getView().findViewById(R.id.cl_other_countries).getVisibility());
        assertEquals(View.GONE, content.getView().findViewById(R.id.cl_usa_country).getVisibility());
        assertEquals(List.of(), AppStart.overlaps(content.getView()));
        // The two lists must also differ from each other, which fails if both homes hold the same
        // names.
        assertFalse(names(content.banners).equals(names(home.banners)));

        NavigationView nav = intl.findViewById(R.id.nav_view);
        // Drawer items are run through the menu directly. Each starts an Intent that is read
        // straight away: cakes with category 522, then help.
        drain(intl);
        nav.getMenu().performIdentifierAction(R.id.nav_cakes, 0);
        Intent plp = Shadows.shadowOf(intl).getNextStartedActivity();
        assertEquals(ProductListingPage.class.getName(), plp.getComponent().getClassName());
        assertEquals("522", plp.getStringExtra("cateId"));
        nav.getMenu().performIdentifierAction(R.id.nav_help, 0);
        assertEquals(HelpContactUsPage.class.getName(),
                Shadows.shadowOf(intl).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryTilesOpenListingAndSameDayMenu() {
        MainActivity main = HomeTabsTest.openMain();
        // Tab 1 holds CategoryFragment, which is fetched after the tab is selected.
        HomeTabsTest.select(main, 1);
        CategoryFragment categories = HomeTabsTest.tab(main, CategoryFragment.class);
        drain(main);
        AppStart.report(main);
        assertEquals("Best Seller Flowers", AppStart.words(categories.getView().findViewById(R.id.cv_best_seller_flower)));
        categories.getView().findViewById(R.id.cv_best_seller_flower).performClick();
        Intent plp = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ProductListingPage.class.getName(), plp.getComponent().getClassName());
        assertEquals("416", plp.getStringExtra("cateId"));

        // Same day opens a dialog rather than a new screen, and the fragment's first occasion item
        // must be named Same day.
        categories.getView().findViewById(R.id.cv_same_day).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Same day", categories.occasionItems.get(0).name);
    }

    @Test
    public void noNetworkScreenStaysUntilTheDeviceIsOnline() {
        // Only the backend is prepared here. AppStart.online is not called until after the first
        // Retry tap.
        AppStart.backend();
        NoNetworkActivity screen = Robolectric.buildActivity(NoNetworkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoNetworkActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
        AppStart.report(screen);
        View retry = screen.findViewById(R.id.iv_retry);
        assertTrue(AppStart.words(screen.findViewById(android.R.id.content)).startsWith("Oops! No internet connection"));
        // The Retry label is found as the second child of the retry icon's parent, so it depends
        // on that layout order.
        View word = ((android.view.ViewGroup) retry.getParent()).getChildAt(1);
        assertEquals("Retry", AppStart.words(word));
        AppStart.tap(word);
        // A tap before AppStart.online leaves the screen open, while the same tap afterwards
        // finishes it.
        assertFalse(screen.isFinishing());
        AppStart.online(screen);
        AppStart.tap(word);
        assertTrue(screen.isFinishing());
    }
}
