// Stand-in for a Sentry Android SDK internal integration that is installed against a client;
// e(client) installs it once.
package io.sentry.android.core;

import monitor.EventClient;

public final class o {
    public EventClient client;

    public synchronized void e(EventClient client) {
        if (this.client == null) this.client = client;
    }
}
