// Stand-in for the kotlin stdlib check of a lateinit property: the property named was not initialised.
package app.objects;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectUtils {
    private ObjectUtils() {}

    public static void checkNotNull(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }
}
