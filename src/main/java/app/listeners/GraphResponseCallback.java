/*
 * Handles one graph request's response for a login flow. The error check comes first, so a
 * response with an error never touches the cache. On success, the JSON goes into the static
 * TokenResponseCache map before onSuccess runs, replacing any earlier entry for that token.
 */
package app.listeners;

import org.json.JSONObject;

import app.events.FacebookRequestError;
import app.events.GraphRequest;
import app.events.GraphResponse;
import app.graph.GraphFacebookLogin;

/**
 * Reports a response's error to the callback, or caches its JSON under the
 * access token and passes it on as the success result.
 */
public final class GraphResponseCallback implements GraphRequest.Callback {

    public final GraphFacebookLogin callback;
    public final String accessToken;

    public GraphResponseCallback(GraphFacebookLogin callback, String accessToken) {
        this.callback = callback;
        this.accessToken = accessToken;
    }

    @Override
    public final void onResponse(GraphResponse response) {
        GraphFacebookLogin callback = this.callback;
        String accessToken = this.accessToken;

        FacebookRequestError httpResponse = response.error;
        if (httpResponse != null) {
            callback.onError(httpResponse.exception);
        } else {
            JSONObject json = response.jsonObject;
            // A response with neither an error nor a JSON body throws, so neither callback method
            // runs.
            if (json == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            // The access token is the cache key, so the shared map can be read by token after
            // onSuccess returns.
            TokenResponseCache.cache.put(accessToken, json);
            callback.onSuccess(response.jsonObject);
        }
    }
}
