// Stand-in for Room's internal MultiInstanceInvalidationClient: a database name (a), its
// InvalidationTracker (b), the client id (d), its observer (e), the bound service (f) and the
// callback registered with it (g).
package androidx.room;

public class d_2 {
    public final String a;
    public final c_2 b;
    public int d;
    public c_2.b_2 e;
    public b_2 f;
    public Object g;

    public d_2(String name, c_2 tracker) {
        a = name;
        b = tracker;
        e = new d_2$a(this, tracker.tableIds.keySet().toArray(new String[0]));
    }
}
