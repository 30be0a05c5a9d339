/*
 * Refreshes the auto event setup flag once, on a background runnable. Unless CrashGuard has
 * disabled AutoSetupManager, it checks eligibility and the app settings' autoSetupEnabled flag,
 * then reads the advertiser id from the application context. It asks the "app" path endpoint for
 * the auto_event_setup_enabled field and writes the answer, stamped with the constructor's
 * timestamp, into the shared AutoSetupManager.setting before saving it. Finally it clears
 * AutoSetupManager.fetchInProgress so a later fetch can start.
 */
package app.events;

import android.os.Bundle;

import app.safety.CrashGuard;
import app.settings.AppSettings;
import app.settings.AppSettingsManager;
import app.settings.AttributionIds;

import org.json.JSONObject;

public final class AutoEventSetupFetcher implements Runnable {
  /**
   * Stored as lastUpdated only when a response body arrives; otherwise it is discarded.
   */
  public final long timestamp;

  public AutoEventSetupFetcher(long timestamp) {
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    long timestamp = this.timestamp;
    if (!CrashGuard.isCrashing(AutoSetupManager.class)) {
      try {
        if (AutoSetupManager.eligibility.isEligible()) {
          AppSettings settings =
              AppSettingsManager.querySettings(AppState.getApplicationId(), false);
          // Null settings or a disabled flag ends the fetch without sending any request.
          if (settings != null && settings.autoSetupEnabled) {
            AttributionIds identifiers =
                AttributionIds.fromContext(AppState.getApplicationContext());
            String advertiserId =
                (identifiers == null || identifiers.getAdvertiserId() == null)
                    ? null
                    : identifiers.getAdvertiserId();
            // Without an advertiser id no request is sent and the stored setting keeps its
            // previous value and timestamp.
            if (advertiserId != null) {
              Bundle params = new Bundle();
              params.putString("advertiser_id", advertiserId);
              params.putString("fields", "auto_event_setup_enabled");
              ApiRequest request = ApiRequest.factory.newPathRequest(null, "app", null);
              request.setParameters(params);
              JSONObject data = request.executeAndWait().jsonObject;
              if (data != null) {
                AutoSetupManager.Setting settingsState =
                    AutoSetupManager.setting;
                // A response that lacks the field stores false rather than keeping the old value.
                settingsState.value = data.optBoolean("auto_event_setup_enabled", false);
                settingsState.lastUpdated = timestamp;
                AutoSetupManager.INSTANCE.save(settingsState);
              }
            }
          }
        }
        // The flag is cleared on every path that completes without throwing, including the skipped
        // ones; a throwable goes to CrashGuard and bypasses this line.
        AutoSetupManager.fetchInProgress.set(false);
      } catch (Throwable throwable) {
        CrashGuard.handleThrowable(throwable, AutoSetupManager.class);
      }
    }
  }
}
