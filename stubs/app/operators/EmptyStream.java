// Stand-in for RxJava 2's MaybeEmpty: completes at once without a value.
package app.operators;

import app.disposal.DisposableState;
import app.streams.OptionalStream;

public final class EmptyStream extends OptionalStream<Object> {
    public static final EmptyStream INSTANCE = new EmptyStream();

    private EmptyStream() {}

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        observer.onSubscribe(DisposableState.DISPOSED);
        observer.onComplete();
    }
}
