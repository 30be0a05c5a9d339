// Stand-in for RxJava 2's MaybeOnSubscribe: the code that drives a created source.
package reactive;

public interface EmitterSubscriber<T> {
    void accept(EventEmitter<T> emitter) throws Exception;
}
