// Stand-in for the Firebase analytics connector as the crash reporter reaches it; hands on to
// Firebase's AnalyticsConnector.
package analytics;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class AnalyticsGateway {
    /** A registration; unregister() ends it. */
    public static final class ListenerHandle {
        private final AnalyticsConnector.AnalyticsConnectorHandle handle;
        ListenerHandle(AnalyticsConnector.AnalyticsConnectorHandle handle) { this.handle = handle; }
        public void unregister() { handle.unregister(); }
    }

    private final AnalyticsConnector connector;

    public AnalyticsGateway(AnalyticsConnector connector) { this.connector = connector; }

    /** Registers a listener for events of the origin; null when the origin already has one. */
    public ListenerHandle registerListener(String origin, AnalyticsConnector.AnalyticsConnectorListener listener) {
        AnalyticsConnector.AnalyticsConnectorHandle handle = connector.registerAnalyticsConnectorListener(origin, listener);
        return handle == null ? null : new ListenerHandle(handle);
    }
}
