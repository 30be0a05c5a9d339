// Stand-in for a library loader's result: the loaded value or the error.
package loading;

public final class LoadResult {
    public final Object value;
    public final Throwable error;

    public LoadResult(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }
}
