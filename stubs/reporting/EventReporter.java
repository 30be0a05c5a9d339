// Stand-in for the app-events SDK's custom-event reporter (the key its crash shield uses).
package reporting;

public final class EventReporter {
    public static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {}
}
