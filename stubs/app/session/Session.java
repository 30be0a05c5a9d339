// Stand-in for Firebase Sessions' session notifications; the code only implements the listener type.
package app.session;

public final class Session {
    private Session() {}

    public interface Listener {
    }
}
