// Stand-in for the app-events SDK's GraphRequest: a request on a graph path with parameters.
// There is no graph service in this build, so executeAndWait() answers with an error and no body.
package app.events;

import android.os.Bundle;

public final class ApiRequest {
    public interface Callback {
        void onCompleted(Response response);
    }

    /** A callback that is also told of upload progress. */
    public interface ProgressCallback extends Callback {
        void onProgress(long current, long max);
    }

    /** Makes requests. */
    public static final class Factory {
        public ApiRequest newPathRequest(String accessToken, String graphPath, Callback callback) {
            return new ApiRequest(accessToken, graphPath, callback);
        }
    }

    public static final Factory factory = new Factory();

    public final String accessToken;
    public final String graphPath;
    public final Callback callback;
    public Bundle parameters = new Bundle();

    public ApiRequest(String accessToken, String graphPath, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public void setParameters(Bundle parameters) { this.parameters = parameters; }

    public Response executeAndWait() {
        Response response = new Response(null, new RequestError("OfflineService", "No graph service for " + graphPath, -1));
        if (callback != null) callback.onCompleted(response);
        return response;
    }
}
