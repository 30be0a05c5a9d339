// Stand-in for the app-events SDK's AccessTokenAppIdPair: the key events are grouped by.
package app.appevents;

import java.util.Objects;

/**
 * Unlike the SDK's class, this key is not Serializable.
 */
public final class AccessTokenAppIdPair {
    public final String accessTokenString;
    public final String applicationId;

    public AccessTokenAppIdPair(String accessTokenString, String applicationId) {
        this.accessTokenString = accessTokenString;
        this.applicationId = applicationId;
    }

    @Override public boolean equals(Object o) {
        return o instanceof AccessTokenAppIdPair && Objects.equals(accessTokenString, ((AccessTokenAppIdPair) o).accessTokenString)
                && Objects.equals(applicationId, ((AccessTokenAppIdPair) o).applicationId);
    }

    @Override public int hashCode() { return Objects.hash(accessTokenString, applicationId); }
}
