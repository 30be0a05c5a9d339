// Stand-in for RxJava 2's MaybeZipArray: emits the zipper's result once every source has a value.
package app.operators;

import app.disposable.Disposable;
import app.functional.ValueMapper;
import app.streams.OptionalSource;
import app.streams.OptionalStream;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ZippedStream<T, R> extends OptionalStream<R> {
    public final OptionalSource<? extends T>[] sources;
    public final ValueMapper<? super Object[], ? extends R> zipper;

    public ZippedStream(OptionalSource<? extends T>[] sources, ValueMapper<? super Object[], ? extends R> zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    protected void subscribeActual(final Observer<? super R> observer) {
        final int n = sources.length;
        final Object[] values = new Object[n];
        final AtomicInteger remaining = new AtomicInteger(n);
        final AtomicBoolean done = new AtomicBoolean();
        final List<Disposable> upstreams = new ArrayList<>();
        final Disposable all = () -> {
            done.set(true);
            synchronized (upstreams) {
                for (Disposable d : upstreams) d.dispose();
            }
        };
        observer.onSubscribe(all);
        for (int i = 0; i < n && !done.get(); i++) {
            // A null source throws from the subscribe call here, while RxJava's MaybeZipArray
            // reports it to the observer as a NullPointerException.
            final int index = i;
            ((OptionalSource<T>) sources[i]).subscribe(new Observer<T>() {
                @Override
                public void onSubscribe(Disposable d) {
                    synchronized (upstreams) {
                        upstreams.add(d);
                    }
                }

                @Override
                public void onSuccess(T value) {
                    values[index] = value;
                    if (remaining.decrementAndGet() == 0 && !done.getAndSet(true)) {
                        R result;
                        try {
                            result = java.util.Objects.requireNonNull(zipper.apply(values), "The zipper returned a null value");
                        } catch (Throwable e) {
                            observer.onError(e);
                            return;
                        }
                        observer.onSuccess(result);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // An error arriving after the result or after another terminal event is
                    // dropped here, while RxJava passes it to RxJavaPlugins.onError.
                    if (!done.get()) {
                        all.dispose();
                        observer.onError(error);
                    }
                }

                @Override
                public void onComplete() {
                    if (!done.get()) {
                        all.dispose();
                        observer.onComplete();
                    }
                }
            });
        }
    }
}
