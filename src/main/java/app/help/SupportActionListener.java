/*
 * Click handler for further help-page actions chosen by actionType: a toolbar action preceded by
 * an analytics call, YouTube and account-orders links opened through view intents, dialing, and
 * WhatsApp. Most branches first pass a label to trackHelpPage.
 */
package app.help;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;

public final class SupportActionListener implements View.OnClickListener {
    /**
     * Values 0 to 4 select a case; any other value runs the same steps as case 4.
     */
    public final int actionType;
    public final HelpContactUsPage page;

    public SupportActionListener(HelpContactUsPage helpContactUsPage, int actionType) {
        this.actionType = actionType;
        this.page = helpContactUsPage;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                // logEvent receives four "NA" strings, and this case does not call trackHelpPage.
                page.analyticsHelper.logEvent(page.context, "NA", "NA", "NA", "NA");
                page.handleToolbarAction();
                return;
            case 1:
                page.trackHelpPage("Youtube");
                page.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID")));
                return;
            case 2:
                // Opens the account orders page without calling trackHelpPage.
                page.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://www.shop.example/my-account/orders")));
                return;
            case 3:
                page.trackHelpPage("MAKE A CALL");
                page.dialPhone();
                return;
            case 4:
                page.trackHelpPage("CHAT ON WHATSAPP");
                page.openWhatsApp();
                return;
            default:
                page.trackHelpPage("CHAT ON WHATSAPP");
                page.openWhatsApp();
                return;
        }
    }
}
