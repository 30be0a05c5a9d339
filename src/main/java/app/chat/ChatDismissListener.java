/*
 * Reacts to the chat bottom sheet closing by calling the fragment's onSheetDismissed, unless the
 * user closed it.
 */
package app.chat;

import android.content.DialogInterface;

import util.ObjectUtils;

public final class ChatDismissListener implements DialogInterface.OnDismissListener {
    public final ChatFragment owner;

    public ChatDismissListener(ChatFragment chatFragment) {
        this.owner = chatFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        ChatFragment chatFragment = this.owner;
        int defaultCode = ChatFragment.DEFAULT_CODE;
        ObjectUtils.checkNotNullParameter(chatFragment, "this$0");
        // ClickHandler kind 0 sets this flag before dismissing, so a close-button tap skips
        // onSheetDismissed.
        if (chatFragment.closedByUser) {
            return;
        }
        chatFragment.onSheetDismissed();
    }
}
