/*
 * Handles two clicks on the coupon screen. Action 0 records a click-stream event and then leaves
 * the screen as a back press would, and any other action opens the offer list.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;

import in.taldanex.app.activity.profileModule.CouponScreen;
import in.taldanex.app.activity.profileModule.OfferList;

public final class CouponOfferClickListener implements View.OnClickListener {
    public final int action;
    public final CouponScreen screen;

    public CouponOfferClickListener(CouponScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // All four click-stream fields are the literal "NA", so this event carries no
                // detail about what was clicked.
                String strClickStream = "NA";
                String strClickStreamInfo = "NA";
                String strComponentName = "NA";
                String strComponentEvents = "NA";

                AnalyticsTracker analyticsTracker = new AnalyticsTracker();
                analyticsTracker.trackClickStream(screen.context, strClickStream, strClickStreamInfo, strComponentName, strComponentEvents);

                // The event is sent before going back, so it is logged even though the screen is
                // leaving.
                screen.onBackPressed();
                break;
            }
            default: {
                // Here the screen itself is the Intent context, not its context field.
                screen.startActivity(new Intent(screen, OfferList.class));
                break;
            }
        }
    }
}
