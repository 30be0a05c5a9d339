// Stand-in for the app-events SDK's access token: its value and expiry; Update is a change of it.
package app.events;

public final class Token {
    /** A new token, or null when the token was cleared. */
    public static final class Update {
        public final Token token;
        public Update(Token token) { this.token = token; }
    }

    public final String value;
    public final long expiresAtMillis;

    public Token(String value, long expiresAtMillis) {
        this.value = value;
        this.expiresAtMillis = expiresAtMillis;
    }

    public boolean isExpired() { return System.currentTimeMillis() >= expiresAtMillis; }
}
