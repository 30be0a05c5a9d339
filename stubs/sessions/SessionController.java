// Stand-in for Firebase Performance's SessionManager gauge switch: whether this session collects gauges.
package sessions;

public final class SessionController {
    public final SessionCollectors collectors;
    public final boolean enabled;

    public SessionController(SessionCollectors collectors, boolean enabled) {
        this.collectors = collectors;
        this.enabled = enabled;
    }
}
