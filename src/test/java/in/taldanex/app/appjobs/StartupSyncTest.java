/*
 * Checks the work the app does at start. A first launch registers a visitor and sends its push
 * token. Reaching the home screen fills the city and currency tables, stamps the day of that sync,
 * re-sends the push token and records the customer's order count. Results are read from encrypted
 * preferences and the Room database, polling with AppStart.await because they arrive after launch
 * returns. catalog() reaches into the backend's private data so that one test can grow the
 * currency list and put it back afterwards.
 */
package in.taldanex.app.appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.navigation.EncryptedPrefs;

import backend.ShopBackend;

import com.google.gson.JsonObject;

import in.taldanex.app.AppStart;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.room.LayoutDataBase;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Visitor identity and push-token registration; the daily city, currency and order-count sync on home. */
@RunWith(RobolectricTestRunner.class)
public class StartupSyncTest {

    /**
     * A device record counts only if every field matches what the app stored: the device id, a
     * non-empty visitor id under visitorKey, the push token, and the guid under uui. The emptiness
     * check stops an unset userID from matching a record.
     */
    private static boolean tokenSaved(ShopBackend backend, String visitorKey) {
        for (JsonObject d : Jobs.devices(backend)) {
            if (d.has("fcmToken") && d.has(visitorKey) && d.get("uniqueDeviceId").getAsString().equals(Jobs.ANDROID_ID)
                    && d.get(visitorKey).getAsString().equals(Jobs.pref("userID"))
                    && !Jobs.pref("userID").isEmpty()
                    && d.get("fcmToken").getAsString().equals(Jobs.pref("fcmToken"))
                    && d.get("uui").getAsString().equals(Jobs.pref("guid"))) return true;
        }
        return false;
    }

    @Test
    public void firstRunRegistersVisitorAndSendsItsPushToken() {
        ShopBackend backend = Jobs.host();
        Jobs.pushToken("fcm-device-token-1");
        AppStart.launch();
        // The failure message lists the backend's device records and the stored ids, so a failed
        // wait shows what was actually saved.
        assertTrue("saved " + Jobs.devices(backend) + " for visitor " + Jobs.pref("userID") + " token " + Jobs.pref("fcmToken"),
                AppStart.await(() -> "2".equals(Jobs.pref("userTypeId")) && tokenSaved(backend, "visitorId"),
                Duration.ofSeconds(20)));
        assertEquals("fcm-device-token-1", Jobs.pref("fcmToken"));
        assertFalse(Jobs.pref("guid").isEmpty());
    }

    @Test
    public void homeFillsCityAndCurrencyTablesOncePerDay() {
        Jobs.host();
        Jobs.pushToken("fcm-device-token-2");
        AppStart.launch();
        // The first launch is waited on until it stores threeimages, and the second launch is then
        // expected on MainActivity; other tests set that preference by hand before launching to
        // reach it.
        AppStart.await(() -> !Jobs.pref("threeimages").isEmpty(), Duration.ofSeconds(20));
        Activity home = AppStart.launch();
        assertEquals(MainActivity.class, home.getClass());
        LayoutDataBase db = LayoutDataBase.getDatabase(RuntimeEnvironment.getApplication());
        assertTrue(AppStart.await(() -> db.getCityDao().getAll().size() > 2 && db.getCurrencyDao().getAll().size() > 1,
                Duration.ofSeconds(20)));
        // currencyDay holds today's date, formatted as dd-MMM-yyyy in the default locale, as the
        // mark that the daily sync ran.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date()), Jobs.pref("currencyDay"));
        // the home start also re-sends the push token, then marks it sent
        assertTrue(AppStart.await(() -> "false".equals(Jobs.pref("updateFcmToken")), Duration.ofSeconds(20)));
    }

    /** The backend's catalogue (it has no public view of it). */
    private static JsonObject catalog(ShopBackend backend) {
        // The field is private, so it is read through reflection with setAccessible; the returned
        // reference is the backend's own object, so changes to it are seen by the backend.
        try {
            java.lang.reflect.Field f = ShopBackend.class.getDeclaredField("catalog");
            f.setAccessible(true);
            return (JsonObject) f.get(backend);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field becomes an AssertionError, which fails the test
            // without making callers handle a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void currencyListLargerThanTheReadBufferIsStoredWhole() {
        JsonObject catalog = catalog(Jobs.host());
        com.google.gson.JsonArray given = catalog.getAsJsonArray("currencies");
        // The deep copy leaves the original array untouched, so the finally block can put it back.
        com.google.gson.JsonArray many = given.deepCopy();
        // well over the 100 KB that the first read can hold
        for (int id = 1000; many.toString().length() < 250_000; id++) {
            JsonObject c = given.get(1).getAsJsonObject().deepCopy();
            c.addProperty("id", id);
            c.addProperty("currencyCode", "X" + id);
            many.add(c);
        }
        catalog.add("currencies", many);
        try {
            // Setting threeimages by hand makes this launch land on MainActivity, as asserted
            // next.
            EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "threeimages", "threeimages");
            assertEquals(MainActivity.class, AppStart.launch().getClass());
            LayoutDataBase db = LayoutDataBase.getDatabase(RuntimeEnvironment.getApplication());
            // Equal counts mean every entry of the long response was stored, not only the part a
            // first read could hold.
            assertTrue(AppStart.await(() -> db.getCurrencyDao().getAll().size() == many.size(), Duration.ofSeconds(20)));
        } finally {
            // The original list is put back even when an assertion fails, so the catalogue object
            // is left as it was found.
            catalog.add("currencies", given);
        }
    }

    private static void customerHome(boolean staleSession) throws Exception {
        ShopBackend backend = Jobs.host();
        Jobs.signIn(backend);
        EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "threeimages", "threeimages");
        // A stored order count of 3 differs from the 0 the backend reports, so each test can tell
        // whether the value was replaced.
        EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "totalOrderCount", "3");
        // With expired tokens, the signed-in requests made by the home start are refused.
        if (staleSession) backend.expireTokens();
        assertEquals(MainActivity.class, AppStart.launch().getClass());
    }

    @Test
    public void customerHomeStoresOrderCountFromBackend() throws Exception {
        customerHome(false);
        assertTrue(AppStart.await(() -> "0".equals(Jobs.pref("totalOrderCount")), Duration.ofSeconds(20)));
    }

    @Test
    public void refusedOrderCountKeepsStoredValue() throws Exception {
        customerHome(true);
        LayoutDataBase db = LayoutDataBase.getDatabase(RuntimeEnvironment.getApplication());
        // the city list, requested after the order count, has arrived
        assertTrue(AppStart.await(() -> db.getCityDao().getAll().size() > 2, Duration.ofSeconds(20)));
        // An await whose condition never holds simply waits the full second, giving a late
        // order-count reply time to arrive before the check.
        AppStart.await(() -> false, Duration.ofSeconds(1));
        assertEquals("3", Jobs.pref("totalOrderCount"));
    }
}
