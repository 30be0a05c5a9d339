/*
 * Handles page loads, HTTP auth and link clicks for the privacy screen's WebView. Link clicks are
 * intercepted: some URLs reopen an app screen and close this one, some go to an external viewer,
 * and the rest load in the same WebView.
 */
package app.help;

import android.content.Intent;
import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.taldanex.app.activity.dashboardModule.HelpContactUsPage;
import in.taldanex.app.activity.dashboardModule.PrivacyScreen;

/**
 * Web client for the privacy screen. It keeps screen.loading and screen.enabled in step so that
 * hideLoading runs only when no link was intercepted during the load.
 */
public class PrivacyWebViewClient extends WebViewClient {
    public final PrivacyScreen screen;

    public PrivacyWebViewClient(PrivacyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Read the flag once. The else branch clears it, so one intercepted link suppresses
        // exactly one hideLoading call.
        boolean loading = screen.loading;
        if (!loading) {
            screen.enabled = true;
        }
        if (screen.enabled && !loading) {
            screen.hideLoading();
        } else {
            screen.loading = false;
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // A null host, or a screen.url with no host, makes the comparison false and cancels the
        // request; the match ignores case.
        if (host != null && host.equalsIgnoreCase(Uri.parse(screen.url).getHost())) {
            handler.proceed("YOUR_USERNAME", "YOUR_PASSWORD");
        } else {
            handler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // After a finished page, enabled is true, so the first intercepted link only clears it; a
        // second link before onPageFinished finds it false and sets loading.
        if (!screen.enabled) {
            screen.loading = true;
        }
        screen.enabled = false;
        Intent intent;
        // Matches are exact apart from case, so a trailing slash or a query string sends a URL to
        // loadUrl instead.
        if (url.equalsIgnoreCase("https://www.giftshop.example/s/terms-and-conditions")) {
            intent = new Intent(screen.context, PrivacyScreen.class).putExtra("url", url);
            // Reopens PrivacyScreen with the link in the url extra and finishes the current one,
            // so the back stack does not grow.
            screen.startActivity(intent);
            screen.finish();
        } else if (url.equalsIgnoreCase("https://www.giftshop.example/contact-us")) {
            intent = new Intent(screen.context, HelpContactUsPage.class);
            screen.startActivity(intent);
            screen.finish();
        } else if (url.equalsIgnoreCase("https://www.giftshop.example/")  || url.equalsIgnoreCase("https://www.giftshop.example/wishes")
                || url.equalsIgnoreCase("https://www.giftshop.example/sitemap") || url.equalsIgnoreCase("https://www.giftshop.example/delivery-cities")
                 || url.equalsIgnoreCase("mailto:info@giftshop.example")) {
            // ACTION_VIEW hands these links to another app; this screen stays open.
            intent = new Intent(Intent.ACTION_VIEW).
                    setData(Uri.parse(url));
            screen.startActivity(intent);
        } else {
            view.loadUrl(url);
        }
        // Returning true for every URL tells the WebView not to load it itself; the else branch
        // does the in-place load.
        return true;
    }
}
