// Stand-in for androidx.lifecycle's ProcessLifecycleOwner internals as its decompiled delayed-pause
// callback (androidx.activity.PostedTask) reads them: the started and resumed counters, the pause and stop
// flags and the registry the process events go to (androidx.lifecycle's LifecycleRegistry).
package lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    /** The process-wide owner. */
    public static final b_2 q = new b_2();

    /** Holds the process-wide owner. */
    public static final class b_2 {
        private volatile ProcessLifecycleOwner instance;

        public ProcessLifecycleOwner get() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) instance = new ProcessLifecycleOwner();
                }
            }
            return instance;
        }
    }

    /** The registry the process events are sent to; f(event) sends one. */
    public static final class Registry {
        public final LifecycleRegistry registry;

        Registry(LifecycleOwner owner) {
            registry = new LifecycleRegistry(owner);
        }

        public void f(Lifecycle.Event event) {
            registry.handleLifecycleEvent(event);
        }
    }

    /** Started activities. */
    public int i;
    /** Resumed activities. */
    public int j;
    /** Whether ON_PAUSE was sent for the current pause. */
    public boolean k = true;
    /** Whether ON_STOP was sent for the current stop. */
    public boolean l = true;
    public final Registry n = new Registry(this);

    @Override
    public Lifecycle getLifecycle() {
        return n.registry;
    }
}
