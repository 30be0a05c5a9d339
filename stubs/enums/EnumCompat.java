// Stand-in for protobuf-lite's enum-number comparison (a oneof case against its field number).
package enums;

public final class EnumCompat {
    private EnumCompat() {}

    public static boolean matches(int value, int number) {
        return value == number;
    }
}
