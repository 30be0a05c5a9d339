// Stand-in for Google datatransport's Transport<T>: a channel events of one type are sent through.
package transport;

public interface EventChannel<T> {
    void send(T event);
}
