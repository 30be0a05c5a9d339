// Stand-in for the Facebook login's native (app-to-app) handler: checks the extras the login
// app returned and tells the client how it ended.
package auth;

import android.os.Bundle;
import app.events.RequestError;
import app.events.SdkException;
import app.events.ServiceException;

public class NativeAuthHandler {
    public final AuthClient client;

    public NativeAuthHandler(AuthClient client) { this.client = client; }

    /** Refuses extras that carry an error (as a ServiceException with its type and code) or lack a token. */
    public void prepare(AuthClient.Request request, Bundle extras) throws SdkException {
        String message = extras.getString("error_message", extras.getString("error_description"));
        String type = extras.getString("error_type", extras.getString("error"));
        if (type != null || message != null) {
            int code = extras.getInt("error_code", -1);
            throw new ServiceException(new RequestError(type, message, code), message);
        }
        if (extras.getString("access_token") == null) throw new SdkException("No access token in the login result");
    }

    public void onSuccess(AuthClient.Request request, Bundle extras) {
        if (client.listener != null) client.listener.onSuccess(request, extras);
    }

    public void onFailure(AuthClient.Request request, String type, String message, String code) {
        if (client.listener != null) client.listener.onFailure(request, type, message, code);
    }
}
