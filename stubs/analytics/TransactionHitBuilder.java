// Stand-in for Google Analytics v4 (play-services-analytics) HitBuilders.TransactionBuilder.
package analytics;

import java.util.Map;

import tracking.HitBuilder;

public class TransactionHitBuilder extends HitBuilder {
    public final Map<String, String> parameters = params;

    /** The int the callers pass is a merge tag of the shrunk build and selects nothing. */
    public TransactionHitBuilder(int tag) {
        super("transaction");
    }

    public TransactionHitBuilder setRevenue(double revenue) {
        params.put("&tr", Double.toString(revenue));
        return this;
    }

    public TransactionHitBuilder setTax(double tax) {
        params.put("&tt", Double.toString(tax));
        return this;
    }

    public TransactionHitBuilder setShipping(double shipping) {
        params.put("&ts", Double.toString(shipping));
        return this;
    }
}
