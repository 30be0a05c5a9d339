// Stand-in for an event of the transport library (datatransport Event): a payload to send.
package app.events;

public final class Event<T> {
    public final T payload;

    private Event(T payload) { this.payload = payload; }

    public static Event<byte[]> ofBytes(byte[] body) { return new Event<>(body); }

    public static <T> Event<T> ofData(T payload) { return new Event<>(payload); }
}
