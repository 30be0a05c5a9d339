// Stand-in for protobuf-lite's MapFieldLite: a map field of a message.
package protobuf;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ProtoMap<K, V> extends LinkedHashMap<K, V> {
    public ProtoMap() {
    }

    public ProtoMap(Map<K, V> copyOf) {
        super(copyOf);
    }
}
