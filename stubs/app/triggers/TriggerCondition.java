// Stand-in for Firebase In-App Messaging's TriggeringCondition proto: a trigger type or a named event.
package app.triggers;

import java.io.Serializable;

public final class TriggerCondition implements Serializable {
    public enum Trigger { UNKNOWN_TRIGGER, APP_LAUNCH, ON_FOREGROUND }

    /** An analytics event a campaign is triggered by. */
    public static final class Event implements Serializable {
        public final String name;

        public Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public final Trigger trigger;
    public final Event event;

    public TriggerCondition(Trigger trigger, String eventName) {
        this.trigger = trigger == null ? Trigger.UNKNOWN_TRIGGER : trigger;
        this.event = new Event(eventName == null ? "" : eventName);
    }

    public Trigger getTrigger() {
        return trigger;
    }

    public Event getEvent() {
        return event;
    }

    /** True when the trigger type text or the event name equals the given trigger. */
    public boolean matches(String triggerName) {
        return trigger.toString().equals(triggerName) || event.getName().equals(triggerName);
    }
}
