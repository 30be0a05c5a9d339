// Stand-in for RxJava 2's Maybe: at most one value, with the operators the in-app messaging flow uses.
package app.streams;

import app.disposable.Disposable;
import app.disposal.DisposableState;
import app.functional.ValueConsumer;
import app.functional.ValueMapper;
import app.functional.ValuePredicate;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class OptionalStream<T> implements OptionalSource<T> {

    @Override
    public final void subscribe(Observer<? super T> observer) {
        Objects.requireNonNull(observer, "observer is null");
        // subscribeActual is called directly, so anything it throws reaches the caller unchanged,
        // whereas RxJava's Maybe.subscribe runs plugin hooks and rethrows non-null-pointer
        // failures wrapped in a NullPointerException.
        subscribeActual(observer);
    }

    protected abstract void subscribeActual(Observer<? super T> observer);

    /** A source that emits the given value. */
    public static <T> OptionalStream<T> just(final T value) {
        Objects.requireNonNull(value, "item is null");
        return new OptionalStream<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                observer.onSubscribe(DisposableState.DISPOSED);
                observer.onSuccess(value);
            }
        };
    }

    /** Emits this value, or subscribes to other when this completes empty. */
    public final OptionalStream<T> switchIfEmpty(final OptionalSource<? extends T> other) {
        final OptionalStream<T> self = this;
        return new OptionalStream<T>() {
            @Override
            protected void subscribeActual(final Observer<? super T> observer) {
                self.subscribe(new Relay<T, T>(observer) {
                    @Override
                    public void onSuccess(T value) {
                        if (!disposed) down.onSuccess(value);
                    }

                    @Override
                    public void onComplete() {
                        if (!disposed) other.subscribe(new Forward<T>(this));
                    }
                });
            }
        };
    }

    public final OptionalStream<T> filter(final ValuePredicate<? super T> predicate) {
        final OptionalStream<T> self = this;
        return new OptionalStream<T>() {
            @Override
            protected void subscribeActual(final Observer<? super T> observer) {
                self.subscribe(new Relay<T, T>(observer) {
                    @Override
                    public void onSuccess(T value) {
                        boolean pass;
                        try {
                            pass = predicate.test(value);
                        } catch (Throwable e) {
                            onError(e);
                            return;
                        }
                        if (disposed) return;
                        if (pass) down.onSuccess(value);
                        else down.onComplete();
                    }
                });
            }
        };
    }

    public final OptionalStream<T> doOnSuccess(final ValueConsumer<? super T> onSuccess) {
        final OptionalStream<T> self = this;
        return new OptionalStream<T>() {
            @Override
            protected void subscribeActual(final Observer<? super T> observer) {
                self.subscribe(new Relay<T, T>(observer) {
                    @Override
                    public void onSuccess(T value) {
                        try {
                            onSuccess.accept(value);
                        } catch (Throwable e) {
                            onError(e);
                            return;
                        }
                        if (!disposed) down.onSuccess(value);
                    }
                });
            }
        };
    }

    public final OptionalStream<T> doOnError(final ValueConsumer<? super Throwable> onError) {
        final OptionalStream<T> self = this;
        return new OptionalStream<T>() {
            @Override
            protected void subscribeActual(final Observer<? super T> observer) {
                self.subscribe(new Relay<T, T>(observer) {
                    @Override
                    public void onSuccess(T value) {
                        if (!disposed) down.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        try {
                            onError.accept(error);
                        } catch (Throwable e) {
                            error = new ye.a_2(java.util.Arrays.asList(error, e));
                        }
                        super.onError(error);
                    }
                });
            }
        };
    }

    /** On error, continues with the fallback source instead. */
    public final OptionalStream<T> onErrorResumeNext(final OptionalSource<? extends T> fallback) {
        final OptionalStream<T> self = this;
        return new OptionalStream<T>() {
            @Override
            protected void subscribeActual(final Observer<? super T> observer) {
                self.subscribe(new Relay<T, T>(observer) {
                    @Override
                    public void onSuccess(T value) {
                        if (!disposed) down.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (!disposed) fallback.subscribe(new Forward<T>(this));
                    }
                });
            }
        };
    }

    /** Emits the default value when this completes empty. */
    public final OptionalStream<T> defaultIfEmpty(T defaultValue) {
        Objects.requireNonNull(defaultValue, "defaultItem is null");
        return switchIfEmpty(just(defaultValue));
    }

    /** Maps the value to another source and emits what that source emits. */
    public final <R> OptionalStream<R> flatMap(final ValueMapper<? super T, ? extends OptionalSource<? extends R>> mapper) {
        final OptionalStream<T> self = this;
        return new OptionalStream<R>() {
            @Override
            protected void subscribeActual(final Observer<? super R> observer) {
                self.subscribe(new Relay<T, R>(observer) {
                    @Override
                    public void onSuccess(T value) {
                        OptionalSource<? extends R> next;
                        try {
                            next = Objects.requireNonNull(mapper.apply(value), "The mapper returned a null MaybeSource");
                        } catch (Throwable e) {
                            onError(e);
                            return;
                        }
                        if (!disposed) next.subscribe(new Forward<R>(this));
                    }
                });
            }
        };
    }

    /**
     * Observer that passes terminal signals downstream and doubles as the Disposable the downstream
     * holds; a later upstream (a second source) replaces the earlier one.
     */
    protected abstract static class Relay<T, R> implements Observer<T>, Disposable {
        public final Observer<? super R> down;
        public final AtomicReference<Disposable> upstream = new AtomicReference<>();
        /**
         * Once set, every later signal from the upstream or a second source is dropped here,
         * whereas RxJava's Maybe operators such as filter emit without checking and rely on the
         * disposed upstream to stop.
         */
        public volatile boolean disposed;

        protected Relay(Observer<? super R> down) {
            this.down = down;
            // Downstream gets onSubscribe here, before the upstream is even subscribed, whereas
            // RxJava's Maybe operators call it from their own onSubscribe once the upstream has
            // signalled.
            down.onSubscribe(this);
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream.set(d);
            if (disposed) d.dispose();
        }

        @Override
        public void onError(Throwable error) {
            if (!disposed) down.onError(error);
        }

        @Override
        public void onComplete() {
            if (!disposed) down.onComplete();
        }

        @Override
        public void dispose() {
            disposed = true;
            Disposable d = upstream.getAndSet(DisposableState.DISPOSED);
            if (d != null) d.dispose();
        }
    }

    /** Subscribes a second source on behalf of a relay and passes its signals straight down. */
    protected static final class Forward<R> implements Observer<R> {
        final Relay<?, R> relay;

        Forward(Relay<?, R> relay) {
            this.relay = relay;
        }

        @Override
        public void onSubscribe(Disposable d) {
            relay.onSubscribe(d);
        }

        @Override
        public void onSuccess(R value) {
            if (!relay.disposed) relay.down.onSuccess(value);
        }

        @Override
        public void onError(Throwable error) {
            if (!relay.disposed) relay.down.onError(error);
        }

        @Override
        public void onComplete() {
            if (!relay.disposed) relay.down.onComplete();
        }
    }
}
