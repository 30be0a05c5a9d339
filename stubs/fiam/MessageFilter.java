// Stand-in for Firebase In-App Messaging's schedule check (InAppMessageStreamManager campaign filter).
package fiam;

import time.TimeSource;

public final class MessageFilter {
    /** Settings of the filter; with ignoreSchedule every campaign passes. */
    public static final class Options {
        public final boolean ignoreSchedule;

        public Options(boolean ignoreSchedule) {
            this.ignoreSchedule = ignoreSchedule;
        }
    }

    public final Options options;
    public final TimeSource clock;

    public MessageFilter(Options options, TimeSource clock) {
        this.options = options;
        this.clock = clock;
    }
}
