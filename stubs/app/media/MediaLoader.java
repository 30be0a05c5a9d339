// Stand-in for a library's loader callback: Callback extracts a text (such as a version) from a context-like source.
package app.media;

public final class MediaLoader {
    public interface Callback {
        String toText(Object source);
    }

    private MediaLoader() {}
}
