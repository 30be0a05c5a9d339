// Stand-in for RxJava 2's MaybeJust in the in-app messaging rate limiter.
package chains;

import reactive.Pipeline;

public final class JustSource<T> extends Pipeline<T> {
    public JustSource(T value) {
        super(just(value));
    }
}
