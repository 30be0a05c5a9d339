package helpers;

import android.widget.EditText;

/**
 * The text of a field, untrimmed.
 */
public final class InputHelper {

    public static String textOf(EditText field) {
        return field.getText().toString();
    }
}
