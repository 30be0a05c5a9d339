// Stand-in for Firebase Crashlytics' CrashlyticsReportJsonTransform entry points (report parts from JSON).
package app.json;

import android.util.JsonReader;

import app.crash.FrameList;
import app.reports.ReportJsonParser;
import app.schema.JsonSchema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JsonParser {
    private JsonParser() {}

    /** Unknown keys are skipped. */
    public static final JsonSchema DEFAULT = new JsonSchema(true);

    /** Reads one report part from a JSON object. */
    public interface Callback {
        Object read(JsonReader reader) throws IOException;
    }

    /** Reads a JSON array of frames, each with the callback. */
    public static FrameList parseFrames(JsonReader reader, Callback callback) throws IOException {
        List<Object> frames = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) frames.add(callback.read(reader));
        reader.endArray();
        return new FrameList(frames);
    }

    /** Reads any JSON value (objects as maps, arrays as lists). */
    public static Object parse(JsonReader reader) throws IOException {
        return ReportJsonParser.readElement(reader);
    }
}
