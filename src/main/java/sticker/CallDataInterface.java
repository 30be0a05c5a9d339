package sticker;

/** The photo editor's host: an action on the sticker being edited, and a text colour chosen. */
public interface CallDataInterface {
    void onActionClick(int position);

    void onColorSelected(int colorId, int position);
}
