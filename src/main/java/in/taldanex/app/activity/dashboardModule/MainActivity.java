/*
 * Hosts the four-tab home screen. onCreate builds a ViewPager2 of home, category, city and profile
 * fragments. A TabLayout drives the pager, since swiping is disabled. onCreate also sends startup
 * network requests, analytics and a performance trace, then decides whether to ask for
 * notification permission before scheduling the city picker. onResume refreshes lifecycle
 * analytics, the cart badge and the city tab title, and asks Play Core for update info;
 * startAppUpdate launches the update flow. The fields selectedCity, cityPromptScheduled and
 * cityChosen are shared by onCreate, the permission result, refreshCityState and onCityPicked to
 * decide when the picker may be queued.
 */
package in.taldanex.app.activity.dashboardModule;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.HomeFragmentAdapter;

import app.device.DeviceInfoActivity;

import callbacks.TaskListeners;

import com.adobe.marketing.mobile.MobileCore;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import app.help.DelayedTask;
import app.help.DialogHolder;
import app.help.NavigationTask;
import app.help.ViewClickListener;

import app.home.CategoryFragment;
import app.home.CityFragment;
import app.home.HomeFragment;
import app.home.ProfileFragment;

import clicks.BackClickListener;

import in.taldanex.app.R;

import listener.ActionListener;
import dialogs.LoadingDialog;

import app.listeners.ClickDispatcher;

import cronet.ApiRequestCallback;

import com.android.installreferrer.api.InstallReferrerClient;

import app.sync.CallbackAdapter;

import app.dispatch2.StartupTask;
import app.dispatch2.TaskDispatcher;

import app.navigation.CryptoUtils;
import app.navigation.EncryptedPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MainActivity extends DeviceInfoActivity implements TabLayout.OnTabSelectedListener,
        ActionListener, LoadingDialog {
    public ViewPager2 viewPager;

    public TabLayout tabLayout;

    public TextView cartBadge;
    /** The home screen now open. */
    public static MainActivity currentActivity;

    /**
     * Default for getIntExtra, so a selectedTabPos extra that holds no int gives tab 0.
     */
    public static final int DEFAULT_CODE = 0 ;
    /**
     * Set by onCityPicked; onResume then reloads the saved city through refreshCityState.
     */
    public boolean cityChosen;
    /**
     * A non-zero value from the launching intent makes onCreate post a DelayedTask after 500 ms;
     * tab 0 needs none because the first tab added is already selected.
     */
    public int selectedTabPos;
    /**
     * Set by scheduleCityPrompt and cleared only by onCityPicked; every scheduling path checks it
     * first so a second prompt is not queued while one is pending.
     */
    public boolean cityPromptScheduled;

    /**
     * Saved city name, or the sentinel "NA" when none is stored; the city prompt is scheduled only
     * while this equals "NA", ignoring case.
     */
    public String selectedCity = "NA";
    /**
     * Recreated on every onResume; cancelAppUpdate needs both this and updateListener to be
     * non-null.
     */
    public AppUpdateManager appUpdateManager;
    public DialogHolder updateListener;

    /**
     * Today's date as dd-MMM-yyyy, set in onResume and compared with the stored "day" value so a
     * flexible update is offered at most once per calendar day.
     */
    public String currentDate;
    /**
     * Set by the first back press; while it is true, the next press sends the app to the home
     * screen.
     */
    public boolean backPressedOnce;
    /**
     * Single background thread that runs the install-referrer TaskDispatcher off the main thread.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Must be non-null when onCityPicked runs, because it is cancelled there.
     */
    public Dialog cityDialog;

    /**
     * Uses the context field inherited from the superclass of the given activity, not a context of
     * its own.
     */
    public static void showTraceCompleted(MainActivity activity) {
        Toast.makeText(activity.context, "Trace completed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the Play Core flow with request code 1001, the code onActivityResult checks. type
     * "FLEXIBLE" (any case) starts a flexible flow only if the stored "day" is null or differs
     * from currentDate. Any other type, including a mismatch in spelling, starts an immediate flow
     * every time. Any exception is printed and the update listener is unregistered.
     */
    public static void startAppUpdate(MainActivity activity, AppUpdateInfo appUpdateInfo, String type)
    {
        try {
            if (type.equalsIgnoreCase("FLEXIBLE")) {
                String day = EncryptedPrefs.getDecryptedString(activity.context, "day");
                if (day == null || !day.equals(activity.currentDate)) {
                    // An optional update is offered at most once a day
                    activity.appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            //FLEXIBLE:
                            AppUpdateType.FLEXIBLE,
                            // The current activity making the update request.
                            activity,
                            // Include a request code to later monitor this update request.
                            1001);
                    // Written only after startUpdateFlowForResult returns normally, so a launch
                    // that throws leaves the day unmarked and a later onResume may offer the
                    // update again.
                    EncryptedPrefs.putEncryptedString(activity.context, "day", activity.currentDate);
                }
            } else {
                // If the update is mandatory, start an update flow immediately
                activity.appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        //IMMEDIATE:
                        AppUpdateType.IMMEDIATE,
                        // The current activity making the update request.
                        activity,
                        // Include a request code to later monitor this update request.
                        1001);
            }
        } catch (Exception e) {
            // Handle any exceptions during the update process
            e.printStackTrace();
            // Stop listening for update state changes
            activity.cancelAppUpdate();
        }
    }

    /**
     * Does nothing while either field is null, for example before the first onResume.
     */
    public final void cancelAppUpdate() {
        if (appUpdateManager != null && updateListener != null) {
            appUpdateManager.unregisterListener(updateListener);
        }
    }

    @Override
    public void onCityPicked(int position){
        TabLayout.Tab cityTab = tabLayout.getTabAt(2);
        cityTab.select();
        cityDialog.cancel();
        cityPromptScheduled = false;
        cityChosen = true;
        // Stored after the tab select above, so it affects the next city-tab selection, where
        // onTabSelected then skips its own tracking.
        EncryptedPrefs.putEncryptedString(context, "chooseCity", "true");
        trackCtaClick("choose city");
    }

    @Override
    public void onBackPressed() {
        if (selectedCity.isEmpty()) {
            showToast(getResources().getString(R.string.select_city_text));
        } else {
            if (backPressedOnce) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
            }
            backPressedOnce = true;
            showToast(getResources().getString(R.string.click_back_again_text));
            new Handler(Looper.getMainLooper()).postDelayed(new NavigationTask(this,0), 1500);
        }
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            if (resultCode != RESULT_OK) {
                cancelAppUpdate();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileCore.setApplication(getApplication());

        // The extra is read only when present; otherwise selectedTabPos keeps its default of 0.
        if(getIntent().hasExtra("selectedTabPos"))
            selectedTabPos = getIntent().getIntExtra("selectedTabPos", DEFAULT_CODE);

        // attempt to verify install referrer if not yet done
        if (!getPreferences(MODE_PRIVATE).getBoolean("checkedInstallReferrer", false)) {
            // The referrer client is built here and handed, with code 17, to a TaskDispatcher on
            // the executor. This happens only while the activity-private preference
            // checkedInstallReferrer is false.
            InstallReferrerClient referrerHelper = InstallReferrerClient.newBuilder(this).build();
            executor.execute(new TaskDispatcher(this, referrerHelper,  17));
        }
        registerLoginLauncher();
        //Set Partner ID
        EncryptedPrefs.putEncryptedString(context, "pId", "35");
        cartBadge = findViewById(R.id.tv_cart_badge);

        // Setup the ViewPager and TabLayout
        tabLayout = findViewById(R.id.tabs);
        // Registered before any tab exists, so adding the first tab, which is added as selected,
        // immediately calls onTabSelected with position 0.
        tabLayout.addOnTabSelectedListener(this);
        viewPager = findViewById(R.id.viewpager);

        ImageView imageViewLogo = findViewById(R.id.iv_taldanex_logo);
        imageViewLogo.setOnClickListener(new ViewClickListener(this, 0));

        ImageView ivOpenSupportChat = findViewById(R.id.iv_support_chat);
        ivOpenSupportChat.setOnClickListener(new ClickDispatcher(this ,5));

        ImageView imageViewMenu = findViewById(R.id.iv_menu);
        imageViewMenu.setOnClickListener(new BackClickListener(this,3));

        ImageView ivCartItem = findViewById(R.id.iv_cart_item);
        ivCartItem.setOnClickListener(new ViewClickListener(this, 1));

        ImageView ivSearchItem = findViewById(R.id.iv_search_item);
        ivSearchItem.setVisibility(View.GONE);
        currentActivity = this;
        // The order of adds fixes the tab indices used throughout: 0 home, 1 categories, 2 city, 3
        // profile. It must match the addCustomTab calls below and the hard-coded index 2 in
        // onCityPicked and onResume.
        HomeFragmentAdapter homeFragmentAdapter = new HomeFragmentAdapter(this);
        HomeFragment homeFragment = new HomeFragment();
        homeFragmentAdapter.fragments.add(homeFragment);
        CategoryFragment categoryFragment = new CategoryFragment();
        homeFragmentAdapter.fragments.add(categoryFragment);
        CityFragment cityFragment = new CityFragment();
        homeFragmentAdapter.fragments.add(cityFragment);
        ProfileFragment profileFragment = new ProfileFragment();
        homeFragmentAdapter.fragments.add(profileFragment);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(homeFragmentAdapter);
        // Disable swipe
        viewPager.setUserInputEnabled(false);

        // Falls back to the label "City" when the saved city is empty; onResume computes the same
        // label again.
        String cityName = !EncryptedPrefs.getDecryptedString(context,"city").equals("")?EncryptedPrefs.getDecryptedString(context,"city"):"City";

        addCustomTab(R.drawable.tab_selector_home,"Home");
        addCustomTab( R.drawable.tab_selector_categories,"Categories");
        addCustomTab( R.drawable.tab_selector_city,cityName);
        addCustomTab( R.drawable.tab_selector_profile,"Profile");

        if(selectedTabPos!=0){
            new Handler().postDelayed(new DelayedTask(this, 0), 500);
        }
        if (isNetworkAvailable()) {
            String userTypeId = EncryptedPrefs.getDecryptedString(context, "userTypeId");
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle params = new Bundle();
            // Only the stored value "1" counts as a customer; anything else, including an empty
            // value, is logged as a visitor.
            if (userTypeId.equals("1")) {
                params.putString("userType", "customer");
            } else {
                params.putString("userType", "visitor");
            }
            // Send the "home_screen" event with the custom parameter
            mFirebaseAnalytics.logEvent("home_screen", params);
            try {
                Date date = new Date();
                SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                String today = sdfDate.format(date.getTime());
                String currencyDay = EncryptedPrefs.getDecryptedString(context,"currencyDay");
                String id = EncryptedPrefs.getDecryptedString(context, "userID");
                String token = EncryptedPrefs.getDecryptedString(context, "Token");
                String userType = EncryptedPrefs.getDecryptedString(context, "userTypeId");
                // The three callback fields are assigned here before any request uses them.
                primaryCallback = new ApiRequestCallback("cityNameApi",  "", context);
                secondaryCallback = new ApiRequestCallback("currencyListApi",  "", context);
                auxiliaryCallback = new ApiRequestCallback("orderCountApi",  "", context);
                if (userType.equals("1")) {
                    // Only for user type 1, this sends the customer-info request with the stored
                    // token, using auxiliaryCallback.
                    performRequest(app.network.ApiClient.baseUrl("https://www.store.example/") + "get/customer/info/" + id, token, "GET", auxiliaryCallback);
                }
                // The city list is requested when the local city DAO returns no rows.
                if (database.getCityDao().getAll().size() == 0) {
                    performRequest(app.network.ApiClient.baseUrl("https://www.store.example/") + "app/cityName", "", "GET", primaryCallback);
                }
                // A string comparison of formatted dates, so the refresh runs once per day. A
                // change of default locale changes the string, for example the month abbreviation,
                // and triggers another fetch.
                if(currencyDay == null || !currencyDay.equals(today)) {
                    performRequest(app.network.ApiClient.baseUrl("https://www.store.example/") + "app/cityName", "", "GET", primaryCallback);
                    performRequest(app.network.ApiClient.baseUrl("https://www.store.example/") + "app/currency/conversion/list", "", "GET", secondaryCallback);
                    EncryptedPrefs.putEncryptedString(context, "currencyDay", today);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String updateFCMToken = EncryptedPrefs.getDecryptedString(context, "updateFcmToken");
            // An unset value counts as "true", so registration runs on first launch and whenever
            // "true" is stored; any other stored value skips it.
            if (updateFCMToken.isEmpty()) {
                updateFCMToken = "true";
            }
            if (updateFCMToken.equals("true")) {
                registerFcmToken("true");
            }
            collectDeviceInfo();
        } else {
            // NoNetworkActivity is started with CLEAR_TOP, but the rest of this onCreate still
            // runs.
            startActivity(new Intent(context, NoNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }

        // Latch with two counts, handed to the startup trace thread
        CountDownLatch countDownLatch = new CountDownLatch(2);

        // Get the FirebasePerformance instance
        FirebasePerformance firebasePerformance = FirebasePerformance.getInstance();

        // Trace the app startup
        Trace myTrace = firebasePerformance.newTrace("startup_trace");

        // Start the trace so it can start collecting information
        myTrace.start();

        // Start a custom trace metric with the name "requests sent"
        myTrace.incrementMetric("requests sent", 1);

        // Finish the startup trace on a background thread
        new Thread(new StartupTask(this, countDownLatch, myTrace, 7)).start();

        String savedCity = EncryptedPrefs.getDecryptedString(context,"city");
        // A null or empty saved city becomes "NA", the sentinel that allows the city prompt.
        selectedCity = (savedCity != null && !savedCity.isEmpty()) ? savedCity : "NA";

        // On Android 13 and later without the notification permission, the prompt waits for
        // onRequestPermissionsResult with code 789. Otherwise it is scheduled 3 s after creation
        // when no city is saved.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, notificationPermissions, 789);
            } else {
                if(!cityPromptScheduled && selectedCity.equalsIgnoreCase("NA")) {
                    scheduleCityPrompt(3000);
                }
            }
        } else {
            if(!cityPromptScheduled && selectedCity.equalsIgnoreCase("NA")) {
                scheduleCityPrompt(3000);
            }
        }
    }
    /**
     * Reloads selectedCity, mapping null or empty to "NA". Called from onResume after a pick and
     * from onCityStateChanged. It queues the prompt only if none is pending and no city is saved.
     */
    public final void refreshCityState() {
        selectedCity=EncryptedPrefs.getDecryptedString(context, "city");
        selectedCity = (selectedCity == null || selectedCity.isEmpty()) ? "NA" : selectedCity;
        // If user hasn't chosen any city yet, prompt again (once)
        if(!cityPromptScheduled && selectedCity.equalsIgnoreCase("NA")) {
            scheduleCityPrompt(3000);
        }
    }

    /**
     * Inflates custom_tab_home with no parent, so the TabLayout supplies its layout params. Only
     * the first tab added is selected, because getTabCount() is 0 just for that call.
     */
    public final void addCustomTab( int iconResId, String title) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom tab layout
        View tabView = inflater.inflate(R.layout.custom_tab_home,null);

        ImageView iconImageView = tabView.findViewById(R.id.iv_tab_icon);
        iconImageView.setImageResource(iconResId);

        TextView titleTextView = tabView.findViewById(R.id.tv_tab_title);
        titleTextView.setText(title);
        TabLayout tabs = tabLayout;
        TabLayout.Tab tab = tabs.newTab();
        // Create a new tab and set its custom view
        tab.setCustomView(tabView);
        tabs.addTab(tab,tabs.getTabCount() == 0);
    }

    /**
     * Builds the context map for the myapp.ctaclick action. Empty stored values become defaults:
     * India for the country, na for the city and INR for the currency. Hyphens become spaces and
     * all values are lower-cased; for example, a saved city "New-Delhi" is sent as "new delhi".
     */
    public final void trackCtaClick(String ctaName) {
        // selectedCity is reloaded only when a cityId key exists; an empty result then becomes
        // "NA".
        if (EncryptedPrefs.getPrefs(context).contains("cityId")) {
            selectedCity = EncryptedPrefs.getDecryptedString(context, "city");
        }
        selectedCity = selectedCity.equalsIgnoreCase("") ? "NA" : selectedCity;
        Map<String, String> data = new HashMap<>();
        data.put("myapp.linkpageName", "homepage");
        data.put("myapp.ctaName", ctaName.toLowerCase(Locale.ROOT));

        // The city picker is tracked under its own sub-section
        if (ctaName.equalsIgnoreCase("Choose City")) {
            data.put("myapp.subSection1", "home");
        } else {
            data.put("myapp.subSection1", "home|homepage");
        }
        data.put("myapp.pageType", "home page");
        String countryName = EncryptedPrefs.getDecryptedString(context, "countryName");
        if (countryName.isEmpty()) {
            countryName = "India";
        } else if (countryName.contains("-")) {
            countryName = countryName.replace('-', ' ');
        }
        String city = EncryptedPrefs.getDecryptedString(context, "city");
        if (city.isEmpty()) {
            city = "na";
        } else if (city.contains("-")) {
            city = city.replace('-', ' ');
        }
        String currencyCode = EncryptedPrefs.getDecryptedString(context, "currencyCode");
        if (currencyCode.isEmpty()) {
            currencyCode = "INR";
        }
        String customerID = "na", emailID = "na", mobileNumber = "na", loginStatus = "guest";
        SharedPreferences preferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The presence check reads MyPrefs directly, while the value itself is read back through
        // EncryptedPrefs.
        if (preferences.contains("userTypeId")) {
            String userTypeId = EncryptedPrefs.getDecryptedString(context, "userTypeId");
            if (userTypeId.equalsIgnoreCase("1")) {
                customerID = EncryptedPrefs.getDecryptedString(context, "userID");
                // Email and mobile are sent only as SHA-256 hex digests, and only for user type 1;
                // everyone else gets "na" and guest.
                emailID = CryptoUtils.sha256Hex(EncryptedPrefs.getDecryptedString(context, "stringEmail"));
                mobileNumber = CryptoUtils.sha256Hex(EncryptedPrefs.getDecryptedString(context, "stringMobile"));
                loginStatus = "loggedin";
            }
        }
        data.put("myapp.customerID", customerID);
        data.put("myapp.email", emailID);
        data.put("myapp.mobileNo", mobileNumber);
        data.put("myapp.loginStatus", loginStatus);
        data.put("myapp.countryName", countryName.toLowerCase(Locale.ROOT));
        data.put("myapp.city",city.toLowerCase(Locale.ROOT));
        data.put("myapp.currency",currencyCode.toLowerCase(Locale.ROOT));
        data.put("myapp.platform", "android");
        data.put("myapp.eventName","homepage - click");
        MobileCore.trackAction("myapp.ctaclick",data);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        viewPager.setCurrentItem(position,true);
        String ctaName = "home";
        if (position == 0) {
            ctaName = "home";
        } else if (position == 1) {
            ctaName = "categories";
        } else if (position == 2) {
            if (!selectedCity.equalsIgnoreCase("NA") && !selectedCity.equalsIgnoreCase("")) {
                ctaName = selectedCity;
            } else {
                ctaName = "city";
            }
        } else if (position == 3) {
            ctaName = "profile";
        }
        // An unset chooseCity counts as "true", which suppresses tracking on the city tab until
        // the value is set to "false" below.
        String chooseCity = EncryptedPrefs.getDecryptedString(context, "chooseCity");
        chooseCity = (chooseCity.isEmpty()) ? "true" : chooseCity;
        if (EncryptedPrefs.getDecryptedString(context, "fromLauncher").equalsIgnoreCase("No")) {
            if (EncryptedPrefs.getDecryptedString(context, "citySelection").equalsIgnoreCase("false")) {
                if (position != 2) {
                    trackCtaClick(ctaName);
                } else {
                    if (!chooseCity.equalsIgnoreCase("true")) {
                        trackCtaClick(ctaName);
                    }
                }
            } else {
                EncryptedPrefs.putEncryptedString(context, "citySelection", "false");
            }
            EncryptedPrefs.putEncryptedString(context,"chooseCity","false");
        } else {
            EncryptedPrefs.putEncryptedString(context,"fromLauncher","No");
        }
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Nothing to do
    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Nothing to do
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobileCore.lifecycleStart in onResume.
        MobileCore.lifecyclePause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 789 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(!cityPromptScheduled && selectedCity.equalsIgnoreCase("NA")) {
                scheduleCityPrompt(1000);
            }
        } else if(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
            if(!cityPromptScheduled && selectedCity.equalsIgnoreCase("NA")) {
                scheduleCityPrompt(1000);
            }
        } else {
            showPermissionDialog("NOTIFICATION");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle data is restarted on every resume with the platform tag.
        MobileCore.setApplication(getApplication());
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("myapp.platform", "android");
        MobileCore.lifecycleStart(contextData);
        Date date = new Date();
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        // Recomputed on each resume, before the update-info callback can reach startAppUpdate.
        currentDate = sdfDate.format(date.getTime());

        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Request the current update info.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // The listener is created before the success callback registers it.
        updateListener = new DialogHolder(this);
        // The success callback gets this activity and code 18; failures go to a shared static
        // listener.
        appUpdateInfoTask.addOnSuccessListener(new CallbackAdapter(this, 18));
        appUpdateInfoTask.addOnFailureListener(TaskListeners.ON_FAILURE);

        // The badge shows "0" unless cartValue exists and is non-empty and non-zero.
        String updatedCartValue = "0";
        if (EncryptedPrefs.getPrefs(context).contains("cartValue")) {
            String cartValue = EncryptedPrefs.getDecryptedString(context, "cartValue");
            if (!cartValue.isEmpty() && !cartValue.equals("0")) {
                updatedCartValue = cartValue;
            }
        }
        if(cartBadge != null) {
            cartBadge.setText(updatedCartValue);
        }

        if(cityChosen) {
            refreshCityState();
        }

        String cityName = !EncryptedPrefs.getDecryptedString(context, "city").equals("")?EncryptedPrefs.getDecryptedString(context, "city"):"City";

        String currentCountryId = EncryptedPrefs.getDecryptedString(context,"countryId");

        // Needs the custom view set by addCustomTab. A stored country id other than "91" shows the
        // country name; an empty id or "91" shows the city or "City".
        TabLayout.Tab tabCity = tabLayout.getTabAt(2);
        TextView titleTextView = tabCity.getCustomView().findViewById(R.id.tv_tab_title);

        if(!currentCountryId.isEmpty() && !currentCountryId.equals("91")){
            titleTextView.setText(EncryptedPrefs.getDecryptedString(context,"countryName"));
        }else{
            titleTextView.setText(cityName);
        }
    }

    @Override
    public void onCityStateChanged(boolean cityChanged) {
        refreshCityState();
    }
    /**
     * Schedules the city-picker dialog to appear after a given delay,
     * unless the activity is finishing.
     */
    public final void scheduleCityPrompt(long delayMillis) {
        // Set before the finishing check, so a finishing activity is also marked as scheduled even
        // though nothing is posted.
        cityPromptScheduled = true;
        if (!isFinishing()) {
            new Handler(Looper.getMainLooper())
                    .postDelayed(new NavigationTask(this,1), delayMillis);
        }
    }
}
