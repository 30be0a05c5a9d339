// Stand-in for the app-events SDK's app-indexing manager (the key its crash shield uses).
package app.indexing;

public final class IndexingManager {
    private IndexingManager() {}
}
