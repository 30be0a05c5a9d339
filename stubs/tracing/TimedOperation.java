// Stand-in for the Sentry SDK's span: finish() ends it once.
package tracing;

public interface TimedOperation {
    boolean isFinished();

    void finish();
}
