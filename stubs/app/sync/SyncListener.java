// Stand-in for a datatransport/Firebase callback type; the code only implements it and calls nothing through it.
package app.sync;

public interface SyncListener {
}
