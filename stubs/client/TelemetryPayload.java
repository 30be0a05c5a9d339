// Stand-in for the Play services TelemetryData sent to the telemetry service; it is parcelled
// as Play services' own TelemetryData.
package client;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryPayload implements Parcelable {
    public final TelemetryData data;

    public TelemetryPayload(TelemetryData data) { this.data = data; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel out, int flags) { data.writeToParcel(out, flags); }
}
