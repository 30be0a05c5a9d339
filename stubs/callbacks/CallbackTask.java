// Stand-in for Firebase In-App Messaging's fetch lambda: asks the campaign service with the stored impressions.
package callbacks;

import app.functional.ValueMapper;
import app.streams.OptionalSource;
import campaign.CampaignResponse;
import campaign.ImpressionList;
import inapp.AddressAdapter;
import operators.SingleValue;

public final class CallbackTask implements ValueMapper<Object, OptionalSource<CampaignResponse>> {
    public final AddressAdapter adapter;
    public final ImpressionList impressions;
    public final int kind;

    public CallbackTask(AddressAdapter adapter, ImpressionList impressions, int kind) {
        this.adapter = adapter;
        this.impressions = impressions;
        this.kind = kind;
    }

    @Override
    public OptionalSource<CampaignResponse> apply(Object installation) {
        return new SingleValue<>(adapter.service.fetch(installation, impressions));
    }
}
