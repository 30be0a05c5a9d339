package app.network;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's fixed headers to every request and passes the rebuilt request on. The constructor
 * argument is not kept, so the AppVer value comes only from the literal below.
 */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // Copy the original headers and append the app's own
        Headers.Builder headerBuilder = originalRequest.headers().newBuilder();
        String userAgent = ApiClient.userAgent;
        headerBuilder.add("User-Agent", userAgent);
        headerBuilder.add("AppVer", "AndroidApp - 3.59.3.0 | 421");
        headerBuilder.add("Accept", "*/*");
        headerBuilder.add("Accept-Language", "en-US,en;q=0.9");
        Headers headers = headerBuilder.build();

        // The rebuilt request keeps the original url, method, body and tags.
        return chain.proceed(originalRequest.newBuilder().headers(headers).build());
    }

    public HeaderInterceptor(String appVersion) {}
}
