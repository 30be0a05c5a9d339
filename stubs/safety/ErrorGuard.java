// Stand-in for the app-events SDK's crash shield under another name; hands on to app.guard.SafeGuard.
package safety;

public final class ErrorGuard {
    private ErrorGuard() {}

    public static boolean isDisabled(Object target) { return app.guard.SafeGuard.isDisabled(target); }

    public static void report(Throwable error, Object target) { app.guard.SafeGuard.recordError(error, target); }
}
