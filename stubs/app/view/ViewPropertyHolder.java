// Stand-in for androidx.core's ViewPropertyAnimatorCompat: the property animator of a view.
package app.view;

import android.view.View;
import android.view.ViewPropertyAnimator;
import java.lang.ref.WeakReference;

public final class ViewPropertyHolder {
    private final WeakReference<View> view;

    public ViewPropertyHolder(View view) { this.view = new WeakReference<>(view); }

    /** The view's animator, or null once the view is gone. */
    public ViewPropertyAnimator animator() {
        View v = view.get();
        return v == null ? null : v.animate();
    }
}
