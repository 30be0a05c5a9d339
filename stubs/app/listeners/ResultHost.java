// Stand-in for the app-events SDK's FacebookDialogFragment: hosts a web dialog and passes its
// result back to the activity (RESULT_OK with the values, or RESULT_CANCELED on an error).
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import app.events.ResultInfo;

public class ResultHost extends DialogFragment {
    public void handleResult(Bundle values, ResultInfo error) {
        Activity activity = getActivity();
        if (activity == null) return;
        Intent intent = new Intent();
        if (values != null) intent.putExtras(values);
        if (error != null) intent.putExtra("error", error.getMessage());
        activity.setResult(error == null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
