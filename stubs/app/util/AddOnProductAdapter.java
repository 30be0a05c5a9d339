// Stand-in for androidx.transition's Transition as its overlay listener uses it: the running
// animators and the listeners told of its start, end, cancel, pause and resume.
package app.util;

import android.animation.Animator;
import java.util.ArrayList;

public class AddOnProductAdapter {
    public interface TransitionListener {
        void onTransitionStart(AddOnProductAdapter transition);

        void onTransitionEnd(AddOnProductAdapter transition);

        void onTransitionCancel(AddOnProductAdapter transition);

        void onTransitionPause(AddOnProductAdapter transition);

        void onTransitionResume(AddOnProductAdapter transition);
    }

    public final ArrayList<Animator> currentAnimators = new ArrayList<>();
    public ArrayList<TransitionListener> listeners;

    public AddOnProductAdapter addListener(TransitionListener listener) {
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(listener);
        return this;
    }

    public AddOnProductAdapter removeListener(TransitionListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) listeners = null;
        }
        return this;
    }
}
