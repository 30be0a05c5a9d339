package app.util;

import android.content.Context;
import android.widget.TextView;

import analytics.AnalyticsTracker;

import app.navigation.EncryptedPrefs;

import com.hbb20.CountryCodePicker;

import java.util.HashMap;

/**
 * One-line helpers the screens share: the clock in whole units, the page key written before a
 * tracker is made, text sizes, small maps and the dial code of a country picker.
 */
public final class TimeUtils {

    /**
     * The current time divided by unitMillis (1000 gives whole seconds). The other names below
     * are the same call.
     */
    public static long currentTime(long unitMillis) {
        return System.currentTimeMillis() / unitMillis;
    }

    public static long getCurrentTime(long unitMillis) {
        return currentTime(unitMillis);
    }

    public static long currentTimeIn(long unitMillis) {
        return currentTime(unitMillis);
    }

    public static long currentTimeDividedBy(long unitMillis) {
        return currentTime(unitMillis);
    }

    public static long nowDividedBy(long unitMillis) {
        return currentTime(unitMillis);
    }

    public static long now(long unitMillis) {
        return currentTime(unitMillis);
    }

    public static long millis(long unitMillis) {
        return currentTime(unitMillis);
    }

    /**
     * Stores value under key (a page key such as "pId" or "currentPage") and returns a new
     * tracker. The other names below are the same call.
     */
    public static AnalyticsTracker createTracker(Context context, String key, String value) {
        EncryptedPrefs.putEncryptedString(context, key, value);
        return new AnalyticsTracker();
    }

    public static AnalyticsTracker getTracker(Context context, String key, String value) {
        return createTracker(context, key, value);
    }

    public static AnalyticsTracker storePageAndCreateTracker(Context context, String key, String value) {
        return createTracker(context, key, value);
    }

    public static void applyTextSize(Context context, int dimenId, TextView view, int unit) {
        view.setTextSize(unit, context.getResources().getDimension(dimenId));
    }

    public static HashMap<String, String> mapOf(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /**
     * Appends the picker's dial code (digits only, such as "91") to builder, which usually
     * holds "+".
     */
    public static String appendCountryCode(CountryCodePicker picker, StringBuilder builder) {
        return builder.append(picker.getSelectedCountryCode()).toString();
    }

    public static String getCountryCode(CountryCodePicker picker, StringBuilder builder) {
        return appendCountryCode(picker, builder);
    }
}
