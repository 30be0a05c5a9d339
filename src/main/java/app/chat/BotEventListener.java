/*
 * Callback for bot events; BotTask sends a "bot-closed" event through it.
 */
package app.chat;

import event.BotEvent;

public interface BotEventListener {
    void onEvent(BotEvent event);
}
