/*
 * Stand-in for a Cronet implementation, which isn't served here (only the API, cronet-api, is): the
 * provider that CronetProvider's lookup loads by this name, its engine builder and its engine. The
 * engine's requests (JavaUrlRequest) do their HTTP work over java.net.HttpURLConnection. Settings and
 * calls the app never makes throw UnsupportedOperationException.
 */
package org.chromium.net.impl;

import android.content.Context;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.Executor;

import org.chromium.net.ApiVersion;
import org.chromium.net.BidirectionalStream;
import org.chromium.net.CronetEngine;
import org.chromium.net.CronetProvider;
import org.chromium.net.ExperimentalBidirectionalStream;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.ICronetEngineBuilder;
import org.chromium.net.UrlRequest;

public class JavaCronetProvider extends CronetProvider {
    public JavaCronetProvider(Context context) {
        super(context);
    }

    @Override
    public CronetEngine.Builder createBuilder() {
        return new ExperimentalCronetEngine.Builder(new EngineBuilder());
    }

    @Override
    public String getName() {
        return PROVIDER_NAME_FALLBACK;
    }

    @Override
    public String getVersion() {
        return ApiVersion.getCronetVersion();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Every setting below, and getDefaultUserAgent, throws UnsupportedOperationException here;
     * Cronet's own Java engine builder accepts these settings and returns itself.
     */
    static final class EngineBuilder extends ICronetEngineBuilder {
        @Override
        public ExperimentalCronetEngine build() {
            return new Engine();
        }

        @Override
        public ICronetEngineBuilder addPublicKeyPins(String hostName, Set<byte[]> pinsSha256, boolean includeSubdomains, Date expirationDate) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ICronetEngineBuilder addQuicHint(String host, int port, int alternatePort) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ICronetEngineBuilder enableHttp2(boolean value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ICronetEngineBuilder enableHttpCache(int cacheMode, long maxSize) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ICronetEngineBuilder enablePublicKeyPinningBypassForLocalTrustAnchors(boolean value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ICronetEngineBuilder enableQuic(boolean value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ICronetEngineBuilder enableSdch(boolean value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ICronetEngineBuilder setExperimentalOptions(String options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ICronetEngineBuilder setLibraryLoader(CronetEngine.Builder.LibraryLoader loader) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ICronetEngineBuilder setStoragePath(String value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ICronetEngineBuilder setUserAgent(String userAgent) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getDefaultUserAgent() {
            throw new UnsupportedOperationException();
        }
    }

    static final class Engine extends ExperimentalCronetEngine {
        @Override
        public ExperimentalUrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
            return new JavaUrlRequest.Builder(url, callback, executor);
        }

        @Override
        public String getVersionString() {
            return "Cronet/" + ApiVersion.getCronetVersion();
        }

        @Override
        public ExperimentalBidirectionalStream.Builder newBidirectionalStreamBuilder(String url, BidirectionalStream.Callback callback, Executor executor) {
            throw new UnsupportedOperationException();
        }

        /**
         * Throws here, where Cronet's Java engine shuts down instead.
         */
        @Override
        public void shutdown() {
            throw new UnsupportedOperationException();
        }

        /**
         * Cronet's Java engine ignores net-log calls; here they throw.
         */
        @Override
        public void startNetLogToFile(String fileName, boolean logAll) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void stopNetLog() {
            throw new UnsupportedOperationException();
        }

        @Override
        public byte[] getGlobalMetricsDeltas() {
            throw new UnsupportedOperationException();
        }

        /**
         * Cronet's Java engine opens the URL with the platform's URL.openConnection; this one
         * throws.
         */
        @Override
        public URLConnection openConnection(URL url) {
            throw new UnsupportedOperationException();
        }

        @Override
        public URLStreamHandlerFactory createURLStreamHandlerFactory() {
            throw new UnsupportedOperationException();
        }
    }
}
