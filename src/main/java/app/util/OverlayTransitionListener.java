package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import app.dispatch.MultiTypeHolder;

import in.taldanex.app.R;

import java.util.ArrayList;

/**
 * Keeps a ghost view in the scene root's overlay while a transition runs and
 * removes it again when the transition ends or is paused.
 */
public class OverlayTransitionListener extends CategoryListAdapter {
    public final ViewGroup sceneRoot;
    public final View ghostView;
    public final View taggedView;
    /**
     * The same object as the transition passed to the callbacks; onTransitionStart uses it to
     * cancel animators.
     */
    public final AddressAdapter transition;

    /**
     * @param transition        The transition this listener belongs to.
     * @param sceneRoot         The root View whose overlay holds the ghost view.
     * @param ghostView         The View placed in the overlay.
     * @param taggedView        The View whose overlay tag is cleared when the transition ends.
     */
    public OverlayTransitionListener(AddressAdapter transition, ViewGroup sceneRoot, View ghostView,
                              View taggedView) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.ghostView = ghostView;
        this.taggedView = taggedView;
    }

    @Override
    public void onTransitionStart(AddOnProductAdapter transition) {
        // A ghost view without a parent was removed by a pause and is added back. One that is
        // still attached means a restart, so the running animation is cancelled instead.
        if (ghostView.getParent() == null) {
            // Put the ghost view back into the scene root's overlay.
            MultiTypeHolder holder = new MultiTypeHolder(sceneRoot);
            ((ViewGroupOverlay) holder.value).add(ghostView);
        } else {
            // Cancel the running animators and notify the listeners.
            AddOnProductAdapter owner = this.transition;
            int size = owner.currentAnimators.size();
            // Counts down, so an animator that leaves the list when cancelled does not shift the
            // ones not yet visited.
            while (--size >= 0) {
                owner.currentAnimators.get(size).cancel();
            }
            ArrayList<AddOnProductAdapter.TransitionListener> listeners = owner.listeners;
            if (listeners != null && listeners.size() > 0) {
                // Works on a copy so listeners can remove themselves while being notified.
                ArrayList list = (ArrayList) owner.listeners.clone();
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    ((AddOnProductAdapter.TransitionListener) list.get(i)).onTransitionCancel(owner);
                }
            }
        }
    }

    @Override
    public void onTransitionEnd(AddOnProductAdapter transition) {
        // Clears the tag, then removes the ghost, then detaches this listener, so no later
        // callback re-adds the ghost.
        taggedView.setTag(R.id.save_overlay_view, null);
        new MultiTypeHolder(sceneRoot).removeView(ghostView);
        transition.removeListener(this);
    }

    @Override
    public void onTransitionPause(AddOnProductAdapter transition) {
        // Unlike the end callback, pause keeps the tag and the listener so a resume can re-add the
        // ghost in onTransitionStart.
        new MultiTypeHolder(sceneRoot).removeView(ghostView);
    }
}
