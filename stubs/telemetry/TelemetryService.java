// Stand-in for the Play services client-telemetry service proxy (over a binder). Play services' own
// proxy base (internal.base.zaa) keeps its parcel calls protected; this one gives them publicly by
// the same names: zaa() starts a request parcel, zad() sends it one-way.
package telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class TelemetryService implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";
    private final IBinder binder;

    public TelemetryService(IBinder binder) { this.binder = binder; }

    @Override public IBinder asBinder() { return binder; }

    /** A request parcel headed with the service's descriptor. */
    public Parcel zaa() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Sends the request one-way and recycles the parcel. */
    public void zad(int code, Parcel data) throws RemoteException {
        try {
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
