// Stand-in for the Yellow.ai chat-bot SDK's chat screen: a WebView on the bot address that BotManager gives. The
// bot page hands its events to the app's listener (BotManager.listener) through BotEvents.receiveEvent(code, data);
// closing the screen hands on "bot-closed".
package com.yellowmessenger.ymchat;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.ComponentActivity;

import app.chat.BotEventListener;
import app.chat.BotManager;
import event.BotEvent;

/**
 * Loads EXTRA_URL into a JavaScript-enabled WebView, tints the status bar only for a nonzero color
 * resource, and passes page events (null data as empty) to BotManager's listener; back first walks
 * page history.
 */
public class YellowBotWebViewActivity extends ComponentActivity {
    public static final String EXTRA_URL = "ymchat.url";
    public static final String EXTRA_COLOR = "ymchat.color";

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = getIntent().getIntExtra(EXTRA_COLOR, 0);
        if (color != 0) {
            getWindow().setStatusBarColor(getColor(color));
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, "BotEvents");
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @JavascriptInterface
    public void receiveEvent(String code, String data) {
        BotEventListener listener = BotManager.getInstance().listener;
        if (listener != null) {
            listener.onEvent(new BotEvent(code, data == null ? "" : data, false));
        }
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            receiveEvent("bot-closed", "");
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
