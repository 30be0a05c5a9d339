// Stand-in for Google datatransport's work scheduling (a job the scheduler runs).
package work;

public final class Worker {
    private Worker() {}

    public interface Job {
        void run();
    }
}
