// Stand-in for androidx.transition's TransitionListenerAdapter: a transition listener whose
// callbacks do nothing until overridden.
package app.util;

public class CategoryListAdapter implements AddOnProductAdapter.TransitionListener {
    @Override public void onTransitionStart(AddOnProductAdapter transition) {}

    @Override public void onTransitionEnd(AddOnProductAdapter transition) {}

    @Override public void onTransitionCancel(AddOnProductAdapter transition) {}

    @Override public void onTransitionPause(AddOnProductAdapter transition) {}

    @Override public void onTransitionResume(AddOnProductAdapter transition) {}
}
