// Stand-in for Firebase Performance's SessionManager internals as its decompiled start callback
// (app.dispatch2.QueryDispatcher) reaches them: the gauge manager is readied with the app context and
// logs the gauge metadata for the session, in the foreground.
package sessions;

import android.content.Context;

import gauges.GaugeManager;
import perfmodel.ProcessState;

public class SessionManager {
    public final GaugeManager gaugeManager;

    public SessionManager(GaugeManager gaugeManager) {
        this.gaugeManager = gaugeManager;
    }

    /** The start step for the session. */
    public static void a(SessionManager manager, Context context, SessionInfo session) {
        manager.gaugeManager.initializeGaugeMetadataManager(context);
        manager.gaugeManager.logGaugeMetadata(session.sessionId, ProcessState.FOREGROUND);
    }
}
