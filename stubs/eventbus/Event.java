// Stand-in for Firebase components' events Event: a typed payload published on the event bus.
package eventbus;

public final class Event<T> {
    public final Class<T> type;
    public final T payload;

    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }
}
