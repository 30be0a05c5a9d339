/*
 * Static helpers that keep no state of their own, so they can be called in any order. Each one is
 * a single call chain. The row inflater takes its context from parent, but the layout is inflated
 * into root, which need not be parent.
 */
package androidx.activity.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.taldanex.app.utility.BaseActivity;

import java.util.Locale;

/**
 * Outlined one-liners: row inflation, string pieces, a message from a string resource.
 */
public final class UiHelpers {

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // Only parent's context is used. When attachToRoot is true and root is given,
        // LayoutInflater returns root rather than the newly inflated row.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * Example: a builder holding "ab", given "c" and "d", returns "abcd", and the builder itself
     * keeps the appended text.
     */
    public static String appendAndBuild(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }

    public static StringBuilder newBuilder(String start, String next) {
        return new StringBuilder().append(start).append(next);
    }

    public static void showToast(BaseActivity activity, int messageId) {
        activity.showToast(activity.getResources().getString(messageId));
    }

    /**
     * Appends value lower-cased, then suffix.
     */
    public static void appendLowerCase(String value, Locale locale, StringBuilder builder, String suffix) {
        // value must not be null. The lowering follows the given locale, so with a Turkish locale
        // "I" becomes a dotless "ı".
        builder.append(value.toLowerCase(locale)).append(suffix);
    }
}
