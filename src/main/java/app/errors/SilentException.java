/*
 * Base for checked exceptions that skip automatic stack capture: fillInStackTrace() returns null
 * without recording frames.
 */
package app.errors;

public abstract class SilentException extends Exception {
    public static final boolean isSurefireRun = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] EMPTY_TRACE = new StackTraceElement[0];

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
