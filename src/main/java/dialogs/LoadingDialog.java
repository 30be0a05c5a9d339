package dialogs;

/**
 * A one-flag callback of the host screen (the login's next step, the main screen's city change).
 * The screens implement this one callback under several names; each name passes the call on to
 * the next, so a call to setShowing reaches whichever of them the implementer overrides.
 */
public interface LoadingDialog {
    default void setShowing(boolean showing) {
        onCityStateChanged(showing);
    }

    default void onCityStateChanged(boolean showing) {
        openSocialDetail(showing);
    }

    default void openSocialDetail(boolean showing) {
    }
}
