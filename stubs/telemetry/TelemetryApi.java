// Stand-in for the Play services telemetry logging API token.
package telemetry;

import api.ApiDefinition;
import client.ClientOptions;

public final class TelemetryApi {
    public static final ApiDefinition<ClientOptions> API = new ApiDefinition<>("ClientTelemetry.API");

    private TelemetryApi() {}
}
