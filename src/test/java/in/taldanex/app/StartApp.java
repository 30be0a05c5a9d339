package in.taldanex.app;

import android.app.Activity;

import app.home.HomeFragment;

import in.taldanex.app.activity.dashboardModule.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start command: the app started as its launcher does, under Robolectric, against the
 * backend stand-in. Prints each screen it reaches and saves a PNG of it (target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() {
        Activity first = AppStart.launch();
        AppStart.await(() -> first.getSharedPreferences("MyPrefs", 0).contains("threeimages"), Duration.ofSeconds(20));
        Activity later = AppStart.launch();
        if (later instanceof MainActivity) {
            HomeFragment home = AppStart.homeFragment((MainActivity) later);
            AppStart.await(() -> home.categories.size() > 2 && !home.recentlyViewed.isEmpty(), Duration.ofSeconds(20));
            AppStart.report(later);
            System.out.println("Home: " + home.categories.size() + " categories, " + home.recentlyViewed.size() + " products");
        }
    }
}
