/*
 * Collects a new password twice and, once both entries match, posts it with the account ids
 * received in the intent. submitPassword and submitNewPassword reach the same validation; it locks
 * the button and hands the response to ResetPasswordCallback. onAction closes the screen from an
 * alert.
 */
package in.taldanex.app.activity.loginModule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.AnalyticsTracker;

import app.callbacks.EditorActionListener;
import app.callbacks.ResetPasswordCallback;
import app.listeners.ClickDispatcher;
import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.utility.BaseActivity;

import java.util.HashMap;

import listener.ActionListener;

import signup.SignUpEventLogger;

/**
 * Last step of password recovery: the new password is saved with the ids from the OTP step, and
 * the server logs the user in (ResetPasswordCallback).
 */
public class ResetPassword extends BaseActivity implements ActionListener {
    public static final int INIT_FLAG = 0;
    public EditText passwordField, confirmPasswordField;
    public Button resetButton;
    public String goToScreen = "", verificationType = "", uuid = "", identifierType = "", countryCode = "", username = "";
    /**
     * The rsh value of the recovery flow; the callback stores it under "rsh".
     */
    public String resetUrl = "";
    /**
     * Sent as metaAV, the same value OtpScreen sends.
     */
    public String appVersion = "421-3.59.3.0";
    public Context appContext;
    public SignUpEventLogger signUpEventLogger;
    public AnalyticsTracker pageTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        appContext = getApplicationContext();
        signUpEventLogger = signUpLogger;
        pageTracker = new AnalyticsTracker();

        Intent intent = getIntent();
        goToScreen = intent.getStringExtra("goToScreen");
        verificationType = intent.getStringExtra("verificationType");
        uuid = intent.getStringExtra("uuid");
        identifierType = intent.getStringExtra("identifierType");
        resetUrl = intent.getStringExtra("rsh");
        countryCode = intent.getStringExtra("countryCode");
        username = intent.getStringExtra("username");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "change password page");

        passwordField = findViewById(R.id.et_new_password);
        confirmPasswordField = findViewById(R.id.et_confirm_password);
        resetButton = findViewById(R.id.btn_reset_password);
        loadingLayout = (ConstraintLayout) findViewById(R.id.cl_progress_loader);

        confirmPasswordField.setOnEditorActionListener(new EditorActionListener(this, 1));
        resetButton.setOnClickListener(new ClickDispatcher(this, 9));
    }

    /**
     * The keyboard's done action: same as the button, without its click event.
     */
    public void submitPassword() {
        hideKeyboard();
        submitNewPassword();
    }

    public void submitNewPassword() {
        // Neither field is trimmed, so spaces count: "abc" and "abc " do not match.
        String password = passwordField.getText().toString();
        String confirmPassword = confirmPasswordField.getText().toString();
        // Only the first field is checked for being empty; an empty confirmation then fails as a
        // mismatch. No length or strength rule applies here.
        if (password.isEmpty()) {
            showToast(getResources().getString(R.string.reset_password_empty_text));
        } else if (!password.equals(confirmPassword)) {
            showToast(getResources().getString(R.string.reset_password_mismatch_text));
        } else if (!isNetworkAvailable()) {
            showToast(getResources().getString(R.string.noInternet));
        } else {
            // Locked before the request so a second tap cannot send it again.
            resetButton.setClickable(false);
            showLoading();
            HashMap<String, String> params = new HashMap<>();
            // The ids go in as received from the intent, and a missing extra is put into the map
            // as null.
            params.put("uuid", uuid);
            params.put("identifierType", identifierType);
            params.put("username", username);
            params.put("countryCode", countryCode);
            params.put("password", password);
            params.put("platformId", "2");
            params.put("metaDID", getAndroidId());
            params.put("metaAV", appVersion);
            params.put("metaSV", "1");
            // resetUrl, the rsh from the intent, is passed as the first argument, where OtpScreen
            // passes its inherited rsh.
            apiService.changePassword(resetUrl, "application/json", params).enqueue(new ResetPasswordCallback(this));
        }
    }

    public void showError(Throwable t) {
        handleNetworkError(t);
    }

    /**
     * OK on the "password already changed" alert: the user goes back to log in.
     */
    @Override
    public void onAction(int action) {
        // The action number is ignored; any action closes this screen.
        finish();
    }
}
