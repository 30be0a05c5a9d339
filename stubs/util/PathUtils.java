// Stand-in for Lottie's path helpers: a PathMeasure per thread, and trimming a path to the
// start..end fraction shifted by offset; hands on to Lottie's Utils.
package util;

import android.graphics.Path;
import android.graphics.PathMeasure;
import com.airbnb.lottie.utils.Utils;

public final class PathUtils {
    public static final ThreadLocal<PathMeasure> MEASURE = ThreadLocal.withInitial(PathMeasure::new);

    private PathUtils() {}

    public static void applyTrim(Path path, float start, float end, float offset) { Utils.applyTrimPathIfNeeded(path, start, end, offset); }
}
