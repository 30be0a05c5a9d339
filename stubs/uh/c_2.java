// Stand-in for EasyImage's MediaFile (served by JitPack only), under the scrambled name the app uses: j is the file.
package uh;

import java.io.File;

public final class c_2 {
    public final File j;

    public c_2(File file) {
        this.j = file;
    }
}
