/*
 * Runnable doing one of three ChatFragment updates picked by kind: kind 0 resets chat state and
 * then runs the keyboard-hidden handling, kind 1 marks the bot as not ready, and any other kind
 * reloads the web view.
 */
package app.chat;

import android.webkit.WebView;

import util.ObjectUtils;

public final class ChatTask implements Runnable {
    public final int kind;
    public final ChatFragment owner;

    public ChatTask(ChatFragment chatFragment, int i) {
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
                chatFragment.resetChatState();
                chatFragment.onKeyboardHidden();
                return;
            case 1:
                ChatFragment chatFragment2 = this.owner;
                int defaultCode2 = ChatFragment.DEFAULT_CODE;
                ObjectUtils.checkNotNullParameter(chatFragment2, "this$0");
                // Counterpart of ChatUiTask kind 1, which sets the same flag back to true.
                chatFragment2.botReady = false;
                return;
            default:
                ChatFragment chatFragment3 = this.owner;
                int defaultCode3 = ChatFragment.DEFAULT_CODE;
                ObjectUtils.checkNotNullParameter(chatFragment3, "this$0");
                WebView webView = chatFragment3.myWebView;
                // Reload needs the web view already created; an unset field ends in an exception
                // instead of a silent no-op.
                if (webView != null) {
                    webView.reload();
                    return;
                } else {
                    ObjectUtils.throwUninitializedProperty("myWebView");
                    throw null;
                }
        }
    }
}
