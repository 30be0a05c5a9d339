// Stand-in for the app-events SDK's crash shield under another name; hands on to app.guard.SafeGuard.
package safety;

public final class CrashGuard {
    private CrashGuard() {}

    public static boolean isDisabled(Object target) { return app.guard.SafeGuard.isDisabled(target); }

    public static boolean isBlocked(Object target) { return app.guard.SafeGuard.isDisabled(target); }

    public static void handle(Throwable error, Object target) { app.guard.SafeGuard.recordError(error, target); }
}
