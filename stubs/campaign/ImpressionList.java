// Stand-in for Firebase In-App Messaging's CampaignImpressionList proto.
package campaign;

import fiam.ImpressionRecord;

import java.util.ArrayList;
import java.util.List;

public class ImpressionList extends ImpressionRecord {
    public List<String> campaignIds;

    public ImpressionList(List<String> campaignIds) {
        this.campaignIds = new ArrayList<>(campaignIds);
    }
}
