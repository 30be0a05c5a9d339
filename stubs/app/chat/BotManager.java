// Stand-in for the Yellow.ai chat-bot SDK's entry point (YMChat), under the name the app uses: it keeps the bot
// config and the app's event listener, and opens the chat screen (YellowBotWebViewActivity) on the bot address.
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

public final class BotManager {
    private static BotManager instance;

    /** Where the bot's web chat is served; a setting so that runs can point it at this machine. */
    public static String chatAddress = System.getProperty("ymchat.url", "http://localhost:8080/chat");

    public BotConfig config;
    public BotEventListener listener;

    private BotManager() {
    }

    public static synchronized BotManager getInstance() {
        if (instance == null) {
            instance = new BotManager();
        }
        return instance;
    }

    /** Opens the chat screen on the address built from the config; a config without a bot id is refused. */
    public void startChat(Context context) {
        if (config == null || config.botId == null || config.botId.isEmpty()) {
            throw new IllegalStateException("The bot config needs a bot id");
        }
        Uri.Builder address = Uri.parse(chatAddress).buildUpon().appendQueryParameter("botId", config.botId);
        if (config.userId != null) {
            address.appendQueryParameter("userId", config.userId);
        }
        if (config.deviceToken != null) {
            address.appendQueryParameter("deviceToken", config.deviceToken);
        }
        address.appendQueryParameter("alwaysShowChat", Boolean.toString(config.alwaysShowChat));
        address.appendQueryParameter("payload", new JSONObject(config.payload).toString());
        Intent intent = new Intent(context, com.yellowmessenger.ymchat.YellowBotWebViewActivity.class)
                .putExtra(com.yellowmessenger.ymchat.YellowBotWebViewActivity.EXTRA_URL, address.build().toString())
                .putExtra(com.yellowmessenger.ymchat.YellowBotWebViewActivity.EXTRA_COLOR, config.color);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
