// Stand-in for androidx.core's ViewCompat as the transition utilities use it: the per-view
// animators and the clip-bounds calls.
package app.view;

import android.graphics.Rect;
import android.view.View;
import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap<View, ViewPropertyHolder> sViewPropertyAnimatorMap = new WeakHashMap<>();

    public static final class Api18Impl {
        private Api18Impl() {}

        public static Rect getClipBounds(View view) { return view.getClipBounds(); }

        public static void setClipBounds(View view, Rect clipBounds) { view.setClipBounds(clipBounds); }
    }

    private ViewCompat() {}
}
