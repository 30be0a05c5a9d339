// Stand-in for the app-events SDK's Utility as its indexing reads it: the current locale of the app.
package common;

import android.content.Context;
import app.events.AppState;
import java.util.Locale;

public final class ErrorHandler {
    private ErrorHandler() {}

    /** The app's current locale, or null without an application context. */
    public static Locale getLocale() {
        Context context = AppState.getApplicationContext();
        if (context == null) return null;
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
