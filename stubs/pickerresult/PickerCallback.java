// Stand-in for EasyImage's picker callbacks (DefaultCallback; served by JitPack only), under another name the
// app uses.
package pickerresult;

import imagepicker.PickSource;
import imagepicker.PickedFile;

public interface PickerCallback {
    void onFilesPicked(PickedFile[] files, PickSource source);

    void onPickerError(Throwable error, PickSource source);

    void onPickerCanceled(PickSource source);
}
