// Stand-in for the app-events SDK's AccessTokenManager: holds the current token and applies updates.
package app.events;

public final class StateManager {
    public volatile Token current;

    public void handleUpdate(Token.Update update) { current = update.token; }
}
