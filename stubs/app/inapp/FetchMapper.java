// Stand-in for Firebase In-App Messaging's fetch-response lambda: eligible, triggered campaigns to one message.
package app.inapp;

import app.campaigns.Campaign;
import app.functional.ValueMapper;
import app.functional.ValuePredicate;
import app.model.InAppMessage;
import app.streams.OptionalSource;
import fiamproto.FetchResult;

import java.util.ArrayList;
import java.util.List;

public final class FetchMapper implements ValueMapper<FetchResult, OptionalSource<InAppMessage>> {
    public final AddressAdapter manager;
    public final String trigger;
    public final ValuePredicate<? super Campaign> campaignCheck;
    public final ValueMapper<? super Campaign, ? extends InAppMessage> triggerMapper;
    public final ValueMapper<? super List<InAppMessage>, ? extends OptionalSource<InAppMessage>> responseHandler;

    public FetchMapper(AddressAdapter manager, String trigger, ValuePredicate<? super Campaign> campaignCheck,
                       ValueMapper<? super Campaign, ? extends InAppMessage> triggerMapper, ValueMapper<? super List<InAppMessage>, ? extends OptionalSource<InAppMessage>> responseHandler) {
        this.manager = manager;
        this.trigger = trigger;
        this.campaignCheck = campaignCheck;
        this.triggerMapper = triggerMapper;
        this.responseHandler = responseHandler;
    }

    @Override
    public OptionalSource<InAppMessage> apply(FetchResult response) {
        List<InAppMessage> messages = new ArrayList<>();
        // test campaigns come first
        for (int pass = 0; pass < 2; pass++) {
            for (Campaign campaign : response.getCampaigns()) {
                if (campaign.isTestCampaign() != (pass == 0) || !campaignCheck.test(campaign)) continue;
                InAppMessage message = triggerMapper.apply(campaign);
                if (message != null) messages.add(message);
            }
        }
        return responseHandler.apply(messages);
    }
}
