// Stand-in for Firebase Auth's Logger: logs under a tag with a prefix of its components.
package diagnostics;

import android.util.Log;

public final class TagLogger {
    public final String tag;
    public final String prefix;

    public TagLogger(String tag, String... components) {
        this.tag = tag;
        this.prefix = components.length == 0 ? "" : "[" + String.join(",", components) + "] ";
    }

    public void d(String message, Object... args) { if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, prefix + String.format(message, args)); }

    public void w(String message, Object... args) { Log.w(tag, prefix + String.format(message, args)); }

    public void e(String message, Object... args) { Log.e(tag, prefix + String.format(message, args)); }
}
