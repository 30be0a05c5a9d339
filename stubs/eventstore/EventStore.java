// Stand-in for Google datatransport's EventStore, as the CCT callbacks name it (its Function type).
package eventstore;

public interface EventStore {
    interface Mapper<T, U> {
        U apply(T value);
    }
}
