// Stand-in for the app-events SDK's codeless indexing session (ViewIndexer owner): activate()
// starts indexing the views of the current activity.
package indexing;

public final class IndexingSession {
    public final ViewIndexer indexer;
    public volatile boolean active;

    public IndexingSession(ViewIndexer indexer) { this.indexer = indexer; }

    public void activate() {
        active = true;
        indexer.schedule();
    }
}
