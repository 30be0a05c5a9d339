// Stand-in for Google Analytics v4 (play-services-analytics) HitBuilders.ItemBuilder.
package analytics;

import java.util.Map;

import tracking.HitBuilder;

public class ItemHitBuilder extends HitBuilder {
    public final Map<String, String> parameters = params;

    /** The int the callers pass is a merge tag of the shrunk build and selects nothing. */
    public ItemHitBuilder(int tag) {
        super("item");
    }

    public ItemHitBuilder setPrice(double price) {
        params.put("&ip", Double.toString(price));
        return this;
    }

    public ItemHitBuilder setQuantity(long quantity) {
        params.put("&iq", Long.toString(quantity));
        return this;
    }
}
