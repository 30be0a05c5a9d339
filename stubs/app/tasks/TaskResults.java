// Stand-in for the holder of the shared measurement internal result: an empty success.
package app.tasks;

public final class TaskResults {
    public static final TaskResult result = new TaskResult(true, null);

    private TaskResults() {}
}
