// Stand-in for the Yellow.ai chat SDK's session singleton: its config (the query prefix added to
// the chat address) and the session keys that are still active.
package botevents;

import java.util.HashSet;
import java.util.Set;

public final class BotSession {
    public static final class Config {
        public String queryPrefix = "";
    }

    private static BotSession instance;
    public final Config config = new Config();
    private final Set<String> activeKeys = new HashSet<>();

    private BotSession() {}

    public static synchronized BotSession getInstance() {
        if (instance == null) instance = new BotSession();
        return instance;
    }

    public synchronized void start(String key) { activeKeys.add(key); }

    public synchronized void end(String key) { activeKeys.remove(key); }

    public synchronized boolean isActive(String key) { return key != null && activeKeys.contains(key); }
}
