// Stand-in for the Sentry Android SDK's internal gesture listener: the UI transaction it started (e_3).
package io.sentry.android.core.internal.gestures;

import sf.b0_2;

public final class c_2 {
    public b0_2 e_3;
}
