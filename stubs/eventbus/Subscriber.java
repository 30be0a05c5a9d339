// Stand-in for Firebase components' EventHandler: receives published events.
package eventbus;

public interface Subscriber<T> {
    void handle(Event<T> event);
}
