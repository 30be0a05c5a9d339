// Stand-in for the app-events SDK's AttributionIdentifiers: the advertiser id of the device.
// No ad-id service is served here, so it is null.
package app.settings;

import android.content.Context;

public final class AttributionIds {
    private final String advertiserId;

    private AttributionIds(String advertiserId) { this.advertiserId = advertiserId; }

    public static AttributionIds fromContext(Context context) { return context == null ? null : new AttributionIds(null); }

    public String getAdvertiserId() { return advertiserId; }
}
