// Stand-in for a view with its show animation: the animator still pending (cancelled before
// showing), the show animator, and reset() which puts the view back to the animation's start.
package app.anim;

import android.animation.Animator;
import android.view.View;

public class AnimatedView {
    public final View view;
    public final Animator pendingAnimator;
    public final Animator showAnimator;

    public AnimatedView(View view, Animator pendingAnimator, Animator showAnimator) {
        this.view = view;
        this.pendingAnimator = pendingAnimator;
        this.showAnimator = showAnimator;
    }

    public void reset() {
        view.setAlpha(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
