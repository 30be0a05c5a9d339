// Stand-in for Firebase Auth's GenericIdpActivity (Firebase Auth is not served here): only its logger H,
// which the App Check token continuation of app.dispatch.MultiTypeHolder reads.
package com.google.firebase.auth.internal;

import android.app.Activity;

import diagnostics.TagLogger;

public class GenericIdpActivity extends Activity {
    public static final TagLogger H = new TagLogger("GenericIdpActivity", "GenericIdpActivity");
}
