// Stand-in for Firebase Sessions' SessionEvent: a session start with its ids.
package sessions;

public final class SessionEvent {
    public final String eventType;
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;

    public SessionEvent(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs) {
        // Fixed here; the Firebase Sessions event receives its type.
        this.eventType = "SESSION_START";
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
    }
}
