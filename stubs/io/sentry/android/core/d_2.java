// Stand-in for a Sentry Android SDK internal integration that finishes a timed operation (the
// app-start span) when the first frame is drawn.
package io.sentry.android.core;

public final class d_2 {
}
