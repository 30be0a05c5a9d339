package callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Shared task listeners. ON_FAILURE: the update check failed; the app goes on without it.
 */
public final class TaskListeners {
    public static final OnFailureListener ON_FAILURE = new OnFailureListener() {
        @Override
        public void onFailure(@NonNull Exception e) {
            e.printStackTrace();
        }
    };
}
