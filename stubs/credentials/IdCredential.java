// Stand-in for Firebase Auth's Google credential (GoogleAuthProvider.getCredential(idToken, accessToken)),
// under the name the app uses.
package credentials;

public final class IdCredential {
    public final String idToken;
    public final String accessToken;

    public IdCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
