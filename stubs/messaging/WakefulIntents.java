// Stand-in for Firebase Messaging's WakeLockHolder: completing a wakeful intent clears its wakeful mark.
package messaging;

import android.content.Intent;

public final class WakefulIntents {
    static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    private WakefulIntents() {}

    /** Marks the intent's work as done; no wake lock is held for it any more. */
    public static void complete(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_WAKEFUL_INTENT, false)) intent.putExtra(EXTRA_WAKEFUL_INTENT, false);
    }
}
