// Stand-in for the Sentry SDK's reflection serializer: an object of unknown type becomes a map of
// its fields (nested objects likewise), down to maxDepth levels; objects already being converted
// become "[Circular reference]".
package app.reporting;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class ObjectConverter {
    public final int maxDepth;
    private final Map<Object, Boolean> visiting = new IdentityHashMap<>();

    public ObjectConverter(int maxDepth) { this.maxDepth = maxDepth; }

    public Object convert(Object object, ErrorReporter logger) throws Exception {
        return convert(object, logger, 0);
    }

    private Object convert(Object object, ErrorReporter logger, int depth) throws Exception {
        if (object == null || object instanceof String || object instanceof Number || object instanceof Boolean
                || object instanceof Character || object.getClass().isEnum()) {
            // Enums come back unchanged here, while Sentry's serializer turns them into their
            // toString() text.
            return object;
        }
        // Past the depth limit this gives null, while Sentry's serializer returns the object's
        // toString().
        if (depth >= maxDepth) return null;
        if (visiting.containsKey(object)) return "[Circular reference]";
        visiting.put(object, Boolean.TRUE);
        try {
            if (object instanceof Collection) {
                List<Object> list = new ArrayList<>();
                for (Object item : (Collection<?>) object) list.add(convert(item, logger, depth + 1));
                return list;
            }
            if (object instanceof Map) {
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) object).entrySet()) map.put(String.valueOf(e.getKey()), convert(e.getValue(), logger, depth + 1));
                return map;
            }
            Map<String, Object> fields = new HashMap<>();
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || fields.containsKey(f.getName())) continue;
                    try {
                        f.setAccessible(true);
                        fields.put(f.getName(), convert(f.get(object), logger, depth + 1));
                    } catch (RuntimeException e) {
                        logger.log(LogLevel.INFO, "Cannot access field " + f.getName() + ".", e);
                    }
                }
            }
            return fields;
        } finally {
            visiting.remove(object);
        }
    }
}
