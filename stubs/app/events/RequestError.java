// Stand-in for the app-events SDK's FacebookRequestError as its login handlers read it: the
// error type, message and code.
package app.events;

public final class RequestError {
    public final String type;
    public final String errorMessage;
    public final int code;

    public RequestError(String type, String errorMessage, int code) {
        this.type = type;
        this.errorMessage = errorMessage;
        this.code = code;
    }

    public String message() { return errorMessage; }
}
