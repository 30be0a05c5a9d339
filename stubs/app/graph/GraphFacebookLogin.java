// Stand-in for the app-events SDK's callback of a "me" graph request made at login: the user JSON or the error.
package app.graph;

import app.events.SdkException;
import org.json.JSONObject;

public interface GraphFacebookLogin {
    void onSuccess(JSONObject user);

    void onError(SdkException error);
}
