// Stand-in for Firebase Crashlytics' CrashlyticsReportJsonTransform readers.
package app.reports;

import android.util.JsonReader;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReportJsonParser {
    private ReportJsonParser() {}

    /** Reads one JSON object into a value. */
    public interface ObjectParser {
        Object readJson(JsonReader reader) throws IOException;
    }

    /** Reads {"key": ..., "value": ...}; both are required. */
    public static Map.Entry<String, String> readEntry(JsonReader reader) throws IOException {
        String key = null;
        String value = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) key = reader.nextString();
            else if (name.equals("value")) value = reader.nextString();
            else reader.skipValue();
        }
        reader.endObject();
        String missing = (key == null ? " key" : "") + (value == null ? " value" : "");
        if (!missing.isEmpty()) throw new IllegalStateException("Missing required properties:" + missing);
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    /** Reads any JSON value: a String, Boolean, Double, List, Map or null. */
    public static Object readElement(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) list.add(readElement(reader));
                reader.endArray();
                return list;
            }
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) map.put(reader.nextName(), readElement(reader));
                reader.endObject();
                return map;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                return reader.nextDouble();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
