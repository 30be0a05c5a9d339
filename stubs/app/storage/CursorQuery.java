// Stand-in for the transport library's event-store cursor query: Callback reads a value from a
// cursor; state is the store's shared state.
package app.storage;

import app.sync.SyncState;

public final class CursorQuery {
    public interface Callback {
        Object apply(Object cursor);
    }

    public static final SyncState state = new SyncState();

    private CursorQuery() {}
}
