// Stand-in for a measurement internal result value: whether it succeeded and what it holds.
package app.tasks;

public final class TaskResult {
    public final boolean successful;
    public final Object value;

    public TaskResult(boolean successful, Object value) {
        this.successful = successful;
        this.value = value;
    }
}
