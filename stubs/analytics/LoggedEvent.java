// Stand-in for the app-events SDK's AppEvent: a named event with its parameters, as JSON.
package analytics;

import org.json.JSONObject;

public class LoggedEvent {
    public final String name;
    public final JSONObject json;
    public final boolean implicit;

    public LoggedEvent(String name, JSONObject json, boolean implicit) {
        this.name = name;
        this.json = json;
        this.implicit = implicit;
    }
}
