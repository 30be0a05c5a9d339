// Stand-in for Firebase In-App Messaging's logging step of the campaign fetch: records at debug
// level when the fetched campaigns expire.
package providers;

import android.util.Log;

import app.functional.ValueConsumer;
import campaign.CampaignResponse;

public final class SourceTask implements ValueConsumer<Object> {
    public final Object owner;
    public final int kind;

    public SourceTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object response) {
        if (response instanceof CampaignResponse) {
            Log.d("FIAM.Headless", "Fetched campaigns expire at " + ((CampaignResponse) response).expirationEpochTimestampMillis);
        }
    }
}
