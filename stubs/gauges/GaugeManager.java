// Stand-in for Firebase Performance's GaugeManager internals as the decompiled session callbacks
// (app.dispatch2.QueryDispatcher, sessions.SessionManager) reach them: the gauge metadata is readied
// with the app context, and the gauges kept for a session are flushed into records (nothing is sent).
package gauges;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import perfmodel.ProcessState;

public class GaugeManager {
    public volatile Context context;
    /** Gauge readings collected and not yet flushed. */
    public final List<Object> pending = new ArrayList<>();
    /** One line a flush or metadata log: session id, process state, readings. */
    public final List<String> records = new ArrayList<>();

    public void initializeGaugeMetadataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Records the gauge metadata for the session; false before a context is known. */
    public boolean logGaugeMetadata(String sessionId, ProcessState state) {
        if (context == null) return false;
        synchronized (pending) {
            records.add(sessionId + " " + state + " metadata");
        }
        return true;
    }

    /** The flush step: the readings kept so far go into one record for the session. */
    public static void d(GaugeManager manager, String sessionId, ProcessState state) {
        synchronized (manager.pending) {
            manager.records.add(sessionId + " " + state + " " + manager.pending.size() + " readings");
            manager.pending.clear();
        }
    }
}
