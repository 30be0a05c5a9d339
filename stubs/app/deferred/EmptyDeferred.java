// Stand-in for Firebase components' empty OptionalProvider: nothing available yet.
package app.deferred;

public final class EmptyDeferred implements DeferredValue {
    public static final EmptyDeferred INSTANCE = new EmptyDeferred();

    private EmptyDeferred() {}

    @Override
    public void whenAvailable(AvailabilityHandler handler) {
        // nothing is available yet: the proxy keeps the handler until a value is set
    }
}
