// Stand-in for the app-events SDK's GraphRequest as a request batch holds it: the callback told
// of its response.
package app.events;

public class Request {
    public interface Callback {
        void onCompleted(Response response);
    }

    public final String path;
    public final Callback callback;

    public Request(String path, Callback callback) {
        this.path = path;
        this.callback = callback;
    }
}
