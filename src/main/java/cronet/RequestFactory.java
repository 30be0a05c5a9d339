/*
 * Creates Cronet request builders that share one lazily built engine and a single-thread executor,
 * so every callback runs one at a time on the same thread. Each builder sends JSON, with a bearer
 * token only when one is given.
 */
package cronet;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;
import org.chromium.net.UrlRequest;

public class RequestFactory {
    public static Executor executor = Executors.newSingleThreadExecutor();

    private static CronetEngine sCronetEngine;

    /**
     * synchronized so concurrent first calls build only one engine; the application context keeps
     * the engine from holding a shorter-lived context.
     */
    private static synchronized CronetEngine getEngine(Context context) {
        if (sCronetEngine == null) {
            sCronetEngine = new CronetEngine.Builder(context.getApplicationContext()).build();
        }
        return sCronetEngine;
    }

    public static UrlRequest.Builder buildRequest(String url, String method, String token, UrlRequest.Callback callback, Context context) {
        // One CronetEngine is built on first use and shared by all calls.
        CronetEngine mCronetEngine = getEngine(context);
        UrlRequest.Builder requestBuilder = mCronetEngine.newUrlRequestBuilder(url, callback, executor);
        requestBuilder.setHttpMethod(method);
        requestBuilder.addHeader("Content-Type", "application/json");
        // An empty token sends no Authorization header.
        if (!token.isEmpty()) {
            requestBuilder.addHeader("Authorization", "Bearer " + token);
        }
        // Returned unstarted; the caller still has to build and start the request.
        return requestBuilder;
    }
}
