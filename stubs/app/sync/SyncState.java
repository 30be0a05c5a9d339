// Stand-in for a datatransport event-store lambda holder; the code only reads it as a type.
package app.sync;

public final class SyncState {
}
