// Stand-in for a library task queue: Handler is run for each queued task.
package app.tasks;

public final class TaskQueue {
    public interface Handler {
        void run();
    }

    private TaskQueue() {}
}
