// Stand-in for the app-events SDK's attribution identifiers as its indexing reads them: the
// advertising id, from Play services' AdvertisingIdClient; null when Play services cannot give one.
package common;

import android.content.Context;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdvertisingIdInfo {
    private final String id;

    private AdvertisingIdInfo(String id) { this.id = id; }

    /** Must not run on the main thread (Play services blocks). */
    public static AdvertisingIdInfo of(Context context) {
        if (context == null) return null;
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return info == null || info.isLimitAdTrackingEnabled() ? null : new AdvertisingIdInfo(info.getId());
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    public String getId() { return id; }
}
