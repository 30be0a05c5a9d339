/*
 * Stand-in for a Cronet implementation's UrlRequest (only the Cronet API is served here): the HTTP work
 * runs over java.net.HttpURLConnection on a background thread, and the UrlRequest.Callback is called on
 * the executor the caller gave. As in Cronet, a redirect waits for followRedirect(), each read() fills
 * the caller's ByteBuffer from its position, an HTTP error status is a response like any other, an I/O
 * error ends in onFailed with a NetworkException, and an exception thrown by the callback ends in
 * onFailed with a CallbackException.
 */
package org.chromium.net.impl;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.net.CallbackException;
import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.NetworkException;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

final class JavaUrlRequest extends ExperimentalUrlRequest {
    private static final String TAG = "JavaUrlRequest";
    private static final int MAX_REDIRECTS = 20;
    /** Connects, uploads and reads; callbacks never run here. */
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "cronet-network");
        thread.setDaemon(true);
        return thread;
    });

    private enum State { NEW, BUSY, AWAITING_REDIRECT, AWAITING_READ, DONE }

    private final UrlRequest.Callback callback;
    private final Executor executor;
    private final List<String[]> headers;
    private final List<String> urlChain = new ArrayList<>();
    private final UploadDataProvider provider;
    private final Executor uploadExecutor;
    /** The provider while the request still sends a body; null after a redirect turned it into a GET. */
    private UploadDataProvider upload;
    private boolean uploadSent;
    private String method;
    private State state = State.NEW;
    private volatile HttpURLConnection connection;
    private InputStream body;
    private Info info;
    private String redirectUrl;

    private JavaUrlRequest(Builder builder) {
        callback = builder.callback;
        executor = builder.executor;
        headers = new ArrayList<>(builder.headers);
        provider = builder.upload;
        upload = provider;
        uploadExecutor = builder.uploadExecutor;
        method = builder.method != null ? builder.method : "GET";
        urlChain.add(builder.url);
    }

    @Override
    public void start() {
        moveTo(State.NEW, State.BUSY, "Request is already started.");
        NETWORK.execute(this::connect);
    }

    @Override
    public void followRedirect() {
        moveTo(State.AWAITING_REDIRECT, State.BUSY, "No redirect to follow.");
        int code = info.getHttpStatusCode();
        if ((code == 303 && !method.equals("HEAD")) || ((code == 301 || code == 302) && method.equals("POST"))) {
            // As browsers do, the request goes on as a GET without its body.
            method = "GET";
            upload = null;
            headers.removeIf(header -> header[0].regionMatches(true, 0, "Content-", 0, 8));
        }
        urlChain.add(redirectUrl);
        NETWORK.execute(this::connect);
    }

    @Override
    public void read(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("ByteBuffer is already full.");
        }
        moveTo(State.AWAITING_READ, State.BUSY, "Unexpected read attempt.");
        int position = buffer.position();
        int limit = buffer.limit();
        NETWORK.execute(() -> {
            byte[] bytes = new byte[limit - position];
            int count;
            try {
                count = body.read(bytes);
            } catch (IOException e) {
                fail(networkError(e));
                return;
            }
            post(() -> {
                if (buffer.position() != position || buffer.limit() != limit) {
                    fail(new Failure("ByteBuffer modified externally during read", null));
                } else if (count < 0) {
                    succeed();
                } else {
                    buffer.put(bytes, 0, count);
                    moveTo(State.BUSY, State.AWAITING_READ, null);
                    callback.onReadCompleted(this, info, buffer);
                }
            });
        });
    }

    @Override
    public synchronized boolean isDone() {
        return state == State.DONE;
    }

    /**
     * Throws here; in Cronet, cancel ends the request and calls the callback's onCanceled.
     */
    @Override
    public void cancel() {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws here; Cronet reports the request's current status to the listener.
     */
    @Override
    public void getStatus(UrlRequest.StatusListener listener) {
        throw new UnsupportedOperationException();
    }

    private synchronized void moveTo(State from, State to, String error) {
        if (state != from) {
            throw new IllegalStateException(error);
        }
        state = to;
    }

    /** One hop: sends the request to the last URL of the chain and reports a redirect or a response. */
    private void connect() {
        try {
            String url = urlChain.get(urlChain.size() - 1);
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            connection = c;
            c.setInstanceFollowRedirects(false);
            c.setRequestMethod(method);
            for (String[] header : headers) {
                c.addRequestProperty(header[0], header[1]);
            }
            if (upload != null) {
                sendBody(c);
            }
            int code = c.getResponseCode();
            info = new Info(c, code, urlChain);
            String location = c.getHeaderField("Location");
            if (location != null && (code >= 300 && code <= 303 || code == 307 || code == 308)) {
                if (urlChain.size() > MAX_REDIRECTS) {
                    fail(new NetworkFailure("net::ERR_TOO_MANY_REDIRECTS", null, NetworkException.ERROR_OTHER, -310));
                    return;
                }
                redirectUrl = new URL(new URL(url), location).toString();
                c.disconnect();
                moveTo(State.BUSY, State.AWAITING_REDIRECT, null);
                post(() -> callback.onRedirectReceived(this, info, redirectUrl));
                return;
            }
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            body = in != null ? in : new ByteArrayInputStream(new byte[0]);
            moveTo(State.BUSY, State.AWAITING_READ, null);
            post(() -> callback.onResponseStarted(this, info));
        } catch (UploadFailure e) {
            fail(new CallbackFailure("Exception received from UploadDataProvider", e.getCause()));
        } catch (IOException e) {
            fail(networkError(e));
        }
    }

    /** Reads the body from the UploadDataProvider on its executor and writes it out. */
    private void sendBody(HttpURLConnection c) throws IOException {
        Sink sink = new Sink();
        if (uploadSent) {
            sink.await(() -> upload.rewind(sink));
        }
        uploadSent = true;
        long length = sink.length();
        c.setDoOutput(true);
        if (length >= 0) {
            c.setFixedLengthStreamingMode(length);
        } else {
            c.setChunkedStreamingMode(0);
        }
        ByteBuffer buffer = ByteBuffer.allocate(8192);
        try (OutputStream out = c.getOutputStream()) {
            long sent = 0;
            while (length < 0 || sent < length) {
                buffer.clear();
                boolean finalChunk = sink.await(() -> upload.read(sink, buffer));
                out.write(buffer.array(), 0, buffer.position());
                sent += buffer.position();
                if (length < 0 && finalChunk) {
                    break;
                }
            }
        }
    }

    /** Runs a step of the callback on the caller's executor, unless the request has ended. */
    private void post(Step step) {
        executor.execute(() -> {
            if (isDone()) {
                return;
            }
            try {
                step.run();
            } catch (Exception e) {
                fail(new CallbackFailure("Exception received from UrlRequest.Callback", e));
            }
        });
    }

    private void succeed() {
        if (end()) {
            try {
                callback.onSucceeded(this, info);
            } catch (RuntimeException e) {
                Log.e(TAG, "Exception in onSucceeded method", e);
            }
        }
    }

    private void fail(CronetException error) {
        if (end()) {
            UrlResponseInfo failedInfo = info;
            executor.execute(() -> {
                try {
                    callback.onFailed(this, failedInfo, error);
                } catch (RuntimeException e) {
                    Log.e(TAG, "Exception in onFailed method", e);
                }
            });
        }
    }

    /** Marks the request done and lets go of its connection and upload; false if it had ended already. */
    private boolean end() {
        synchronized (this) {
            if (state == State.DONE) {
                return false;
            }
            state = State.DONE;
        }
        if (connection != null) {
            connection.disconnect();
        }
        if (provider != null) {
            uploadExecutor.execute(() -> {
                try {
                    provider.close();
                } catch (IOException e) {
                    Log.e(TAG, "Exception closing the UploadDataProvider", e);
                }
            });
        }
        return true;
    }

    private static NetworkFailure networkError(IOException e) {
        if (e instanceof UnknownHostException) {
            return new NetworkFailure("net::ERR_NAME_NOT_RESOLVED", e, NetworkException.ERROR_HOSTNAME_NOT_RESOLVED, -105);
        } else if (e instanceof ConnectException) {
            return new NetworkFailure("net::ERR_CONNECTION_REFUSED", e, NetworkException.ERROR_CONNECTION_REFUSED, -102);
        } else if (e instanceof SocketTimeoutException) {
            return new NetworkFailure("net::ERR_TIMED_OUT", e, NetworkException.ERROR_TIMED_OUT, -7);
        }
        return new NetworkFailure("net::ERR_FAILED", e, NetworkException.ERROR_OTHER, -2);
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Hands the UploadDataProvider's answers back to the network thread. */
    private final class Sink extends UploadDataSink {
        private CompletableFuture<Boolean> step;

        long length() throws IOException {
            CompletableFuture<Long> length = new CompletableFuture<>();
            uploadExecutor.execute(() -> {
                try {
                    length.complete(upload.getLength());
                } catch (Exception e) {
                    length.completeExceptionally(e);
                }
            });
            return join(length);
        }

        boolean await(Step action) throws IOException {
            step = new CompletableFuture<>();
            uploadExecutor.execute(() -> {
                try {
                    action.run();
                } catch (Exception e) {
                    step.completeExceptionally(e);
                }
            });
            return join(step);
        }

        private <T> T join(CompletableFuture<T> future) throws IOException {
            try {
                return future.get();
            } catch (ExecutionException e) {
                throw new UploadFailure(e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new UploadFailure(e);
            }
        }

        @Override
        public void onReadSucceeded(boolean finalChunk) {
            step.complete(finalChunk);
        }

        @Override
        public void onReadError(Exception exception) {
            step.completeExceptionally(exception);
        }

        @Override
        public void onRewindSucceeded() {
            step.complete(false);
        }

        @Override
        public void onRewindError(Exception exception) {
            step.completeExceptionally(exception);
        }
    }

    private static final class UploadFailure extends IOException {
        UploadFailure(Throwable cause) {
            super(cause);
        }
    }

    private static final class Failure extends CronetException {
        Failure(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private static final class CallbackFailure extends CallbackException {
        CallbackFailure(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private static final class NetworkFailure extends NetworkException {
        private final int errorCode;
        private final int netError;

        NetworkFailure(String message, Throwable cause, int errorCode, int netError) {
            super(message, cause);
            this.errorCode = errorCode;
            this.netError = netError;
        }

        @Override
        public int getErrorCode() {
            return errorCode;
        }

        @Override
        public int getCronetInternalErrorCode() {
            return netError;
        }

        @Override
        public boolean immediatelyRetryable() {
            return errorCode == ERROR_TIMED_OUT;
        }
    }

    /** The status line, headers and URL chain of one response. */
    static final class Info extends UrlResponseInfo {
        private final List<String> urlChain;
        private final int code;
        private final String text;
        private final List<Map.Entry<String, String>> headers = new ArrayList<>();

        Info(HttpURLConnection connection, int code, List<String> urlChain) throws IOException {
            this.urlChain = Collections.unmodifiableList(new ArrayList<>(urlChain));
            this.code = code;
            String message = connection.getResponseMessage();
            this.text = message != null ? message : "";
            for (int i = 0; connection.getHeaderField(i) != null; i++) {
                if (connection.getHeaderFieldKey(i) != null) {
                    headers.add(new AbstractMap.SimpleImmutableEntry<>(connection.getHeaderFieldKey(i), connection.getHeaderField(i)));
                }
            }
        }

        @Override
        public String getUrl() {
            return urlChain.get(urlChain.size() - 1);
        }

        @Override
        public List<String> getUrlChain() {
            return urlChain;
        }

        @Override
        public int getHttpStatusCode() {
            return code;
        }

        @Override
        public String getHttpStatusText() {
            return text;
        }

        @Override
        public List<Map.Entry<String, String>> getAllHeadersAsList() {
            return Collections.unmodifiableList(headers);
        }

        @Override
        public Map<String, List<String>> getAllHeaders() {
            Map<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, String> header : headers) {
                map.computeIfAbsent(header.getKey(), key -> new ArrayList<>()).add(header.getValue());
            }
            return Collections.unmodifiableMap(map);
        }

        @Override
        public boolean wasCached() {
            return false;
        }

        /**
         * This and the next two throw here; in Cronet they return the negotiated protocol, the
         * proxy server and the received byte count.
         */
        @Override
        public String getNegotiatedProtocol() {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getProxyServer() {
            throw new UnsupportedOperationException();
        }

        @Override
        public long getReceivedByteCount() {
            throw new UnsupportedOperationException();
        }
    }

    static final class Builder extends ExperimentalUrlRequest.Builder {
        private final String url;
        private final UrlRequest.Callback callback;
        private final Executor executor;
        private final List<String[]> headers = new ArrayList<>();
        private String method;
        private UploadDataProvider upload;
        private Executor uploadExecutor;

        Builder(String url, UrlRequest.Callback callback, Executor executor) {
            if (url == null || callback == null || executor == null) {
                throw new NullPointerException("URL, callback and executor are required.");
            }
            this.url = url;
            this.callback = callback;
            this.executor = executor;
        }

        @Override
        public Builder setHttpMethod(String method) {
            if (method == null) {
                throw new NullPointerException("Method is required.");
            }
            this.method = method;
            return this;
        }

        @Override
        public Builder addHeader(String header, String value) {
            if (header == null || value == null) {
                throw new NullPointerException("Invalid header.");
            }
            headers.add(new String[] {header, value});
            return this;
        }

        @Override
        public Builder setUploadDataProvider(UploadDataProvider provider, Executor executor) {
            if (provider == null || executor == null) {
                throw new NullPointerException("Provider and executor are required.");
            }
            if (method == null) {
                method = "POST";
            }
            upload = provider;
            uploadExecutor = executor;
            return this;
        }

        @Override
        public JavaUrlRequest build() {
            if (upload != null && headers.stream().noneMatch(header -> header[0].equalsIgnoreCase("Content-Type"))) {
                throw new IllegalArgumentException("Requests with upload data must have a Content-Type.");
            }
            return new JavaUrlRequest(this);
        }

        /**
         * This and the next two builder options throw here; Cronet's request builder accepts each
         * and returns itself.
         */
        @Override
        public Builder disableCache() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Builder setPriority(int priority) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Builder allowDirectExecutor() {
            throw new UnsupportedOperationException();
        }
    }
}
