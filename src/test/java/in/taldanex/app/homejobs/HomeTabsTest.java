/*
 * Robolectric tests for MainActivity's tabs, the city picker and the profile menu, all reached
 * through openMain, select and tab. openMain stores a "threeimages" flag in encrypted preferences
 * and launches through AppStart, then requires that MainActivity is what opens. select taps a tab
 * and waits for the view pager to follow it. tab polls the fragment manager until a fragment of
 * the wanted class has a view. Preferences written before openMain decide what the launched screen
 * shows, such as a visitor's or a signed-in user's profile. Each click's result is read from
 * Robolectric's record of the next started activity.
 */
package in.taldanex.app.homejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.home.CategoryFragment;
import app.home.CityFragment;
import app.home.ProfileFragment;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.dashboardModule.PrivacyScreen;
import in.taldanex.app.activity.loginModule.LoginScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** The domestic home's tabs, the city picker and the profile menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabsTest {

    /** MainActivity as the launcher opens it for a returning user. */
    static MainActivity openMain() {
        // The flag is stored before launch so that it is already in place when the launched screen
        // reads its state; the assertion fails the test if launch lands on any other activity.
        Device.online();
        EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "threeimages", "threeimages");
        Activity a = AppStart.launch();
        assertEquals(MainActivity.class, a.getClass());
        return (MainActivity) a;
    }

    /**
     * Polls for up to 10 seconds. The one-element array lets the lambda record a match, because a
     * captured local must be effectively final. A fragment counts only once its view exists, so
     * callers can reach its widgets at once. If several fragments match, the last one in the
     * manager's list wins. On a timeout, assertNotNull fails with the class's simple name.
     */
    static <T extends Fragment> T tab(FragmentActivity main, Class<T> cls) {
        Object[] found = new Object[1];
        AppStart.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        }, Duration.ofSeconds(10));
        assertNotNull(cls.getSimpleName() + " not shown", found[0]);
        return cls.cast(found[0]);
    }

    /**
     * Waits up to 5 seconds and then asserts on the pager, so a tab that did not move the pager
     * fails here rather than at a later lookup.
     */
    static void select(MainActivity main, int pos) {
        main.tabLayout.getTabAt(pos).select();
        AppStart.await(() -> main.viewPager.getCurrentItem() == pos, Duration.ofSeconds(5));
        assertEquals(pos, main.viewPager.getCurrentItem());
    }

    /**
     * The positions used across these tests are tab 1 for categories, tab 2 for the city picker
     * and tab 3 for the profile.
     */
    @Test
    public void tabsShowCategoriesCityAndProfile() {
        MainActivity main = openMain();
        select(main, 1);
        tab(main, CategoryFragment.class);
        select(main, 2);
        tab(main, CityFragment.class);
        select(main, 3);
        tab(main, ProfileFragment.class);
    }

    @Test
    public void choosingAPopularCityStoresItAndRestartsHome() {
        MainActivity main = openMain();
        select(main, 2);
        CityFragment city = tab(main, CityFragment.class);
        // The popular grid shows once the city table is filled from the backend.
        assertTrue(AppStart.await(() -> {
            if (city.popularCitiesAdapter == null) return false;
            // Nothing lays the list out in this test, so each poll measures it at exactly 1080
            // wide and at most 1920 tall and then lays it out. Only then does the RecyclerView
            // create row views. More than two children means that adapter position 2 has a holder
            // to click.
            city.popularCitiesList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            city.popularCitiesList.layout(0, 0, 1080, 1920);
            return city.popularCitiesList.getChildCount() > 2;
        }, Duration.ofSeconds(20)));
        // Position 2 is the third popular city; its row's cl_item carries the click handler.
        RecyclerView.ViewHolder third = city.popularCitiesList.findViewHolderForAdapterPosition(2);
        third.itemView.findViewById(R.id.cl_item).performClick();
        assertEquals(city.popularCities.get(2).name, EncryptedPrefs.getDecryptedString(main, "city"));
        // With the name check above, this ties the third grid entry to the stored city id "3".
        assertEquals("3", EncryptedPrefs.getDecryptedString(main, "cityId"));
        // Choosing a city starts MainActivity again, which the shadow records as the next started
        // activity.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void searchingTheCityListFiltersItAndPicksAMatch() {
        MainActivity main = openMain();
        select(main, 2);
        CityFragment city = tab(main, CityFragment.class);
        assertTrue(AppStart.await(() -> city.otherCitiesAdapter != null, Duration.ofSeconds(20)));
        // Filtering happens as soon as the text is set: the popular grid hides and the
        // other-cities list shrinks to the single match, with no wait in between.
        city.searchEditText.setText("mum");
        assertEquals(View.GONE, city.popularCitiesList.getVisibility());
        assertEquals(1, city.otherCities.size());
        assertEquals("Mumbai", city.otherCities.get(0).cityName);
        HomeContentTest.drain(main);
        RecyclerView list = city.otherCitiesList;
        // The filtered list is measured and laid out by hand, as in the popular-grid test, so that
        // position 0 has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_item).performClick();
        assertEquals("Mumbai", EncryptedPrefs.getDecryptedString(main, "city"));
        // The listed city has the id the popular grid gives it: one city, one id.
        String gridId = null;
        // If Mumbai is not in the popular grid, gridId stays null and the next assertion compares
        // the stored id with null.
        for (model.CityItem c : city.popularCities) if (c.name.equals("Mumbai")) gridId = c.id;
        assertEquals(gridId, EncryptedPrefs.getDecryptedString(main, "cityId"));
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingASearchThatFoundNothingShowsTheOtherCitiesAgain() {
        MainActivity main = openMain();
        select(main, 2);
        CityFragment city = tab(main, CityFragment.class);
        assertTrue(AppStart.await(() -> city.otherCitiesAdapter != null, Duration.ofSeconds(20)));
        // A query that matches nothing empties the list and hides its label; clearing the text
        // must bring both back.
        city.searchEditText.setText("zzqx");
        assertEquals(0, city.otherCities.size());
        assertEquals(View.GONE, city.otherCitiesLabel.getVisibility());
        city.searchEditText.setText("");
        assertTrue(city.otherCities.size() > 0);
        assertEquals(View.VISIBLE, city.otherCitiesLabel.getVisibility());
    }

    @Test
    public void profileSendsVisitorsToLoginAndOpensHelpAndWebPages() {
        MainActivity main = openMain();
        select(main, 3);
        ProfileFragment profile = tab(main, ProfileFragment.class);
        View root = profile.getView();
        AppStart.report(main);
        // AppStart.words gives the text shown under a view. For a visitor, the expected values are
        // a Login entry, an empty login-mail section and a hidden wallet section.
        assertEquals("Login", AppStart.words(root.findViewById(R.id.login_signup)));
        assertEquals("", AppStart.words(root.findViewById(R.id.login_mail_section)));
        assertEquals("My Orders", AppStart.words(root.findViewById(R.id.my_order_section)));
        assertEquals("Currency INR", AppStart.words(root.findViewById(R.id.currency_section)));
        assertEquals("Help Center", AppStart.words(root.findViewById(R.id.help_section)));
        assertEquals("Terms and conditions", AppStart.words(root.findViewById(R.id.terms)));
        assertEquals("Privacy policy", AppStart.words(root.findViewById(R.id.privacy_policy)));
        assertEquals("About us", AppStart.words(root.findViewById(R.id.about_us)));
        assertEquals("FAQs", AppStart.words(root.findViewById(R.id.faqs)));
        assertEquals(View.GONE, root.findViewById(R.id.wallet_section).getVisibility());

        // Each getNextStartedActivity call takes the oldest recorded intent off the shadow's list,
        // so every click must be paired with exactly one read, in the same order.
        root.findViewById(R.id.login_signup).performClick();
        // Only the extra is checked for this click; "home" is what the login entry passes as
        // goToScreen.
        assertEquals("home", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("goToScreen"));

        // For a visitor, My Orders leads to LoginScreen with goToScreen "order" instead of opening
        // the orders screen.
        root.findViewById(R.id.my_order_section).performClick();
        Intent login = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), login.getComponent().getClassName());
        assertEquals("order", login.getStringExtra("goToScreen"));

        root.findViewById(R.id.help_section).performClick();
        assertEquals(HelpContactUsPage.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The terms, privacy, about and FAQ entries all open PrivacyScreen as a web page; each is
        // told apart only by a fragment of its "url" extra.
        root.findViewById(R.id.privacy_policy).performClick();
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyScreen.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("privacy-policy"));
        root.findViewById(R.id.terms).performClick();
        assertTrue(Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("terms-and-conditions"));
        root.findViewById(R.id.about_us).performClick();
        assertTrue(Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("about-us"));
        root.findViewById(R.id.faqs).performClick();
        assertTrue(Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("/s/faq"));
        root.findViewById(R.id.currency_section).performClick();
        assertEquals(in.taldanex.app.activity.profileModule.ChangeCurrency.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutACityThePromptLeadsToTheCityTab() {
        // The notification permission is granted before launch; the test then expects the latest
        // dialog to be the city prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = openMain();
        // Advances the main looper by 3000 ms, so that work posted with a delay during launch runs
        // before the dialog is looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The cast requires the latest dialog to be an android.app.AlertDialog; any other dialog
        // type throws ClassCastException.
        android.app.AlertDialog prompt = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The positive button must move the pager to the city tab at position 2 and set
        // cityChosen.
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.await(() -> main.viewPager.getCurrentItem() == 2, Duration.ofSeconds(5));
        assertEquals(2, main.viewPager.getCurrentItem());
        tab(main, CityFragment.class);
        assertTrue(main.cityChosen);
    }

    @Test
    public void profileOfALoggedInUserShowsTheUserAndOpensAccountScreens() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // These preferences are written before openMain, so the launched profile renders as a
        // signed-in user with userTypeId "1".
        EncryptedPrefs.putEncryptedString(app, "loginStatus", "login");
        EncryptedPrefs.putEncryptedString(app, "Token", "t0k3n");
        EncryptedPrefs.putEncryptedString(app, "userTypeId", "1");
        EncryptedPrefs.putEncryptedString(app, "userTitle", "Ms");
        EncryptedPrefs.putEncryptedString(app, "userName", "Asha");
        EncryptedPrefs.putEncryptedString(app, "stringEmail", "asha@mail.example");
        MainActivity main = openMain();
        select(main, 3);
        ProfileFragment profile = tab(main, ProfileFragment.class);
        View root = profile.getView();
        AppStart.report(main);
        assertEquals(View.GONE, root.findViewById(R.id.login_signup).getVisibility());
        // The expected text starts with a comma, followed by the stored title, name and email, in
        // that order.
        assertEquals(", Ms Asha asha@mail.example", AppStart.words(root.findViewById(R.id.login_mail_section)));
        assertEquals("My Wallet", AppStart.words(root.findViewById(R.id.wallet_section)));
        assertEquals("My Address Book", AppStart.words(root.findViewById(R.id.address_section)));
        assertEquals("Logout", AppStart.words(root.findViewById(R.id.logout)));
        HomeContentTest.drain(main);
        // For a signed-in user, My Orders opens MyOrdersActivity directly instead of going through
        // login.
        root.findViewById(R.id.my_order_section).performClick();
        assertEquals(in.taldanex.app.activity.profileModule.MyOrdersActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.wallet_section).performClick();
        assertEquals(in.taldanex.app.activity.profileModule.WalletScreen.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
