/*
 * Runnable that performs one of three chat-screen actions on its ChatFragment, chosen by kind.
 * Kind 0 announces that the bot closed and, when hosted in the bot web-view activity, clears the
 * page and backs out. Kind 1 switches the loader flag on, and any other kind loads an empty URL
 * into the fragment's web view. Kind 0 reuses that last branch by posting a new task with kind 2
 * to the UI thread.
 */
package app.chat;

import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import com.yellowmessenger.ymchat.YellowBotWebViewActivity;

import event.BotEvent;
import util.ObjectUtils;

public final class BotTask implements Runnable {
    public final int kind;
    public final ChatFragment owner;

    public BotTask(ChatFragment chatFragment, int i) {
        this.kind = i;
        this.owner = chatFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatFragment chatFragment = this.owner;
                int defaultCode = ChatFragment.DEFAULT_CODE;
                ObjectUtils.checkNotNullParameter(chatFragment, "this$0");
                BotManager botManager = BotManager.getInstance();
                // The event goes to whatever listener BotManager holds; with none registered it is
                // dropped silently.
                BotEvent botEvent = new BotEvent("bot-closed", "", false);
                BotEventListener botEventListener = botManager.listener;
                if (botEventListener != null) {
                    botEventListener.onEvent(botEvent);
                }
                if (chatFragment.getHostActivity() instanceof YellowBotWebViewActivity) {
                    // requireActivity throws when the fragment is detached; that failure is
                    // swallowed so the back press below still runs.
                    try {
                        chatFragment.requireActivity().runOnUiThread(new BotTask(chatFragment, 2));
                    } catch (Exception unused) {
                    }
                    ComponentActivity hostActivity = chatFragment.getHostActivity();
                    if (hostActivity == null) {
                        return;
                    }
                    hostActivity.onBackPressed();
                    return;
                }
                return;
            case 1:
                ChatFragment chatFragment2 = this.owner;
                int defaultCode2 = ChatFragment.DEFAULT_CODE;
                ObjectUtils.checkNotNullParameter(chatFragment2, "this$0");
                chatFragment2.showLoader = true;
                return;
            default:
                ChatFragment chatFragment3 = this.owner;
                int defaultCode3 = ChatFragment.DEFAULT_CODE;
                ObjectUtils.checkNotNullParameter(chatFragment3, "this$0");
                WebView webView = chatFragment3.myWebView;
                if (webView != null) {
                    webView.loadUrl("");
                    return;
                } else {
                    // Ends with an exception either way: if the helper returns, throwing null
                    // raises a NullPointerException.
                    ObjectUtils.throwUninitializedProperty("myWebView");
                    throw null;
                }
        }
    }
}
