// Stand-in for RxJava 2's MaybeObserveOn: delivers the upstream signal on the given scheduler.
package app.operators;

import app.streams.OptionalSource;
import app.streams.OptionalStream;
import app.streams.StreamScheduler;

public final class ObserveOnStream<T> extends OptionalStream<T> {
    public final OptionalSource<T> source;
    public final StreamScheduler scheduler;

    public ObserveOnStream(OptionalSource<T> source, StreamScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new Relay<T, T>(observer) {
            @Override
            public void onSuccess(final T value) {
                // Unlike RxJava, disposing does not cancel the scheduled task; the disposed check
                // skips delivery instead.
                scheduler.scheduleDirect(() -> {
                    if (!disposed) down.onSuccess(value);
                });
            }

            @Override
            public void onError(final Throwable error) {
                scheduler.scheduleDirect(() -> {
                    if (!disposed) down.onError(error);
                });
            }

            @Override
            public void onComplete() {
                scheduler.scheduleDirect(() -> {
                    if (!disposed) down.onComplete();
                });
            }
        });
    }
}
