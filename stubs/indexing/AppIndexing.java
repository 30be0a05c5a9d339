// Stand-in for the app-events SDK's CodelessManager: whether app indexing is on, its session
// id and token, the indexing session and whether a check is pending.
package indexing;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppIndexing {
    public static final AppIndexing instance = new AppIndexing();
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static volatile String indexingToken;
    public static volatile IndexingSession session;
    public static volatile boolean pending;
    private static String sessionId;

    private AppIndexing() {}

    public static synchronized String getSessionId() {
        if (sessionId == null) sessionId = UUID.randomUUID().toString();
        return sessionId;
    }
}
