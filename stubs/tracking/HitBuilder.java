// Stand-in for Google Analytics v4 (play-services-analytics) HitBuilders.HitBuilder: the parameters of one hit.
package tracking;

import java.util.HashMap;
import java.util.Map;

public class HitBuilder {
    public final Map<String, String> params = new HashMap<>();

    protected HitBuilder(String hitType) {
        params.put("&t", hitType);
    }

    public HitBuilder set(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(params);
    }
}
