// Stand-in for Firebase App Check's AppCheckTokenResult: a token, or a placeholder and the error.
package appcheck;

public final class TokenResult {
    private final String token;
    private final Exception error;

    public TokenResult(String token, Exception error) {
        this.token = token;
        this.error = error;
    }

    public String token() {
        return token;
    }

    public Exception error() {
        return error;
    }
}
