/*
 * Handles two kinds of clicks on the AddPhotoFrame screen, chosen by the index fixed at
 * construction. Index 0 wipes the sticker layer and starts image picking, going through a
 * permission request when the screen reports one is needed. Every other index copies the typed
 * message onto the preview and restyles it.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AddPhotoFrame;
import in.taldanex.app.imageEditor.StickerView;

public final class AddPhotoFrameClickListener implements View.OnClickListener {
    public final int clickIndex;
    public final AddPhotoFrame frame;

    public AddPhotoFrameClickListener(AddPhotoFrame frame, int index) {
        this.clickIndex = index;
        this.frame = frame;
    }

    @Override
    public final void onClick(View view) {
        switch (clickIndex) {
            case 0:
                // 清空所有貼圖（移除現有圖片）
                StickerView stickerView = frame.stickerView;
                stickerView.stickers.clear();
                // The map is emptied before invalidate, so the redraw that follows shows no
                // stickers while the new image is being chosen.
                stickerView.invalidate();

                if (!frame.needsStoragePermission()) {
                    frame.imagePicker.f(frame);
                } else {
                    frame.imagePicker.requestPermission(frame);
                }
                break;

            default:
                // 驗證輸入文字是否為空
                String inputText = frame.messageEdit.getText().toString().trim();
                // trim runs before the check, so input of only spaces counts as empty and shows
                // the toast instead of changing the preview text.
                if (!inputText.isEmpty()) {
                    frame.hideKeyboard();
                    frame.messageView.setText(inputText);
                    frame.updateMessageStyle();
                } else {
                    frame.showToast(frame.getString(R.string.please_enter_name_on_cake_text));
                }
                break;
        }
    }
}
