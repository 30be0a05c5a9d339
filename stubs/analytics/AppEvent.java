// Stand-in for the app-events SDK's AppEvent as its custom-event reporter sends it.
package analytics;

import org.json.JSONObject;

public final class AppEvent extends LoggedEvent {
    public AppEvent(String name, JSONObject json, boolean implicit) { super(name, json, implicit); }
}
