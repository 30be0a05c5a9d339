package app.listener;

import model.BestSellerItem;

/**
 * A child category chosen in the expandable category adapter.
 * The screens implement this one callback under several names; each name passes the call on to
 * the next, so a call to onCategorySelected reaches whichever of them the implementer overrides.
 */
public interface ChildClickListener {
    default void onCategorySelected(BestSellerItem item) {
        onChildClick(item);
    }

    default void onChildClick(BestSellerItem item) {
    }
}
