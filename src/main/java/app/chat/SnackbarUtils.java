/*
 * Static helpers that show a Snackbar on the given view, one with a settings action handled by
 * ClickDispatcher kind 4 and one whose action listener does nothing.
 */
package app.chat;

import android.content.Context;
import android.view.View;

import app.listeners.ClickDispatcher;

import com.google.android.material.snackbar.Snackbar;

import in.taldanex.app.R;

public class SnackbarUtils {
    public static void showSnackbarWithAction(Context context, View view, String str) {
        Snackbar snackbar = Snackbar.make(view, str, 0);
        snackbar.setAction(context.getString(R.string.ym_text_settings), new ClickDispatcher(context, 4));
        snackbar.show();
    }

    public static void showSnackbar(View view, String str) {
        Snackbar snackbar = Snackbar.make(view, str, 0);
        // AlphaClickListener.NONE ignores clicks.
        snackbar.setAction("", AlphaClickListener.NONE);
        snackbar.show();
    }
}
