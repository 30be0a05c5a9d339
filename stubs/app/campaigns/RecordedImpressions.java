// Stand-in for Firebase In-App Messaging's CampaignImpressionList proto: the campaigns already shown.
package app.campaigns;

import app.functional.ValueMapper;
import fiamproto.FetchResult;

import java.io.IOException;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordedImpressions implements Serializable {
    private static final RecordedImpressions DEFAULT = new RecordedImpressions(Collections.emptyList());

    /**
     * Holds bare campaign ids, whereas the proto's entries are CampaignImpression messages that
     * also carry the impression time.
     */
    public final List<String> campaignIds;

    public RecordedImpressions(List<String> campaignIds) {
        this.campaignIds = Collections.unmodifiableList(new ArrayList<>(campaignIds));
    }

    /** The empty list. */
    public static RecordedImpressions defaultInstance() {
        return DEFAULT;
    }


    public static ValueMapper<byte[], RecordedImpressions> parser() {
        return data -> {
            try {
                return FetchResult.fromBytes(data, RecordedImpressions.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }
}
