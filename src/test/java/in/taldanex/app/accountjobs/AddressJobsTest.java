/*
 * Exercises the address book and the add/edit address screen against the backend, checking both
 * the screens and the backend's saved-address list. Each test starts from a freshly signed-up
 * customer, so the list starts empty and the counts are exact. A screen started by a click is not
 * launched automatically: the test reads the recorded intent and opens it through Account.open.
 * The last three tests expire the backend's tokens to check that screens renew the session, or
 * send the customer to login when renewal fails.
 */
package in.taldanex.app.accountjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.navigation.EncryptedPrefs;

import in.taldanex.app.AppStart;
import in.taldanex.app.R;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.profileModule.AddEditAddressScreen;
import in.taldanex.app.activity.profileModule.AddressScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Saved addresses (list, delete) and add / edit address, for a signed-in customer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressJobsTest {

    /**
     * Runs before every test, and the new mobile number on each sign-up keeps each test's customer
     * separate.
     */
    @Before
    public void signIn() throws Exception {
        Account.signIn();
    }

    /**
     * Reads the backend's own list over the API with the stored token, so assertions do not rely
     * on what a screen shows.
     */
    private static JsonArray saved() throws Exception {
        return Account.get("app/v2/saved-address-list", Account.token()).getAsJsonArray("address");
    }

    @Test
    public void addressAddedFromTheBookReachesBackendAndIsListed() throws Exception {
        AddressScreen book = Account.open(AddressScreen.class, new Intent());
        book.findViewById(R.id.tv_add_address).performClick();
        // getNextStartedActivity returns and consumes the recorded intent; the screen is then
        // built from it, so extras such as type reach AddEditAddressScreen.
        Intent open = Shadows.shadowOf(book).getNextStartedActivity();
        assertEquals("Add", open.getStringExtra("type"));
        AddEditAddressScreen add = Account.open(AddEditAddressScreen.class, open);
        add.nameEdit.setText("Ravi Kumar");
        add.addressEdit.setText("12 MG Road, Flat 4");
        add.landmarkEdit.setText("Near the park");
        add.mobileEdit.setText("9812345678");
        add.pinCodeEdit.setText("110001");
        // The city is not typed: the test waits for the screen to fill it after the pin code is
        // entered, then saves.
        Account.await(() -> add.cityEdit.getText().length() > 0);
        in.taldanex.app.AppStart.report(add);
        assertEquals("ADD NEW DELIVERY ADDRESS", in.taldanex.app.AppStart.words(add.saveText));
        assertEquals("Home Office/Commercial Other", in.taldanex.app.AppStart.words(add.addressTypeGroup));
        assertEquals("Cancel", in.taldanex.app.AppStart.words(add.findViewById(R.id.rvCancelAddress)));
        assertEquals("Save", in.taldanex.app.AppStart.words(add.saveLayout));
        in.taldanex.app.AppStart.tap(add.saveLayout);
        // The screen finishing is the sign that the backend accepted the address.
        assertTrue("the screen closes once the backend saved the address", Account.await(add::isFinishing));

        JsonArray list = saved();
        assertEquals(1, list.size());
        JsonObject a = list.get(0).getAsJsonObject();
        assertEquals("Ravi Kumar", a.get("name").getAsString());
        assertEquals("110001", a.get("postalCode").getAsString());
        // No type radio was touched, so "Home" is the type the screen submits by default.
        assertEquals("Home", a.get("addressType").getAsString());

        // A second AddressScreen is opened so the list is loaded again after the save.
        AddressScreen shown = Account.open(AddressScreen.class, new Intent());
        assertTrue(Account.await(() -> shown.addresses.size() == 1));
        assertEquals("Ravi Kumar", ((TextView) Account.row(shown.addressList, 0).findViewById(R.id.tv_address_name))
                .getText().toString());
        AppStart.report(shown);
    }

    @Test
    public void editFromTheBookChangesTheSameAddressAndKeepsTheRest() throws Exception {
        // The address is created over the API; the request uses keys such as recpntName and
        // pstlCode, while the list reply uses name and postalCode.
        String id = Account.post("app/v1/add-or-update-address", Account.json("recpntName", "Old Name", "recpntAdrs",
                "1 Park St", "lndmrk", "Near the park", "pstlCode", "110001", "phNumber", "9812345678",
                "addressType", "Office"), Account.token()).getAsJsonObject("result").get("id").getAsString();
        AddressScreen book = Account.open(AddressScreen.class, new Intent());
        assertTrue(Account.await(() -> book.addresses.size() == 1));
        Account.row(book.addressList, 0).findViewById(R.id.tv_edit_address).performClick();
        Intent open = Shadows.shadowOf(book).getNextStartedActivity();
        assertEquals("Edit", open.getStringExtra("type"));
        AddEditAddressScreen edit = Account.open(AddEditAddressScreen.class, open);
        assertEquals("Near the park", edit.landmarkEdit.getText().toString());
        edit.nameEdit.setText("New Name");
        // The screen preselects its type radio from the stored "Office".
        assertTrue(edit.officeRadio.isChecked());
        in.taldanex.app.AppStart.report(edit);
        in.taldanex.app.AppStart.tap(edit.otherRadio);
        edit.saveLayout.performClick();
        assertTrue(Account.await(edit::isFinishing));
        // One entry with the original id means the save updated the address instead of adding one;
        // the fields left unedited keep their created values.
        JsonArray list = saved();
        assertEquals(1, list.size());
        JsonObject a = list.get(0).getAsJsonObject();
        assertEquals(id, a.get("id").getAsString());
        assertEquals("New Name", a.get("name").getAsString());
        assertEquals("1 Park St", a.get("address").getAsString());
        assertEquals("Near the park", a.get("landmark").getAsString());
        assertEquals("Other", a.get("addressType").getAsString());
    }

    @Test
    public void addressBookListsAndRemoveDeletesAtBackend() throws Exception {
        // Two addresses, sent with lowercase "home", give the book two rows.
        for (String n : new String[] {"First Person", "Second Person"}) {
            Account.post("app/v1/add-or-update-address", Account.json("recpntName", n, "recpntAdrs", "1 Park St",
                    "pstlCode", "110001", "phNumber", "9812345678", "addressType", "home"), Account.token());
        }
        AddressScreen book = Account.open(AddressScreen.class, new Intent());
        assertTrue(Account.await(() -> book.addresses.size() == 2));

        // Only Second Person must remain at the backend, so row 0 is expected to hold the address
        // added first.
        Account.row(book.addressList, 0).findViewById(R.id.cl_remove_address).performClick();
        assertTrue(Account.await(() -> book.addresses.size() == 1));
        JsonArray list = saved();
        assertEquals(1, list.size());
        assertEquals("Second Person", list.get(0).getAsJsonObject().get("name").getAsString());
    }

    private static void addOne() throws Exception {
        Account.post("app/v1/add-or-update-address", Account.json("recpntName", "First Person", "recpntAdrs", "1 Park St",
                "pstlCode", "110001", "phNumber", "9812345678", "addressType", "home"), Account.token());
    }

    @Test
    public void staleTokenIsRenewedAndTheListStillLoads() throws Exception {
        addOne();
        String old = Account.token();
        // Expiring tokens makes the stored token stale; the list still loading and the stored
        // token changing show that the screen renewed the token and saved the new one.
        AppStart.backend().expireTokens();
        AddressScreen book = Account.open(AddressScreen.class, new Intent());
        assertTrue(Account.await(() -> book.addresses.size() == 1));
        assertNotEquals(old, Account.token());
    }

    @Test
    public void removeAfterTheTokenWentStaleRenewsItAndDeletes() throws Exception {
        addOne();
        AddressScreen book = Account.open(AddressScreen.class, new Intent());
        assertTrue(Account.await(() -> book.addresses.size() == 1));
        // Tokens expire only after the list has loaded, so the stale token is first used by the
        // delete request itself.
        AppStart.backend().expireTokens();
        Account.row(book.addressList, 0).findViewById(R.id.cl_remove_address).performClick();
        assertTrue(Account.await(() -> book.addresses.isEmpty()));
        assertEquals(0, saved().size());
    }

    @Test
    public void sessionThatCannotBeRenewedAsksForLoginAgain() throws Exception {
        addOne();
        AppStart.backend().expireTokens();
        // With tokens expired, a refresh token the backend does not accept leaves no way to renew
        // the session.
        EncryptedPrefs.putEncryptedString(RuntimeEnvironment.getApplication(), "RefreshToken", "revoked");
        AddressScreen book = Account.open(AddressScreen.class, new Intent());
        // A one-element array, because the lambda cannot assign a local variable; it stores the
        // intent it finds here.
        Intent[] next = new Intent[1];
        // The login screen is started for a result; peekNextStartedActivityForResult reads that
        // intent without consuming it.
        assertTrue(Account.await(() -> (next[0] = Shadows.shadowOf(book).peekNextStartedActivityForResult() == null ? null
                : Shadows.shadowOf(book).peekNextStartedActivityForResult().intent) != null));
        assertEquals(LoginScreen.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("isSessionExpired", false));
        // No addresses reach the list when the session could not be renewed.
        assertTrue(book.addresses.isEmpty());
    }
}
