/*
 * Checks the edit-profile screen against the backend. It opens EditProfile for a signed-in
 * customer, waits for the loaded name, and checks that only Edit shows and no views overlap. It
 * then switches to edit mode, sets gender, date of birth and location, and saves. Finally it reads
 * the details back through the user-info API and reopens the screen to see them prefilled.
 */
package in.taldanex.app.accountjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import in.taldanex.app.activity.profileModule.EditProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Edit profile: the backend's details are shown; gender, date of birth and location are saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobTest {

    @Test
    public void profileShownThenEditedDetailsReachBackend() throws Exception {
        JsonObject login = Account.signIn();
        EditProfile profile = Account.open(EditProfile.class, new Intent());
        // The profile loads asynchronously, so the name field is awaited before the other fields
        // are read.
        assertTrue(Account.await(() -> profile.fullNameText.getText().toString().equals("Asha Rao")));
        assertEquals(login.get("email").getAsString(), profile.emailText.getText().toString());
        // The loaded details show with Edit only; Edit brings Cancel and Save; nothing overlaps.
        assertTrue(profile.editAccountLayout.isShown() && profile.editButton.isShown() && !profile.saveButton.isShown());
        in.taldanex.app.AppStart.layout(profile);
        // AppStart.overlaps on the form's parent returns the overlapping views, and an empty list
        // means none overlap. The layout pass just before gives the views real bounds.
        assertEquals(java.util.List.of(), in.taldanex.app.AppStart.overlaps((android.view.View) profile.editAccountLayout.getParent()));

        profile.editButton.performClick();
        assertTrue(profile.saveButton.isShown() && profile.cancelButton.isShown() && !profile.editButton.isShown());
        // Spinner position 2 is the entry the screen turns into gender "Female". The gender field
        // is set through the selection callback, hence the wait.
        profile.genderSpinner.setSelection(2);
        Account.await(() -> profile.gender.equals("Female"));
        // onDateSet takes day, zero-based month and year: month 5 is June, so the field shows
        // "15-06-1990" as dd-MM-yyyy.
        profile.onDateSet(15, 5, 1990);
        assertEquals("15-06-1990", profile.dateOfBirthField.getText().toString());
        profile.locationField.setText("Pune");
        in.taldanex.app.AppStart.report(profile);
        profile.saveButton.performClick();
        // The screen only finishes after the save request succeeds, so isFinishing serves as the
        // signal that the backend has the new details.
        assertTrue("the screen closes once the backend saved the details", Account.await(profile::isFinishing));

        JsonObject info = Account.get("app/myshop/user-info", Account.token()).getAsJsonObject("result");
        assertEquals("Female", info.get("gender").getAsString());
        // The backend keeps the date as yyyy-MM-dd, while the screen shows dd-MM-yyyy.
        assertEquals("1990-06-15", info.get("dateOfBirth").getAsString());
        assertEquals("Pune", info.get("location").getAsString());

        // Opened again, the screen shows the saved details.
        EditProfile again = Account.open(EditProfile.class, new Intent());
        assertTrue(Account.await(() -> again.locationField.getText().toString().equals("Pune")));
        assertEquals("15-06-1990", again.dateOfBirthField.getText().toString());
        // The reopened screen maps the saved "Female" back to spinner position 2.
        assertEquals(2, again.genderSpinner.getSelectedItemPosition());
    }
}
