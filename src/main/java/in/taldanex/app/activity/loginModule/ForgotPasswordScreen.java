/*
 * Collects an email address or a phone number, checks it, and posts a forgot-password request; a
 * successful reply opens the OTP screen through screenLauncher. onCreate binds the two input
 * sections, derives countryCode from the CountryCodePicker and attaches the listeners.
 * submitRequest fills the shared username field and, if the input passes, calls requestOtp.
 * requestOtp sends username, countryCode and device metadata and handles the reply asynchronously.
 * verificationType, which starts at "Email", decides which field is read and whether countryCode
 * is forwarded. sendOtpLayout stays unclickable from submission until a reply or a failure
 * arrives.
 */
package in.taldanex.app.activity.loginModule;

import helpers.InputHelper;
import app.util.TimeUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.StringHelpers;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.CallbackDispatcher;

import com.google.android.material.datepicker.AppClickListener;
import com.hbb20.CountryCodePicker;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.utility.BaseActivity;

import java.util.HashMap;

import org.json.JSONObject;

import listeners.CountryChangeHandler;

import com.google.gson.JsonObject;

import analytics.AnalyticsTracker;

import app.callbacks.EditorActionListener;
import app.callbacks.PhoneOptionClickListener;

import app.help.HelpToggleClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of password recovery. It takes the email or mobile number, asks the server for an OTP, and on success
 * opens ForgetPasswordOtp with the request UUID and identifier type the server returned.
 */
public class ForgotPasswordScreen extends BaseActivity {
    public static final int ZERO_VALUE = 0;
    public EditText emailField, phoneField;
    public RelativeLayout sendOtpLayout;
    /**
     * Set by submitRequest and read by requestOtp and the response handler, which forwards it as
     * the email extra even when it holds a phone number.
     */
    public String username;
    /**
     * Filled in onCreate and sent with every request; cleared to "" after a successful Email
     * request so the OTP screen receives no code.
     */
    public String countryCode = "";
    /**
     * Only "Phone", in any letter case, switches submitRequest to the phone field; every other
     * value is handled as email.
     */
    public String verificationType = "Email";
    public String previousPage;
    public AnalyticsTracker tracker;
    public Long startTimeSeconds;

    public String goToScreen = "";
    public String appVersion = "";
    /**
     * Passed unchanged from the launching Intent to forgotPassword and on to the OTP screen.
     */
    public String rsh = "";

    /**
     * Initialised as a field so registration precedes the started state, which
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> screenLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new CallbackDispatcher(this, 18)
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_screen);

        Intent intent = getIntent();
        goToScreen = intent.getStringExtra("goToScreen");
        rsh = intent.getStringExtra("rsh");

        // Read before storePageAndCreateTracker is given the same key, so previousPage names the
        // page the user came from.
        previousPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        tracker = TimeUtils.storePageAndCreateTracker(context, "currentPage", "recover password page");
        tracker.trackScreenView(context, previousPage, "recover password page", "login", "change password");
        // Sent as metaAV in requestOtp.
        appVersion = "421-3.59.3.0";
        startTimeSeconds = TimeUtils.currentTime(1_000L);
        trackScreen("ForgetPasswordScreen");


        LinearLayout emailLayout = (LinearLayout) findViewById(R.id.llEmailForget);
        TextView emailText = (TextView) findViewById(R.id.tvEmailForgot);
        View emailViewForgot = findViewById(R.id.emailViewForget);
        LinearLayout phoneLayout = (LinearLayout) findViewById(R.id.llPhoneForgot);
        TextView phoneNumberText = (TextView) findViewById(R.id.tvPhoneNumberForgot);
        View phoneViewForgot = findViewById(R.id.phoneViewForgot);
        LinearLayout emailSectionForgot = (LinearLayout) findViewById(R.id.llEmailSectionForget);
        emailField = (EditText) findViewById(R.id.et_email_address);
        LinearLayout phoneSectionForgot = (LinearLayout) findViewById(R.id.llPhoneForgetPassword);
        CountryCodePicker phoneCodePicker = (CountryCodePicker) findViewById(R.id.ccp_forget_password);
        phoneField = (EditText) findViewById(R.id.etPhoneForget);
        sendOtpLayout = (RelativeLayout) findViewById(R.id.rlSendOtp);
        loadingLayout = (ConstraintLayout) findViewById(R.id.cl_progress_loader);

        // Computed once from the picker's current selection, using a builder seeded with "+"; a
        // CountryChangeHandler is registered on the next line for later selections.
        countryCode = TimeUtils.appendCountryCode(phoneCodePicker, StringHelpers.newBuilder("+"));
        phoneCodePicker.setOnCountryChangeListener(new CountryChangeHandler(this, phoneCodePicker, 13));

        phoneLayout.setOnClickListener(new PhoneOptionClickListener(this, emailSectionForgot, phoneSectionForgot, phoneViewForgot, emailViewForgot, emailText, phoneNumberText, phoneCodePicker));
        emailLayout.setOnClickListener(new HelpToggleClickListener(this, emailSectionForgot, phoneSectionForgot, emailViewForgot, phoneViewForgot, emailText, phoneNumberText));

        emailField.setOnEditorActionListener(new EditorActionListener(this, 0));
        sendOtpLayout.setOnClickListener(new AppClickListener(this, 7));

        // Same whole-second calculation scaled to milliseconds, measured at the end of onCreate.
        trackScreenDuration("ForgetPasswordScreen", (System.currentTimeMillis() / 1000L - startTimeSeconds) * 1_000L);
    }

    /**
     * The email field is checked, or with Phone chosen the number is taken as it is. Blank input
     * focuses the field, a bad email format gets a different message, and no network leaves the
     * button clickable. The button is disabled only when a request is actually sent.
     */
    public final void submitRequest() {
        boolean byPhone = verificationType.equalsIgnoreCase("Phone");
        username = InputHelper.textOf(byPhone ? phoneField : emailField);
        // A blank input chooses the message for the active field and moves focus back to that same
        // field.
        if (username.equals("")) {
            showToast(getResources().getString(byPhone ? R.string.phone_blank_msg_text : R.string.enter_valid_email_text));
            (byPhone ? phoneField : emailField).requestFocus();
        } else if (byPhone || isValidEmail(username)) {
            if (isNetworkAvailable()) {
                showLoading();
                // Blocked before requestOtp runs; onResponse (after its try block) and onFailure
                // both make it clickable again.
                sendOtpLayout.setClickable(false);
                requestOtp();
            } else {
                showToast(getResources().getString(R.string.noInternet));
            }
        } else {
            showToast(getResources().getString(R.string.enter_valid_email_msg_text));
        }
    }

    public final void requestOtp() {
        hideKeyboard();
        HashMap<String, String> params = new HashMap<String, String>();
        // platformId is fixed at "2" and metaSV at "1". countryCode is included even for an email
        // request, because it is cleared only after a successful reply.
        params.put("platformId", "2");
        params.put("username", username);
        params.put("metaDID", getAndroidId());
        params.put("metaAV", appVersion);
        params.put("metaSV", "1");
        params.put("countryCode", countryCode);

        // Retrofit on Android delivers these callbacks on the main thread, so they can change
        // views directly.
        apiService.forgotPassword(rsh, "application/json", params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Called first so the loader clears for every status code, including those
                    // otherwise ignored.
                    hideLoading();
                    int code = response.code();
                    if (code == 200) {
                        // The Gson body is turned back into text and reparsed with org.json; a
                        // missing "result" or "success" key throws a JSONException that the catch
                        // below logs.
                        JSONObject object = new JSONObject(response.body().toString());
                        JSONObject result = object.getJSONObject("result");
                        if (result.getBoolean("success")) {
                            // Clearing countryCode for Email makes the OTP screen's
                            // stringCountryCode extra empty; the field stays cleared afterwards.
                            if (verificationType.equalsIgnoreCase("Email")) {
                                countryCode = "";
                            }

                            // Extras match the keys ForgetPasswordOtp reads in onCreate; the null
                            // argument passes no launch options.
                            screenLauncher.launch(
                                    new Intent(context, ForgetPasswordOtp.class)
                                            .putExtra("goToScreen", "forgotPswrd")
                                            .putExtra("verificationType", verificationType)
                                            .putExtra("rsh", rsh)
                                            .putExtra("email", username)
                                            .putExtra("stringCountryCode", countryCode)
                                            .putExtra("requestUuid", result.getString("requestUuid"))
                                            .putExtra("identifierType", result.getString("identifierType"))
                                    , null
                            );
                        } else {
                            // The server's own message is preferred; without one, the generic
                            // request-failed text is shown.
                            if (result.has("message")) {
                                String message = result.getString("message");
                                showToast(message);
                            } else {
                                showToast(getResources().getString(R.string.request_failed_text));
                            }
                        }
                    } else if (code >= 500) {
                        AppDialogs.showServerNotResponding(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the button is re-enabled for every status code and
                // also when parsing throws.
                sendOtpLayout.setClickable(true);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport errors such as a dropped connection or a timeout land here; the loader
                // and button are restored before handleNetworkError reports the error.
                hideLoading();
                sendOtpLayout.setClickable(true);
                handleNetworkError(t);
            }
        });
    }
}
