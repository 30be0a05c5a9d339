// Stand-in for RxJava 2's MaybeCreate: a source driven by code that signals an emitter.
package app.operators;

import app.disposable.Disposable;
import app.disposal.DisposableState;
import app.streams.OptionalEmitter;
import app.streams.OptionalStream;

import java.util.concurrent.atomic.AtomicReference;

public final class CreatedStream<T> extends OptionalStream<T> {
    public final OnSubscribe<T> source;

    public CreatedStream(OnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Emitter<T> emitter = new Emitter<>(observer);
        observer.onSubscribe(emitter);
        try {
            source.subscribe(emitter);
        } catch (Throwable e) {
            u8.e.m0(e);
            emitter.onError(e);
        }
    }

    /** The code that drives a created source. */
    public interface OnSubscribe<T> {
        void subscribe(OptionalEmitter<T> emitter) throws Exception;
    }

    /** Passes the first signal downstream; the reference turns DISPOSED after it. */
    public static final class Emitter<T> extends AtomicReference<Disposable> implements OptionalEmitter<T>, Disposable {
        public final Observer<? super T> downstream;

        public Emitter(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSuccess(T value) {
            if (get() == DisposableState.DISPOSED) return;
            Disposable d = getAndSet(DisposableState.DISPOSED);
            if (d == DisposableState.DISPOSED) return;
            try {
                if (value == null) downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                else downstream.onSuccess(value);
            } finally {
                if (d != null) d.dispose();
            }
        }

        @Override
        public void onError(Throwable error) {
            if (error == null) error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            // Unlike RxJava's MaybeCreate, an error that arrives after the emitter is disposed is
            // dropped silently here rather than passed to RxJavaPlugins.onError.
            if (get() == DisposableState.DISPOSED) return;
            Disposable d = getAndSet(DisposableState.DISPOSED);
            if (d == DisposableState.DISPOSED) return;
            try {
                downstream.onError(error);
            } finally {
                if (d != null) d.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (get() == DisposableState.DISPOSED) return;
            Disposable d = getAndSet(DisposableState.DISPOSED);
            if (d == DisposableState.DISPOSED) return;
            try {
                downstream.onComplete();
            } finally {
                if (d != null) d.dispose();
            }
        }

        @Override
        public void dispose() {
            Disposable d = getAndSet(DisposableState.DISPOSED);
            if (d != null && d != DisposableState.DISPOSED) d.dispose();
        }
    }
}
