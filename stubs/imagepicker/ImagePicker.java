// Stand-in for EasyImage (pl.aprilapps.easyphotopicker.EasyImage; served by JitPack only), under the name the
// app uses: picking goes through the system's picker intent, and each picked item is copied to a file in the
// app's cache, which the callback gets.
package imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import callbacks.PickerCallbacks;
import pickerresult.PickerCallback;

public class ImagePicker {
    public static final int REQUEST_PICK = 0x3489;

    public static class Builder {
        final Context context;
        int sourceMode = 1;
        public boolean multipleSelection;
        public boolean allowMultiple;

        public Builder(Context context) {
            this.context = context;
        }

        /** 0 picks from documents, any other mode from the gallery. */
        public Builder setSourceMode(int mode) {
            sourceMode = mode;
            return this;
        }

        /** The same as setSourceMode. */
        public Builder setChooserType(int type) {
            return setSourceMode(type);
        }

        public ImagePicker build() {
            return new ImagePicker(context, sourceMode, multipleSelection || allowMultiple);
        }
    }

    protected final Context context;
    protected final int sourceMode;
    protected final boolean multiple;

    protected ImagePicker(Context context, int sourceMode, boolean multiple) {
        this.context = context;
        this.sourceMode = sourceMode;
        this.multiple = multiple;
    }

    /**
     * Launches only a gallery or documents picker with no camera entry, unlike EasyImage's
     * openChooser, which also offers taking a photo with the camera.
     */
    public void openChooser(Activity activity) {
        Intent pick = new Intent(sourceMode == 0 ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        activity.startActivityForResult(Intent.createChooser(pick, null), REQUEST_PICK);
    }

    /** The same as openChooser. */
    public void openPicker(Activity activity) {
        openChooser(activity);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, PickerCallbacks callbacks) {
        MediaSource source = sourceMode == 0 ? MediaSource.DOCUMENTS : MediaSource.GALLERY;
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onPickCanceled(source);
            return;
        }
        try {
            List<File> files = pickedFiles(activity, data);
            MediaFile[] picked = new MediaFile[files.size()];
            for (int i = 0; i < picked.length; i++) {
                picked[i] = new MediaFile(files.get(i));
            }
            callbacks.onImagesPicked(picked, source);
        } catch (IOException e) {
            callbacks.onPickError(e, source);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, PickerCallback callback) {
        PickSource source = sourceMode == 0 ? PickSource.DOCUMENTS : PickSource.GALLERY;
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.onPickerCanceled(source);
            return;
        }
        try {
            List<File> files = pickedFiles(activity, data);
            PickedFile[] picked = new PickedFile[files.size()];
            for (int i = 0; i < picked.length; i++) {
                picked[i] = new PickedFile(files.get(i));
            }
            callback.onFilesPicked(picked, source);
        } catch (IOException e) {
            callback.onPickerError(e, source);
        }
    }

    /** The picked items of a picker result (one item, or several as clip data), each copied into the cache. */
    protected static List<File> pickedFiles(Context context, Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            throw new IOException("The picker returned no image");
        }
        File folder = new File(context.getCacheDir(), "picked-images");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Can't create " + folder);
        }
        List<File> files = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        for (Uri uri : uris) {
            if ("file".equals(uri.getScheme())) {
                files.add(new File(uri.getPath()));
                continue;
            }
            File file = File.createTempFile("picked", ".jpg", folder);
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("Can't read " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            files.add(file);
        }
        return files;
    }
}
