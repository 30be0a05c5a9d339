// Stand-in for the app-events SDK's reason for flushing events.
package appevents;

public enum Reason {
    EXPLICIT, TIMER, SESSION_CHANGE, PERSISTED_EVENTS, EVENT_THRESHOLD, EAGER_FLUSHING_EVENT
}
