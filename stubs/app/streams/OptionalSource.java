// Stand-in for RxJava 2's MaybeSource and MaybeObserver.
package app.streams;

import app.disposable.Disposable;

public interface OptionalSource<T> {
    void subscribe(Observer<? super T> observer);

    /** Receives at most one of onSuccess, onComplete or onError. */
    interface Observer<T> {
        void onSubscribe(Disposable d);

        void onSuccess(T value);

        void onError(Throwable error);

        void onComplete();
    }
}
