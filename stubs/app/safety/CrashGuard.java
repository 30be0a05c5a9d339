// Stand-in for the app-events SDK's crash shield (CrashShieldHandler) under the name its setup
// code uses; hands on to app.guard.SafeGuard.
package app.safety;

import app.guard.SafeGuard;

public final class CrashGuard {
    private CrashGuard() {}

    public static boolean isCrashing(Object target) { return SafeGuard.isDisabled(target); }

    public static void handleThrowable(Throwable error, Object target) { SafeGuard.recordError(error, target); }
}
