/*
 * Runnable applying one of three ChatFragment UI changes picked by kind: kind 0 hides the mic and
 * close buttons, kind 1 marks the bot ready, and any other kind turns the loader flag off. Kinds 1
 * and 2 undo the flag changes made by ChatTask kind 1 and BotTask kind 1.
 */
package app.chat;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import util.ObjectUtils;

public final class ChatUiTask implements Runnable {
    public final int kind;
    public final ChatFragment owner;

    public ChatUiTask(ChatFragment chatFragment, int i) {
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
                FloatingActionButton floatingActionButton = chatFragment.micButton;
                if (floatingActionButton != null) {
                    // The mic is hidden before the close button is checked, so an unset close
                    // button still leaves the mic hidden when the exception is raised.
                    floatingActionButton.hide();
                    ImageView imageView = chatFragment.closeButton;
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                        return;
                    } else {
                        ObjectUtils.throwUninitializedProperty("closeButton");
                        throw null;
                    }
                }
                ObjectUtils.throwUninitializedProperty("micButton");
                throw null;
            case 1:
                ChatFragment chatFragment2 = this.owner;
                int defaultCode2 = ChatFragment.DEFAULT_CODE;
                ObjectUtils.checkNotNullParameter(chatFragment2, "this$0");
                chatFragment2.botReady = true;
                return;
            default:
                ChatFragment chatFragment3 = this.owner;
                int defaultCode3 = ChatFragment.DEFAULT_CODE;
                ObjectUtils.checkNotNullParameter(chatFragment3, "this$0");
                // Turning the loader off touches only the flag; no view is changed here.
                chatFragment3.showLoader = false;
                return;
        }
    }
}
