package session;

import android.content.Context;

/**
 * The screen's session object: BaseActivity makes one per screen, with the screen's context and
 * no further values (nulls). Nothing reads it yet.
 */
public class SessionManager {
    public final Context context;
    public final Object[] values;

    public SessionManager(Context context, Object... values) {
        this.context = context;
        this.values = values;
    }
}
