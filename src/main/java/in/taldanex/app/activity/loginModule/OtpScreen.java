/*
 * Runs the one-time-code step. onCreate reads the contact, request ids and flow type from the
 * intent, shows where the code went and starts the resend countdown. The verify button stays
 * dimmed until setVerifyButtonState enables it; verifyOtp then checks the code and sends either
 * the OTP-login request or the verify request. Both requests, and resendOtp, start from the map
 * built by otpParams. The response callbacks are given this screen, whose public fields and
 * methods they use.
 */
package in.taldanex.app.activity.loginModule;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.ChangeContactSpan;
import app.callbacks.GoogleLoginScreen;
import app.callbacks.OtpClickListener;
import app.callbacks.OtpInputWatcher;
import app.callbacks.OtpLoginCallback;
import app.callbacks.OtpResendCallback;
import app.callbacks.OtpVerifyCallback;

import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;

import java.util.HashMap;

import android.content.Context;

import signup.SignUpEventLogger;

/**
 * OTP step of login, sign-up and social sign-up. "login_with_otp" logs in with the code; the
 * sign-up types verify it. On success the callbacks store the session and return goToScreen.
 */
public class OtpScreen extends GoogleLoginScreen {
    public static final int defaultValue = 0;
    public EditText otpInput;
    public Button verifyButton;
    public TextView sentToView, resendView, resendTimerView, changeContactView, passwordLoginView;
    public ImageView googleLoginButton;
    public String flowType = "login";
    public String loginMethod = "";
    public String emailAddress = "";
    public String otpValue = "";
    /**
     * Sent as metaAV and as the middle part of the otpLogin header.
     */
    public String appVersion = "421-3.59.3.0";
    public boolean subscribe;
    /**
     * 30 × 1000 = 30,000 ms. A leftTime extra in seconds replaces this value, so "45" becomes
     * 45,000 ms.
     */
    public int resendTimeoutMillis = 30 * 1000;
    public CountDownTimer resendTimer;
    public Context appContext;
    public SignUpEventLogger signUpEventLogger;

    /**
     * The verify button is usable only while a request is not running and four digits are typed.
     */
    public static void setVerifyButtonState(OtpScreen screen, boolean enabled) {
        // setClickable only blocks taps, and the 0.5 alpha is the only visual sign that the button
        // is off.
        screen.verifyButton.setClickable(enabled);
        screen.verifyButton.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_screen);
        appContext = getApplicationContext();
        signUpEventLogger = signUpLogger;

        Intent intent = getIntent();
        goToScreen = intent.getStringExtra("goToScreen");
        // Every sender, SignUpOtpCallback included, uses "verificationType"; "verification_type"
        // is read only when that extra is absent.
        loginType = intent.hasExtra("verificationType") ? intent.getStringExtra("verificationType") : intent.getStringExtra("verification_type");
        attemptUuid = intent.getStringExtra("attmptUuid");
        tempUuid = intent.getStringExtra("tempUuid");
        mobileNumber = intent.getStringExtra("strEmailMobile");
        countryCode = intent.getStringExtra("countryCode");
        loginMethod = intent.getStringExtra("providerSystemName");
        // The outer default is the inner read, so "subscribe" wins, then "isSubscribed", then
        // false.
        subscribe = intent.getBooleanExtra("subscribe", intent.getBooleanExtra("isSubscribed", false));
        if (intent.getStringExtra("leftTime") != null) {
            // leftTime must be whole seconds given as text; Integer.parseInt throws on anything
            // else.
            resendTimeoutMillis = Integer.parseInt(intent.getStringExtra("leftTime")) * 1000;
        }
        // A contact containing "@" is taken as an e-mail address. A phone number leaves
        // emailAddress as "".
        if (mobileNumber != null && mobileNumber.contains("@")) {
            emailAddress = mobileNumber;
        }
        // The match ignores case. Any other type, or none at all, runs the sign-up branch of
        // verifyOtp.
        flowType = loginType != null && loginType.equalsIgnoreCase("login_with_otp") ? "login" : "signup";
        EncryptedPrefs.putEncryptedString(context, "currentPage", "verify otp page");

        sentToView = findViewById(R.id.tv_otp_sent_to);
        otpInput = findViewById(R.id.et_otp);
        verifyButton = findViewById(R.id.btn_verify_otp);
        resendView = findViewById(R.id.tv_resend_otp);
        resendTimerView = findViewById(R.id.tv_resend_timer);
        changeContactView = findViewById(R.id.tv_change_email_number);
        passwordLoginView = findViewById(R.id.tv_login_with_password);
        googleLoginButton = findViewById(R.id.ivGoogleSvgImage);
        // Also stored in the inherited googleButton field.
        googleButton = googleLoginButton;
        loadingLayout = (ConstraintLayout) findViewById(R.id.cl_progress_loader);

        sentToView.setText(getString(R.string.otp_sent_text) + " " + countryCode + " " + mobileNumber);
        otpInput.addTextChangedListener(new OtpInputWatcher(this));
        verifyButton.setOnClickListener(v -> verifyOtp());
        resendView.setOnClickListener(v -> resendOtp());
        changeContactView.setOnClickListener(new OtpClickListener(this, 0));
        googleLoginButton.setOnClickListener(new OtpClickListener(this, 1));

        // Only an OTP login can fall back to the password form.
        if (flowType.equals("login")) {
            SpannableString link = new SpannableString(passwordLoginView.getText());
            link.setSpan(new ChangeContactSpan(this), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            passwordLoginView.setText(link);
            passwordLoginView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            passwordLoginView.setVisibility(View.GONE);
        }
        // Starts dimmed because the field is still empty.
        setVerifyButtonState(this, false);
        startResendTimer();
    }

    public void startResendTimer() {
        resendView.setVisibility(View.GONE);
        resendTimerView.setVisibility(View.VISIBLE);
        // Cancelling the old timer first keeps two countdowns from writing to the same views after
        // a restart.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new CountDownTimer(resendTimeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 29,600 ms left shows 29.
                resendTimerView.setText("Resend OTP in " + millisUntilFinished / 1000 + " Sec");
            }

            @Override
            public void onFinish() {
                resendTimerView.setVisibility(View.GONE);
                resendView.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    public HashMap<String, String> otpParams() {
        // A new map is built on each call, so the keys verifyOtp adds never reach a resend
        // request.
        HashMap<String, String> params = new HashMap<>();
        params.put("attmptUuid", attemptUuid);
        params.put("tempUuid", tempUuid);
        params.put("username", mobileNumber);
        params.put("countryCode", countryCode);
        params.put("metaDID", getAndroidId());
        params.put("metaAV", appVersion);
        params.put("metaSV", "1");
        return params;
    }

    public void verifyOtp() {
        otpValue = otpInput.getText().toString().trim();
        // Checks run in order (empty, not exactly four characters, no network) and only the first
        // one that fails is shown. trim drops outer spaces only, so "12 4" still has length 4 and
        // passes here.
        if (otpValue.isEmpty()) {
            showToast(getResources().getString(R.string.enter_otp_text));
        } else if (otpValue.length() != 4) {
            showToast(getResources().getString(R.string.correct_otp_text));
        } else if (!isNetworkAvailable()) {
            showToast(getResources().getString(R.string.noInternet));
        } else {
            // Dimming the button and showing the loader before the call keeps a second tap from
            // sending another request while this one runs.
            setVerifyButtonState(this, false);
            showLoading();
            HashMap<String, String> params = otpParams();
            params.put("otp", otpValue);
            if (flowType.equals("login")) {
                // The header packs the same three values as metaDID, metaAV and metaSV, joined by
                // "|".
                apiService.otpLogin(rsh, getAndroidId() + "|" + appVersion + "|1", "application/json", params).enqueue(new OtpLoginCallback(this));
            } else {
                // Sign-up also sends the stored visitor id, the subscribe flag as "true" or
                // "false", and the provider name taken from the intent.
                params.put("visitorId", EncryptedPrefs.getDecryptedString(context, "userID"));
                params.put("subscribe", String.valueOf(subscribe));
                params.put("providerSystemName", loginMethod);
                apiService.verifyOtp(rsh, "application/json", params).enqueue(new OtpVerifyCallback(this));
            }
        }
    }

    public void resendOtp() {
        if (!isNetworkAvailable()) {
            showToast(getResources().getString(R.string.noInternet));
            return;
        }
        showLoading();
        // Unlike verifyOtp, the verify button is left as it is here.
        apiService.sendAccountOtp(rsh, otpParams()).enqueue(new OtpResendCallback(this));
    }

    public void showError(Throwable t) {
        handleNetworkError(t);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish do not touch views of a destroyed screen.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }
}
