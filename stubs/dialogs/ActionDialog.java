// Stand-in for a library dialog with one action: onActionClick() runs the action and closes it.
package dialogs;

import android.app.Dialog;
import android.content.Context;

public class ActionDialog extends Dialog {
    public final Runnable action;

    public ActionDialog(Context context, Runnable action) {
        super(context);
        this.action = action;
    }

    public void onActionClick() {
        if (action != null) action.run();
        dismiss();
    }
}
