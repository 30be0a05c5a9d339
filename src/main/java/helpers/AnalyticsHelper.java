package helpers;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.navigation.EncryptedPrefs;

import java.util.Locale;

/**
 * The page key and tracker of a screen, and the pieces of an analytics product string.
 */
public final class AnalyticsHelper {

    public static AnalyticsTracker createTracker(Context context, String key, String value) {
        EncryptedPrefs.putEncryptedString(context, key, value);
        return new AnalyticsTracker();
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /**
     * Appends value lower-cased, then separator and next as they are.
     */
    public static void appendLowerCase(String value, Locale locale, StringBuilder builder, String separator, String next) {
        builder.append(value.toLowerCase(locale)).append(separator).append(next);
    }
}
