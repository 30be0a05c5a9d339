// Stand-in for WorkManager's ConstraintTracker: its current state and the listeners told when it
// changes (each gets the state on adding, too).
package tracking;

import java.util.ArrayList;
import java.util.List;
import listeners.StateListener;

public class StateTracker {
    public volatile Object currentState;
    public final List<StateListener> listeners = new ArrayList<>();

    public synchronized void addListener(StateListener listener) {
        if (listeners.add(listener) && currentState != null) listener.onStateChanged(currentState);
    }

    public synchronized void removeListener(StateListener listener) { listeners.remove(listener); }

    public void setState(Object state) {
        List<StateListener> copy;
        synchronized (this) {
            if (state == null ? currentState == null : state.equals(currentState)) return;
            currentState = state;
            copy = new ArrayList<>(listeners);
        }
        for (StateListener l : copy) l.onStateChanged(state);
    }
}
