// Stand-in for RxJava 2's MaybeFromCallable: calls on subscribe; null completes empty.
package app.operators;

import app.disposable.RunnableDisposable;
import app.streams.OptionalStream;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CallableStream<T> extends OptionalStream<T> {
    public final Callable<? extends T> callable;

    public CallableStream(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        AtomicBoolean disposed = new AtomicBoolean();
        observer.onSubscribe(new RunnableDisposable(() -> disposed.set(true)));
        T value;
        // Unlike RxJava's MaybeFromCallable, the callable runs even when the observer disposed
        // during onSubscribe.
        try {
            value = callable.call();
        } catch (Throwable e) {
            u8.e.m0(e);
            if (!disposed.get()) observer.onError(e);
            return;
        }
        if (disposed.get()) return;
        if (value == null) observer.onComplete();
        else observer.onSuccess(value);
    }
}
