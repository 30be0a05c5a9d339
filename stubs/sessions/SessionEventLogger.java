// Stand-in for Firebase Sessions' EventGDTLogger: sends session events through a transport channel.
package sessions;

import transport.EventChannel;

public final class SessionEventLogger {
    public final EventChannel<SessionEvent> channel;

    public SessionEventLogger(EventChannel<SessionEvent> channel) {
        this.channel = channel;
    }
}
