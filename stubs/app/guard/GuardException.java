// Stand-in for Google datatransport's SynchronizationException: the guarded section could not run.
package app.guard;

public class GuardException extends RuntimeException {
    public GuardException(String message, Throwable cause) {
        super(message, cause);
    }
}
