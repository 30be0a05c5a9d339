package app.util;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.navigation.EncryptedPrefs;

/**
 * The page key and tracker of a screen, and the clock in whole units.
 */
public final class AppHelpers {

    public static AnalyticsTracker createPageTracker(Context context, String key, String value) {
        EncryptedPrefs.putEncryptedString(context, key, value);
        return new AnalyticsTracker();
    }

    public static long currentTime(long unitMillis) {
        return System.currentTimeMillis() / unitMillis;
    }
}
