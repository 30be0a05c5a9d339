// Stand-in for Google datatransport's SynchronizationGuard: runs a section exclusively.
package app.guard;

public interface SyncGuard {
    /** A piece of work that needs exclusive access. */
    interface Section {
        Object execute();
    }

    /** Runs the section under the guard; GuardException when it cannot be entered. */
    Object runGuarded(Section section);

    default Object execute(Section section) {
        return runGuarded(section);
    }
}
