// Stand-in for Firebase In-App Messaging's storage lambda: after a write completes, the written record becomes the in-memory copy.
package handlers;

import app.functions.Action;
import fiam.ImpressionCache;
import fiam.ImpressionRecord;

public final class PairedHandler implements Action {
    public final ImpressionCache cache;
    public final ImpressionRecord record;
    public final int kind;

    public PairedHandler(ImpressionCache cache, ImpressionRecord record, int kind) {
        this.cache = cache;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public void run() {
        cache.cached = record;
    }
}
