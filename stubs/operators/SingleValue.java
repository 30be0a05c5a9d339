// Stand-in for RxJava 2's just-source (SingleJust) in the in-app messaging fetch chain.
package operators;

import reactive.Pipeline;

public final class SingleValue<T> extends Pipeline<T> {
    public SingleValue(T value) {
        super(just(value));
    }
}
