// Stand-in for Google datatransport's WorkScheduler: arranges a later upload attempt for a context.
package app.sync;

import transport.EventContext;

public interface RetryScheduler {
    void schedule(EventContext record, int attemptNumber);
}
