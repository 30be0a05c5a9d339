// Stand-in for a cache of compiled regular expressions, keeping the most recently used ones.
package app.regex;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class PatternCache {
    private final LinkedHashMap<String, Pattern> cache;

    public PatternCache(final int maxSize) {
        cache = new LinkedHashMap<String, Pattern>(16, 0.75f, true) {
            @Override protected boolean removeEldestEntry(Map.Entry<String, Pattern> eldest) { return size() > maxSize; }
        };
    }

    public synchronized Pattern compile(String regex) {
        Pattern p = cache.get(regex);
        if (p == null) {
            p = Pattern.compile(regex);
            cache.put(regex, p);
        }
        return p;
    }
}
