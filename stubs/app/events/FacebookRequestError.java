// Stand-in for the app-events SDK's request error as a graph response carries it: the exception
// that describes it.
package app.events;

public final class FacebookRequestError {
    public final SdkException exception;

    public FacebookRequestError(SdkException exception) { this.exception = exception; }
}
