package app.disposable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A null reference means disposed. The constructor rejects null, so a new instance never starts
 * out disposed.
 */
public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

	private static final long serialVersionUID = 6537757548749041217L;

	/**
	 * Constructor that stores the given value.
	 *
	 * @param value the value to store, not null
	 */
	public ReferenceDisposable(T value) {
		super(Objects.requireNonNull(value, "value is null"));
	}

	/**
	 * Returns true if the {@link Disposable} has been disposed.
	 *
	 * @return true if the {@code Disposable} has been disposed
	 */
	public final boolean isDisposed() {
		return get() == null;
	}

	@Override
	public final void dispose() {
		if (get() != null) {
			// getAndSet hands the value to only one of several racing callers, so it runs at most
			// once.
			T value = getAndSet(null);
			// T must be a Runnable here, otherwise the cast throws ClassCastException.
			if (value != null) {
				((Runnable) value).run();
			}
		}
	}
}
