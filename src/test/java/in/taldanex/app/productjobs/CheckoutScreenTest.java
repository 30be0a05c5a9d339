/*
 * Runs the checkout screen under Robolectric against the backend that AppStart exposes. Each test
 * registers a visitor through Jobs.visitor, builds CheckoutScreen, and then hands URLs straight to
 * its web view's client. It then checks which screen starts next or which stored preference
 * changes. The completed-order URL is checked through both shouldOverrideUrlLoading and
 * onPageStarted, and one test takes a real placed order from the cart into OrderPlacedScreen.
 */
package in.taldanex.app.productjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.navigation.EncryptedPrefs;

import in.taldanex.app.AppStart;
import in.taldanex.app.activity.productModule.CheckoutScreen;
import in.taldanex.app.activity.productModule.OrderPlacedScreen;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Checkout loads the backend's checkout page for the user; its completed URL opens the order-placed screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutScreenTest {

    @Test
    public void loadsBackendCheckoutAndCompletedUrlOpensOrderPlaced() {
        // The visitor is registered first because its user id is part of the URL the checkout page
        // must load.
        String user = Jobs.visitor();
        // Written before setup(), the only point at which the activity is created here.
        EncryptedPrefs.putEncryptedString(Jobs.app(), "activityStatus", "no");
        CheckoutScreen checkout = Robolectric.buildActivity(CheckoutScreen.class,
                new Intent(Jobs.app(), CheckoutScreen.class)).setup().get();
        // The shadow records the URL and headers passed to the web view, so the assertions read
        // those values and no page is fetched.
        ShadowWebView web = Shadows.shadowOf(checkout.webView);
        // Advances the main looper by 1.5 s so any load the screen posted with a delay has already
        // run.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The loaded URL must carry a query string right after the user id; the first argument
        // prints the actual URL if it does not.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl()
                .startsWith(AppStart.backend().baseUrl() + "v1/app-customer-login/" + user + "?"));
        assertTrue(web.getLastAdditionalHttpHeaders().containsKey("Authorization"));
        // the cover for a failed session stays hidden while the page loads
        assertEquals(android.view.View.GONE, checkout.emptyView.getVisibility());

        // The completed URL carries orderId=7000042, and the same string must come back as the
        // orderId extra of the started intent.
        String done = AppStart.backend().baseUrl() + "checkout/completed?success=true&orderId=7000042";
        web.getWebViewClient().shouldOverrideUrlLoading(checkout.webView, done);
        // Returns null when nothing was started, so a missing launch here shows up as a
        // NullPointerException on the next line.
        Intent next = Shadows.shadowOf(checkout).getNextStartedActivity();
        assertEquals(OrderPlacedScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("7000042", next.getStringExtra("orderId"));
    }

    /** The completed page starting to load in the checkout view opens the order-placed screen for its order. */
    @Test
    public void completedPageStartingOpensOrderPlaced() {
        Jobs.visitor();
        EncryptedPrefs.putEncryptedString(Jobs.app(), "activityStatus", "no");
        CheckoutScreen checkout = Robolectric.buildActivity(CheckoutScreen.class,
                new Intent(Jobs.app(), CheckoutScreen.class)).setup().get();
        String done = AppStart.backend().baseUrl() + "checkout/completed?success=true&orderId=7000042";
        // The favicon argument is null, as it can be for any started page.
        Shadows.shadowOf(checkout.webView).getWebViewClient().onPageStarted(checkout.webView, done, null);
        Intent next = Shadows.shadowOf(checkout).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(OrderPlacedScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("7000042", next.getStringExtra("orderId"));
    }

    @Test
    public void orderPlacedListsTheOrderedProductByName() {
        Jobs.visitor();
        // Signing in replaces the visitor's userID and Token preferences, which Jobs.placeOrder
        // uses to fetch and post the checkout form.
        AppStart.signIn("f03.buyer@mail.test", "9811100003", "Secret#123");
        // Puts product 1001 in this customer's cart directly on the backend, so the placed order
        // holds exactly that product.
        Jobs.post("app/v3/cart/add-product/1001/user/1/" + Jobs.pref("userID") + "/1/4");
        CheckoutScreen checkout = Robolectric.buildActivity(CheckoutScreen.class,
                new Intent(Jobs.app(), CheckoutScreen.class)).setup().get();
        // placeOrder returns the URL the form's redirect points to, and it is fed to the client as
        // if the web view navigated there.
        Shadows.shadowOf(checkout.webView).getWebViewClient().shouldOverrideUrlLoading(checkout.webView, Jobs.placeOrder());
        OrderPlacedScreen placed = (OrderPlacedScreen) AppStart.follow(checkout);
        // Order items arrive asynchronously; this polls for up to 20 s until exactly one line is
        // present.
        assertTrue(AppStart.await(() -> placed.orderItems.size() == 1, java.time.Duration.ofSeconds(20)));
        AppStart.layout(placed);
        // The row only has a view holder after the layout above; without it position 0 returns
        // null.
        android.widget.TextView name = placed.orderItemsList.findViewHolderForAdapterPosition(0).itemView.findViewById(in.taldanex.app.R.id.txt_productname);
        assertEquals("Red Velvet Cake", name.getText().toString());
        AppStart.report(placed);
    }

    /** A city switch to a city listed after another (Mumbai, second) stores that city and keeps the delivery pin code. */
    @Test
    public void citySwitchToALaterListedCityKeepsThePinCode() {
        Jobs.visitor();
        // The pin code is stored before the screen opens so the test can show that it survives the
        // city switch.
        EncryptedPrefs.putEncryptedString(Jobs.app(), "cartPinCode", "400050");
        CheckoutScreen checkout = Robolectric.buildActivity(CheckoutScreen.class,
                new Intent(Jobs.app(), CheckoutScreen.class)).setup().get();
        Shadows.shadowOf(checkout.webView).getWebViewClient().shouldOverrideUrlLoading(checkout.webView,
                "https://www.giftshop.example/checkout/adv/city-switch/mumbai/");
        // Waits for the city preference to become mumbai; only then are the city id and pin code
        // read.
        assertTrue(AppStart.await(() -> "mumbai".equals(Jobs.pref("city")), java.time.Duration.ofSeconds(20)));
        assertEquals("31", Jobs.pref("cityId"));
        assertEquals("400050", Jobs.pref("cartPinCode"));
    }
}
