package listener;

/**
 * An action chosen in a dialog or view, given by its code.
 * The screens implement this one callback under several names; each name passes the call on to
 * the next, so a call to onAction reaches whichever of them the implementer overrides.
 */
public interface ActionListener {
    default void onAction(int action) {
        onLogoutConfirmed(action);
    }

    default void onLogoutConfirmed(int action) {
        onRetry(action);
    }

    default void onRetry(int action) {
        onDeleteConfirmed(action);
    }

    default void onDeleteConfirmed(int action) {
        onCityPicked(action);
    }

    default void onCityPicked(int action) {
        onDialogButtonClick(action);
    }

    default void onDialogButtonClick(int action) {
        onSelectionChanged(action);
    }

    default void onSelectionChanged(int action) {
        onUploadCancelled(action);
    }

    default void onUploadCancelled(int action) {
    }
}
