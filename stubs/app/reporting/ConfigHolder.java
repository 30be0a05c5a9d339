// Stand-in for the holder of the Sentry SDK's options as its internal helpers receive it.
package app.reporting;

import io.sentry.SentryOptions;

public final class ConfigHolder {
    public final SentryOptions options;

    public ConfigHolder(SentryOptions options) { this.options = options; }
}
