// Stand-in for Firebase Remote Config's activate step: makes the fetched values the active ones when they are newer.
package app.store;

import app.config.ConfigClient;
import app.configmodel.ConfigContainer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public final class ContinuationAdapter implements Continuation<List<Task<?>>, Task<Boolean>> {
    public final ConfigClient client;
    public final Task<ConfigContainer> fetchTask;
    public final Task<ConfigContainer> activatedTask;
    public final int kind;

    public ContinuationAdapter(ConfigClient client, Task<ConfigContainer> fetchTask, Task<ConfigContainer> activatedTask, int kind) {
        this.client = client;
        this.fetchTask = fetchTask;
        this.activatedTask = activatedTask;
        this.kind = kind;
    }

    /** False when there is nothing fetched, or nothing newer than the active values. */
    @Override
    public Task<Boolean> then(Task<List<Task<?>>> ignored) {
        if (!fetchTask.isSuccessful() || fetchTask.getResult() == null) return Tasks.forResult(false);
        ConfigContainer fetched = fetchTask.getResult();
        ConfigContainer active = activatedTask.isSuccessful() ? activatedTask.getResult() : null;
        if (active != null && fetched.fetchTimeMillis <= active.fetchTimeMillis) return Tasks.forResult(false);
        return client.activatedStore.put(fetched).continueWith(client.executor, task -> task.isSuccessful());
    }
}
