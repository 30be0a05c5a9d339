// Stand-in for reCAPTCHA Enterprise for Android (com.google.android.recaptcha, not served by Maven Central):
// each check gives a fresh token naming the site key, the action and the time; no service is asked, so the
// server that receives the token decides what it is worth.
package com.google.android.recaptcha;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class RecaptchaTasksClient {
    private final String siteKey;

    RecaptchaTasksClient(String siteKey) {
        this.siteKey = siteKey;
    }

    public Task<String> executeTask(RecaptchaAction action) {
        String token = siteKey + ":" + action.action + ":" + System.currentTimeMillis() + ":" + UUID.randomUUID();
        return Tasks.forResult(Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP | Base64.URL_SAFE));
    }
}
