// Stand-in for RxJava 2's switchIfEmpty operator (MaybeSwitchIfEmpty).
package chains;

import app.streams.OptionalSource;
import reactive.Pipeline;

public final class SwitchSource<T> extends Pipeline<T> {
    public SwitchSource(Pipeline<T> source, OptionalSource<? extends T> other) {
        super(source.switchIfEmpty(other));
    }
}
