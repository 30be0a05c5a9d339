// Stand-in for the app-events SDK's GraphRequest as its callers see it: the callback told of the response.
package app.events;

public final class GraphRequest {
    public interface Callback {
        void onResponse(GraphResponse response);
    }

    private GraphRequest() {}
}
