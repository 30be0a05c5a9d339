// Stand-in for the string helper of generated value classes (crash reports): joins two texts.
package app.util;

public final class AnalyticsHelper {
    private AnalyticsHelper() {}

    public static String join(String first, String second) { return first.concat(second); }
}
