// Stand-in for a library record: snapshot() gives a copy of its values.
package app.records;

import java.util.HashMap;
import java.util.Map;

public final class Record {
    private final Map<String, Object> values = new HashMap<>();

    public synchronized void put(String key, Object value) { values.put(key, value); }

    public synchronized Map<String, Object> snapshot() { return new HashMap<>(values); }
}
