/*
 * Runs a two-step sign-in. validateAndContinue checks the typed email or phone number and calls
 * checkRegistration, whose server reply opens an OTP screen, opens the sign-up screen, or reveals
 * mobile and password fields for a later loginWithPassword call. A successful password login
 * stores the customer identifiers, profile values and JWT tokens in EncryptedPrefs, logs analytics
 * and finishes the login. The fields countryCode, identifierType, mobileNumber and hashValue carry
 * the entered identifier, dial code and server-returned email and mobile between these calls, so
 * checkRegistration has to run before loginWithPassword. Other screens are started through
 * screenLauncher, and onDestroy clears it so that late network replies skip navigation.
 */
package in.taldanex.app.activity.loginModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.GoogleLoginScreen;
import app.callbacks.LoginClickListener;
import app.callbacks.LoginInputWatcher;
import app.callbacks.LoginModeClickListener;
import app.callbacks.LoginResultListener;

import com.google.android.gms.auth.api.identity.Identity;
import com.hbb20.CountryCodePicker;

import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import dialogs.LoadingDialog;

import app.events.SwitchHandler;

import helpers.CountryCodeHelper;
import helpers.InputHelper;

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;

import in.taldanex.app.R;

import java.util.HashMap;

import com.google.gson.JsonObject;

import listeners.CountryChangeHandler;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;
import app.navigation.ImageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.CallbackAdapter;

/**
 * The activity acts as its own LoadingDialog; onCreate assigns this to loadingDialog.
 */
public class LoginScreen extends GoogleLoginScreen implements LoadingDialog {

    public TextView forgotPasswordText;
    public static final int RESERVED_FLAG = 0;
    public CountryCodePicker countryCodePicker;
    public EditText emailMobileInput;
    public TextView changeEmailNumberText;
    public Button continueButton2;
    public CountryCodePicker mobileCountryCodePicker;
    public EditText mobileInput;
    public EditText passwordInput;
    public ImageButton passwordVisibilityButton;
    /**
     * Read from the isSessionExpired extra in onCreate; when true, back press opens home instead
     * of the previous screen, but only if goToScreen is non-null.
     */
    public boolean sessionExpired;
    public ConstraintLayout mobileLayout;
    /**
     * Starts at 41, the identifier-entry step, and onCreate only requests a phone hint while it is
     * 41. checkRegistration sets it to 43 when it reveals the password fields.
     */
    public int currentStep = 41;
    /**
     * Epoch seconds taken at the start of onCreate, used for the screen-duration figure at the end
     * of onCreate.
     */
    public Long startTimeSeconds;
    public boolean passwordRequired;
    /**
     * Registered in onCreate only on the first step, so it stays null otherwise.
     */
    public ActivityResultLauncher<IntentSenderRequest> hintLauncher;
    public ConstraintLayout passwordLayout;
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. Every launched screen reports back to
     * LoginResultListener, and the field is null after onDestroy.
     */
    public ActivityResultLauncher<Intent> screenLauncher = registerForActivityResult(new StartActivityForResult(), new LoginResultListener(
            this));
    public boolean otpRequired;

    /**
     * The extras map verificationType to loginMode, countryCode to the identifierType dial code,
     * and strEmailMobile to the countryCode field that holds the entered identifier. It does
     * nothing once onDestroy has cleared the launcher.
     */
    public static void launchSignUpScreen(LoginScreen loginScreen) {
        if (loginScreen.screenLauncher != null) {
            loginScreen.screenLauncher.launch(new Intent(loginScreen.context, SignUpScreen.class).putExtra("goToScreen", "login").putExtra("verificationType",
                    loginScreen.loginMode).putExtra("countryCode", loginScreen.identifierType).putExtra("strEmailMobile", loginScreen.countryCode), null);
        }
    }



    /**
     * Expects validateAndContinue to have set countryCode, identifierType and loginMode, disabled
     * the continue button and shown the loader. Both callbacks hide the loader and make the button
     * clickable again.
     */
    public final void checkRegistration() {
        hideKeyboard();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("username", countryCode);

        hashMap.put("metaDID", getAndroidId());
        hashMap.put("metaAV", buildVersion);
        hashMap.put("metaSV", "1");

        // Email lookups send an empty countryCode; phone lookups send the dial code built from the
        // picker, for example "+91".
        if (loginMode.equalsIgnoreCase("Email")) {
            hashMap.put("countryCode", "");
        } else {
            hashMap.put("countryCode", identifierType);
        }

        // Asynchronous Retrofit call; on Android the callbacks run on the main thread, so they can
        // touch the views directly.
        apiService.verifyEmail(rsh, "application/json", hashMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> apiCall, Response<JsonObject> response) {
                hideLoading();
                int statusCode = response.code();
                if (statusCode == 200) {
                    try {
                        // The Gson body is re-parsed with org.json. A missing "result" or any
                        // missing key below throws JSONException, which is caught after the
                        // branches.
                        JSONObject resultBody = new JSONObject(response.body().toString()).getJSONObject("result");

                        // Decision order: registered with a verified mobile goes to the OTP
                        // screen; registered but unverified shows the password step; unregistered
                        // with an email goes to sign-up; otherwise the server message or a generic
                        // error is shown as a toast.
                        if (resultBody.getBoolean("registered")) {
                            mobileNumber = resultBody.getString("email");
                            hashValue = resultBody.getString("mobile");
                            // The server values replace the locally entered dial code, so the next
                            // call sends what the server returned.
                            identifierType = resultBody.getString("countryCode");

                            if (resultBody.getBoolean("isVerifiedMobile")) {
                                String expiryTime;
                                if (resultBody.has("leftTime")) {
                                    expiryTime = resultBody.getString("leftTime");
                                } else {
                                    // Without leftTime the OTP screen receives the string "30".
                                    expiryTime = "30";
                                }

                                String attemptUuidValue = resultBody.getString("attemptUuid");
                                String userUid = resultBody.getString("userUid");

                                if (screenLauncher != null) {
                                    screenLauncher.launch(new Intent(context, OtpScreen.class).putExtra("goToScreen", "loginOtp").putExtra("verificationType",
                                                    "login_with_otp").putExtra("attmptUuid", attemptUuidValue).putExtra("tempUuid",
                                                    userUid)
                                            .putExtra("strEmailMobile", countryCode).putExtra("leftTime", expiryTime).putExtra("countryCode",
                                                    identifierType).putExtra("providerSystemName", loginType), null);
                                }

                            } else {
                                // Mobile not verified yet: show the mobile number and password inputs,
                                // both read by the login that follows
                                currentStep = 43;
                                // Revealing these inputs and locking the identifier field keeps
                                // the looked-up identifier fixed for the password login that
                                // follows.
                                mobileLayout.setVisibility(View.VISIBLE);
                                passwordLayout.setVisibility(View.VISIBLE);
                                changeEmailNumberText.setVisibility(View.VISIBLE);
                                continueButton2.setText(getString(R.string.login_text));
                                emailMobileInput.setEnabled(false);
                                // This branch replaces the server country code set above with the
                                // mobile picker's code, so a picker on 44 gives "+44".
                                identifierType = "+" + mobileCountryCodePicker.getSelectedCountryCode();
                            }

                        } else if (resultBody.has("email")) {
                            mobileNumber = resultBody.getString("email");
                            hashValue = resultBody.getString("mobile");
                            identifierType = resultBody.getString("countryCode");
                            // Sign-up receives the email, mobile and country code just returned by
                            // the server.
                            launchSignUpScreen(LoginScreen.this);
                        } else if (resultBody.has("message")) {
                            String message = resultBody.getString("message");
                            showToast(message);
                        } else {
                            showToast(getResources().getString(R.string.server_error_text));

                        }

                    } catch (JSONException e) {
                        // Parse errors are only printed, so no toast appears, but the button is
                        // still re-enabled below.
                        e.printStackTrace();
                    }

                } else {
                    // Status codes under 500 other than 200, such as 404, give no message; only
                    // the button is re-enabled.
                    if (statusCode >= 500)
                        AppDialogs.showServerNotResponding(context);
                }

                // Reached on every onResponse path, undoing the setClickable(false) in
                // validateAndContinue.
                continueButton2.setClickable(true);
            }

            @Override
            public void onFailure(Call<JsonObject> apiCall, Throwable t) {
                hideLoading();
                continueButton2.setClickable(true);
                handleNetworkError(t);
            }
        });
    }

    /**
     * Sends the values left by checkRegistration: hashValue as mobile, mobileNumber as email,
     * identifierType as country code, and requestUuid as password.
     */
    public final void loginWithPassword() {
        hideKeyboard();

        // This label only goes into the analytics events below.
        String mode = loginMode.equalsIgnoreCase("Email") ? "email with password" : "phone with password";
        HashMap<String, String> hashMap = new HashMap<>();
        // The stored userID from before login is sent as visitorId; a successful reply overwrites
        // that key with the customerId.
        hashMap.put("visitorId", EncryptedPrefs.get(context, "userID"));
        hashMap.put("userName", countryCode);
        hashMap.put("mobile", hashValue);
        hashMap.put("email", mobileNumber);
        hashMap.put("password", requestUuid);
        hashMap.put("platformId", "2");
        hashMap.put("countryCode", identifierType);

        // The second argument joins the Android ID, "|", buildVersion and "|1", the same three
        // values checkRegistration sends as metaDID, metaAV and metaSV.
        apiService.loginUser(rsh, androidx.activity.result.UiHelpers.appendAndBuild(new StringBuilder().append(getAndroidId()).append("|"), buildVersion, "|1"),
                "application/json", hashMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> apiCall, Response<JsonObject> response) {
                hideLoading();
                int statusCode = response.code();
                if (statusCode == 200) {

                    try {
                        JSONObject resultBody = new JSONObject(response.body().toString()).getJSONObject("result");
                        // All preference writes happen before saveLoginSession and finishLogin. A
                        // missing key such as cartItemsCount or jwtResponse throws partway
                        // through, leaving the earlier keys stored and the login unfinished.
                        if (resultBody.getBoolean("loginSuccess")) {

                            EncryptedPrefs.put(context, "userID", resultBody.getString("customerId"));
                            // The same customerId is stored under both userID and betaUserID.
                            EncryptedPrefs.put(context, "betaUserID", resultBody.getString("customerId"));
                            EncryptedPrefs.put(context, "guid", resultBody.getString("cid"));

                            if (resultBody.has("userTitle")) {
                                EncryptedPrefs.put(context, "userTitle", resultBody.getString("userTitle"));
                            } else {
                                // Writing an empty title when none is returned replaces any title
                                // kept from an earlier session.
                                EncryptedPrefs.put(context, "userTitle", "");
                            }

                            EncryptedPrefs.put(context, "userName", resultBody.getString("name"));
                            EncryptedPrefs.put(context, "cartValue", resultBody.getString("cartItemsCount"));
                            EncryptedPrefs.put(context, "loginStatus", "login");
                            EncryptedPrefs.put(context, "userTypeId", "1");
                            EncryptedPrefs.put(context, "stringEmail", resultBody.getString("email"));
                            EncryptedPrefs.put(context, "stringMobile", resultBody.getString("mobile"));
                            // The token, refresh token and token type all come from the nested
                            // jwtResponse object.
                            EncryptedPrefs.put(context, "Token", resultBody.getJSONObject("jwtResponse").getString("token"));
                            EncryptedPrefs.put(context, "RefreshToken", resultBody.getJSONObject("jwtResponse").getString("refresh_token"));
                            EncryptedPrefs.put(context, "TokenType", resultBody.getJSONObject("jwtResponse").getString("type"));
                            EncryptedPrefs.put(context, "updateFcmToken", "true");

                            analytics.logEvent(context, "login page", "login_success", "login", "login page|login", mode, "", "");
                            saveLoginSession(countryCode, resultBody.getString("customerId"));
                            finishLogin();
                        } else if (resultBody.has("message")) {
                            String message = resultBody.getString("message");
                            showToast(message);
                            analytics.logEvent(context, "login page", "login_failure", "login", "login page|login", mode, "200", message);

                        } else if (resultBody.has("isVerifiedOtp")) {
                            // The OTP screen opens only when isVerifiedOtp is false; when it is
                            // true nothing is shown and only the button is re-enabled.
                            if (!resultBody.getBoolean("isVerifiedOtp")) {
                                String expiryTime;
                                if (resultBody.has("leftTime")) {
                                    expiryTime = resultBody.getString("leftTime");
                                } else {
                                    expiryTime = "30";
                                }

                                String attemptUuidValue = resultBody.getString("attemptUuid");
                                String tempUuidValue = resultBody.getString("tempUuid");

                                if (screenLauncher != null) {
                                    // Unlike the OTP launch in checkRegistration, this one uses
                                    // verificationType signup_user, sends the server-returned
                                    // mobile as strEmailMobile, and adds isSubscribed true.
                                    screenLauncher.launch(new Intent(context, OtpScreen.class).putExtra("goToScreen", "login").putExtra("verificationType",
                                                    "signup_user").putExtra("attmptUuid", attemptUuidValue).putExtra("tempUuid",
                                                    tempUuidValue)
                                            .putExtra("strEmailMobile", hashValue).putExtra("countryCode", identifierType).putExtra("leftTime",
                                                    expiryTime).putExtra("isSubscribed", true).putExtra("providerSystemName", loginType), null);
                                }
                            }
                        } else {
                            showToast(getResources().getString(R.string.server_error_text));
                            analytics.logEvent(context, "login page", "login_failure", "login", "login page|login", mode, "200", "server error");

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    if (statusCode >= 500)
                        AppDialogs.showServerNotResponding(context);
                }

                continueButton2.setClickable(true);
            }

            @Override
            public void onFailure(Call<JsonObject> apiCall, Throwable t) {
                hideLoading();
                continueButton2.setClickable(true);
                handleNetworkError(t);
            }
        });
    }

    /**
     * Each failed check shows one toast and returns without a request; the network is only checked
     * after the input passes.
     */
    public final void validateAndContinue() {
        if (loginMode.equalsIgnoreCase("Email")) {
            // Email mode clears the dial code so checkRegistration sends none.
            identifierType = "";

            countryCode = InputHelper.textOf(emailMobileInput);

            if (countryCode.isEmpty()) {
                androidx.activity.result.UiHelpers.showToast(this, R.string.email_empty_text);
            } else if (!isValidEmail(countryCode)) {
                androidx.activity.result.UiHelpers.showToast(this, R.string.enter_valid_email_msg_text);
            } else if (!isNetworkAvailable()) {
                androidx.activity.result.UiHelpers.showToast(this, R.string.noInternet);
            } else {
                // The button is disabled and the loader shown before the request, and both
                // checkRegistration callbacks undo this.
                continueButton2.setClickable(false);
                showLoading();
                checkRegistration();
            }
        } else {
            // Phone mode prefixes the picker's code with "+", matching how onCreate first sets
            // identifierType.
            StringBuilder builder = android.support.v4.media.StringHelpers.newBuilder("+");
            identifierType = CountryCodeHelper.buildCountryCode(countryCodePicker, builder);
            // Every non-digit is stripped, so "98765-43210" becomes "9876543210", ten digits.
            countryCode = emailMobileInput.getText().toString().replaceAll("[^\\d]", "");

            if (countryCode.isEmpty()) {
                androidx.activity.result.UiHelpers.showToast(this, R.string.phone_blank_msg_text);
            } else if (identifierType.equalsIgnoreCase("+91") && countryCode.length() != 10) {
                androidx.activity.result.UiHelpers.showToast(this, R.string.enter_india_valid_mobile_text);
            } else if (!identifierType.equalsIgnoreCase("+91") && (countryCode.length() < 4 || countryCode.length() > 12)) {
                androidx.activity.result.UiHelpers.showToast(this, R.string.enter_valid_mobile_text);
            } else if (!isNetworkAvailable()) {
                androidx.activity.result.UiHelpers.showToast(this, R.string.noInternet);
            } else {
                continueButton2.setClickable(false);
                showLoading();
                checkRegistration();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The null check wraps both conditions, so an expired session with no goToScreen extra
        // still falls through to the default back behaviour.
        if (goToScreen != null && (goToScreen.equals("welcome") || sessionExpired)) {
            openHome();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login_screen);

        Intent intent = getIntent();
        goToScreen = intent.getStringExtra("goToScreen");
        sessionExpired = intent.getBooleanExtra("isSessionExpired", false);
        // The previous page name is read before being overwritten with "login page", and is used
        // as the referring page for the screen-view event and the terms text.
        socialToken = EncryptedPrefs.get(context, "currentPage");
        EncryptedPrefs.put(context, "currentPage", "login page");
        analytics.logScreenView(context, socialToken, "login page", "login");

        startTimeSeconds = System.currentTimeMillis() / 1000;
        trackScreen("Login Page");

        // Lets the shared showLoading and hideLoading code reach this activity as its dialog.
        loadingDialog = this;

        // Offer the device's phone number as a hint on the first step
        if (currentStep == 41) {
            // A hint success is handled by LoginResultListener; a failure goes to
            // SwitchHandler.resetCallback.
            GetPhoneNumberHintIntentRequest build = GetPhoneNumberHintIntentRequest.builder().build();
            Identity.getSignInClient(this).getPhoneNumberHintIntent(build).addOnFailureListener(SwitchHandler.resetCallback).addOnSuccessListener(new LoginResultListener(this));
            // Registered during onCreate, which is before the activity starts, as result
            // registration requires.
            hintLauncher = registerForActivityResult(new StartIntentSenderForResult(), new CallbackAdapter(this, 19));
        }

        countryCodePicker = findViewById(R.id.cpp_country_code);
        emailMobileInput = findViewById(R.id.et_email_mobile);
        changeEmailNumberText = findViewById(R.id.tv_change_email_number);
        continueButton2 = findViewById(R.id.btn_continue);
        mobileCountryCodePicker = findViewById(R.id.cpp_country_code_mobile);
        mobileLayout = findViewById(R.id.cl_mobile);
        mobileInput = findViewById(R.id.et_mobile);
        passwordLayout = findViewById(R.id.cl_password);
        passwordInput = findViewById(R.id.et_password);
        passwordVisibilityButton = findViewById(R.id.iv_password_visibility);
        forgotPasswordText = findViewById(R.id.tv_forgot_password);
        loadingLayout = findViewById(R.id.cl_progress_loader);

        facebookButton = findViewById(R.id.ivFacebookSvgImage);
        googleButton = findViewById(R.id.ivGoogleSvgImage);
        emailButton = findViewById(R.id.ivInstantCheckout);
        phoneButton = findViewById(R.id.ivExclusiveOffer);
        otherButton = findViewById(R.id.ivManageOrders);

        ImageLoader.loadImage(this.context, "https://assets.giftshop.example/groot/2023/01/13/facebook.png", facebookButton);
        ImageLoader.loadImage(this.context, "https://assets.giftshop.example/groot/2023/01/13/google.png", googleButton);
        ImageLoader.loadImage(this.context, "https://assets.giftshop.example/img/login/shopping-cart.png", emailButton);
        ImageLoader.loadImage(this.context, "https://assets.giftshop.example/img/login/discount.png", phoneButton);
        ImageLoader.loadImage(this.context, "https://assets.giftshop.example/img/login/box.png", otherButton);

        setPrivacyTermsText((TextView) findViewById(R.id.tv_terms_policy), socialToken, "login page", "login");

        ((ImageView) findViewById(R.id.toolbarLogo)).
                setOnClickListener(new LoginClickListener(this, 0));

        StringBuilder builder = new StringBuilder().append("+");
        // Sets the initial dial code from the picker before the user types anything.
        identifierType = CountryCodeHelper.buildCountryCode(countryCodePicker, builder);

        countryCodePicker.setOnCountryChangeListener(new CountryChangeHandler(this, 16));

        changeEmailNumberText.setOnClickListener(new LoginModeClickListener(this, 0));
        passwordVisibilityButton.setOnClickListener(new LoginClickListener(this, 1));
        continueButton2.setOnClickListener(new com.google.android.material.datepicker.AppClickListener(this, 8));
        forgotPasswordText.setOnClickListener(new LoginModeClickListener(this, 1));
        googleButton.setOnClickListener(new LoginClickListener(this, 2));
        emailMobileInput.addTextChangedListener(new LoginInputWatcher(this));

        // Both timestamps are whole seconds taken inside onCreate, so the reported duration is a
        // multiple of 1000 ms, and 0 when both fall in the same second.
        Long endTimeSeconds = (System.currentTimeMillis() / 1000);
        Long elapsedTimeSeconds = endTimeSeconds - Long.valueOf(startTimeSeconds);
        Long elapsedTimeMillis = elapsedTimeSeconds * 1000;
        trackScreenDuration("Login Page", elapsedTimeMillis);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the launcher makes the null checks before every launch skip navigation for
        // callbacks that arrive after destruction.
        screenLauncher = null;
    }

    @Override
    public void openSocialDetail(boolean showing) {
        // Forwards the stored social profile values (attemptUuid, tempUuid, userName, email and
        // loginType) to the social detail screen.
        if (screenLauncher != null) {
            screenLauncher.launch(new Intent(context, SocialDetailData.class).putExtra("goToScreen", "login").putExtra("attmptUuid",
                            attemptUuid).putExtra("tempUuid", tempUuid).putExtra("personName", userName).putExtra("personEmail",
                            email).putExtra("providerSystemName",
                    loginType), null);
        }
    }
}
