package a1;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.navigation.EncryptedPrefs;

/**
 * Stores the page key, then makes the screen's tracker.
 */
public final class TrackerFactory {

    public static AnalyticsTracker getTracker(Context context, String key, String value) {
        EncryptedPrefs.putEncryptedString(context, key, value);
        return new AnalyticsTracker();
    }
}
