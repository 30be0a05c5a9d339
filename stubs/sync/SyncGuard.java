// Stand-in for Google datatransport's SynchronizationGuard, as the scheduler side names it.
package sync;

public interface SyncGuard {
    /** Work that needs exclusive access (SynchronizationGuard.CriticalSection). */
    interface GuardedBlock {
        Object call();
    }

    Object runGuarded(GuardedBlock block);
}
