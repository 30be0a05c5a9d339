// Stand-in for reCAPTCHA Enterprise for Android (com.google.android.recaptcha, not served by Maven Central):
// the action a check is made for.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    public static final RecaptchaAction SIGNUP = new RecaptchaAction("signup");

    public final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }
}
