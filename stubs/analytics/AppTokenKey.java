// Stand-in for the app-events SDK's AccessTokenAppIdPair as its event queue receives it.
package analytics;

public final class AppTokenKey extends AppKey {
    public AppTokenKey(String accessToken, String applicationId) { super(accessToken, applicationId); }
}
