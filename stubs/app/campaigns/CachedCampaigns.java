// Stand-in for Firebase In-App Messaging's cached FetchEligibleCampaignsResponse.
package app.campaigns;

import app.functional.ValueMapper;
import fiamproto.FetchResult;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

public final class CachedCampaigns extends FetchResult {
    public CachedCampaigns(List<Campaign> campaigns, long expiryMillis) {
        super(campaigns, expiryMillis);
    }

    /** Parses the bytes the campaign cache stored. */
    public static ValueMapper<byte[], CachedCampaigns> parser() {
        return data -> {
            try {
                return FetchResult.fromBytes(data, CachedCampaigns.class);
            } catch (IOException e) {
                // Here a parse failure surfaces as UncheckedIOException, where protobuf's parser
                // throws InvalidProtocolBufferException.
                throw new UncheckedIOException(e);
            }
        };
    }
}
