/*
 * Runs one deferred action against a single target object, with an integer kind choosing the
 * action, so one Runnable class can be posted to handlers or executors by many unrelated callers.
 * The constructor stores the pair, and run() switches on kind and casts target to the class that
 * branch needs. Branches read and write static singletons, shared preferences and fields of the
 * target. They cover lifecycle event dispatch, Room invalidation registration, an app indexing
 * request, analytics state, preference persistence, pager and popup updates, screen routing, file
 * deletion, and resetting two fields on the default branch.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.e1_2;
import androidx.lifecycle.Lifecycle;
import lifecycle.ProcessLifecycleOwner;

import analytics.AnalyticsUtils;

import appevents.Reason;
import appevents.ReasonHandler;

import common.AdvertisingIdInfo;
import common.ErrorHandler;
import common.ListenerHub;

import com.adobe.marketing.mobile.MobileCore;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import metrics.AppStartTrace;

import app.navigation.CryptoUtils;
import app.navigation.EncryptedPrefs;

import clicks.ClickItem;
import clicks.ClickTarget;
import delegation.DelegationTask;
import app.device.DeviceInfoActivity;
import dropdown.DropdownView;
import files.FileDeleter;
import indexing.AppIndexing;
import indexing.IndexingSession;
import logging.Level;
import metrics.MetricRecord;
import safety.SafeGuard;
import screens.ScreenFragment;
import app.events.AppState;
import sdk.GraphClient;
import timing.MemorySnapshot;
import analytics.AnalyticsTracker;
import transaction.TransactionTracker;

import in.taldanex.app.activity.dashboardModule.InternationalHomePage;
import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.loginModule.WelcomeActivity;
import in.taldanex.app.activity.productModule.OrderPlacedScreen;
import in.taldanex.app.activity.productModule.RakhiScreen;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import carousel.ProductCarouselAdapter;
import carousel.DispatchState;

import storage.AddressAdapter;

import v4.Flags;

// Runs one of several small tasks; kind selects the task and target holds the object it acts on.
public final class PostedTask implements Runnable {
    /**
     * Selects which switch branch run() executes. It is fixed at construction, so a given task
     * always performs the same action each time it runs.
     */
    public final int kind;
    /**
     * The object each branch casts and acts on. For kind 10 it is a String app id, and for kind 26
     * it is a File array that may be null.
     */
    public final Object target;

    /**
     * The kind must match the target's class, because each case casts target to the class that case
     * expects. A mismatched pair throws ClassCastException when run.
     */
    public PostedTask(Object target, int kind) {
        // Both fields are final, so under the Java memory model a task built on one thread sees
        // both values when run on another thread.
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each branch returns after its own work, so one action runs per call. Exceptions are caught
     * only in branches with their own try block; in every other branch they reach the caller of
     * run().
     */
    @Override
    public final void run() {
        // Any kind above 26 or below 0 falls through to the default case.
        switch (this.kind) {
            case 0:
                j_2.b((j_2) this.target);
                return;
            case 1:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 2:
                ((e1_2) this.target).a();
                return;
            case 3:
                ((androidx.emoji2.text.k_2.b_2) this.target).c();
                return;
            case 4:
                // Dispatches lifecycle events to n based on the counters j and i. ON_PAUSE goes
                // out only when j is zero, and sending it sets k. ON_STOP also needs i to be zero
                // and k to be true, so a stop follows a recorded pause. Sending ON_STOP also sets
                // l.
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.target;
                ProcessLifecycleOwner.b_2 lifecycleCompanion = ProcessLifecycleOwner.q;
                // Example: with j = 0 and i = 0 both events go out, ON_PAUSE then ON_STOP. With j
                // = 1 no pause is sent, and ON_STOP goes out only if k was already true and i is
                // 0.
                if (processLifecycleOwner.j == 0) {
                    processLifecycleOwner.k = true;
                    processLifecycleOwner.n.f(Lifecycle.Event.ON_PAUSE);
                }
                if (processLifecycleOwner.i == 0 && processLifecycleOwner.k) {
                    processLifecycleOwner.n.f(Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.l = true;
                    return;
                }
                return;
            case 5:
                // Tracking runs before the throw below, so its effect happens even though this
                // branch never returns normally.
                AnalyticsUtils.track(this.target);
                // This task always ends in a NullPointerException.
                throw null;
            case 6:
                // Works only when f is non-null. It calls y on f with g and a and stores the
                // result in d, then passes observer e to tracker b through its a method. With a
                // null f the branch does nothing.
                androidx.room.d_2 invalidationClient = (androidx.room.d_2) this.target;
                try {
                    androidx.room.b_2 service = invalidationClient.f;
                    if (service != null) {
                        invalidationClient.d = service.y(invalidationClient.g, invalidationClient.a);
                        androidx.room.c_2 tracker = invalidationClient.b;
                        androidx.room.c_2.b_2 observer = invalidationClient.e;
                        tracker.a(observer);
                    }
                    return;
                } catch (RemoteException remoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", remoteException);
                    return;
                }
            case 7:
                TransactionTracker transactionTracker = (TransactionTracker) this.target;
                // Logs a fixed INFO message through the tracker's logger and changes nothing else.
                transactionTracker.logger.log("TRANSACTION SUCCESSFUL", Level.INFO);
                return;
            case 8:
                androidx.work.impl.background.systemalarm.c_2.c((androidx.work.impl.background.systemalarm.c_2) this.target);
                return;
            case 9:
                Reason reason = (Reason) this.target;
                ReasonHandler reasonHandler = ReasonHandler.instance;
                // Runs only while SafeGuard has not disabled ReasonHandler. Any Throwable from
                // handleReason is reported to SafeGuard under that class and does not leave run().
                if (!SafeGuard.isDisabled(ReasonHandler.class)) {
                    try {
                        ReasonHandler.handleReason(reason);
                        return;
                    } catch (Throwable throwable) {
                        SafeGuard.reportFailure(throwable, ReasonHandler.class);
                        return;
                    }
                } else {
                    return;
                }
            case 10:
                // The target is the app id, placed before /app_indexing_session to form the
                // request path. For an id of 123 the path is 123/app_indexing_session.
                String appId = (String) this.target;
                AppIndexing appIndexing = AppIndexing.instance;
                // The string 0, reused for the fixed slot and for the disabled value of the flag
                // slot in extinfo.
                String flagOff = "0";
                if (!SafeGuard.isDisabled(AppIndexing.class)) {
                    try {
                        Bundle bundle = new Bundle();
                        String model = "";
                        String advertisingId = null;
                        // extinfo is a five-element JSON array in fixed order: device model,
                        // advertising id, the constant 0, 1 or 0 from Flags.isEnabled, and
                        // language_country.
                        JSONArray extInfoArray = new JSONArray();
                        AppState appState = AppState.instance;
                        AdvertisingIdInfo idInfo = AdvertisingIdInfo.of(AppState.getContext());
                        String buildModel = Build.MODEL;
                        // A null Build.MODEL becomes an empty string, so the first slot is always
                        // filled.
                        if (buildModel != null) {
                            model = buildModel;
                        }
                        extInfoArray.put(model);
                        if (idInfo != null) {
                            advertisingId = idInfo.getId();
                        }
                        // A missing id info or a null id still takes the second slot as an empty
                        // string, which keeps the later positions in place.
                        if (advertisingId != null) {
                            extInfoArray.put(idInfo.getId());
                        } else {
                            extInfoArray.put("");
                        }
                        extInfoArray.put(flagOff);
                        extInfoArray.put(Flags.isEnabled() ? "1" : flagOff);
                        // Falls back to the JVM default locale when ErrorHandler supplies none.
                        // For English in the United States the last slot reads en_US.
                        Locale locale = ErrorHandler.getLocale();
                        if (locale == null) {
                            locale = Locale.getDefault();
                        }
                        extInfoArray.put(locale.getLanguage() + '_' + locale.getCountry());
                        String extInfo = extInfoArray.toString();
                        bundle.putString("device_session_id", AppIndexing.getSessionId());
                        bundle.putString("extinfo", extInfo);
                        GraphClient.Requester requester = GraphClient.requester;
                        String format = String.format(Locale.US, "%s/app_indexing_session", Arrays.copyOf(new Object[]{appId}, 1));
                        // execute() is called directly, so the request finishes before the code
                        // below reads its body.
                        JSONObject responseJson = requester.request(null, format, bundle, null).execute().body;
                        AtomicBoolean enabledFlag = AppIndexing.enabled;
                        boolean indexingEnabled = true;
                        // Indexing counts as enabled only when the body exists and holds
                        // is_app_indexing_enabled set to true. A null body or a missing key gives
                        // false.
                        if (responseJson == null || !responseJson.optBoolean("is_app_indexing_enabled", false)) {
                            indexingEnabled = false;
                        }
                        enabledFlag.set(indexingEnabled);
                        // When indexing is disabled the token is cleared. When it is enabled an
                        // existing session is activated, and a null session is skipped.
                        if (!AppIndexing.enabled.get()) {
                            AppIndexing.indexingToken = null;
                        } else {
                            IndexingSession indexingSession = AppIndexing.session;
                            if (indexingSession != null) {
                                indexingSession.activate();
                            }
                        }
                        // pending is reset only on this success path. If anything above throws,
                        // the catch reports to SafeGuard and pending keeps its previous value.
                        AppIndexing.pending = false;
                        return;
                    } catch (Throwable throwable) {
                        SafeGuard.reportFailure(throwable, AppIndexing.class);
                        return;
                    }
                } else {
                    return;
                }
            case 11:
                ListenerHub.dispatch((ListenerHub) this.target);
                return;
            case 12:
                ScreenFragment screenFragment = (ScreenFragment) this.target;
                ScreenFragment.Callbacks callbacks = ScreenFragment.callbacks;
                screenFragment.refresh();
                return;
            case 13:
                ClickTarget clickTarget = (ClickTarget) this.target;
                // Does nothing when no listener is set. Otherwise the listener is cast to
                // ClickTarget.Handler and receives the item, the view and true, so a listener of
                // another type throws ClassCastException.
                ClickTarget.Listener listener = clickTarget.listener;
                if (listener != null) {
                    ClickItem item = clickTarget.item;
                    View view = clickTarget.view;
                    ((ClickTarget.Handler) listener).onClick(item, view, true);
                    return;
                }
                return;
            case 14:
                DropdownView dropdownView = (DropdownView) this.target;
                // Reads the popup state, reports it through onPopupStateChanged, and only then
                // stores it in popupShowing. The callback can therefore still see the previous
                // value in that field.
                boolean isPopupShowing = dropdownView.dropdown.isPopupShowing();
                dropdownView.onPopupStateChanged(isPopupShowing);
                dropdownView.popupShowing = isPopupShowing;
                return;
            case 15:
                ((com.google.android.material.timepicker.d_2) this.target).s();
                return;
            case 16:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                Context context = com.google.firebase.FirebaseApp.getInstance().getApplicationContext();
                Context applicationContext = context.getApplicationContext();
                // Prefers the application context for reading preferences and falls back to the
                // FirebaseApp context when that returns null.
                Context prefsContext = context;
                if (applicationContext != null) {
                    prefsContext = applicationContext;
                }
                // Skips all work when proxy_notification_initialized is already true in the
                // com.google.firebase.messaging preferences. A missing flag counts as false.
                if (!prefsContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getBoolean("proxy_notification_initialized", false)) {
                    boolean delegationEnabled;
                    try {
                        Context applicationContext2 = context.getApplicationContext();
                        PackageManager packageManager = applicationContext2.getPackageManager();
                        if (packageManager != null) {
                            // Flag 128 is PackageManager.GET_META_DATA, which is needed for
                            // metaData to be filled in.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128);
                            // Delegation defaults to true when the meta-data key is absent, the
                            // package manager is null or the package lookup fails. Only an
                            // explicit meta-data boolean can set it to false.
                            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                            } else {
                                delegationEnabled = true;
                            }
                        } else {
                            delegationEnabled = true;
                        }
                    } catch (PackageManager.NameNotFoundException notFound) {
                        delegationEnabled = true;
                    }
                    int delegationSupported = 1;
                    // Below API 29 the branch ends with an already completed task and does no
                    // delegation work. For example, SDK 28 sets delegationSupported to 0 and
                    // returns. From API 29 up, DelegationTask runs synchronously with the chosen
                    // flag and the completion source.
                    if (Build.VERSION.SDK_INT < 29) {
                        delegationSupported = 0;
                    }
                    if (delegationSupported == 0) {
                        Tasks.forResult(null);
                        return;
                    }
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    new DelegationTask(context, delegationEnabled, taskCompletionSource).run();
                    taskCompletionSource.getTask();
                    return;
                }
                return;
            case 17:
                AddressAdapter addressAdapter = (AddressAdapter) this.target;
                // Holds the items lock while building and writing, so other code that synchronizes
                // on the same list cannot change it during the loop.
                synchronized (addressAdapter.items) {
                    SharedPreferences.Editor edit = addressAdapter.prefs.edit();
                    String key = addressAdapter.key;
                    // Every entry is followed by the separator, the last one included. Items a and
                    // b with a comma separator are stored as "a,b,", and an empty list stores an
                    // empty string.
                    StringBuilder sb = new StringBuilder();
                    for (String entry : addressAdapter.items) {
                        sb.append(entry);
                        sb.append(addressAdapter.separator);
                    }
                    // commit() writes synchronously and returns only after the save, and it does
                    // so while the lock is still held.
                    edit.putString(key, sb.toString()).commit();
                }
                return;
            case 18:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // Records only once. After w holds a MemorySnapshot, later runs return without
                // recording again.
                if (appStartTrace.w == null) {
                    // A null k throws here before w is set, so w stays null and a later run
                    // repeats this check.
                    Objects.requireNonNull(appStartTrace.k);
                    appStartTrace.w = new MemorySnapshot();
                    MetricRecord.Builder builder = appStartTrace.m;
                    // Builder m gets the start time in microseconds from c() and the duration from
                    // c() to the new snapshot, and m is then passed to e.
                    builder.setStartTime(appStartTrace.c().micros);
                    builder.setDuration(appStartTrace.c().durationUntil(appStartTrace.w));
                    appStartTrace.e(appStartTrace.m);
                    return;
                }
                return;
            case 19:
                InternationalHomePage internationalHomePage = (InternationalHomePage) this.target;
                AnalyticsTracker analyticsTracker = internationalHomePage.tracker;
                Context pageContext = internationalHomePage.context;
                String previousPage = internationalHomePage.currentPage;
                // A null tracker throws here, before any preference is read or anything is sent to
                // MobileCore.trackState.
                Objects.requireNonNull(analyticsTracker);
                HashMap hashMap = new HashMap();
                hashMap.put("myapp.pageName", "hamburger menu");
                hashMap.put("myapp.channel", "hamburger menu");
                hashMap.put("myapp.pageType", "hamburger");
                hashMap.put("myapp.subSection1", "hamburger menu");
                hashMap.put("myapp.previousPage", previousPage);
                // Country, city and currency come from encrypted preferences. Empty values become
                // India, na and INR, and hyphens in country and city become spaces, so New-Zealand
                // is sent as new zealand after lower-casing.
                String countryName = EncryptedPrefs.getDecryptedString(pageContext, "countryName");
                if (countryName.isEmpty()) {
                    countryName = "India";
                } else if (countryName.contains("-")) {
                    countryName = countryName.replace("-", " ");
                }
                String city = EncryptedPrefs.getDecryptedString(pageContext, "city");
                String customerId = "na";
                if (city.isEmpty()) {
                    city = "na";
                } else if (city.contains("-")) {
                    city = city.replace("-", " ");
                }
                String currencyCode = EncryptedPrefs.getDecryptedString(pageContext, "currencyCode");
                if (currencyCode.isEmpty()) {
                    currencyCode = "INR";
                }
                String email;
                String mobileNo;
                String loginStatus;
                // The user counts as logged in only when MyPrefs contains userTypeId and its
                // decrypted value equals 1, ignoring case. Then customerID is the stored userID,
                // and email and mobile are sent as SHA-256 hex digests. Otherwise all three are na
                // and loginStatus is guest.
                if (pageContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).contains("userTypeId") && EncryptedPrefs.getDecryptedString(pageContext, "userTypeId").equalsIgnoreCase("1")) {
                    customerId = EncryptedPrefs.getDecryptedString(pageContext, "userID");
                    loginStatus = "loggedin";
                    email = CryptoUtils.sha256Hex(EncryptedPrefs.getDecryptedString(pageContext, "stringEmail"));
                    mobileNo = CryptoUtils.sha256Hex(EncryptedPrefs.getDecryptedString(pageContext, "stringMobile"));
                } else {
                    email = "na";
                    mobileNo = "na";
                    loginStatus = "guest";
                }
                hashMap.put("myapp.customerID", customerId);
                hashMap.put("myapp.email", email);
                hashMap.put("myapp.mobileNo", mobileNo);
                hashMap.put("myapp.loginStatus", loginStatus);
                // Lower-casing uses Locale.ROOT so the result does not depend on the device
                // locale; for example INR becomes inr.
                hashMap.put("myapp.countryName", countryName.toLowerCase(Locale.ROOT));
                hashMap.put("myapp.currency", currencyCode.toLowerCase(Locale.ROOT));
                hashMap.put("myapp.city", city.toLowerCase(Locale.ROOT));
                hashMap.put("myapp.platform", "android");
                hashMap.put("myapp.eventName", "hamburger_menu");
                MobileCore.trackState("hamburger menu", hashMap);
                return;
            case 20:
                MainActivity.showTraceCompleted((MainActivity) this.target);
                return;
            case 21:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                // Wraps the index before advancing, and the postfix increment shows the current
                // page and then stores the next one. With currentPage 4 the pager shows page 0 and
                // currentPage becomes 1. With 2 it shows page 2 and becomes 3.
                if (welcomeActivity.currentPage == 4) {
                    welcomeActivity.currentPage = 0;
                }
                welcomeActivity.sliderPager.setCurrentItem(welcomeActivity.currentPage++, true);
                return;
            case 22:
                OrderPlacedScreen orderPlacedScreen = (OrderPlacedScreen) this.target;
                int baseCount = OrderPlacedScreen.baseCount;
                // A null target is cast to null without error, so this is the check that stops a
                // null screen.
                Objects.requireNonNull(orderPlacedScreen);
                try {
                    // The sound is found by name among raw resources, and the player releases
                    // itself when playback completes. Any exception is printed and the remaining
                    // steps are skipped, including a null player from create. So a sound failure
                    // also skips the animation and the 220 ms vibration.
                    MediaPlayer mediaPlayer = MediaPlayer.create(orderPlacedScreen.context, orderPlacedScreen.getResources().getIdentifier("mixkit_achievement_bell", "raw", orderPlacedScreen.getPackageName()));
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                    LottieAnimationView lottieAnimationView = orderPlacedScreen.successAnimation;
                    lottieAnimationView.playAnimation();
                    ((Vibrator) orderPlacedScreen.getSystemService("vibrator")).vibrate(220L);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            case 23:
                RakhiScreen rakhiScreen = (RakhiScreen) this.target;
                // Advances only when the pager exists and has more than one item. retryCount is
                // the next page to show and resets to 0 once it reaches the item count. With three
                // items, runs show pages 0, 1 and 2, then 0 on the run that resets retryCount.
                if (rakhiScreen.bannerPager != null && rakhiScreen.bannerItems.size() > 1) {
                    if (rakhiScreen.retryCount < rakhiScreen.bannerItems.size()) {
                        rakhiScreen.bannerPager.setCurrentItem(rakhiScreen.retryCount);
                        rakhiScreen.retryCount++;
                    } else {
                        rakhiScreen.retryCount = 0;
                        rakhiScreen.bannerPager.setCurrentItem(0);
                    }
                }
                // Reposts bannerRunnable after autoSlideDelay on every run, even when the pager is
                // missing or has one item, so the cycle continues whether or not a page changed.
                rakhiScreen.handler.postDelayed(rakhiScreen.bannerRunnable, rakhiScreen.autoSlideDelay);
                return;
            case 24:
                DeviceInfoActivity deviceInfoActivity = (DeviceInfoActivity) this.target;
                int defaultMode = DeviceInfoActivity.DEFAULT_MODE;
                String deviceToken = EncryptedPrefs.getDecryptedString(deviceInfoActivity.context, "dtuid");
                String savedHash = EncryptedPrefs.getDecryptedString(deviceInfoActivity.context, "md5Hash");
                // Compares an MD5 of deviceInfo with the stored hash. A missing token or stored
                // hash sends verification with requestMode 1, a different hash sends it with
                // requestMode 2, and a match sends nothing.
                String currentHash = CryptoUtils.md5(deviceInfoActivity.deviceInfo);
                if (deviceToken.isEmpty() || savedHash.isEmpty()) {
                    deviceInfoActivity.requestMode = 1;
                    deviceInfoActivity.sendVerification();
                } else if (!savedHash.equals(currentHash)) {
                    deviceInfoActivity.requestMode = 2;
                    deviceInfoActivity.sendVerification();
                }
                // The current hash is stored on every run, whether or not verification was sent,
                // so the next run compares against this device info.
                EncryptedPrefs.putEncryptedString(deviceInfoActivity.context, "md5Hash", currentHash);
                return;
            case 25:
                Activity activity = (Activity) this.target;
                // Without the threeimages key in MyPrefs the user goes to WelcomeActivity.
                // Otherwise the user goes to MainActivity, after country is reset to id 91 and
                // India and city fields are cleared if the stored countryId was not 91. Every path
                // finishes the current activity.
                if (!activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).contains("threeimages")) {
                    activity.startActivity(new Intent(activity, WelcomeActivity.class));
                    activity.finish();
                } else if (!EncryptedPrefs.getDecryptedString(activity, "countryId").equals("91")) {
                    EncryptedPrefs.putEncryptedString(activity, "countryId", "91");
                    EncryptedPrefs.putEncryptedString(activity, "countryName", "India");
                    EncryptedPrefs.putEncryptedString(activity, "cityId", "");
                    EncryptedPrefs.putEncryptedString(activity, "city", "");
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                } else {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }
                return;
            case 26:
                File[] files = (File[]) this.target;
                ThreadLocal<DispatchState> threadLocal = ProductCarouselAdapter.threadLocal;
                // A null array means nothing to delete. Otherwise each element is passed to
                // FileDeleter.delete in array order.
                if (files != null) {
                    for (File file : files) {
                        FileDeleter.delete(file);
                    }
                    return;
                }
                return;
            default:
                // Sets n to 0L and o to false on the target. A target of any other class throws
                // ClassCastException here.
                io.sentry.android.core.a_2 watchdog = (io.sentry.android.core.a_2) this.target;
                watchdog.n.set(0L);
                watchdog.o.set(false);
                return;
        }
    }
}
