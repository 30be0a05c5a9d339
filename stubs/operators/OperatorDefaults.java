// Stand-in for RxJava 2's Maybe.empty() as the in-app messaging fetch chain's fallback.
package operators;

import app.streams.OptionalSource;
import reactive.Pipeline;

public final class OperatorDefaults {
    private OperatorDefaults() {}

    /** Completes without a value. */
    public static final Pipeline<Object> FALLBACK = new Pipeline<>((OptionalSource<Object>) observer -> {
        observer.onSubscribe(app.disposal.DisposableState.DISPOSED);
        observer.onComplete();
    });
}
