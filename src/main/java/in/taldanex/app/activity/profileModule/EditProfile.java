/*
 * Shows the signed-in user's account details and lets them change gender, date of birth and
 * location. onCreate wires the views, fills the gender spinner and, when online, calls
 * loadUserInfo, which reads the token and guid from EncryptedPrefs, fetches the profile and fills
 * the fields. saveProfile sends the held gender, dateOfBirth and location strings back and closes
 * the screen on success. When either response body reports code "401", an OrdersPageLoader is
 * started with that request's tag, and onServerResponse uses the tag to rerun the matching request
 * on "200" or to log out and open LoginScreen on "401".
 */
package in.taldanex.app.activity.profileModule;

import app.util.TimeUtils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.callback.CallbackDispatcher;

import model.GenderOption;

import app.network.ApiStatusListener;
import app.network.OrdersPageLoader;

import app.navigation.AppDialogs;
import app.navigation.DeepLinkRouter;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import in.taldanex.app.R;
import in.taldanex.app.activity.dashboardModule.NoNetworkActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.utility.BaseActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import com.google.gson.JsonObject;

import listener.DatePickerCallback;
import listener.ItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.callback2.EditProfileEditClickListener;
import app.callback2.EditProfileModeClickListener;
import app.callback2.EditProfileSaveClickListener;
import app.callback2.EditProfileSpinnerListener;

import app.adapter.ReminderSpinnerAdapter;

public class EditProfile extends BaseActivity implements DatePickerCallback, ApiStatusListener, ItemClickListener {

    /**
     * Spinner position selected at start; position 0 is the "Select your Gender" placeholder added
     * in onCreate.
     */
    public static final int DEFAULT_VALUE = 0;
    public Toolbar toolbar;
    public TextView cartBadgeView;
    public ImageView accountToggleIcon, downArrowIcon;
    public ConstraintLayout editAccountLayout;
    public TextView fullNameText, mobileNumberText, emailText;
    public Dialog progressDialog;
    public Spinner genderSpinner;
    public EditText dateOfBirthField, locationField;
    public ImageView dateIcon;
    public ArrayList<GenderOption> genderOptions = new ArrayList<>();
    public TextView headingText;
    public Button editButton, cancelButton, saveButton;
    public CardView myAccountCard;
    /**
     * Passed to each OrdersPageLoader and raised by one after each is created; it is never reset
     * here, so it counts across both loadUserInfo and saveProfile.
     */
    public int retryCount =1;
    /**
     * These three strings are what saveProfile sends; dateOfBirth holds the text built by
     * onDateSet or returned by the server, not the converted text shown in the field.
     */
    public String gender = "";
    public String location = "";
    public String dateOfBirth = "";


    /**
     * Epoch seconds: the start is set in onCreate, and the end and duration are set in each
     * loadUserInfo response, so a duration spans from screen creation to that response.
     */
    public Long startTimeSeconds, endTimeSeconds, durationSeconds;


    @Override
    public void onDateSet(int day, int month, int year) {
        // The month arrives zero-based, so it is raised by one, and both parts are zero-padded:
        // day 5, month 0, year 1990 gives "1990-01-05".
        String date = year + "-"
                + String.format("%02d", (month + 1)) + "-"
                + String.format("%02d", day);
        dateOfBirth = date;
        // The field shows the converted form while dateOfBirth keeps the unconverted text that
        // saveProfile sends.
        date = DeepLinkRouter.convertDate(date, 3);
        dateOfBirthField.setText(date);
    }

    /**
     * Registered as a field initializer so it exists before the activity is started, as the
     * Activity Result API requires; its result goes to a CallbackDispatcher with code 26.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new StartActivityForResult(), new CallbackDispatcher(this, 26));

    @Override
    public void onServerResponse(String responseResult, String listener) {
        // Codes are compared as text, and any other code is ignored; the tag "userInfoListener"
        // reruns loadUserInfo, while any other tag (saveProfile uses "EditProfile") reruns
        // saveProfile.
        if (responseResult.equalsIgnoreCase("200")) {
            if (listener.equalsIgnoreCase("userInfoListener")) {
                loadUserInfo();
            } else {
                saveProfile();
            }
        } else if (responseResult.equalsIgnoreCase("401")) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Clears the session, then opens LoginScreen through loginLauncher with the failed
            // request's tag and isSessionExpired set to true.
            logoutUser(this);
            Intent loginScreenIntent = new Intent(context, LoginScreen.class);
            loginScreenIntent.putExtra("goToScreen",listener);
            loginScreenIntent.putExtra("isSessionExpired",true);
            loginLauncher.launch(loginScreenIntent, null);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "edit profile");
        EncryptedPrefs.putEncryptedString(context, "pId", "35");
        // Start time in whole seconds, used for the duration reported after loadUserInfo.
        startTimeSeconds = (System.currentTimeMillis() / 1000);
        trackScreen("EditProfileScreen");
        toolbar = findViewById(R.id.toolbar);
        ImageView iconImage = findViewById(R.id.toolbarLogo);
        setupToolbar(toolbar, iconImage);

        ConstraintLayout clProgressView = findViewById(R.id.cl_progress_loader);
        editAccountLayout = findViewById(R.id.cl_edit_account);
        myAccountCard = findViewById(R.id.my_taldanex);
        accountToggleIcon = findViewById(R.id.iv_icon);
        downArrowIcon = findViewById(R.id.iv_down_arrow);
        headingText = findViewById(R.id.tv_profile_heading);
        ImageLoader.loadImage(context, "https://assets.store.example/groot/2023/08/28/my-store/mobile/account-toggle.png", accountToggleIcon);
        ImageLoader.loadImage(context, "https://assets.store.example/groot/2023/08/28/my-store/mobile/down-arrow.png", downArrowIcon);
        headingText.setText(getString(R.string.my_account_txt));
        // Several views share one listener class and are told apart by the second argument, as
        // with the buttons below.
        myAccountCard.setOnClickListener(new EditProfileEditClickListener(this, 0));

        //edit profile xml
        fullNameText = findViewById(R.id.tv_full_name);
        mobileNumberText = findViewById(R.id.tv_mobile_number);
        emailText = findViewById(R.id.tv_email);

        dateOfBirthField = findViewById(R.id.et_date_birth);
        dateIcon = findViewById(R.id.iv_date_icon);
        locationField = findViewById(R.id.et_location);
        genderSpinner = findViewById(R.id.spinner_gender);


        // The spinner starts disabled, so gender cannot be picked until something enables it.
        genderSpinner.setEnabled(false);


        applyTextStyle(fullNameText, R.color.color_000000, Typeface.BOLD);
        applyTextStyle(mobileNumberText, R.color.color_000000, Typeface.BOLD);
        applyTextStyle(emailText, R.color.color_000000, Typeface.BOLD);
        applyTextStyle(dateOfBirthField, R.color.color_000000, Typeface.BOLD);
        applyTextStyle(locationField, R.color.color_000000, Typeface.BOLD);

        editButton = findViewById(R.id.btn_edit);
        cancelButton = findViewById(R.id.btn_cancel);
        saveButton = findViewById(R.id.btn_save);

        dateOfBirthField.setOnClickListener(new EditProfileModeClickListener(this, 1));
        dateIcon.setOnClickListener(new EditProfileSaveClickListener(this, 1));

        editButton.setOnClickListener(new EditProfileEditClickListener(this, 1));
        cancelButton.setOnClickListener(new EditProfileModeClickListener(this, 2));
        saveButton.setOnClickListener(new EditProfileSaveClickListener(this, 2));

        // The ids run "0" to "3", and the placeholder sits at index 0, which DEFAULT_VALUE
        // selects.
        genderOptions.add(new GenderOption("0", "Select your Gender"));
        genderOptions.add(new GenderOption("1", "Male"));
        genderOptions.add(new GenderOption("2", "Female"));
        genderOptions.add(new GenderOption("3", "Other"));

        ReminderSpinnerAdapter adapter = new ReminderSpinnerAdapter(this, genderOptions);
        genderSpinner.setAdapter(adapter);

        // The placeholder is selected before the selected view is read, and the cast below relies
        // on that row, as built by ReminderSpinnerAdapter, being a TextView.
        genderSpinner.setSelection(DEFAULT_VALUE, true);

        View selectedView = genderSpinner.getSelectedView();
        TextView selectedTextView = (TextView) selectedView;
        selectedTextView.setTextColor(Color.BLACK);
        selectedTextView.setTypeface(selectedTextView.getTypeface(), Typeface.BOLD);

        genderSpinner.setOnItemSelectedListener(new EditProfileSpinnerListener(this, selectedView));

        // When offline, NoNetworkActivity is opened and the profile fetch is skipped, so the
        // fields here stay empty.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

        } else {
            loadUserInfo();
        }
        registerLoginLauncher();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Inflates only when the cart item is absent, so repeated prepare calls do not add the
        // menu twice.
        if (menu.findItem(R.id.action_cart) == null) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }

        MenuItem cart = menu.findItem(R.id.action_cart);
        RelativeLayout rootView = (RelativeLayout) cart.getActionView();
        ImageView cartview = rootView.findViewById(R.id.iv_cart_item);
        ImageView searchview = rootView.findViewById(R.id.iv_search_item);
        cartBadgeView = rootView.findViewById(R.id.tv_cart_badge);
        cartview.setOnClickListener(new EditProfileModeClickListener(this, 0));
        searchview.setOnClickListener(new EditProfileSaveClickListener(this, 0));

        // The badge shows "0" when the key is missing, empty or "0"; otherwise it shows the stored
        // text as is, e.g. "3".
        String cartCount = "0";
        if (EncryptedPrefs.getPrefs(context).contains("cartValue")) {
            cartCount = EncryptedPrefs.getDecryptedString(context, "cartValue");
            if (cartCount.isEmpty() || cartCount.equals("0")) {
                cartCount = "0";
            }
        }

        if (cartBadgeView != null) {
            cartBadgeView.setText(cartCount);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    public final void loadUserInfo() {
        showLoading();
        String mGuid = EncryptedPrefs.getDecryptedString(context, "guid");
        // The token is read on each call, so a token refreshed before a retry is used.
        String tokenId = "Bearer " + EncryptedPrefs.getDecryptedString(context, "Token");
        apiService.getMyAccountUserInfo(tokenId, mGuid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {
                    JsonObject mResult = response.body();
                    int responseCode = response.code();

                    // A code below 500 other than 200, such as 404, only hides the loader and
                    // shows no message.
                    if (responseCode == 200) {
                        // Converts the Gson body to org.json; a null body throws here and is
                        // caught below.
                        JSONObject jsonObject = new JSONObject(mResult.toString());
                        if (jsonObject.has("success")) {
                            if (jsonObject.getBoolean("success")) {
                                JSONObject infoResult = jsonObject.getJSONObject("result");
                                String Gender = infoResult.getString("gender");
                                String mobilenumber = infoResult.getString("mobileNumber");
                                String fullName = infoResult.getString("fullName");
                                String Location = infoResult.getString("location");
                                String dob = infoResult.getString("dateOfBirth");
                                String mail = infoResult.getString("email");

                                mobileNumberText.setText(mobilenumber);
                                fullNameText.setText(fullName);
                                emailText.setText(mail);

                                //Gender data display
                                if (!Gender.equalsIgnoreCase("null")) {
                                    genderSpinner.setSelection(findGenderIndex(genderOptions, Gender));
                                }

                                if (!Location.equalsIgnoreCase("null")) {
                                    locationField.setText(Location);
                                } else {
                                    locationField.setText("");
                                }
                                if (!dob.equalsIgnoreCase("null")) {
                                    dateOfBirth = dob;
                                    dob = DeepLinkRouter.convertDate(dob, 3);
                                    dateOfBirthField.setText(dob);
                                } else {
                                    dateOfBirth = "";
                                    dateOfBirthField.setText("");

                                }

                            }

                        }else if (jsonObject.has("result")) {
                            // Reached only when the body has no success key; a result code of
                            // "401" starts OrdersPageLoader tagged "userInfoListener", the tag
                            // onServerResponse maps back to loadUserInfo.
                            JSONObject resultObj = jsonObject.getJSONObject("result");
                            String code = resultObj.getString("code");

                            // Session expired: refresh and retry this request
                            if (code.equalsIgnoreCase("401")) {
                                new  OrdersPageLoader(getApplicationContext(), "userInfoListener",retryCount,EditProfile.this);
                                retryCount++;
                            }
                        }

                        // Made visible after any 200 response, including one whose success is
                        // false.
                        editAccountLayout.setVisibility(View.VISIBLE);
                    } else if (responseCode >= 500) {
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    // Parse errors and missing keys are only printed; the loader is still hidden
                    // and the duration still recorded.
                    e.printStackTrace();
                }
                hideLoading();
                // Example: a start of 1000 and an end of 1004 give 4 seconds, reported as 4000 ms;
                // because it is measured from onCreate, the wait for a retry is included.
                endTimeSeconds = TimeUtils.currentTimeDividedBy(1000L);
                durationSeconds = endTimeSeconds - startTimeSeconds;
                trackScreenDuration("EditProfile", durationSeconds * 1000L);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The duration is not recorded on failure; the error goes to handleNetworkError
                // after the loader is hidden.
                call.cancel();
                hideLoading();
                handleNetworkError(t);

            }
        });

    }

    public final void saveProfile() {
        showLoading();
        String tokenId = "Bearer " + EncryptedPrefs.getDecryptedString(context, "Token");
        String mGuid = EncryptedPrefs.getDecryptedString(context, "guid");
        // Sends the held gender, dateOfBirth and location fields without reading the views, so
        // they must be updated before this call.
        apiService.editUserDetails(tokenId, gender, dateOfBirth, location, mGuid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {
                    JsonObject mResult = response.body();
                    int responseCode = response.code();
                    if (responseCode == 200) {
                        JSONObject jsonObject = new JSONObject(mResult.toString());

                        if (jsonObject.has("success")) {
                            if (jsonObject.getBoolean("success")) {
                                // finish() only schedules closing; the rest of the callback still
                                // runs, so the server's message is shown as a toast.
                                finish();
                                JSONObject result = jsonObject.getJSONObject("result");
                                String message = result.getString("message");
                                showToast(message);


                            }
                        } else if (jsonObject.has("result")) {
                            JSONObject resultObj = jsonObject.getJSONObject("result");
                            String code = resultObj.getString("code");

                            // Session expired: refresh and retry this request
                            if (code.equalsIgnoreCase("401")) {
                                // The tag "EditProfile" is not "userInfoListener", so
                                // onServerResponse routes a "200" back to saveProfile.
                                new OrdersPageLoader(getApplicationContext(), "EditProfile",retryCount,EditProfile.this);
                                retryCount++;
                            }
                        }

                    } else if (responseCode >= 500) {
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideLoading();

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                call.cancel();
                hideLoading();
                handleNetworkError(t);
            }
        });

    }

    public final void applyTextStyle(TextView textView, int colorResId, int style) {
        // The colour is resolved from a resource id, and the style is applied on the view's
        // current typeface family.
        textView.setTextColor(ContextCompat.getColor(context, colorResId));
        textView.setTypeface(textView.getTypeface(), style);
    }

    @Override
    public void onDialogResult(int what, int which) {
        // Only code 57 is handled: any open progress dialog is closed and which is passed to
        // onAccountItemClicked.
        if (what == 57) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            onAccountItemClicked(which);
        }
    }

}
