// Stand-in for RxJava 2's MaybeToFlowable: a flow of zero or one value.
package app.operators;

import app.disposable.Disposable;
import app.streams.FlowStream;
import app.streams.OptionalSource;

public final class StreamToFlow<T> extends FlowStream<T> {
    public final OptionalSource<T> source;

    public StreamToFlow(OptionalSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(final Subscriber<? super T> subscriber) {
        source.subscribe(new OptionalSource.Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscriber.onSubscribe(d);
            }

            @Override
            public void onSuccess(T value) {
                // Sends the value as soon as it arrives, unlike RxJava, which holds it until the
                // subscriber has requested one.
                subscriber.onNext(value);
                subscriber.onComplete();
            }

            @Override
            public void onError(Throwable error) {
                subscriber.onError(error);
            }

            @Override
            public void onComplete() {
                subscriber.onComplete();
            }
        });
    }
}
