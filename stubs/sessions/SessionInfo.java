// Stand-in for Firebase Performance's PerfSession: a session id and when it started.
package sessions;

import timing.MemorySnapshot;

public final class SessionInfo {
    public final String sessionId;
    public final MemorySnapshot creationTime;

    public SessionInfo(String sessionId) {
        this.sessionId = sessionId;
        this.creationTime = new MemorySnapshot();
    }
}
