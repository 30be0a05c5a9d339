// Stand-in for the app-events SDK's GraphResponse as batch callbacks receive it.
package app.events;

import org.json.JSONObject;

public class Response {
    public final JSONObject jsonObject;
    public final RequestError error;

    public Response(JSONObject jsonObject, RequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }
}
