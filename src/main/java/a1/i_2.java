package a1;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.navigation.EncryptedPrefs;

/**
 * Stores the page key, then makes the screen's tracker.
 */
public final class i_2 {

    public static AnalyticsTracker r(Context context, String key, String value) {
        EncryptedPrefs.putEncryptedString(context, key, value);
        return new AnalyticsTracker();
    }
}
