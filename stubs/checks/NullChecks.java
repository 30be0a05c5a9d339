// Stand-in for the kotlin stdlib Intrinsics null checks that compiled Kotlin library code calls.
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {
    private NullChecks() {}

    public static void checkParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void checkArgument(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
}
