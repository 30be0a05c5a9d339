// Stand-in for the app-events SDK's suggested-events manager: once enabled, start() turns it on;
// there is no prediction model in this build, so no events are suggested.
package app.suggestions;

public final class SuggestionManager {
    public static final SuggestionManager INSTANCE = new SuggestionManager();
    public static volatile boolean enabled;
    public volatile boolean started;

    private SuggestionManager() {}

    public void start() {
        if (enabled) started = true;
    }
}
