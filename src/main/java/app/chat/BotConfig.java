/*
 * Mutable holder of settings for one bot, with public fields read and written directly.
 */
package app.chat;

import java.util.HashMap;

public class BotConfig {
    public String botId;
    public String title = "";
    public String message = "";
    public int selectedIndex = -1;
    public HashMap<String, Object> payload = new HashMap<>();
    public HashMap<String, String> attributes = new HashMap<>();
    public boolean closed = false;
    public int color;
    public boolean alwaysShowChat;
    public String userId;
    public String deviceToken;

    /**
     * Only botId is set here; userId, deviceToken and color stay null or 0 until assigned.
     */
    public BotConfig(String id) {
        botId = id;
    }
}
