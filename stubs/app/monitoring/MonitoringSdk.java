// Stand-in for the Sentry Android SDK's entry point: init(configurator) lets the app configure
// the options before the SDK starts.
package app.monitoring;

public final class MonitoringSdk {
    public interface OptionsConfigurator {
        void configureOptions(MonitoringOptions options);
    }

    public static volatile MonitoringOptions options;

    private MonitoringSdk() {}

    public static synchronized void init(OptionsConfigurator configurator) {
        MonitoringOptions o = new MonitoringOptions();
        configurator.configureOptions(o);
        options = o;
    }
}
