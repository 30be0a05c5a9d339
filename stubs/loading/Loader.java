// Stand-in for a library loader: Listener is told each result.
package loading;

public final class Loader {
    public interface Listener {
        void onLoaded(LoadResult result);
    }

    public static final Loader INSTANCE = new Loader();

    private Loader() {}
}
