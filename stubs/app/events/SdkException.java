// Stand-in for the app-events SDK's FacebookException: a failure of the SDK.
package app.events;

public class SdkException extends RuntimeException {
    public SdkException(String message) { super(message); }

    public SdkException(String message, Throwable cause) { super(message, cause); }
}
