/*
 * Click handler for the help page's contact controls. The actionType chosen at construction picks
 * one action: it calls back into the page to navigate, send email, open WhatsApp or dial, or it
 * opens a Facebook or LinkedIn page through a view intent. Most actions first pass a label to
 * page.trackHelpPage.
 */
package app.help;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;

public final class ContactActionListener implements View.OnClickListener {
    /**
     * Fixed per instance. Values other than 0 to 6 fall to the default branch, which runs the same
     * steps as case 5.
     */
    public final int actionType;
    public final HelpContactUsPage page;

    public ContactActionListener(HelpContactUsPage helpContactUsPage, int actionType) {
        this.actionType = actionType;
        this.page = helpContactUsPage;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                page.handleNavigationClick();
                return;
            case 1:
                page.trackHelpPage("Facebook");
                // startActivity throws ActivityNotFoundException if no installed app can handle a
                // view intent for this address.
                page.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://www.facebook.com/exampleshop")));
                return;
            case 2:
                page.trackHelpPage("LinkedIn");
                page.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://www.linkedin.com/company/exampleshop")));
                return;
            case 3:
                // Cases 3 and 4 both send email without calling trackHelpPage first.
                page.sendEmail();
                return;
            case 4:
                page.sendEmail();
                return;
            case 5:
                page.trackHelpPage("CHAT ON WHATSAPP");
                page.openWhatsApp();
                return;
            case 6:
                page.trackHelpPage("MAKE A CALL");
                page.dialPhone();
                return;
            default:
                page.trackHelpPage("CHAT ON WHATSAPP");
                page.openWhatsApp();
                return;
        }
    }
}
