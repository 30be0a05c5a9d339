package app.disposable;

/**
 * Wraps a Runnable into a Disposable.
 */
public final class RunnableDisposable extends ReferenceDisposable<Runnable> {

	private static final long serialVersionUID = -8219729196779211169L;

	/**
	 * Wraps the given Runnable, never null.
	 *
	 * @param value the Runnable to wrap
	 */
	public RunnableDisposable(Runnable value) {
		// Disposing runs the wrapped Runnable at most once.
		super(value);
	}

	@Override
	public String toString() {
		// After disposal get() returns null, so the text reads "disposed=true, null".
		return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
	}
}
