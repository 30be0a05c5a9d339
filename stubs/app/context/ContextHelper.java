// Stand-in for a context helper: keeps the application context of the context it was made with.
package app.context;

import android.content.Context;

public final class ContextHelper {
    public final Context context;

    public ContextHelper(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }
}
