// Stand-in for a library fragment whose refresh is reported to shared callbacks.
package screens;

import androidx.fragment.app.Fragment;

public class ScreenFragment extends Fragment {
    /** Told when a screen fragment refreshes. */
    public interface Callbacks {
        void onRefresh(ScreenFragment fragment);
    }

    public static volatile Callbacks callbacks;

    public void refresh() {
        Callbacks c = callbacks;
        if (c != null) c.onRefresh(this);
    }
}
