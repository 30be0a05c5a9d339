/*
 * Sets up app-wide services when the process starts and hands out analytics trackers.
 * attachBaseContext installs multidex support. onCreate then initializes Firebase and registers
 * Adobe Mobile extensions before starting MobileCore. getTracker builds a Tracker for a
 * TrackerType on its first request, configures it and caches it in the shared trackers map, so
 * later requests for that type get the same instance.
 */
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

import androidx.multidex.MultiDex;
import com.google.firebase.FirebaseApp;

import in.taldanex.app.R;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import app.events.DispatchCallback;

public class TaldanexApplication extends Application {
    /**
     * Filled only by getTracker, keyed by tracker type, so each type's tracker is built and
     * configured once per application instance.
     */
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
     * Synchronized so two threads asking for a type that is not yet cached cannot both build one;
     * the first caller creates, configures and stores it, and both callers then read the cached
     * entry.
     */
    public synchronized Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {

            AnalyticsSessionHelper analytics = AnalyticsSessionHelper.getInstance(this);
            Tracker t;
            if (trackerId == TrackerType.APP_TRACKER) {
                // Holds the helper's lock while the tracker is built on its backend and
                // initialized.
                synchronized (analytics) {
                    t =  new Tracker(analytics.backend, "YOUR_GA_TRACKING_ID");
                    t.initialize();
                }
            } else if (trackerId == TrackerType.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker(R.xml.global_tracker);
            }
            // Every new tracker, whichever branch built it, gets reporting enabled, is marked
            // active and has enabled settings applied before it is cached.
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
        // Runs right after the base context is attached and before onCreate, so classes in
        // secondary dex files can load once onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On a device FirebaseInitProvider has already done this; under Robolectric no provider runs.
        FirebaseApp.initializeApp(this);
        try {
            // The application must be set before the extensions register, and start comes last.
            MobileCore.setApplication(this);
            Analytics.registerExtension();
            UserProfile.registerExtension();
            Identity.registerExtension();
            Lifecycle.registerExtension();
            Signal.registerExtension();
            MobileCore.start(DispatchCallback.TASK_21);
        } catch (InvalidInitException e) {
            e.printStackTrace();
        }
    }

}
