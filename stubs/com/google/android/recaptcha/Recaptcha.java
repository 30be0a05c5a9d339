// Stand-in for reCAPTCHA Enterprise for Android (com.google.android.recaptcha, not served by Maven Central):
// gives a client for a site key.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("A site key is needed"));
        }
        return Tasks.forResult(new RecaptchaTasksClient(siteKey));
    }
}
