// Stand-in for the Sentry SDK's serializer helpers: an AtomicIntegerArray as a list, and a
// Calendar as a map of its fields.
package app.tracking;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicIntegerArray;

public final class AnalyticsTracker {
    private AnalyticsTracker() {}

    public static List<Integer> asList(AtomicIntegerArray array) {
        List<Integer> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) list.add(array.get(i));
        return list;
    }

    public static Map<String, Object> toMap(Calendar calendar) {
        Map<String, Object> map = new HashMap<>();
        map.put("year", calendar.get(Calendar.YEAR));
        map.put("month", calendar.get(Calendar.MONTH));
        map.put("dayOfMonth", calendar.get(Calendar.DAY_OF_MONTH));
        map.put("hourOfDay", calendar.get(Calendar.HOUR_OF_DAY));
        map.put("minute", calendar.get(Calendar.MINUTE));
        map.put("second", calendar.get(Calendar.SECOND));
        return map;
    }
}
