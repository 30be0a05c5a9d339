// Stand-in for the app-events SDK's AccessTokenAppIdPair: the access token and the application
// id that a batch of app events belongs to.
package analytics;

import java.util.Objects;

public class AppKey {
    public final String accessToken;
    public final String applicationId;

    public AppKey(String accessToken, String applicationId) {
        this.accessToken = accessToken;
        this.applicationId = applicationId;
    }

    @Override public boolean equals(Object o) {
        return o instanceof AppKey && Objects.equals(accessToken, ((AppKey) o).accessToken)
                && Objects.equals(applicationId, ((AppKey) o).applicationId);
    }

    @Override public int hashCode() { return Objects.hash(accessToken, applicationId); }
}
