// Stand-in for the app-events SDK's GraphRequestBatch: requests sent together, and the callbacks
// told when the whole batch is done.
package app.events;

import java.util.ArrayList;
import java.util.List;

public final class RequestBatch extends ArrayList<Request> {
    public interface Callback {
        void onBatchDone(RequestBatch batch);
    }

    public final List<Callback> callbacks = new ArrayList<>();
}
