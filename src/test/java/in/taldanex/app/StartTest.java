package in.taldanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.home.HomeFragment;

import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.loginModule.WelcomeActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: launcher, splash, then the welcome screen on a first run and home after it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstRunShowsWelcomeThenLaterRunShowsHomeFilledFromBackend() {
        Activity first = AppStart.launch();
        assertEquals(WelcomeActivity.class, first.getClass());
        // The welcome screen registers this device as a visitor with the backend.
        assertTrue(AppStart.await(() -> first.getSharedPreferences("MyPrefs", 0).contains("threeimages"),
                Duration.ofSeconds(20)));

        Activity later = AppStart.launch();
        assertEquals(MainActivity.class, later.getClass());
        HomeFragment home = AppStart.homeFragment((MainActivity) later);
        assertTrue(AppStart.await(() -> home.categories.size() > 2 && !home.recentlyViewed.isEmpty(),
                Duration.ofSeconds(20)));
        // The device verification of the start is accepted: no alert covers home.
        assertFalse(AppStart.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(),
                Duration.ofSeconds(3)));
        // The deal strip shows once its banners are in; nothing on the home tab lies over another view.
        assertTrue(AppStart.await(() -> !home.stripItems.isEmpty(), Duration.ofSeconds(20)));
        AppStart.report(later);
        assertEquals(View.VISIBLE, home.dealStrip.getVisibility());
        assertEquals(List.of(), AppStart.overlaps(home.getView()));
    }
}
