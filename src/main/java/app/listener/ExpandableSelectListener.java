package app.listener;

import model.BestSellerItem;

/**
 * An entry chosen in the expandable category list.
 * The screens implement this one callback under several names; each name passes the call on to
 * the next, so a call to onItemSelected reaches whichever of them the implementer overrides.
 */
public interface ExpandableSelectListener {
    default void onItemSelected(BestSellerItem item) {
        onExpandableItemSelected(item);
    }

    default void onExpandableItemSelected(BestSellerItem item) {
        onMenuItemSelected(item);
    }

    default void onMenuItemSelected(BestSellerItem item) {
    }
}
