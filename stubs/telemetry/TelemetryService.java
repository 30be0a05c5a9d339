// Stand-in for the Play services client-telemetry service proxy (over a binder).
package telemetry;

import android.os.IBinder;
import com.google.android.gms.internal.base.zaa;

public final class TelemetryService extends zaa {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    public TelemetryService(IBinder binder) { super(binder, DESCRIPTOR); }
}
