// Stand-in for a transport of the transport library (datatransport Transport): sends events.
package app.events;

public interface EventTransport<T> {
    void send(Event<T> event);
}
