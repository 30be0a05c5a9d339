// Stand-in for Firebase Performance's gauge pair a session switches on and off.
package sessions;

public final class SessionCollectors {
    /** A gauge that can be paused. */
    public interface Collector {
        void setEnabled(boolean enabled);
    }

    public final Collector primary;
    public final Collector secondary;

    public SessionCollectors(Collector primary, Collector secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
