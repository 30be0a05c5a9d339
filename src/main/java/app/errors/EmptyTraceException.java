/*
 * Single shared instance whose stack trace is set once to the empty array.
 */
package app.errors;

public final class EmptyTraceException extends SilentException {
    public static final EmptyTraceException instance = new EmptyTraceException();

    static {
        instance.setStackTrace(EMPTY_TRACE);
    }
}
