package callbacks;

/**
 * The sort or filter value chosen in the filter sheets.
 * The screens implement this one callback under several names; each name passes the call on to
 * the next, so a call to onFilterSelected reaches whichever of them the implementer overrides.
 */
public interface FilterCallback {
    default void onFilterSelected(String value) {
        onSortOrFilterSelected(value);
    }

    default void onSortOrFilterSelected(String value) {
        onOptionSelected(value);
    }

    default void onOptionSelected(String value) {
    }
}
