// Stand-in for the Sentry SDK's date formatting (ISO 8601, UTC, milliseconds); hands on to Sentry's DateUtils.
package app.geometry;

import io.sentry.DateUtils;
import java.util.Date;

public final class GeometryUtils {
    private GeometryUtils() {}

    public static String format(Date date) { return DateUtils.getTimestamp(date); }
}
