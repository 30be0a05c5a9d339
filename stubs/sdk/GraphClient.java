// Stand-in for the app-events SDK's graph request maker as codeless indexing uses it. There is
// no graph service in this build: a request answers with no body.
package sdk;

import android.os.Bundle;
import org.json.JSONObject;

public final class GraphClient {
    /** The answer of a request: its JSON body, or null. */
    public static final class Result {
        public final JSONObject body;
        Result(JSONObject body) { this.body = body; }
    }

    /** A prepared request. */
    public static final class Call {
        public final String path;
        public final Bundle parameters;
        Call(String path, Bundle parameters) { this.path = path; this.parameters = parameters; }
        public Result execute() { return new Result(null); }
    }

    /** Prepares requests for a graph path with parameters. */
    public static final class Requester {
        public Call request(String accessToken, String path, Bundle parameters, Object callback) { return new Call(path, parameters); }
    }

    public static final Requester requester = new Requester();

    private GraphClient() {}
}
