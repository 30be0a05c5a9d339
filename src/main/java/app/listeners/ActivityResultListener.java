/*
 * Answers a ResultDialog result by ending the host's activity with RESULT_OK (-1) and the bundle
 * as intent extras; when the host has no activity attached, the result is dropped.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.events.ResultInfo;

public final class ActivityResultListener implements ResultDialog.ResultCallback {
    public final ResultHost host;
    public ActivityResultListener(ResultHost host) {
        this.host = host;
    }

    @Override
    public final void onResult(Bundle b, ResultInfo info) {
        ResultHost fragment = this.host;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            Bundle extras;
            // A null bundle becomes an empty one, so the result intent still carries an extras
            // bundle.
            if (b == null) extras = new Bundle();
            else extras = b;
            intent.putExtras(extras);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
