// Stand-in for Lottie's LottieTask: runs a loader on a background thread and tells the success
// or failure listeners on the main thread; listeners added later are told at once.
package animation;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import logs.AnimationLogger;

public class AnimationTask<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "lottie-task");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final Set<AnimationListener<T>> successListeners = new LinkedHashSet<>();
    public final Set<AnimationListener<Throwable>> failureListeners = new LinkedHashSet<>();
    public volatile AnimationResult<T> result;

    public AnimationTask(Callable<AnimationResult<T>> loader) {
        EXECUTOR.execute(() -> {
            try {
                setResult(loader.call());
            } catch (Throwable t) {
                setResult(new AnimationResult<>(t));
            }
        });
    }

    public synchronized AnimationTask<T> addListener(AnimationListener<T> listener) {
        AnimationResult<T> r = result;
        if (r != null && r.value != null) listener.onResult(r.value);
        successListeners.add(listener);
        return this;
    }

    public synchronized AnimationTask<T> addFailureListener(AnimationListener<Throwable> listener) {
        AnimationResult<T> r = result;
        if (r != null && r.exception != null) listener.onResult(r.exception);
        failureListeners.add(listener);
        return this;
    }

    private void setResult(AnimationResult<T> r) {
        if (result != null) throw new IllegalStateException("A task may only be set once.");
        result = r;
        MAIN.post(this::notifyListeners);
    }

    private synchronized void notifyListeners() {
        AnimationResult<T> r = result;
        if (r.value != null) {
            for (AnimationListener<T> l : new ArrayList<>(successListeners)) l.onResult(r.value);
        } else if (failureListeners.isEmpty()) {
            AnimationLogger.warning("Lottie encountered an error but no failure listener was added:", r.exception);
        } else {
            for (AnimationListener<Throwable> l : new ArrayList<>(failureListeners)) l.onResult(r.exception);
        }
    }
}
