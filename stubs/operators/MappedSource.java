// Stand-in for RxJava 2's filter operator (MaybeFilter) in the in-app messaging streams: the fetch
// chain passes on only the installation ids its predicate accepts.
package operators;

import app.functional.ValuePredicate;
import reactive.Pipeline;

public final class MappedSource<T> extends Pipeline<T> {
    public MappedSource(Pipeline<T> source, ValuePredicate<? super T> predicate) {
        super(source.filter(predicate));
    }
}
