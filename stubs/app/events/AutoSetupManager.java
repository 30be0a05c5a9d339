// Stand-in for the app-events SDK's auto-event-setup manager: whether the app may fetch the
// setting, the setting with its fetch time (kept in the SDK preferences), and the in-flight flag.
package app.events;

import android.content.Context;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AutoSetupManager {
    /** Whether fetching the setting is allowed. */
    public static final class Eligibility {
        public volatile boolean eligible;
        public boolean isEligible() { return eligible; }
    }

    /** The setting and when it was fetched. */
    public static final class Setting {
        public final String key;
        public boolean value;
        public long lastUpdated;
        public Setting(String key, boolean value) { this.key = key; this.value = value; }
    }

    public static final AutoSetupManager INSTANCE = new AutoSetupManager();
    public static final Eligibility eligibility = new Eligibility();
    public static final Setting setting = new Setting("auto_event_setup_enabled", false);
    public static final AtomicBoolean fetchInProgress = new AtomicBoolean(false);

    private AutoSetupManager() {}

    public void save(Setting s) {
        Context context = AppState.getApplicationContext();
        if (context == null) return;
        context.getSharedPreferences("com.facebook.sdk.USER_SETTINGS", Context.MODE_PRIVATE).edit()
                .putBoolean(s.key, s.value).putLong(s.key + "_last_updated", s.lastUpdated).apply();
    }
}
