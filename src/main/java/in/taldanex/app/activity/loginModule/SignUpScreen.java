package in.taldanex.app.activity.loginModule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.GoogleLoginScreen;
import app.callbacks.SignUpClickListener;
import app.callbacks.SignUpRecaptchaListener;
import app.callbacks.SignUpResultListener;
import app.callbacks.SignUpSpinnerListener;
import app.callbacks.SignUpSubmitListener;
import app.navigation.EncryptedPrefs;

import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;

import in.taldanex.app.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * New account: title, name, email and mobile, checked by reCAPTCHA when the server asks for it.
 * The form is posted by SignUpSubmitListener; SignUpOtpCallback opens the OTP step.
 */
public class SignUpScreen extends GoogleLoginScreen {
    public static final int defaultValue = 0;
    public EditText emailField, nameField, mobileField;
    public CountryCodePicker countryCodePicker;
    public Spinner titleSpinner;
    public Button continueButton3;
    public TextView changeNumberView, existingUserView;
    public String name = "", mobile = "", emailOrMobile = "", userEmail = "";
    public String signupType = "email with password";
    public String providerSystemName = "Email";
    public String selectedTitle = " ", userTitle = " ";
    public String appVersion = "421-3.59.3.0";
    /**
     * rsh header of the sign-up and captcha requests.
     */
    public String captchaUrl = "";
    public String captchaUuid = "", recaptchaKey = "";
    /**
     * The reCAPTCHA token sent as gRecaptchaResponse; empty when the server asks for none.
     */
    public String emptyText = "";
    /**
     * The token the SIGNUP task returned; prepareSubmit copies it into emptyText.
     */
    public String unusedBoolean = "";
    public String errorText = "";
    public boolean unusedFlag = true;
    public boolean recaptchaRetried;
    public RecaptchaTasksClient recaptchaClient;
    public Context appContext;

    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SignUpResultListener(this));

    /**
     * Called before the OTP step opens or the screen closes.
     */
    public static void prepareToLeave(SignUpScreen screen) {
        screen.hideKeyboard();
        screen.recaptchaRetried = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_screen);
        appContext = getApplicationContext();

        Intent intent = getIntent();
        goToScreen = intent.getStringExtra("goToScreen");
        // LoginScreen sends the dial prefix as "countryCode" and the typed identifier as
        // "strEmailMobile"; verificationType is its login mode, "Email" or "Phone".
        String mode = intent.getStringExtra("verificationType");
        countryCode = intent.getStringExtra("countryCode");
        emailOrMobile = intent.getStringExtra("strEmailMobile");
        captchaUrl = rsh;
        EncryptedPrefs.putEncryptedString(context, "currentPage", "signup page");

        emailField = findViewById(R.id.et_email);
        nameField = findViewById(R.id.et_name);
        mobileField = findViewById(R.id.et_mobile);
        countryCodePicker = findViewById(R.id.cpp_country_code);
        titleSpinner = findViewById(R.id.sp_title);
        continueButton3 = findViewById(R.id.btn_continue);
        changeNumberView = findViewById(R.id.tv_change_email_number);
        existingUserView = findViewById(R.id.tv_existing_user);
        googleButton = findViewById(R.id.ivGoogleSvgImage);
        loadingLayout = (ConstraintLayout) findViewById(R.id.cl_progress_loader);

        if ("Email".equalsIgnoreCase(mode)) {
            emailField.setText(emailOrMobile);
            userEmail = emailOrMobile;
        } else {
            mobileField.setText(emailOrMobile);
        }

        titleSpinner.setAdapter(new ArrayAdapter(this, R.layout.layout_spinner_item, R.id.textview, getResources().getStringArray(R.array.name_title)));
        titleSpinner.setOnItemSelectedListener(new SignUpSpinnerListener(this));
        // The picker starts on the dial code typed on the login page, when there was one.
        if (countryCode != null && countryCode.startsWith("+") && countryCode.length() > 1) {
            countryCodePicker.setCountryForPhoneCode(Integer.parseInt(countryCode.substring(1)));
        }
        countryCode = "+" + countryCodePicker.getSelectedCountryCode();
        countryCodePicker.setOnCountryChangeListener(new SignUpRecaptchaListener(this));

        ((ImageView) findViewById(R.id.toolbarLogo)).setOnClickListener(new SignUpClickListener(this, 0));
        changeNumberView.setOnClickListener(new SignUpClickListener(this, 1));
        existingUserView.setOnClickListener(new SignUpClickListener(this, 2));
        continueButton3.setOnClickListener(new SignUpSubmitListener(this, 0));
        googleButton.setOnClickListener(new SignUpSubmitListener(this, 1));

        requestCaptchaUuid();
    }

    /**
     * Asks the server whether this sign-up needs reCAPTCHA. The reply gives the attempt id sent
     * back as cptchAttmpt and, when a check is needed, the site key.
     */
    public void requestCaptchaUuid() {
        if (!isNetworkAvailable()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("countryCode", countryCode);
        params.put("metaDID", getAndroidId());
        params.put("metaAV", appVersion);
        params.put("metaSV", "1");
        params.put("platformId", "2");
        apiService.captcha(captchaUrl, "application/json", params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    try {
                        JSONObject result = new JSONObject(response.body().toString()).getJSONObject("result");
                        captchaUuid = result.optString("cptchAttmpt");
                        recaptchaKey = result.optString("siteKey");
                        if (!recaptchaKey.isEmpty()) {
                            initRecaptcha();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleNetworkError(t);
            }
        });
    }

    /**
     * Creates the reCAPTCHA client; SignUpRecaptchaListener runs the SIGNUP task on it.
     */
    public void initRecaptcha() {
        Recaptcha.getTasksClient(getApplication(), recaptchaKey)
                .addOnSuccessListener(this, new SignUpRecaptchaListener(this))
                .addOnFailureListener(this, new SignUpResultListener(this));
    }

    /**
     * A failed check is tried once more with a new attempt id.
     */
    public void retryRecaptcha() {
        unusedBoolean = "";
        if (!recaptchaRetried) {
            recaptchaRetried = true;
            requestCaptchaUuid();
        }
    }

    public void prepareSubmit() {
        hideKeyboard();
        userTitle = selectedTitle;
        userEmail = email;
        // The OTP step shows and verifies the mobile number the form sends.
        emailOrMobile = mobile;
        emptyText = unusedBoolean;
        signupType = "email with password";
    }

    public void startLoading() {
        showLoading();
    }

    public void showError(String message) {
        errorText = message;
        showToast(message);
    }

    public void completeLogin(String email, String customerId) {
        saveLoginSession(email, customerId);
    }
}
