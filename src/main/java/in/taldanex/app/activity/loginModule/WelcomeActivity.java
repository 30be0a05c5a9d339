/*
 * Onboarding screen with an auto-advancing image slider, page-indicator dots, and login and skip
 * buttons. A Timer starts ticks 2 s after creation and repeats every 4 s; each tick runs a
 * PostedTask built with this activity. WelcomePageChangeListener receives this activity and so can
 * reach the dots and currentPage. When online, the visitor is registered and device info
 * collected; offline, an alert is shown instead. Remote Config is also set up to fetch at most
 * hourly and to activate what it fetches.
 */
package in.taldanex.app.activity.loginModule;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.PostedTask;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.Tasks;
import com.google.android.material.datepicker.AppClickListener;

import app.device.DeviceInfoActivity;

import app.navigation.AppDialogs;
import app.navigation.EncryptedPrefs;

import java.util.Timer;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;


import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.callbacks.ResetAlphaClickListener;
import app.callbacks.PostingTimerTask;
import app.callbacks.WelcomePageChangeListener;

import app.adapter.ImagePagerAdapter;

import clicks.BackClickListener;

import in.taldanex.app.R;

// WelcomeActivity.java (in.taldanex.app.activity.loginModule package)

public class WelcomeActivity extends DeviceInfoActivity {
    public Button loginButton, skipButton;
    public ViewPager sliderPager;
    public LinearLayout dotsLayout;
    public ImageView[] indicatorDots;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread.
     */
    public Handler handler = new Handler();
    public static final int defaultPage = 0;
    /**
     * Four slides, and their count also fixes the number of indicator dots.
     */
    public int[] slideImages = {R.drawable.screen1, R.drawable.screen2, R.drawable.screen3, R.drawable.screen4};
    public int currentPage = defaultPage;
    /**
     * Kept as a field so onDestroy can cancel it; an uncancelled Timer thread keeps firing after
     * the screen is gone.
     */
    private Timer slideTimer;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(handler!= null){
            // A null token removes every pending callback and message posted to this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that stopped before the timer was created.
        if (slideTimer != null) {
            slideTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Records this screen's page markers in encrypted preferences for code that reads them
        // later.
        EncryptedPrefs.putEncryptedString(context, "currentPage", "welcome page");
        EncryptedPrefs.putEncryptedString(context, "pId", "25");
        loginButton = findViewById(R.id.login);
        skipButton = findViewById(R.id.skip);
        loadingLayout = findViewById(R.id.cl_progress_loader);
        loginButton.setOnClickListener(new BackClickListener(this, 10));
        skipButton.setOnClickListener(new AppClickListener(this, 11));
        this.sliderPager = findViewById(R.id.viewPagerSlider);
        this.dotsLayout = findViewById(R.id.pager_dots);
        this.sliderPager.setAdapter(new ImagePagerAdapter(this, slideImages));
        this.indicatorDots = new ImageView[slideImages.length];
        for (int i = defaultPage; i < this.indicatorDots.length; i++) {
            this.indicatorDots[i] = new ImageView(this);
            // -2 is WRAP_CONTENT for both dimensions, and the margins are 5 px on each side of
            // every dot.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.setMargins(5, 0, 5, 0);
            this.indicatorDots[i].setLayoutParams(params);
            this.indicatorDots[i].setImageResource(R.drawable.page_indicator_unselected);
            this.indicatorDots[i].setOnClickListener(ResetAlphaClickListener.welcomeFade);
            this.dotsLayout.addView(this.indicatorDots[i]);
            // Keeps the dots row drawn above the pager that shares the layout.
            this.dotsLayout.bringToFront();
        }
        // Marks the first dot selected to match the pager's initial page 0.
        this.indicatorDots[defaultPage].setImageResource(R.drawable.page_indicator_selected);
        this.sliderPager.addOnPageChangeListener(new WelcomePageChangeListener(this));
        PostedTask update = new PostedTask(this, 21);
        slideTimer = new Timer();
        // The first tick comes after 2000 ms and then every 4000 ms, on the Timer's own background
        // thread.
        slideTimer.schedule(new PostingTimerTask(this, update), 2000, 4000);
        // Both server-facing calls are skipped entirely when no network is available.
        if (isNetworkAvailable()) {
            registerVisitor();
            collectDeviceInfo();
        } else {
            AppDialogs.showAlertForActivity(getResources().getString(R.string.welcome_page_no_internet_text), this);
        }
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Within 3600 seconds of the last successful fetch, fetches serve cached values instead of
        // contacting the server.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // The Activity-scoped listener overload is removed automatically when this activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, android.support.v4.media.StringHelpers.IGNORE_FETCH_RESULT);
    }
}
