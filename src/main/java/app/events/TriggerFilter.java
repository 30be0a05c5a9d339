/*
 * Wraps one event name for two uses. As a predicate it tells whether a campaign is triggered by
 * that name. As a feature-gate callback, it builds an ErrorReport from the name and writes it out
 * when the gate is enabled.
 */
package app.events;

import app.campaigns.Campaign;
import app.errors.ErrorReport;
import app.functional.ValuePredicate;
import app.instrument.ReportFiles;
import app.logging.Logging;
import app.settings.FeatureGate;
import app.triggers.TriggerCondition;

public final class TriggerFilter
    implements FeatureGate.Callback,
        ValuePredicate {
  public final String eventName;

  public TriggerFilter(String name) {
    eventName = name;
  }

  @Override
  public boolean test(Object value) {
    String eventName = this.eventName;
    Campaign event = (Campaign) value;
    boolean result = true;
    // A test campaign always matches "ON_FOREGROUND". Otherwise a campaign matches when any
    // trigger's type text or event name equals the name; a trigger event named "purchase" matches
    // "purchase".
    if (eventName.equals("ON_FOREGROUND") && event.isTestCampaign()) {
      return true;
    } else {
      for (TriggerCondition trigger : event.getTriggerConditions()) {
        if (trigger.getTrigger().toString().equals(eventName)
            || trigger.getEvent().getName().equals(eventName)) {
          Logging.logd(String.format("The event %s is contained in the list of triggers", eventName));
          return result;
        }
      }
      result = false;
      return result;
    }
  }

  @Override
  public void onToggle(boolean enabled) {
    String eventName = this.eventName;
    if (enabled) {
      try {
        ErrorReport errorReport = new ErrorReport(eventName);
        boolean hasError = true;
        // Writes only when the report has both a cause and a timestamp; any exception is caught,
        // so nothing is written and the caller sees no error.
        if (errorReport.cause == null || errorReport.timestamp == null) {
          hasError = false;
        }
        if (hasError) {
          ReportFiles.writeReport(errorReport.filename, errorReport.toString());
        }
      } catch (Exception e) {
        // Ignore
      }
    }
  }
}
