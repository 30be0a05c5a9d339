// Stand-in for RxJava 2's MaybeEmitter: what a created source signals through.
package app.streams;

public interface OptionalEmitter<T> {
    void onSuccess(T value);

    void onError(Throwable error);

    void onComplete();
}
