// Stand-in for the Yellow.ai chat-bot SDK's chat screen: a WebView on the bot address that BotManager gives.
package com.yellowmessenger.ymchat;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.ComponentActivity;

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
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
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
