/*
 * Second step of password recovery: it shows where the one-time code was sent, takes the code in a
 * PinView, and posts it to the server with the recovery request details. onCreate copies those
 * details from the launching Intent into fields. It then lays the screen out for Email (six boxes,
 * no country code) or Phone (four boxes, country code shown), wires the listeners, and starts a
 * 30-second countdown before the resend view appears. verifyOtp later reads the same fields to
 * build its request, and onDestroy stops the countdown.
 */
package in.taldanex.app.activity.loginModule;

import app.util.TimeUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.ClickDispatcher;

import com.chaos.view.PinView;
import com.google.android.material.datepicker.AppClickListener;

import da.ResultCallbackDispatcher;

import app.navigation.EncryptedPrefs;

import in.taldanex.app.R;
import in.taldanex.app.utility.BaseActivity;

import java.util.HashMap;

import analytics.AnalyticsTracker;

import app.callbacks.OtpTextWatcher;
import app.callbacks.PasswordResetCallback;

import clicks.BackClickListener;

public class ForgetPasswordOtp extends BaseActivity {
    /**
     * Compared with the PIN text length in verifyOtp to detect an empty entry.
     */
    public static final int ZERO_VALUE = 0;
    public ImageView countryCodeImageView;
    public PinView otpPinView;
    public Button verifyOtpButton;
    public TextView userMessageView, emailMobileView, countryCodeView, changeEmailNumberView, otpMessageView, resendOtpView, resendMessageView;
    /**
     * Overwritten from Intent extras in onCreate, where getStringExtra gives null for any key the
     * launcher left out. verificationType has to be present, because onCreate calls
     * equalsIgnoreCase on it.
     */
    public String goToScreen = "", rsh = "", identifierType = "", requestUuid = "", verificationType = "", email = "";
    public String stringCountryCode = "";
    public String appVersion = "";
    /**
     * 30 * 1000 = 30,000 ms, so the resend countdown runs about thirty one-second ticks.
     */
    public int resendTimeoutMillis = 30 * 1000;
    /**
     * Kept so onDestroy can cancel the running countdown; null after cancellation.
     */
    public CountDownTimer resendTimer;
    public Long startTimeSeconds;

    public String previousPage, screenTitle = "";
    public AnalyticsTracker tracker;

    /**
     * Registered as a field initializer so it happens during construction, before the activity is
     * started, as registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> screenLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ResultCallbackDispatcher(this, 15)
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_otp);

        Intent intent = getIntent();
        goToScreen = intent.getStringExtra("goToScreen");
        rsh = intent.getStringExtra("rsh");
        identifierType = intent.getStringExtra("identifierType");
        requestUuid = intent.getStringExtra("requestUuid");
        verificationType = intent.getStringExtra("verificationType");
        email = intent.getStringExtra("email");
        stringCountryCode = intent.getStringExtra("stringCountryCode");

        startTimeSeconds = TimeUtils.currentTime(1_000L);
        trackScreen("ForgetPasswordOtpScreen");

        // Read before the next line overwrites the same key, so previousPage holds the page the
        // user came from rather than this one.
        previousPage = EncryptedPrefs.getDecryptedString(context, "currentPage");
        EncryptedPrefs.putEncryptedString(context, "currentPage", "verify otp page");


        // Sent as metaAV with the verification request.
        appVersion = "421-3.59.3.0";
        tracker = new AnalyticsTracker();

        tracker.trackScreenView(context, previousPage, "verify otp page", "login", "verify otp");

        LinearLayout verifyLayout = (LinearLayout) findViewById(R.id.linearVerify);

        countryCodeView = (TextView) findViewById(R.id.tvCountryCodeForget);
        countryCodeImageView = (ImageView) findViewById(R.id.ivCountryCodeForget);
        userMessageView = (TextView) findViewById(R.id.tvUserMessage);
        emailMobileView = (TextView) findViewById(R.id.tvEmailMobile);
        changeEmailNumberView = (TextView) findViewById(R.id.tvChangeEmailNumber);
        resendMessageView = (TextView) findViewById(R.id.tvResendForgetMessage);
        otpMessageView = (TextView) findViewById(R.id.tvOtpMessage);
        resendOtpView = (TextView) findViewById(R.id.tvResendOtpForget);
        otpPinView = (PinView) findViewById(R.id.pin_view_forget_passowrd);
        verifyOtpButton = (Button) findViewById(R.id.btn_verify_otp);
        loadingLayout = (ConstraintLayout) findViewById(R.id.cl_progress_loader);

        // The email extra holds whatever was typed on the previous screen, which is a phone number
        // in the Phone case, so it is shown as is.
        emailMobileView.setText(email);

        // Matching ignores case; any other value leaves the layout defaults and the PinView item
        // count untouched.
        if (verificationType.equalsIgnoreCase("Email")) {
            changeEmailNumberView.setText(getString(R.string.change_text_email));
            countryCodeView.setVisibility(View.GONE);
            countryCodeImageView.setVisibility(View.GONE);
            otpMessageView.setText(getString(R.string.otp_sent_email_text));
            String message = getString(R.string.otp_sent_text) + " " + email;
            userMessageView.setText(message);
            otpPinView.setItemCount(6);
        } else if (verificationType.equalsIgnoreCase("Phone")) {
            changeEmailNumberView.setText(getString(R.string.change_text));
            countryCodeView.setVisibility(View.VISIBLE);
            countryCodeImageView.setVisibility(View.VISIBLE);
            countryCodeView.setText(stringCountryCode);
            otpMessageView.setText(getString(R.string.otp_sent_mobile_text));
            // Same wording as the Email branch; here email holds the phone number, shown next to
            // the country code view.
            String message = getString(R.string.otp_sent_text) + " " + email;
            userMessageView.setText(message);
            otpPinView.setItemCount(4);
        }

        otpPinView.addTextChangedListener(new OtpTextWatcher(this));

        changeEmailNumberView.setOnClickListener(new ClickDispatcher(this, 8));
        resendOtpView.setOnClickListener(new BackClickListener(this, 5));
        verifyOtpButton.setOnClickListener(new AppClickListener(this, 6));

        // Subtracts the start time from the current time in whole seconds and scales by 1000, so
        // the reported duration is a whole number of seconds in milliseconds, e.g. 1000 if one
        // second boundary passed during onCreate.
        trackScreenDuration("ForgetPasswordOtpScreen", (System.currentTimeMillis() / 1000L - startTimeSeconds) * 1_000L);
        // Started only after the views are bound, because onTick and onFinish write to
        // resendMessageView and resendOtpView.
        startResendCountdown();
        showSoftKeyboard(otpPinView);


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching views of a destroyed activity.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        super.onDestroy();
    }

    public final void startResendCountdown() {
        // CountDownTimer delivers its callbacks on the thread that created it, here the main
        // thread, so they can update views directly.
        resendTimer = new CountDownTimer(resendTimeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 29,950 ms left gives 29. Once under a second
                // remains, seconds is 0 and the last text stays until onFinish hides it.
                long seconds = millisUntilFinished / 1000;
                if (seconds > 0) {
                    resendMessageView.setText("Resend OTP in " + seconds + " Sec");
                }
            }

            @Override
            public void onFinish() {
                // Swaps the countdown message for the resend view once the full 30 seconds have
                // run.
                resendMessageView.setVisibility(View.GONE);
                resendOtpView.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    public final void verifyOtp() {
        if (otpPinView.getText() != null && otpPinView.getText().length() == ZERO_VALUE) {
            showToast(getResources().getString(R.string.enter_otp_text));
        } else {
            int length = otpPinView.getText().length();
            // Both lengths are accepted on either layout; any other length, such as 5, gets the
            // correct-OTP toast instead.
            if (length == 6 || length == 4) {
                showLoading();
                // Made unclickable before the call is queued, so further taps cannot enqueue
                // duplicate verification requests while one is pending.
                verifyOtpButton.setClickable(false);
                hideKeyboard();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("identifierType", identifierType);
                // metaDID carries the device's Android ID and metaSV is fixed at "1"; uuid is the
                // requestUuid returned by the forgot-password call.
                params.put("metaDID", getAndroidId());
                params.put("metaAV", appVersion);
                params.put("metaSV", "1");
                params.put("uuid", requestUuid);
                params.put("otp", otpPinView.getText().toString());


                // enqueue runs the call asynchronously, so verifyOtp returns before any reply
                // reaches PasswordResetCallback.
                apiService.verifyForgetPassword(rsh, "application/json", params).enqueue(new PasswordResetCallback(this));
            } else {
                showToast(getResources().getString(R.string.correct_otp_text));
            }
        }
    }
}
