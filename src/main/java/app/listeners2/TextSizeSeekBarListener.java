/*
 * Sets the photo frame's message text size from a seek bar, adding 25 to the progress so the
 * smallest size is 25, not 0. The touch start and stop callbacks do nothing.
 */
package app.listeners2;

import android.widget.SeekBar;

import in.taldanex.app.activity.productModule.AddPhotoFrame;

public class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AddPhotoFrame frame;

    public TextSizeSeekBarListener(AddPhotoFrame addPhotoFrame) {
        this.frame = addPhotoFrame;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setTextSize(float) uses scaled pixels, so progress 0 gives 25sp and progress 15 gives
        // 40sp.
        this.frame.messageView.setTextSize(progress + 25.0F);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
