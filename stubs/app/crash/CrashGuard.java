// Stand-in for the Facebook SDK's CrashShieldHandler, as the billing bridge names it; hands on to SafeGuard.
package app.crash;

import app.guard.SafeGuard;

public final class CrashGuard {
    private CrashGuard() {}

    public static boolean isCrashing(Object owner) {
        return SafeGuard.isDisabled(owner);
    }

    public static void handleThrowable(Throwable error, Object owner) {
        SafeGuard.recordError(error, owner);
    }
}
