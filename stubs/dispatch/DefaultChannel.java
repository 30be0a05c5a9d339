// Stand-in for Google datatransport's TransportImpl: turns each event into a payload and stores it for its destination.
package dispatch;

import app.store.EventStore;
import transport.EventChannel;
import transport.EventContext;
import transport.PayloadTransformer;

public final class DefaultChannel<T> implements EventChannel<T> {
    public final EventContext destination;
    public final PayloadTransformer<T, byte[]> transformer;
    public final EventStore store;

    public DefaultChannel(EventContext destination, PayloadTransformer<T, byte[]> transformer, EventStore store) {
        this.destination = destination;
        this.transformer = transformer;
        this.store = store;
    }

    @Override
    public void send(T event) {
        store.persist(destination, transformer.apply(event));
    }
}
