// Stand-in for the app-events SDK's FacebookServiceException: a failure the server reported.
package app.events;

public final class ServiceException extends SdkException {
    public final RequestError error;

    public ServiceException(RequestError error, String message) {
        super(message);
        this.error = error;
    }
}
