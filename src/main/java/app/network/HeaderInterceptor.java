package app.network;

import ch.a0;
import ch.e0_2;
import ch.f0_2;
import ch.t_2;
import ch.u_2;
import ch.v_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import og.j_2;

import vf.p_2;

/**
 * Adds the app's fixed headers to every request and passes the rebuilt request on. The constructor
 * argument is not kept, so the AppVer value comes only from the literal below.
 */
public final class HeaderInterceptor implements v_2 {
    @Override
    public final f0_2 a(v_2.a_2 chain) {
        hh.f_2 realChain = (hh.f_2) chain;
        a0 originalRequest = realChain.f;
        new LinkedHashMap<>();
        u_2 url = originalRequest.b;
        String method = originalRequest.c;
        e0_2 body = originalRequest.e;
        Map tags;
        // Tags are copied into a mutable map only when the request has some.
        if (originalRequest.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = j_2.s0(originalRequest.f);
        }

        // Copy the original headers and append the app's own
        t_2.a_2 headerBuilder = originalRequest.d.l();
        String userAgent = ApiClient.userAgent;
        headerBuilder.a("User-Agent", userAgent);
        headerBuilder.a("AppVer", "AndroidApp - 3.59.3.0 | 421");
        headerBuilder.a("Accept", "*/*");
        headerBuilder.a("Accept-Language", "en-US,en;q=0.9");
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        t_2 headers = headerBuilder.d();
        byte[] emptyBytes = dh.c_2.a;
        Map immutableTags;
        if (tags.isEmpty()) {
            // Empty tags take p_2.i instead of a new wrapped copy.
            immutableTags = p_2.i;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }

        // The rebuilt request keeps the original url, method and body.
        return realChain.b(new a0(url, method, headers, body, immutableTags));
    }

    public HeaderInterceptor(String appVersion) {}
}
