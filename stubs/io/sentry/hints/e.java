// Stand-in for the Sentry SDK's internal resettable hint; reset() is that of Sentry's Resettable.
package io.sentry.hints;

public interface e extends Resettable {
}
