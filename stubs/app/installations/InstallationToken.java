// Stand-in for Firebase Installations' InstallationTokenResult.
package app.installations;

/**
 * Unlike Firebase's abstract InstallationTokenResult, built through its builder, this is a plain
 * final class.
 */
public final class InstallationToken {
    public final String token;
    public final long tokenExpirationTimestamp;

    public InstallationToken(String token, long tokenExpirationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
    }

    public String getToken() {
        return token;
    }
}
