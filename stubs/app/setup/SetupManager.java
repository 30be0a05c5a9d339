// Stand-in for the app-events SDK's setup manager: whether automatic setup is enabled.
package app.setup;

public final class SetupManager {
    public static volatile boolean enabled;

    private SetupManager() {}
}
