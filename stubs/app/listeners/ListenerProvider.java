// Stand-in for the app-events SDK's AttributionIdentifiers as its event store gets them: the
// ids events are attributed to. No ad-id service is served here, so only the Android id is known.
package app.listeners;

import android.content.Context;
import android.provider.Settings;

public final class ListenerProvider {
    public final String androidId;
    public final String advertiserId = null;

    private ListenerProvider(String androidId) { this.androidId = androidId; }

    /** The ids for this device, or null without a context. */
    public static ListenerProvider get(Context context) {
        if (context == null) return null;
        return new ListenerProvider(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
