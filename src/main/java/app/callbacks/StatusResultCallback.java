package app.callbacks;

import com.google.android.gms.common.api.Status;

// The outcome of revoking Google access is not used
public final class StatusResultCallback implements w6.j_2 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final StatusResultCallback INSTANCE = new StatusResultCallback();

    @Override
    public final void a(w6.i_2 result) {
        final Status status = (Status) result;
        int flag = GoogleLoginScreen.INIT_FLAG;
    }
}
