/*
 * Watches every global layout of the chat screen to tell whether the soft keyboard is open. It
 * compares the visible window frame against the root view height. While the keyboard covers enough
 * of the screen the mic button is hidden; otherwise the fragment's keyboard-hidden handling runs.
 */
package app.chat;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import util.ObjectUtils;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChatFragment owner;

    public KeyboardLayoutListener(ChatFragment chatFragment) {
        this.owner = chatFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        ChatFragment chatFragment = this.owner;
        int defaultCode = ChatFragment.DEFAULT_CODE;
        ObjectUtils.checkNotNullParameter(chatFragment, "this$0");
        Rect rect = new Rect();
        View view = chatFragment.parentLayout;
        if (view != null) {
            // Fills rect with the part of the window not covered by system UI such as the
            // keyboard.
            view.getWindowVisibleDisplayFrame(rect);
            View view2 = chatFragment.parentLayout;
            if (view2 != null) {
                // Example: a root height of 2000 and a visible bottom of 1200 give a gap of 800,
                // above 300, so the mic hides; a bottom of 1950 gives 50 and the hidden-keyboard
                // path runs.
                int height = view2.getRootView().getHeight();
                // the keyboard counts as open when it hides more than 15% of the root view
                if (height - rect.bottom > height * 0.15d) {
                    FloatingActionButton floatingActionButton = chatFragment.micButton;
                    if (floatingActionButton != null) {
                        floatingActionButton.hide();
                        return;
                    } else {
                        ObjectUtils.throwUninitializedProperty("micButton");
                        throw null;
                    }
                }
                chatFragment.onKeyboardHidden();
                return;
            }
            ObjectUtils.throwUninitializedProperty("parentLayout");
            throw null;
        }
        ObjectUtils.throwUninitializedProperty("parentLayout");
        throw null;
    }
}
