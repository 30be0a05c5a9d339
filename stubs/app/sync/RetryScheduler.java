// Stand-in for Google datatransport's WorkScheduler: arranges a later upload attempt for a context.
package app.sync;

import app.transport.TransportRecord;

public interface RetryScheduler {
    void schedule(TransportRecord record, int attemptNumber);
}
