// Stand-in for the kotlin stdlib CollectionsKt.listOf(element) used by the app-events SDK.
package lists;

import java.util.Collections;
import java.util.List;

public final class GeometryUtils {
    private GeometryUtils() {}

    public static <T> List<T> listOf(T element) { return Collections.singletonList(element); }
}
