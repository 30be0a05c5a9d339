// Stand-in for Firebase components' OptionalProvider: the state a deferred dependency is in before its
// provider is set.
package providers;

public final class DeferredSource {
    /** The state of a deferred dependency whose provider is not set yet. */
    public static final int STATE = 0;

    private DeferredSource() {}
}
