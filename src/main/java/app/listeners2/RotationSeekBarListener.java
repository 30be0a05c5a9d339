/*
 * Rotates the photo frame's message view to follow a seek bar, using the progress value directly
 * as degrees. The start and stop touch callbacks do nothing.
 */
package app.listeners2;

import android.widget.SeekBar;

import in.taldanex.app.activity.productModule.AddPhotoFrame;

public class RotationSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AddPhotoFrame frame;

    public RotationSeekBarListener(AddPhotoFrame addPhotoFrame) {
        this.frame = addPhotoFrame;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 90 gives a quarter turn clockwise. fromUser is ignored, so changes made in code
        // apply too.
        this.frame.messageView.setRotation(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
