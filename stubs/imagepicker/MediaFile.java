// Stand-in for EasyImage's MediaFile (served by JitPack only): a picked image as a file.
package imagepicker;

import java.io.File;

public final class MediaFile {
    public final File file;

    public MediaFile(File file) {
        this.file = file;
    }
}
