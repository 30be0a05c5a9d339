package app.network;

/**
 * Receives the outcome of a session (token) refresh: the status code ("200" or "401") and the
 * tag of the request that asked for it.
 * The screens implement this one callback under several names; each name passes the call on to
 * the next, so a call to onTokenRefresh reaches whichever of them the implementer overrides.
 */
public interface ApiStatusListener {
    default void onTokenRefresh(String status, String requestTag) {
        onApiStatus(status, requestTag);
    }

    default void onApiStatus(String status, String requestTag) {
        onApiResult(status, requestTag);
    }

    default void onApiResult(String status, String requestTag) {
        onTokenResult(status, requestTag);
    }

    default void onTokenResult(String status, String requestTag) {
        onStatusResult(status, requestTag);
    }

    default void onStatusResult(String status, String requestTag) {
        onSessionResult(status, requestTag);
    }

    default void onSessionResult(String status, String requestTag) {
        handleResponse(status, requestTag);
    }

    default void handleResponse(String status, String requestTag) {
        onHelpfulResult(status, requestTag);
    }

    default void onHelpfulResult(String status, String requestTag) {
        onServerResponse(status, requestTag);
    }

    default void onServerResponse(String status, String requestTag) {
        onStatusReceived(status, requestTag);
    }

    default void onStatusReceived(String status, String requestTag) {
        onTokenRefreshed(status, requestTag);
    }

    default void onTokenRefreshed(String status, String requestTag) {
        onNoOp(status, requestTag);
    }

    default void onNoOp(String status, String requestTag) {
    }
}
