// Stand-in for Google datatransport's CctTransportBackend: its settings and its HTTP request and response.
package cct;

import cctmodel.LogBatch;
import encoding.PayloadEncoder;

import java.net.URL;

/**
 * Holds settings only: unlike the real backend, which implements TransportBackend and sends
 * batches over HTTP in send(), nothing here sends.
 */
public final class CctBackend {
    public final PayloadEncoder encoder;
    public final int readTimeout;

    public CctBackend(PayloadEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    public static final class HttpRequest {
        public final URL url;
        public final LogBatch requestBody;
        public final String apiKey;

        public HttpRequest(URL url, LogBatch requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
