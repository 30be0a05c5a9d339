/*
 * Checks the welcome screen under Robolectric: its slide is drawn in colour, its Login button
 * opens LoginScreen marked as coming from "welcome", and its Skip button goes home and closes it.
 */
package in.taldanex.app.authjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import in.taldanex.app.AppStart;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.loginModule.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** The welcome screen's Login and Skip buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeTest {

    @Test
    public void loginOpensLoginScreenAndSkipGoesHome() {
        // The app is readied as the auth tests need before the splash and welcome screens launch.
        Screens.host();
        WelcomeActivity welcome = (WelcomeActivity) AppStart.launch();
        // The slide fills its pager with colour, and the buttons show their words.
        android.graphics.Bitmap slide = android.graphics.Bitmap.createBitmap(welcome.sliderPager.getWidth(),
                welcome.sliderPager.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        // Drawing the pager into an ARGB_8888 bitmap of its own size lets single pixels of the
        // slide be read.
        welcome.sliderPager.draw(new android.graphics.Canvas(slide));
        assertTrue(slide.getHeight() > 500);
        // The pixel at the centre of the slide must be exactly this colour.
        assertEquals(0xFFF8BBD0, slide.getPixel(slide.getWidth() / 2, slide.getHeight() / 2));
        assertEquals("Login", AppStart.words(welcome.loginButton));
        assertEquals("Skip", AppStart.words(welcome.skipButton));
        welcome.loginButton.performClick();
        // getNextStartedActivity consumes the intent, so the Skip check below reads the next one,
        // not this one.
        Intent login = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), login.getComponent().getClassName());
        assertEquals("welcome", login.getStringExtra("goToScreen"));

        // The same welcome screen is reused after Login, since nothing has closed it.
        welcome.skipButton.performClick();
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
