// Stand-in for WorkManager's ConstraintListener: told the tracker's new state.
package listeners;

public interface StateListener {
    void onStateChanged(Object state);
}
