// Stand-in for the app-events SDK's AppEventsLoggerImpl: logs a named event with parameters for
// an application id into the event queue; defaults holds the flush mode.
package analytics;

import android.content.Context;
import android.os.Bundle;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventLogger {
    public static final LoggingOptions defaults = new LoggingOptions();
    public final Context context;
    public final AppTokenKey key;

    public EventLogger(Context context, String applicationId, String accessToken) {
        this.context = context;
        String appId = applicationId != null ? applicationId : context == null ? null : context.getPackageName();
        this.key = new AppTokenKey(accessToken, appId);
    }

    public void logEvent(String eventName, Bundle parameters) { logEvent(eventName, null, parameters); }

    public void logEvent(String eventName, Double valueToSum, Bundle parameters) {
        JSONObject json = new JSONObject();
        try {
            json.put("_eventName", eventName);
            json.put("_logTime", System.currentTimeMillis() / 1000);
            if (valueToSum != null) json.put("_valueToSum", valueToSum.doubleValue());
            // Every parameter value becomes its string form here, whereas the SDK's AppEvent
            // accepts only string or numeric values and drops the event for any other type.
            if (parameters != null) for (String k : parameters.keySet()) json.put(k, String.valueOf(parameters.get(k)));
        } catch (JSONException e) {
            return;
        }
        EventBuffer buffer = EventQueue.store.bufferFor(key);
        buffer.add(new LoggedEvent(eventName, json, false));
        if (defaults.flushMode() != LoggingOptions.FlushMode.EXPLICIT_ONLY && EventQueue.store.eventCount() > 100) {
            EventQueue.flush(FlushReason.EVENT_THRESHOLD);
        }
    }
}
