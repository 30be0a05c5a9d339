// Stand-in for RxJava 2's map operator (MaybeMap) in the in-app messaging streams.
package operators;

import app.functional.ValueMapper;
import app.streams.OptionalSource;
import app.streams.OptionalStream;
import reactive.Pipeline;

public final class MappedSource<T, R> extends Pipeline<R> {
    public MappedSource(Pipeline<T> source, final ValueMapper<? super T, ? extends R> mapper) {
        super(source.flatMap(value -> (OptionalSource<R>) OptionalStream.<R>just(mapper.apply(value))));
    }
}
