// Stand-in for the app-events SDK's Utility helpers: debug logging and the data-processing
// restriction (on when the SDK preferences say so).
package app.settings;

import android.content.Context;
import android.util.Log;
import app.events.AppState;

public final class SdkUtils {
    private SdkUtils() {}

    public static void logDebug(String tag, Exception e) { Log.d(tag, "Caught", e); }

    public static boolean isProcessingRestricted() {
        Context context = AppState.getApplicationContext();
        return context != null && context.getSharedPreferences("com.facebook.sdk.DataProcessingOptions", Context.MODE_PRIVATE)
                .getString("data_processing_options", "").contains("LDU");
    }
}
