// Stand-in for the Sentry SDK's internal TransportResult: whether a send succeeded, and its code.
package io.sentry.transport;

public final class m_2 {
    public final boolean success;
    public final int code;

    public m_2(boolean success, int code) {
        this.success = success;
        this.code = code;
    }
}
