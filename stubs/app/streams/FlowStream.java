// Stand-in for RxJava 2's Flowable: a source of any number of values.
package app.streams;

import app.disposable.Disposable;

public abstract class FlowStream<T> {
    public final void subscribe(Subscriber<? super T> subscriber) {
        subscribeActual(subscriber);
    }

    protected abstract void subscribeActual(Subscriber<? super T> subscriber);

    public interface Subscriber<T> {
        void onSubscribe(Disposable d);

        void onNext(T value);

        void onError(Throwable error);

        void onComplete();
    }
}
