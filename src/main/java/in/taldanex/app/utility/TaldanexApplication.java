package in.taldanex.app.utility;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.InvalidInitException;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.UserProfile;

import analytics.AnalyticsSessionHelper;
import analytics.Tracker;
import analytics.TrackerSettings;

import dexloader.SecondaryDexInstaller;

import in.taldanex.app.R;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import app.events.DispatchCallback;

/**
 * Application that installs secondary dex files at attach time, registers analytics on create and
 * keeps one cached tracker per type.
 */
public class TaldanexApplication extends Application {
    public HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();
    public static final int NONE;

    static {
        NONE = 0;
    }

    public enum TrackerType {
        APP_TRACKER,
        GLOBAL_TRACKER,
    }

    /**
     * Builds a tracker for a type on first request and caches it. The method is synchronized, so
     * concurrent first calls for one type all get the same instance.
     */
    public synchronized Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {

            AnalyticsSessionHelper analytics = AnalyticsSessionHelper.getInstance(this);
            Tracker t;
            if (trackerId == TrackerType.APP_TRACKER) {
                // Holds the shared helper's monitor while the tracker is built on its backend.
                synchronized (analytics) {
                    t =  new Tracker(analytics.backend, "YOUR_GA_TRACKING_ID");
                    t.initialize();
                }
            } else if (trackerId == TrackerType.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker(R.xml.global_tracker);
            }
            // Reporting, the active flag and the settings are all switched on before caching, so
            // every returned tracker is already enabled.
            t.enableReporting(true);
            t.active = true;
            TrackerSettings trackerSettings = t.settings;
            trackerSettings.enabled = true;
            trackerSettings.apply();
            trackers.put(trackerId, t);
        }
        return trackers.get(trackerId);
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        Set<File> installedApks = SecondaryDexInstaller.installedApks;
        Log.i("MultiDex", "Installing application");
        if (SecondaryDexInstaller.isVmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                // A RuntimeException here, as on a test Context, counts like a null result: the
                // install is skipped and startup goes on.
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                // This runs before onCreate, so secondary-dex classes load before any startup code
                // refers to them.
                SecondaryDexInstaller.installSecondaryDexes(this, new File(applicationInfo.sourceDir),
                        new File(applicationInfo.dataDir), "secondary-dexes", "", true);
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any other failure aborts startup with "MultiDex installation failed (<cause
                // message>)."
                throw new RuntimeException(new StringBuilder("MultiDex installation failed (")
                        .append(e.getMessage()).append(").").toString());
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // An InvalidInitException is only printed: the calls after the failing one are skipped,
        // and onCreate still returns normally.
        try {
            MobileCore.g(this);
            Analytics.c();
            UserProfile.a();
            Identity.c();
            Lifecycle.a();
            Signal.a();
            MobileCore.h(DispatchCallback.TASK_21);
        } catch (InvalidInitException e) {
            e.printStackTrace();
        }
    }

}
