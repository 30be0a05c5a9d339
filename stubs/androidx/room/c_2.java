// Stand-in for Room's internal InvalidationTracker: observers of table names, the per-table
// observer counts (a_2) and the observer map (j).
package androidx.room;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class c_2 {
    /** An observer of some tables; a(tables) is told which of them changed. */
    public abstract static class b_2 {
        public final String[] tables;
        public b_2(String... tables) { this.tables = tables; }
        public abstract void a(Set<String> changedTables);
    }

    /** Per-table observer counts; d is set when a count went from or to zero (triggers to sync). */
    public static final class a_2 {
        public final long[] a;
        public boolean d;
        public a_2(int tableCount) { a = new long[tableCount]; }
    }

    /** An observer with the ids and names of its tables. */
    public static final class c_3 {
        public final b_2 a;
        public final int[] b;
        public final String[] c;
        public c_3(b_2 observer, int[] tableIds, String[] tableNames) { a = observer; b = tableIds; c = tableNames; }

        /** Tells the observer the given tables changed, limited to the tables it watches. */
        public void b(String[] changed) {
            Set<String> hit = new HashSet<>();
            for (String t : changed) for (String own : c) if (own.equalsIgnoreCase(t)) hit.add(own);
            if (!hit.isEmpty()) a.a(hit);
        }
    }

    /** The observer map; m(observer) removes an observer and returns its wrapper. */
    public static final class ObserverMap implements Iterable<Map.Entry<b_2, c_3>> {
        private final LinkedHashMap<b_2, c_3> map = new LinkedHashMap<>();
        public c_3 m(b_2 observer) { return map.remove(observer); }
        public c_3 putIfAbsent(b_2 observer, c_3 wrapper) { return map.putIfAbsent(observer, wrapper); }
        @Override public Iterator<Map.Entry<b_2, c_3>> iterator() { return map.entrySet().iterator(); }
    }

    public final Map<String, Integer> tableIds = new HashMap<>();
    public final a_2 i;
    public final ObserverMap j = new ObserverMap();

    public c_2(String... tableNames) {
        for (int n = 0; n < tableNames.length; n++) tableIds.put(tableNames[n].toLowerCase(Locale.US), n);
        i = new a_2(tableNames.length);
    }

    /** Adds an observer of its tables (addObserver). */
    public void a(b_2 observer) {
        int[] ids = new int[observer.tables.length];
        for (int n = 0; n < ids.length; n++) {
            Integer id = tableIds.get(observer.tables[n].toLowerCase(Locale.US));
            if (id == null) throw new IllegalArgumentException("There is no table with name " + observer.tables[n]);
            ids[n] = id;
        }
        c_3 previous;
        synchronized (j) { previous = j.putIfAbsent(observer, new c_3(observer, ids, observer.tables)); }
        if (previous != null) return;
        boolean needsSync = false;
        synchronized (i) {
            for (int id : ids) if (i.a[id]++ == 0) { i.d = true; needsSync = true; }
        }
        if (needsSync) f();
    }

    /** Syncs the observed tables after a count changed; the stand-in keeps no triggers, so this clears the flag. */
    public void f() {
        synchronized (i) { i.d = false; }
    }
}
