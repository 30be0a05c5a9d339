// Stand-in for the app-events SDK's error report (InstrumentData): the cause and the time
// (seconds), made from a message or read from its file; toString() is its JSON.
package app.errors;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReport {
    public final String filename;
    public final String cause;
    public final Long timestamp;

    public ErrorReport(String message) {
        timestamp = System.currentTimeMillis() / 1000;
        cause = message;
        filename = "error_log_" + timestamp + ".json";
    }

    public ErrorReport(File file) {
        filename = file.getName();
        String readCause = null;
        Long readTime = null;
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            JSONObject json = new JSONObject(new String(data, 0, n, StandardCharsets.UTF_8));
            readCause = json.optString("error_message", null);
            readTime = json.has("timestamp") ? json.getLong("timestamp") : null;
        } catch (IOException | JSONException ignored) {
            // an unreadable report has no cause and is left out
        }
        cause = readCause;
        timestamp = readTime;
    }

    @Override public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("error_message", cause);
            json.put("timestamp", timestamp);
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }
}
