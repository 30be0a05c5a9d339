// Stand-in for the Yellow.ai chat SDK's type token of an event's data: a map of String to Object.
package chat;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.Map;

public final class EventDataType {
    public final Type type = new TypeToken<Map<String, Object>>() {}.getType();
}
