// Stand-in for the exception of a failed token refresh (Firebase App Check).
package app.errors;

public class RefreshTokenException extends Exception {
    public RefreshTokenException(String message) { super(message); }
}
