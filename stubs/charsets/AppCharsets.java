// Stand-in for the kotlin stdlib's Charsets as the sessions event encoder uses it: UTF-8.
package charsets;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class AppCharsets {
    public static final Charset EVENT_ENCODING = StandardCharsets.UTF_8;

    private AppCharsets() {}
}
