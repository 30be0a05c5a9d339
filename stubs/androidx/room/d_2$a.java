// Stand-in for the observer that Room's internal MultiInstanceInvalidationClient adds to its
// tracker; table changes from other instances reach it through the service, not this observer.
package androidx.room;

import java.util.Set;

public final class d_2$a extends c_2.b_2 {
    public final d_2 client;

    public d_2$a(d_2 client, String[] tables) {
        super(tables);
        this.client = client;
    }

    /** Local changes are not sent on: the stand-in service has no other instance to tell. */
    @Override public void a(Set<String> changedTables) {}
}
