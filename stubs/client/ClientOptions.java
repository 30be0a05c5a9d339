// Stand-in for the Play services TelemetryLoggingOptions: the API the telemetry is logged for.
package client;

public final class ClientOptions {
    public final String api;

    public ClientOptions(String api) { this.api = api; }
}
