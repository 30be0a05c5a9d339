// Stand-in for Glide's Options: named values an encoder may consult.
package encoding;

import java.util.HashMap;
import java.util.Map;

public final class EncodeOptions {
    public final Map<String, Object> values = new HashMap<>();
}
