package app.callbacks;

import com.google.android.gms.common.api.Status;

// The outcome of revoking Google access is not used
public final class StatusResultCallback implements com.google.android.gms.common.api.ResultCallback<Status> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final StatusResultCallback INSTANCE = new StatusResultCallback();

    @Override
    public final void onResult(Status result) {
        final Status status = result;
        int flag = GoogleLoginScreen.INIT_FLAG;
    }
}
