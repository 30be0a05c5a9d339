/*
 * After each page finishes loading, runs a script in the same WebView that sets the page body's
 * CSS color property to a fixed value.
 */
package app.listeners2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.taldanex.app.activity.productModule.ProductDetailPage;

public class ProductDetailWebViewClient extends WebViewClient {

    public ProductDetailWebViewClient(ProductDetailPage productDetailPage) {
    }
    
    @Override
    public void onPageFinished(WebView webView, String str) {
        // A javascript: URL runs the script in the current page instead of navigating, and the str
        // URL is not checked, so every finished page gets the same color.
        webView.loadUrl("javascript:document.body.style.setProperty(\"color\", \"#636466\");");
    }
    
}
