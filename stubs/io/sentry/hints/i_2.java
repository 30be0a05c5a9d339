// Stand-in for the Sentry SDK's internal retryable hint: b(retry) marks whether the event is sent again.
package io.sentry.hints;

public interface i_2 {
    void b(boolean retry);
}
