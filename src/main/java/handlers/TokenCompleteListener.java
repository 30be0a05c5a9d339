/*
 * Stores the messaging token fetched at start. When the task succeeded with a non-null token, it
 * is written through EncryptedPrefs using the splash screen's context; a failed task or a null
 * result leaves any stored value as it was.
 */
package handlers;

import androidx.annotation.NonNull;

import app.navigation.EncryptedPrefs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import in.taldanex.app.activity.loginModule.SplashActivity;

/**
 * The messaging token fetched at start: kept as "fcmToken", which the token registration sends.
 */
public final class TokenCompleteListener implements OnCompleteListener<String> {
    public final int kind;
    public final SplashActivity activity;

    public TokenCompleteListener(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            EncryptedPrefs.putEncryptedString(activity.context, "fcmToken", task.getResult());
        }
    }
}
