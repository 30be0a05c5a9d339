// Stand-in for Firebase components' OptionalProvider: handlers wait here until the real value is set.
package app.proxy;

import app.deferred.AvailabilityHandler;
import app.deferred.DeferredValue;
import app.deferred.EmptyDeferred;

import java.util.ArrayList;
import java.util.List;

public final class DeferredProxy {
    public volatile DeferredValue delegate = EmptyDeferred.INSTANCE;
    public final List<AvailabilityHandler> pendingHandlers = new ArrayList<>();
}
