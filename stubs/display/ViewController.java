// Stand-in for a library view controller: refresh(animate) redraws its view.
package display;

import android.view.View;

public class ViewController {
    public final View view;

    public ViewController(View view) { this.view = view; }

    public void refresh(boolean animate) {
        if (animate) view.postInvalidateOnAnimation();
        else view.invalidate();
    }
}
