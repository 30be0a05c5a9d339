// Stand-in for EasyImage's picker callbacks (DefaultCallback; served by JitPack only), under the scrambled name
// the app uses: e(files, source) picked, b(error, source) failed, h(source) canceled.
package k;

import uh.c_2;
import uh.d_2;

public interface e {
    void e(c_2[] files, d_2 source);

    void b(Throwable error, d_2 source);

    void h(d_2 source);
}
