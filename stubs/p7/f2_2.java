// Stand-in for a Play services measurement internal flag holder; b is the flag read before a
// measurement value is given.
package p7;

public final class f2_2 {
    public static final e2_2 b = new e2_2("measurement.client.sessions.enabled", Boolean.TRUE);

    private f2_2() {}
}
