// Stand-in for the app-events SDK's GraphResponse: the JSON body or the error.
package app.events;

import org.json.JSONObject;

public final class GraphResponse {
    public final JSONObject jsonObject;
    public final FacebookRequestError error;

    public GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }
}
