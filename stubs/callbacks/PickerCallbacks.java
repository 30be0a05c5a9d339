// Stand-in for EasyImage's picker callbacks (DefaultCallback; served by JitPack only), under the name the app uses.
package callbacks;

import imagepicker.MediaFile;
import imagepicker.MediaSource;

public interface PickerCallbacks {
    void onImagesPicked(MediaFile[] files, MediaSource source);

    void onPickError(Throwable error, MediaSource source);

    void onPickCanceled(MediaSource source);
}
