// Stand-in for RxJava 2's flatMapCompletable: maps the value to a completion-only source and waits for it.
package chains;

import app.functional.ValueMapper;
import app.streams.OptionalSource;
import app.streams.OptionalStream;
import reactive.Pipeline;

public final class ResumeSource<T> extends Pipeline<Object> {
    public final boolean delayErrors;

    @SuppressWarnings("unchecked")
    public ResumeSource(Pipeline<T> source, ValueMapper<? super T, ? extends OptionalSource<?>> mapper, boolean delayErrors) {
        // values of the inner source are dropped: only its completion or error passes on
        super(source.flatMap(value -> (OptionalSource<Object>) (OptionalSource<?>) new Pipeline<>((OptionalSource<Object>) mapper.apply(value))
                .filter(ignored -> false)));
        this.delayErrors = delayErrors;
    }
}
