// Stand-in for Google datatransport CCT's LogResponse JSON reader.
package cctmodel;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class LogResponses {
    /** Reads {"nextRequestWaitMillis": n} (a number or a numeric string); other keys are skipped. */
    public static LogResponses parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        long delay = 0L;
        try {
            json.beginObject();
            while (json.hasNext()) {
                if (json.nextName().equals("nextRequestWaitMillis")) {
                    delay = json.peek() == JsonToken.STRING ? Long.parseLong(json.nextString()) : json.nextLong();
                } else {
                    json.skipValue();
                }
            }
            json.endObject();
        } catch (IllegalStateException | NumberFormatException e) {
            throw new IOException("Malformed log response", e);
        }
        return new LogResponseData(delay);
    }
}
