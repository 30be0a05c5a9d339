/*
 * Keeps a message field's helper views in step with its text: after every edit it shows the set
 * button only when there is text and shows how many of 25 characters remain.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import in.taldanex.app.activity.productModule.AddPhotoFrame;

public class CharacterCountWatcher implements TextWatcher {

    public final AddPhotoFrame frame;

    public CharacterCountWatcher(AddPhotoFrame frame) {
        this.frame = frame;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int textLength = editable.length();
        // INVISIBLE, not GONE, so the hidden button keeps its layout space.
        frame.setButton.setVisibility(textLength != 0 ? View.VISIBLE : View.INVISIBLE);
        // E.g. 10 characters typed shows "15 Character(s) remaining".
        textLength = 25 - textLength;
        frame.messageLengthView.setText(textLength + " Character(s) remaining");
        return;
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
