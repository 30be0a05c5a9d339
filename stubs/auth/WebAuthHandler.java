// Stand-in for the Facebook login's web handler: checks the values a web login returned and
// tells the client how it ended.
package auth;

import android.os.Bundle;
import app.events.SdkException;

public class WebAuthHandler {
    public final AuthClient client;

    public WebAuthHandler(AuthClient client) { this.client = client; }

    /** Refuses values that carry an error or lack an access token. */
    public void prepare(AuthClient.Request request, Bundle values) throws SdkException {
        String error = values.getString("error_message", values.getString("error"));
        if (error != null) throw new SdkException(error);
        if (values.getString("access_token") == null) throw new SdkException("No access token in the login result");
    }

    public void complete(AuthClient.Request request, Bundle values, SdkException error) {
        if (client.listener == null) return;
        if (error == null) client.listener.onSuccess(request, values);
        else client.listener.onFailure(request, null, error.getMessage(), null);
    }
}
