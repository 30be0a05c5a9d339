// Stand-in for a library completion callback (RxJava Action as the datatransport/in-app messaging code uses it).
package app.sync;

public interface SyncListener {
    void run();
}
