// Stand-in for the Facebook SDK's CrashShieldHandler: an object whose code threw is switched off.
package app.guard;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class SafeGuard {
    private static final Set<Object> disabled = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private SafeGuard() {}

    public static boolean isDisabled(Object owner) {
        return disabled.contains(owner);
    }

    /** Remembers the owner as failed; its guarded code is skipped from now on. */
    public static void recordError(Throwable error, Object owner) {
        if (owner == null) return;
        disabled.add(owner);
        Log.w("CrashShield", "Disabled after an error in " + owner, error);
    }
}
