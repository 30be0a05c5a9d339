// Stand-in for RxJava 2's internal OpenHashSet: an open-addressing (linear probing) hash set.
package of;

public final class f_2<T> {
    /** Index mask (capacity - 1). */
    public int a;
    public int size;
    public int maxSize;
    /** The slot array; empty slots are null. */
    public Object[] d;

    public f_2() {
        a = 15;
        maxSize = 12;
        d = new Object[16];
    }

    /** Adds the value; false if it is already present. */
    public boolean a(T value) {
        Object[] keys = d;
        int mask = a;
        int pos = b(value.hashCode()) & mask;
        Object cur = keys[pos];
        while (cur != null) {
            if (cur.equals(value)) return false;
            pos = (pos + 1) & mask;
            cur = keys[pos];
        }
        keys[pos] = value;
        if (++size >= maxSize) rehash();
        return true;
    }

    /** Spreads the hash bits. */
    public static int b(int x) {
        int h = x * 0x9E3779B9;
        return h ^ (h >>> 16);
    }

    /** Removes the entry at index and moves later entries of the same probe run back. */
    public boolean c(int index, Object[] keys, int mask) {
        size--;
        for (;;) {
            int last = index;
            index = (index + 1) & mask;
            Object cur;
            for (;;) {
                cur = keys[index];
                if (cur == null) {
                    keys[last] = null;
                    return true;
                }
                int slot = b(cur.hashCode()) & mask;
                if (last <= index ? (last >= slot || slot > index) : (last >= slot && slot > index)) break;
                index = (index + 1) & mask;
            }
            keys[last] = cur;
        }
    }

    private void rehash() {
        Object[] old = d;
        int capacity = old.length * 2;
        Object[] keys = new Object[capacity];
        int mask = capacity - 1;
        for (Object o : old) {
            if (o != null) {
                int pos = b(o.hashCode()) & mask;
                while (keys[pos] != null) pos = (pos + 1) & mask;
                keys[pos] = o;
            }
        }
        a = mask;
        maxSize = (int) (capacity * 0.75f);
        d = keys;
    }
}
