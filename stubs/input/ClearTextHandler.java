// Stand-in for Material's clear-text end-icon delegate: the field it clears, and onTextCleared,
// which hides the clear icon once the field is empty.
package input;

import android.view.View;
import android.widget.EditText;

public class ClearTextHandler {
    public EditText editText;
    public final View clearIcon;

    public ClearTextHandler(EditText editText, View clearIcon) {
        this.editText = editText;
        this.clearIcon = clearIcon;
    }

    public void onTextCleared() {
        if (clearIcon != null && editText != null && editText.length() == 0) clearIcon.setVisibility(View.GONE);
    }
}
