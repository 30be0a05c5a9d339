// Stand-in for RxJava 2's flatMap operator (MaybeFlatten) in the in-app messaging streams.
package chains;

import app.functional.ValueMapper;
import app.streams.OptionalSource;
import reactive.Pipeline;

public final class FlatMapSource<T, R> extends Pipeline<R> {
    public FlatMapSource(Pipeline<T> source, ValueMapper<? super T, ? extends OptionalSource<? extends R>> mapper) {
        super(source.flatMap(mapper));
    }
}
