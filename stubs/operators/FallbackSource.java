// Stand-in for RxJava 2's onErrorResumeNext operator: the fallback source takes over when the source fails.
package operators;

import app.streams.OptionalSource;
import reactive.Pipeline;

public final class FallbackSource<T> extends Pipeline<T> {
    public FallbackSource(Pipeline<T> source, OptionalSource<? extends T> fallback) {
        super(source.onErrorResumeNext(fallback));
    }
}
