package cronet;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;
import org.chromium.net.UrlRequest;

public class RequestFactory {
    /**
     * All requests share one thread, so callbacks run one at a time in the order they are queued.
     */
    public static Executor executor = Executors.newSingleThreadExecutor();

    public static UrlRequest.Builder buildRequest(String url, String method, String token, UrlRequest.Callback callback, Context context) {
        // A new CronetEngine is built on every call.
        CronetEngine mCronetEngine = new CronetEngine.Builder(context).build();
        UrlRequest.Builder requestBuilder = mCronetEngine.newUrlRequestBuilder(url, callback, executor);
        requestBuilder.setHttpMethod(method);
        requestBuilder.addHeader("Content-Type", "application/json");
        // token must not be null. An empty token sends no Authorization header.
        if (!token.isEmpty()) {
            requestBuilder.addHeader("Authorization", "Bearer " + token);
        }
        return requestBuilder;
    }
}
