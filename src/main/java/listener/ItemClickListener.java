package listener;

/**
 * Click on an item of a list: (kind of click or list, position).
 * The screens implement this one callback under several names; each name passes the call on to
 * the next, so a call to onItemClick reaches whichever of them the implementer overrides.
 */
public interface ItemClickListener {
    default void onItemClick(int type, int position) {
        onItemAction(type, position);
    }

    default void onItemAction(int type, int position) {
        onProductClick(type, position);
    }

    default void onProductClick(int type, int position) {
        onProductClicked(type, position);
    }

    default void onProductClicked(int type, int position) {
        onProductItemClick(type, position);
    }

    default void onProductItemClick(int type, int position) {
        onCountrySelected(type, position);
    }

    default void onCountrySelected(int type, int position) {
        onHelpfulClick(type, position);
    }

    default void onHelpfulClick(int type, int position) {
        onDialogResult(type, position);
    }

    default void onDialogResult(int type, int position) {
        onResult(type, position);
    }

    default void onResult(int type, int position) {
        onRequestResult(type, position);
    }

    default void onRequestResult(int type, int position) {
        onDialogAction(type, position);
    }

    default void onDialogAction(int type, int position) {
        onPositionClicked(type, position);
    }

    default void onPositionClicked(int type, int position) {
    }
}
