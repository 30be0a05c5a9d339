// Stand-in for the Play services telemetry logging client: its service is the telemetry
// service proxy over the bound binder.
package telemetry;

import android.os.IBinder;
import android.os.IInterface;
import client.ServiceClient;

public final class TelemetryClient extends ServiceClient {
    private final IBinder binder;

    public TelemetryClient(IBinder binder) { this.binder = binder; }

    @Override public IInterface getService() { return new TelemetryService(binder); }
}
