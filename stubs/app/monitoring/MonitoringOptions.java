// Stand-in for the Sentry Android SDK's options as a configuration callback receives them.
package app.monitoring;

public class MonitoringOptions {
    public String dsn;
    public boolean enabled = true;
}
