// Stand-in for an app-events SDK listener hub: dispatch(hub) runs each registered listener once.
package common;

import java.util.ArrayList;
import java.util.List;

public final class ListenerHub {
    private final List<Runnable> listeners = new ArrayList<>();

    public synchronized void add(Runnable listener) { listeners.add(listener); }

    public static void dispatch(ListenerHub hub) {
        List<Runnable> copy;
        synchronized (hub) { copy = new ArrayList<>(hub.listeners); }
        for (Runnable listener : copy) listener.run();
    }
}
