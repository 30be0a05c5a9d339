// Stand-in for a Play services measurement internal flag: a name and its default value.
package p7;

public final class e2_2 {
    public final String name;
    public final Object defaultValue;

    public e2_2(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
