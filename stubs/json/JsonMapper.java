// Stand-in for the JSON mapper of the Yellow.ai chat SDK; hands on to Gson.
package json;

import app.reflect.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class JsonMapper {
    private final Gson gson = new Gson();

    /** The value read from json as the referenced type, or null for null, empty or malformed text. */
    public <T> T fromJson(String json, TypeReference<T> type) {
        if (json == null || json.isEmpty()) return null;
        try {
            return gson.fromJson(json, type.type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
