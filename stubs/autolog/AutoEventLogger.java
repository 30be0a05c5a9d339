// Stand-in for the app-events SDK's automatic event logging switch.
package autolog;

public final class AutoEventLogger {
    public static volatile boolean enabled = true;

    private AutoEventLogger() {}
}
