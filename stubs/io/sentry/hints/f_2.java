// Stand-in for the Sentry SDK's internal submission-result hint: e(success) records the outcome.
package io.sentry.hints;

public interface f_2 {
    void e(boolean success);
}
