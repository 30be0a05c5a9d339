package android.support.v4.media;

import com.google.android.gms.tasks.OnCompleteListener;

import java.util.Locale;

/**
 * Outlined one-liners: builders, lower-cased appends, and the listener of the remote config
 * fetch.
 */
public final class StringHelpers {

    /**
     * The remote config fetch needs no answer: its values are read where they are used.
     */
    public static final OnCompleteListener IGNORE_FETCH_RESULT = task -> {
    };

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends value lower-cased and returns the whole string.
     */
    public static String appendLowerCase(String value, Locale locale, StringBuilder builder) {
        builder.append(value.toLowerCase(locale));
        return builder.toString();
    }
}
