/*
 * Click handler for the help page's links, one instance per link, with the link chosen by
 * actionType. Most branches pass a label to trackHelpPage and then start an activity. That
 * activity is either a view intent for an external address, the in-app CartScreen, or
 * PrivacyScreen with the address in a "url" extra. Case 4 delegates to page.sendEmail.
 */
package app.help;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;
import in.taldanex.app.activity.dashboardModule.PrivacyScreen;
import in.taldanex.app.activity.productModule.CartScreen;

public final class HelpLinkListener implements View.OnClickListener {
    /**
     * Values 0 to 7 select a case; every other value opens the franchise page through the default
     * branch.
     */
    public final int actionType;
    public final HelpContactUsPage page;

    public HelpLinkListener(HelpContactUsPage helpContactUsPage, int actionType) {
        this.actionType = actionType;
        this.page = helpContactUsPage;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                // Opens the cart without calling trackHelpPage; case 5 likewise skips it.
                page.startActivity(new Intent(page.context, CartScreen.class));
                return;
            case 1:
                page.trackHelpPage("Become A seller");
                // A view intent with no explicit component lets the system resolve the handler.
                // startActivity throws ActivityNotFoundException if none exists.
                page.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://docs.google.com/forms/d/e/EXAMPLE_FORM_ID/viewform")));
                return;
            case 2:
                page.trackHelpPage("Instagram");
                page.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://www.instagram.com/exampleshop/")));
                return;
            case 3:
                page.trackHelpPage("Pinterest");
                page.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://www.pinterest.com/exampleshop/")));
                return;
            case 4:
                page.sendEmail();
                return;
            case 5:
                page.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://www.shop.example/s/terms-and-conditions")));
                return;
            case 6:
                page.trackHelpPage("WRITE TO US");
                Intent intent = new Intent(page.context, PrivacyScreen.class);
                // The address travels as a string extra under the literal key "url".
                intent.putExtra("url", "https://www.shop.example/contact-us/write-to-us");
                page.startActivity(intent);
                return;
            case 7:
                page.trackHelpPage("WRITE TO US");
                Intent intent2 = new Intent(page.context, PrivacyScreen.class);
                intent2.putExtra("url", "https://www.shop.example/contact-us/write-to-us");
                // Case 7 runs the same steps as case 6.
                page.startActivity(intent2);
                return;
            default:
                page.trackHelpPage("Become A Franchisee");
                Intent intent3 = new Intent(page.context, PrivacyScreen.class);
                intent3.putExtra("url", "https://www.shop.example/franchise");
                page.startActivity(intent3);
                return;
        }
    }
}
