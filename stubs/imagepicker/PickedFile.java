// Stand-in for EasyImage's MediaFile (served by JitPack only), under the other name the app uses for it.
package imagepicker;

import java.io.File;

public final class PickedFile {
    public final File file;

    public PickedFile(File file) {
        this.file = file;
    }
}
