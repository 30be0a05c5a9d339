// Stand-in for Firebase Sessions' lifecycle notifications; the code only implements the callback type.
package app.session;

public final class Lifecycle {
    private Lifecycle() {}

    public interface Callback {
    }
}
