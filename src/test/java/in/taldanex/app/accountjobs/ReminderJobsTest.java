/*
 * Exercises the reminder list and the add/edit form for a customer signed in before each test.
 * Reminders are either created through the form or posted straight to the API by addReminder.
 * After each action, the state is checked on screen and again through the reminders list endpoint.
 * One test deletes a reminder on the backend first, so the screen's own delete is refused and must
 * still clear its loader. Another saves a form with no occasion chosen and expects a toast and no
 * request.
 */
package in.taldanex.app.accountjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.taldanex.app.R;
import in.taldanex.app.activity.profileModule.AddEditRemainderScreen;
import in.taldanex.app.activity.profileModule.ReminderScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Occasion reminders (list, delete) and add / edit reminder, for a signed-in customer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReminderJobsTest {

    /**
     * The first test expects an empty list at the start, so each test relies on this sign-in
     * giving it a customer with no reminders.
     */
    @Before
    public void signIn() throws Exception {
        Account.signIn();
    }

    /**
     * Reads the saved reminders directly from the API, independent of any screen's state.
     */
    private static JsonArray reminders() throws Exception {
        return Account.get("app/v1/customer/reminder/list", Account.token()).getAsJsonObject("result")
                .getAsJsonArray("reminders");
    }

    @Test
    public void reminderSavedIsListedAndDeleteRemovesIt() throws Exception {
        ReminderScreen list = Account.open(ReminderScreen.class, new Intent());
        assertTrue(Account.await(() -> list.emptyView.getVisibility() == android.view.View.VISIBLE));
        list.findViewById(R.id.tv_add_remainder).performClick();
        Intent add = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("Add", add.getStringExtra("type"));

        AddEditRemainderScreen form = Account.open(AddEditRemainderScreen.class, add);
        // Both spinner lists must hold more than one entry, so that index 1 exists for the
        // selections below.
        assertTrue(Account.await(() -> form.occasions.size() > 1 && form.relations.size() > 1));
        form.receiverNameEdit.setText("Meera");
        // onDateSet takes day, zero-based month and year, so month 11 is December and the API
        // later lists "25-12-2027".
        form.onDateSet(25, 11, 2027);
        form.occasionSpinner.setSelection(1);
        form.relationSpinner.setSelection(1);
        // The ids are set by the spinners' selection callbacks; this waits until both have moved
        // off "0". Its result is not asserted, because the save result is checked instead.
        Account.await(() -> !form.occasionId.equals("0") && !form.relationId.equals("0"));
        in.taldanex.app.AppStart.report(form);
        form.saveButton.performClick();
        assertTrue("the form closes once the backend saved the reminder", Account.await(form::isFinishing));

        JsonArray saved = reminders();
        assertEquals(1, saved.size());
        JsonObject r = saved.get(0).getAsJsonObject();
        assertEquals("Meera", r.get("receiverName").getAsString());
        assertEquals("25-12-2027", r.get("deliveryDate").getAsString());
        assertEquals(form.occasions.get(1).name, r.get("occasionName").getAsString());

        ReminderScreen shown = Account.open(ReminderScreen.class, new Intent());
        assertTrue(Account.await(() -> shown.reminders.size() == 1));
        in.taldanex.app.AppStart.report(shown);
        assertEquals("Meera", ((TextView) Account.row(shown.remindersList, 0).findViewById(R.id.tv_receiver_name))
                .getText().toString());

        Account.row(shown.remindersList, 0).findViewById(R.id.iv_delete_remainder).performClick();
        // Deleting asks for confirmation, and tv_remove in the newest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_remove).performClick();
        assertTrue(Account.await(() -> shown.reminders.isEmpty()));
        assertEquals(0, reminders().size());
    }

    /** A reminder for the first occasion and relation, saved as the app saves one. */
    private static void addReminder(String receiverName) throws Exception {
        // Takes the first occasion and first relation from the lookup lists, so the ids are valid
        // ones.
        JsonObject occ = Account.get("app/v1/occasions/relations/list", Account.token()).getAsJsonObject("result");
        String occasionId = occ.getAsJsonArray("occasions").get(0).getAsJsonObject().get("occasionId").getAsString();
        String relationId = occ.getAsJsonArray("relations").get(0).getAsJsonObject().get("relationId").getAsString();
        // The date is posted as yyyy-MM-dd; the list endpoint returns it as dd-MM-yyyy, which is
        // why the edit test expects "01-05-2027".
        Account.post("app/customer/reminder/add", Account.json("receiverName", receiverName, "deliveryDate", "2027-05-01",
                "occasionId", occasionId, "relationId", relationId), Account.token());
    }

    /** A reminder already removed elsewhere: the refused delete leaves the list as it was, without the loader. */
    @Test
    public void refusedDeleteEndsTheLoading() throws Exception {
        addReminder("Old");
        ReminderScreen list = Account.open(ReminderScreen.class, new Intent());
        assertTrue(Account.await(() -> list.reminders.size() == 1));
        // Deleting the reminder on the backend first makes the screen's later delete of the same
        // id a refused request.
        Account.post("app/customer/reminder/delete", Account.json("reminderId", list.reminders.get(0).reminderId), Account.token());
        Account.row(list.remindersList, 0).findViewById(R.id.iv_delete_remainder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_remove).performClick();
        android.view.View loader = list.findViewById(R.id.cl_progress_loader);
        // The loader shows at once on confirm, then must hide again once the refusal comes back.
        assertEquals(android.view.View.VISIBLE, loader.getVisibility());
        assertTrue(Account.await(() -> loader.getVisibility() == android.view.View.GONE));
        // After the refusal the screen keeps its one reminder rather than dropping it.
        assertEquals(1, list.reminders.size());
    }

    @Test
    public void editFromTheListUpdatesTheSameReminder() throws Exception {
        addReminder("Old");

        ReminderScreen list = Account.open(ReminderScreen.class, new Intent());
        assertTrue(Account.await(() -> list.reminders.size() == 1));
        Account.row(list.remindersList, 0).findViewById(R.id.iv_edit_remainder).performClick();
        Intent edit = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("Edit", edit.getStringExtra("type"));

        AddEditRemainderScreen form = Account.open(AddEditRemainderScreen.class, edit);
        // The edit form prefills from the chosen reminder; the wait covers the lookup lists and
        // both ids being restored.
        assertTrue(Account.await(() -> form.occasions.size() > 1 && !form.occasionId.equals("0")
                && !form.relationId.equals("0")));
        form.receiverNameEdit.setText("New");
        form.saveButton.performClick();
        assertTrue(Account.await(form::isFinishing));
        JsonArray saved = reminders();
        assertEquals(1, saved.size());
        assertEquals("New", saved.get(0).getAsJsonObject().get("receiverName").getAsString());
        // Only the name was changed, so the date comes back as posted.
        assertEquals("01-05-2027", saved.get(0).getAsJsonObject().get("deliveryDate").getAsString());
    }

    @Test
    public void formWithoutOccasionIsNotSent() throws Exception {
        AddEditRemainderScreen form = Account.open(AddEditRemainderScreen.class, new Intent().putExtra("type", "Add"));
        assertTrue(Account.await(() -> form.occasions.size() > 1));
        form.receiverNameEdit.setText("Meera");
        form.onDateSet(25, 11, 2027);
        form.saveButton.performClick();
        // The condition never holds, so this simply waits two seconds, which gives any request or
        // toast time to happen.
        in.taldanex.app.AppStart.await(() -> false, java.time.Duration.ofSeconds(2));
        assertEquals(form.getString(R.string.please_select_occasion), ShadowToast.getTextOfLatestToast());
        // Without an occasion the form stays open, and no reminder reaches the backend.
        assertTrue(!form.isFinishing());
        assertEquals(0, reminders().size());
    }
}
