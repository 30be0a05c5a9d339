// Stand-in for RxJava 2's internal DisposableHelper: the shared "disposed" marker.
package app.disposal;

import app.disposable.Disposable;

public enum DisposableState implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
        // already disposed: nothing to release
    }
}
