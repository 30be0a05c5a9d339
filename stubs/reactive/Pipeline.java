// Stand-in for RxJava 2's Maybe as the in-app messaging fetch chain names it; built on OptionalStream.
package reactive;

import app.functional.ValueConsumer;
import app.functional.ValuePredicate;
import app.functions.Action;
import app.streams.OptionalSource;
import app.streams.OptionalStream;

public class Pipeline<T> extends OptionalStream<T> {
    public final OptionalSource<T> delegate;

    public Pipeline(OptionalSource<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        delegate.subscribe(observer);
    }

    /** Runs the consumer with the value before passing it on (doOnSuccess). */
    public final Pipeline<T> andThen(ValueConsumer<? super T> onSuccess) {
        return new Pipeline<>(doOnSuccess(onSuccess));
    }

    /** Passes on only values the predicate accepts (filter). */
    public final Pipeline<T> observe(ValuePredicate<? super T> predicate) {
        return new Pipeline<>(filter(predicate));
    }

    /** On error continues with the fallback (onErrorResumeNext). */
    public final Pipeline<T> orElse(OptionalSource<? extends T> fallback) {
        return new Pipeline<>(onErrorResumeNext(fallback));
    }

    /** Runs the action when the source completes without a value. */
    public final Pipeline<T> doOnComplete(final Action onComplete) {
        final Pipeline<T> self = this;
        return new Pipeline<>(new OptionalStream<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                self.subscribe(new Relay<T, T>(observer) {
                    @Override
                    public void onSuccess(T value) {
                        if (!disposed) down.onSuccess(value);
                    }

                    @Override
                    public void onComplete() {
                        try {
                            onComplete.run();
                        } catch (Throwable e) {
                            onError(e);
                            return;
                        }
                        super.onComplete();
                    }
                });
            }
        });
    }
}
