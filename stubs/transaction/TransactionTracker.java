// Stand-in for a library transaction logger: logger writes transaction messages at a level to logcat.
package transaction;

import android.util.Log;
import logging.Level;

public class TransactionTracker {
    /** Writes messages under the tracker's tag. */
    public static final class TagLog {
        public final String tag;
        public TagLog(String tag) { this.tag = tag; }
        public void log(String message, Level level) {
            int priority = level == Level.ERROR ? Log.ERROR : level == Level.WARNING ? Log.WARN : level == Level.DEBUG ? Log.DEBUG : Log.INFO;
            Log.println(priority, tag, message);
        }
    }

    public final TagLog logger;

    public TransactionTracker(String tag) { logger = new TagLog(tag); }
}
