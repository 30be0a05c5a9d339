// Stand-in for the app-events SDK's WebDialog: a dialog that ends with values or an error, told
// to its ResultCallback; cancelling it ends it with a cancellation error.
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import app.events.ResultInfo;

public class ResultDialog extends Dialog {
    public interface ResultCallback {
        void onResult(Bundle values, ResultInfo error);
    }

    public ResultCallback callback;
    private boolean done;

    public ResultDialog(Context context, ResultCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** Ends the dialog once with the values, or with the error when error is not null. */
    public void finish(Bundle values, ResultInfo error) {
        if (done) return;
        done = true;
        if (callback != null) callback.onResult(values, error);
        dismiss();
    }

    @Override public void cancel() {
        finish(null, new ResultInfo("User canceled the dialog"));
    }
}
