/*
 * Robolectric tests open SelectCountry, PrivacyScreen and HelpContactUsPage directly, each with
 * the intent its caller would send, and reach the courier-country home from SelectCountry. Every
 * test first marks the device online. open retargets the given intent to the screen's class, runs
 * the activity through setup and then waits briefly. Each test taps a row or a button, then checks
 * the encrypted preferences and the next intent recorded by the shadow.
 */
package in.taldanex.app.homejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;


import app.navigation.EncryptedPrefs;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;
import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.dashboardModule.PrivacyScreen;
import in.taldanex.app.activity.dashboardModule.SelectCountry;
import in.taldanex.app.activity.productModule.ProductListingPage;

import app.home.CourierCountryFragment;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** SelectCountry, courier-country home, PrivacyScreen, HelpContactUsPage, started with their callers' intents. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoScreensTest {

    @Before
    public void device() {
        Device.online();
    }

    private static <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        // setClass changes the given intent and returns it, so any extras the caller put on it
        // reach the activity. setup() takes the activity through create, start and resume.
        T a = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        // The condition is never true, so this simply waits the full 200 ms, giving loads started
        // during setup time to finish; the result is ignored.
        AppStart.await(() -> false, Duration.ofMillis(200));
        return a;
    }

    @Test
    public void choosingAnExpressCountryStoresItAndOpensInternationalHome() {
        SelectCountry screen = open(SelectCountry.class, new Intent());
        // The first express country must store country id "61" under the name Australia, city id
        // "593" and an empty city name, and must pass the same id to InternationalHomePage.
        Device.row(screen.expressCountriesList, 0).findViewById(R.id.cl_item).performClick();
        assertEquals("61", EncryptedPrefs.getDecryptedString(screen, "countryId"));
        assertEquals("Australia", EncryptedPrefs.getDecryptedString(screen, "countryName"));
        assertEquals("593", EncryptedPrefs.getDecryptedString(screen, "cityId"));
        assertEquals("", EncryptedPrefs.getDecryptedString(screen, "city"));
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(InternationalHomePage.class.getName(), next.getComponent().getClassName());
        assertEquals("61", next.getStringExtra("countryId"));
    }

    @Test
    public void courierCountryOpensCourierHomeWhoseGiftMenuListsThatCountry() {
        SelectCountry screen = open(SelectCountry.class, new Intent());
        Device.row(screen.courierCountriesList, 0).findViewById(R.id.cl_item).performClick();
        assertEquals("86", EncryptedPrefs.getDecryptedString(screen, "countryId"));
        assertEquals("596", EncryptedPrefs.getDecryptedString(screen, "cityId"));
        // The cast requires that the next started activity is InternationalHomePage.
        InternationalHomePage intl = (InternationalHomePage) AppStart.follow(screen);
        // tab waits until the courier fragment has a view, so the drawer is checked only once the
        // courier home is up.
        CourierCountryFragment content = HomeTabsTest.tab(intl, CourierCountryFragment.class);
        // The gift entry must be visible and must open ProductListingPage with category id "1248".
        assertTrue(((NavigationView) intl.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_gift).isVisible());
        ((NavigationView) intl.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_gift, 0);
        Intent plp = Shadows.shadowOf(intl).getNextStartedActivity();
        assertEquals(ProductListingPage.class.getName(), plp.getComponent().getClassName());
        assertEquals("1248", plp.getStringExtra("cateId"));
    }

    @Test
    public void privacyScreenLoadsTheUrlItIsGivenAndRoutesContactUs() {
        String url = "https://www.giftshop.example/s/privacy-policy?utm_source=android&utm_medium=giftshop-app";
        PrivacyScreen screen = open(PrivacyScreen.class, new Intent().putExtra("url", url));
        assertEquals(url, Shadows.shadowOf(screen.webView).getLastLoadedUrl());
        // The stored currentPage is the page slug taken from the given url.
        assertEquals("privacy-policy", EncryptedPrefs.getDecryptedString(screen, "currentPage"));
        // Calling the client directly stands in for the page navigating to contact-us: the screen
        // must open HelpContactUsPage and finish itself.
        Shadows.shadowOf(screen.webView).getWebViewClient()
                .shouldOverrideUrlLoading(screen.webView, "https://www.giftshop.example/contact-us");
        assertEquals(HelpContactUsPage.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void helpFaqTogglesAndContactActions() {
        HelpContactUsPage help = open(HelpContactUsPage.class, new Intent());
        View answer = help.findViewById(R.id.help_faq_order_0_text_view);
        View header = help.findViewById(R.id.help_faq_order_0_header);
        // Each header click flips the answer's visibility: the first click shows it and the second
        // hides it again.
        header.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        header.performClick();
        assertEquals(View.GONE, answer.getVisibility());

        help.findViewById(R.id.help_email).performClick();
        Intent mail = Shadows.shadowOf(help).getNextStartedActivity();
        // The email action uses ACTION_SENDTO with a mailto: URI, and the call action uses
        // ACTION_DIAL, which only opens the dialer.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        help.findViewById(R.id.help_call).performClick();
        assertEquals(Intent.ACTION_DIAL, Shadows.shadowOf(help).getNextStartedActivity().getAction());

        // "Write to us" opens PrivacyScreen as a web page whose url ends with the write-to-us
        // path.
        help.findViewById(R.id.help_write_to_us).performClick();
        Intent write = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(PrivacyScreen.class.getName(), write.getComponent().getClassName());
        assertTrue(write.getStringExtra("url").endsWith("/contact-us/write-to-us"));
    }
}
