/*
 * Lets the user add or edit a reminder made of an occasion, a relation, a receiver name and a
 * delivery date. onCreate reads the "type" extra to choose edit or add mode, prefills the name and
 * date in edit mode, and then calls fetchOccasionsAndRelations if a network is available. That
 * request fills the occasions and relations lists, each headed by a placeholder with id "0".
 * populateSpinners binds both lists to the two spinners and, in edit mode, moves each spinner to
 * the entry whose name came from the intent. onDateSet writes the picked date into the date field,
 * and onApiStatus repeats the list fetch or opens login after a token refresh.
 */
package in.taldanex.app.activity.profileModule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;

import app.adapter.ReminderSpinnerAdapter;
import app.callback2.OccasionSelectListener;
import app.callback2.RelationSelectListener;
import app.callback2.ReminderButtonListener;
import app.callback2.ReminderSaveListener;
import listener.DatePickerCallback;
import model.GenderOption;
import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;
import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import da.ResultCallbackDispatcher;
import app.util.TimeUtils;

import com.google.android.material.datepicker.AppClickListener;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEditRemainderScreen extends BaseActivity implements ApiStatusListener, DatePickerCallback {
    public static final int DEFAULT_FLAG = 0;

    // UI components
    public TextView titleText;
    public ImageView closeIcon, dateIcon;
    public NestedScrollView scrollView;
    public Spinner occasionSpinner, relationSpinner;
    public EditText receiverNameEdit, deliveryDateEdit;
    public Button cancelButton, saveButton;

    // Data holders
    public ArrayList<GenderOption> relations = new ArrayList<>(), occasions = new ArrayList<>();
    /**
     * startTime is in whole seconds since the epoch, and elapsedTime holds the difference before
     * it is scaled by 1000 for tracking.
     */
    public Long startTime, endTime, elapsedTime;
    /**
     * deliveryDate keeps its dd-mm-yyyy default unless edit mode supplies one, and the add path
     * never writes it into the date field.
     */
    public String action = "addReminder", reminderId, relationName = "", deliveryDate = "dd-mm-yyyy", occasionName = "", receiverName = "";
    /**
     * occasionId and relationId start as "0", the same id given to the placeholder entries.
     */
    public String type, occasionId = "0", relationId = "0", relationFilter, occasionFilter;
    /**
     * Goes up by one after each token refresh started from fetchOccasionsAndRelations.
     */
    public int retryCount = 1;
    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ResultCallbackDispatcher(this, 23)
    );

    @Override
    public void onDateSet(int day, int month, int year) {
        // month arrives zero-based, hence the +1; day 5 and month 0 produce "05-01-" followed by
        // the year, in the same dd-mm-yyyy shape as the default.
        String formattedDate = String.format("%02d", day) + "-" + String.format("%02d", (month + 1)) + "-" + year;
        deliveryDateEdit.setText(formattedDate);
    }

    @Override
    public void onApiStatus(String status, String message) {
        if (status.equalsIgnoreCase("200")) {
            // Only a message equal to the tag passed to OrdersPageLoader in
            // fetchOccasionsAndRelations triggers a refetch; other 200 messages are ignored.
            if (message.equalsIgnoreCase("relationOccasionList")) {
                fetchOccasionsAndRelations();
            }
        } else if (status.equalsIgnoreCase("401")) {
            // Hides the loader left by the pending request before opening login flagged as a
            // session expiry.
            hideLoading();
            Intent intent = new Intent(context, LoginScreen.class);
            intent.putExtra("goToScreen", "");
            intent.putExtra("isSessionExpired", true);
            resultLauncher.launch(intent, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_remainder_screen);

        EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "add-edit-reminder");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");

        startTime = System.currentTimeMillis() / 1000;
        trackScreen("Add/Edit Reminder Screen");

        titleText = findViewById(R.id.tv_remainder);
        closeIcon = findViewById(R.id.iv_close_reminder);
        scrollView = findViewById(R.id.nsv_update_reminder);
        occasionSpinner = findViewById(R.id.spinner_occasion);
        relationSpinner = findViewById(R.id.spinner_relation);
        receiverNameEdit = findViewById(R.id.et_receiver_name);
        deliveryDateEdit = findViewById(R.id.et_delivery_date);
        dateIcon = findViewById(R.id.iv_date_icon);
        deliveryDateEdit.setOnClickListener(new ReminderButtonListener(this, 0));
        dateIcon.setOnClickListener(new ReminderSaveListener(this, 0));
        saveButton = findViewById(R.id.btn_save);
        cancelButton = findViewById(R.id.btn_cancel);
        loadingLayout = findViewById(R.id.cl_progress_loader);

        closeIcon.setOnClickListener(new AppClickListener(this, 21));
        cancelButton.setOnClickListener(new ReminderButtonListener(this, 1));

        Intent intent = getIntent();
        type = intent.getStringExtra("type");

        // type must be present because equalsIgnoreCase is called on it directly; a value other
        // than Edit or Add keeps the add defaults and leaves the title unchanged.
        if (type.equalsIgnoreCase("Edit")) {
            titleText.setText("Edit Reminder");
            action = "editReminder";

            // reminderId stays null when the extra is absent, while the other edit values fall
            // back to their field defaults.
            if (intent.getStringExtra("reminderId") != null) {
                reminderId = intent.getStringExtra("reminderId");
            }

            if (intent.getStringExtra("relationName") != null) {
                relationName = intent.getStringExtra("relationName");
            }

            if (intent.getStringExtra("deliveryDate") != null) {
                deliveryDate = intent.getStringExtra("deliveryDate");
            }

            if (intent.getStringExtra("occasionName") != null) {
                occasionName = intent.getStringExtra("occasionName");
            }

            if (intent.getStringExtra("receiverName") != null) {
                receiverName = intent.getStringExtra("receiverName");
            }

            // Only the name and date reach views here; occasionName and relationName are applied
            // to the spinners after the lists load.
            receiverNameEdit.setText(receiverName);
            deliveryDateEdit.setText(deliveryDate);
        } else if (type.equalsIgnoreCase("Add")) {
            titleText.setText("Add New Reminder");
            action = "addReminder";
        }

        saveButton.setOnClickListener(new ReminderSaveListener(this, 1));

        // Without a network the lists are never requested, so the spinners get no adapters and
        // this screen never makes the scroll view visible.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            fetchOccasionsAndRelations();
        }
    }

    // Retrieves occasions and relations from the server
    public final void fetchOccasionsAndRelations() {
        // Shown here and hidden in whichever callback runs.
        showLoading();

        String userGuid = EncryptedPrefs.getDecryptedString(context, "guid");
        Call<JsonObject> call = apiService.occasionRelationshipList("Bearer " + EncryptedPrefs.getDecryptedString(context, "Token"), userGuid);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Handle response code 200 (OK)
                    int code = response.code();
                    if (code == 200) {
                        // Parsed only for 200 replies; a null body makes toString throw, and the
                        // catch below absorbs that.
                        JSONObject responseObj = new JSONObject(response.body().toString());
                        if (responseObj.has("success")) {
                            if (responseObj.getBoolean("success")) {
                                JSONArray occasionArray = responseObj.getJSONObject("result").getJSONArray("occasions");
                                // An empty array leaves the previous list untouched rather than
                                // reducing it to the placeholder; for example, three occasions
                                // give a four-entry list with the placeholder at index 0.
                                if (occasionArray.length() > 0) {
                                    occasions.clear();
                                    for (int i = 0; i < occasionArray.length(); i++) {
                                        GenderOption occasion = new GenderOption();
                                        JSONObject occasionObj = occasionArray.getJSONObject(i);
                                        occasion.id = occasionObj.getString("occasionId");
                                        occasion.name = occasionObj.getString("occasionName");
                                        occasions.add(occasion);
                                    }
                                    occasions.add(0, new GenderOption("0", "Select occasion"));
                                }

                                JSONArray relationArray = responseObj.getJSONObject("result").getJSONArray("relations");
                                if (relationArray.length() > 0) {
                                    relations.clear();
                                    for (int i = 0; i < relationArray.length(); i++) {
                                        GenderOption relation = new GenderOption();
                                        JSONObject relationObj = relationArray.getJSONObject(i);
                                        relation.id = relationObj.getString("relationId");
                                        relation.name = relationObj.getString("relationName");
                                        relations.add(relation);
                                    }
                                    relations.add(0, new GenderOption("0", "Select relation"));
                                }

                                // Runs only when success is true, after both lists have been
                                // rebuilt.
                                populateSpinners(AddEditRemainderScreen.this);
                            }
                        } else if (responseObj.has("result")) {
                            JSONObject resultObj = responseObj.getJSONObject("result");
                            String resultCode = resultObj.getString("code");
                            // A 401 carried in the body starts a token refresh tagged
                            // relationOccasionList, which onApiStatus matches in order to refetch;
                            // retryCount then goes up by one.
                            if (resultCode.equalsIgnoreCase("401")) {
                                new OrdersPageLoader(getApplicationContext(), "relationOccasionList", retryCount, AddEditRemainderScreen.this);
                                retryCount++;
                            }
                        }
                    } else if (code >= 500) {
                        // Codes of 500 and above show the server dialog, while other codes only
                        // reach the common steps below.
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs for every response, including parse errors, so the form is shown and the
                // duration is tracked even when the lists failed to load.
                scrollView.setVisibility(View.VISIBLE);
                hideLoading();

                endTime = TimeUtils.currentTimeDividedBy(1000L);
                elapsedTime = endTime - startTime;
                // The timing here spans from onCreate to the arrival of this response, and it is
                // tracked again on every refetch.
                trackScreenDuration("Add/Edit Reminder Screen", elapsedTime * 1000);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // When the request fails, no duration is tracked and the scroll view keeps its
                // current visibility.
                call.cancel();
                hideLoading();
                handleNetworkError(t);
            }
        });
    }

    /**
     * Rebuilds both spinner adapters from the activity's current lists on each call, then applies
     * the initial and edit-mode selections.
     */
    public static void populateSpinners(AddEditRemainderScreen context) {
        ReminderSpinnerAdapter occasionAdapter = new ReminderSpinnerAdapter(context, context.occasions);
        context.occasionSpinner.setAdapter(occasionAdapter);
        ReminderSpinnerAdapter relationAdapter = new ReminderSpinnerAdapter(context, context.relations);
        context.relationSpinner.setAdapter(relationAdapter);
        // Selecting with animation lays out the selected row at once, so getSelectedView below has
        // a view to recolour unless the list is empty.
        context.occasionSpinner.setSelection(0, true);
        TextView occasionView = (TextView) context.occasionSpinner.getSelectedView();
        if (occasionView != null) {
            occasionView.setTextColor(Color.BLACK);
        }
        // The listener is attached only after the initial selection and recolouring are done.
        context.occasionSpinner.setOnItemSelectedListener(new OccasionSelectListener(context));
        context.relationSpinner.setSelection(0, true);
        TextView relationView = (TextView) context.relationSpinner.getSelectedView();
        if (relationView != null) {
            relationView.setTextColor(Color.BLACK);
        }
        context.relationSpinner.setOnItemSelectedListener(new RelationSelectListener(context));
        // Edit mode then moves each spinner, without animation, to the index findGenderIndex
        // returns for the name taken from the intent.
        if (context.type.equalsIgnoreCase("Edit")) {
            int occasionIndex = context.findGenderIndex(context.occasions, context.occasionName);
            context.occasionSpinner.setSelection(occasionIndex);
            int relationIndex = context.findGenderIndex(context.relations, context.relationName);
            context.relationSpinner.setSelection(relationIndex);
        }
    }
}
