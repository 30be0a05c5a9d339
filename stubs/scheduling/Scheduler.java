// Stand-in for Google datatransport's scheduling Scheduler: hands work to its jobs.
package scheduling;

public interface Scheduler {
    /** A unit of work the scheduler hands an item to. */
    interface Job {
        void run(Object item);
    }
}
