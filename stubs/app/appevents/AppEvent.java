// Stand-in for the app-events SDK's AppEvent: one logged event as JSON.
package app.appevents;

import org.json.JSONObject;

public final class AppEvent {
    public final JSONObject json;
    public final boolean implicit;

    public AppEvent(JSONObject json, boolean implicit) {
        this.json = json;
        this.implicit = implicit;
    }

    public String getName() { return json.optString("_eventName"); }
}
