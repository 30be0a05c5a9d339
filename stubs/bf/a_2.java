// Stand-in for RxJava 2's internal DisposableContainer (a container that can remove a Disposable).
package bf;

import app.disposable.Disposable;

public interface a_2 {
    /** Removes the item without disposing it; true if it was held. */
    boolean a(Disposable disposable);
}
