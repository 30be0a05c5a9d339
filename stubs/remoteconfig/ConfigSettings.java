// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings, under the name the app uses.
package remoteconfig;

public final class ConfigSettings {
    public static final class Builder {
        long fetchIntervalSeconds = 12 * 60 * 60;

        public Builder setFetchInterval(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Fetch interval " + seconds + " is negative");
            }
            fetchIntervalSeconds = seconds;
            return this;
        }
    }

    public final long fetchIntervalSeconds;

    /** The second argument is a marker of the shrunk build and carries nothing. */
    public ConfigSettings(Builder builder, Object marker) {
        fetchIntervalSeconds = builder.fetchIntervalSeconds;
    }
}
