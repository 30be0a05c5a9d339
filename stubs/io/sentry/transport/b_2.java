// Stand-in for the Sentry SDK's internal AsyncHttpTransport; c_2 is its envelope sender, and
// c_2.a tells a retryable hint whether the envelope must be sent again.
package io.sentry.transport;

import io.sentry.hints.i_2;

public final class b_2 {
    public static final class c_2 {
        /** A failed send is retried; a sent envelope is not. */
        public static void a(c_2 sender, m_2 result, i_2 hint) {
            hint.b(!result.success);
        }
    }

    private b_2() {}
}
