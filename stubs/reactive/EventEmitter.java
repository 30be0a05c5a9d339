// Stand-in for RxJava 2's MaybeEmitter, as the in-app messaging triggers name it.
package reactive;

import app.streams.OptionalEmitter;

public interface EventEmitter<T> extends OptionalEmitter<T> {
}
