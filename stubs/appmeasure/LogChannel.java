// Stand-in for a log channel of the Play services measurement logger: a logcat priority; the
// message is followed by up to three arguments.
package appmeasure;

import android.util.Log;

public final class LogChannel {
    public final int priority;

    public LogChannel(int priority) { this.priority = priority; }

    public void log(String message, Object... args) {
        if (!Log.isLoggable("FA", priority)) return;
        StringBuilder sb = new StringBuilder(message);
        for (Object arg : args) sb.append(args.length > 0 && sb.length() == message.length() ? ": " : ", ").append(arg);
        Log.println(priority, "FA", sb.toString());
    }
}
