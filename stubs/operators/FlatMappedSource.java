// Stand-in for RxJava 2's flatMap operator (MaybeFlatten) in the in-app messaging streams.
package operators;

import app.functional.ValueMapper;
import app.streams.OptionalSource;
import reactive.Pipeline;

public final class FlatMappedSource<T, R> extends Pipeline<R> {
    public FlatMappedSource(Pipeline<T> source, ValueMapper<? super T, ? extends OptionalSource<? extends R>> mapper) {
        super(source.flatMap(mapper));
    }
}
