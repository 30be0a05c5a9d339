// Stand-in for a library message as its writer encodes it: a name and its fields.
package app.messages;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Message {
    public final String name;
    public final Map<String, Object> fields = new LinkedHashMap<>();

    public Message(String name) { this.name = name; }
}
