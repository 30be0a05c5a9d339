// Stand-in for RxJava 2's internal ExceptionHelper.
package of;

public final class d_2 {
    private d_2() {}

    /** Throws an Error as is, returns a RuntimeException as is, wraps anything else. */
    public static RuntimeException d(Throwable error) {
        if (error instanceof Error) throw (Error) error;
        if (error instanceof RuntimeException) return (RuntimeException) error;
        return new RuntimeException(error);
    }
}
