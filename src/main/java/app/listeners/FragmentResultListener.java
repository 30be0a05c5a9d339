/*
 * Passes each ResultDialog result, bundle and result info unchanged, to the host's handleResult,
 * leaving the host's activity open.
 */
package app.listeners;

import android.os.Bundle;

import app.events.ResultInfo;

public final class FragmentResultListener implements ResultDialog.ResultCallback {
    public final ResultHost host;

    public FragmentResultListener(ResultHost host) {
        this.host = host;
    }

    @Override
    public final void onResult(Bundle b, ResultInfo resultInfo) {
        ResultHost fragment = this.host;
        fragment.handleResult(b, resultInfo);
    }
}
