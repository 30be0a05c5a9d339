/*
 * Handles two photo-frame buttons, picked by the index fixed at construction. Index 0 starts image
 * picking through the same permission check as the other AddPhotoFrame click listener. Any other
 * index saves the composed frame: it clears sticker selection, renders the container view into an
 * ARGB_8888 bitmap, writes it as a JPEG at quality 100 into the DCIM collection through
 * MediaStore, and hands the same bitmap to saveBitmapAndUpload. Without a chosen image, only a
 * toast is shown.
 */
package app.listeners2;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import in.taldanex.app.R;
import in.taldanex.app.activity.productModule.AddPhotoFrame;
import in.taldanex.app.imageEditor.StickerView;
import sticker.StickerItem;

import java.io.File;
import java.io.OutputStream;
import java.util.Date;

public final class SavePngClickListener implements View.OnClickListener {
    public final int clickIndex;
    public final AddPhotoFrame frame;

    public SavePngClickListener(AddPhotoFrame frame, int index) {
        this.clickIndex = index;
        this.frame = frame;
    }

    @Override
    public final void onClick(View view) {
        switch (clickIndex) {
            case 0:
                int defaultInt = AddPhotoFrame.DEFAULT_INT;
                if (!frame.needsStoragePermission()) {
                    frame.imagePicker.f(frame);
                } else {
                    frame.imagePicker.requestPermission(frame);
                }
                break;

            default:
                if (frame.hasImage) {
                    // Deselect every sticker so no selection frame is drawn into the saved image
                    StickerView stickerView = frame.stickerView;
                    // Each pass clears the flag of whichever sticker is currently selected and
                    // then makes the next sticker the selected one. By the end, every sticker that
                    // passed through selectedSticker has been cleared except the last, which the
                    // block below handles. With an empty map the loop does nothing, and only a
                    // sticker that was already selected gets cleared.
                    for (Integer key : stickerView.stickers.keySet()) {
                        StickerItem item = stickerView.stickers.get(key);
                        StickerItem selected = stickerView.selectedSticker;
                        if (selected != null) {
                            selected.selected = false;
                        }
                        stickerView.selectedSticker = item;
                    }
                    StickerItem selected = stickerView.selectedSticker;
                    if (selected != null) {
                        selected.selected = false;
                        stickerView.selectedSticker = null;
                        // The redraw is scheduled only when something was deselected; the capture
                        // below draws the container into its own canvas with the selection flags
                        // already cleared.
                        stickerView.invalidate();
                    }

                    try {
                        frame.showLoading();

                        // The name is the current epoch time in milliseconds plus a .jpg suffix,
                        // matching the image/jpeg MIME type set next.
                        String fileName = new Date().getTime() + ".jpg";
                        Uri imageUri;
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

                        // From Android 10 (API 29) on, the row is placed under DCIM through
                        // RELATIVE_PATH and marked pending so other apps do not see a half-written
                        // image; the flag is reset to 0 after the stream closes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator);
                            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

                            imageUri = frame.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            try (OutputStream outputStream = frame.getContentResolver().openOutputStream(imageUri)) {
                                View container = frame.container;
                                // The bitmap has exactly the container's laid-out size; a width or
                                // height of zero makes createBitmap throw, and the catch below
                                // turns that into the error toast.
                                Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                container.draw(canvas);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                frame.saveBitmapAndUpload(bitmap);
                            }
                            // This update runs only after try-with-resources has closed the
                            // stream, so the JPEG bytes are complete when the entry stops being
                            // pending.
                            contentValues.clear();
                            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                            frame.getContentResolver().update(imageUri, contentValues, null, null);
                        } else {
                            // Older versions have no RELATIVE_PATH, so the DATA column carries the
                            // absolute path inside the public DCIM folder, and no pending flag is
                            // used on this path.
                            File imageFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
                            contentValues.put(MediaStore.Images.Media.DATA, imageFolder.getAbsolutePath());
                            imageUri = frame.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            try (OutputStream outputStream = frame.getContentResolver().openOutputStream(imageUri)) {
                                View container = frame.container;
                                Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                container.draw(canvas);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                frame.saveBitmapAndUpload(bitmap);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from inserting the row, opening the stream, rendering or
                        // compressing ends here: the loading indicator is hidden and the
                        // save-error message is shown.
                        frame.hideLoading();
                        frame.showToast(frame.getString(R.string.unable_to_save_image_text));
                        Log.e("onBtnSavePng", e.toString());
                    }
                } else {
                    frame.showToast(frame.getString(R.string.please_select_an_image_text));
                }
                break;
        }
    }
}
