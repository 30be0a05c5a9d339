/*
 * Maps int keys to values through two parallel arrays whose first size slots hold keys in
 * ascending order, so lookups can binary search them. put appends without shifting when the key is
 * larger than the last one and otherwise defers to insert, which overwrites an equal key, reuses a
 * slot marked DELETED, or shifts the tail right by one. Both grow the arrays to
 * ArrayUtils.idealSize(size + 1) when they are full. get treats a DELETED value as absent.
 */
package app.collections;

import containers.ArrayUtils;

public class IntKeyMap<E> implements Cloneable {
    // Marks the slot of a removed entry
    public static final Object DELETED = new Object();
    public int[] keys;
    public int size;
    public Object[] values;

    public IntKeyMap() {
        int n = ArrayUtils.idealSize(10);
        keys = new int[n];
        values = new Object[n];
    }

    public void put(int key, E value) {
        int i = size;

        // A key equal to or below the last one can't be appended without breaking the order, so it
        // goes through insert, which overwrites an equal key instead of adding a duplicate.
        if (i != 0 && key <= keys[i - 1]) {

            insert(key, value);
        } else {

            if (size >= keys.length) {
                int n = ArrayUtils.idealSize(size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            keys[size] = key;
            values[size] = value;
            size += 1;
        }
    }

    @Override
    public IntKeyMap<E> clone() {
        IntKeyMap<E> clone = null;
        try {
            clone = (IntKeyMap<E>) super.clone();
            // Both arrays are copied so the clone can grow and shift on its own, but array clone
            // is shallow, so the value objects themselves stay shared.
            clone.keys = (int[]) this.keys.clone();
            clone.values = (Object[]) this.values.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        return clone;
    }

    public E get(int key) {
        return get(key, null);
    }

    public E get(int key, E valueIfKeyNotFound) {
        int keyIndex = ArrayUtils.binarySearch(keys, size, key);
        if (keyIndex < 0 || values[keyIndex] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return (E) values[keyIndex];
        }
    }

    public int keyAt(int index) {
        return keys[index];
    }

    public void insert(int key, E value) {
        // A miss returns the bitwise complement of the insertion point. Example: with keys 2, 5,
        // 9, key 7 gives ~2, so i becomes 2, key 9 and its value shift to index 3, and 7 lands at
        // index 2.
        int i = ArrayUtils.binarySearch(keys, size, key);
        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;
            // A DELETED slot exactly at the insertion point is reused in place; its old key lies
            // between the neighbours, so writing the new key there keeps the order without
            // shifting.
            if (i < size && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;
            } else {
                if (size >= keys.length) {
                    int n = ArrayUtils.idealSize(size + 1);
                    int[] nkeys = new int[n];
                    Object[] nvalues = new Object[n];
                    System.arraycopy(keys, 0, nkeys, 0, keys.length);
                    System.arraycopy(values, 0, nvalues, 0, values.length);
                    keys = nkeys;
                    values = nvalues;
                }
                if (size - i != 0) {
                    System.arraycopy(keys, i, keys, i + 1, size - i);
                    System.arraycopy(values, i, values, i + 1, size - i);
                }
                keys[i] = key;
                values[i] = value;
                size++;
            }
        }
    }

    public int size() {
        return size;
    }

    /**
     * There is no check against size: an index at or past size returns spare-capacity contents,
     * and a removed entry returns the DELETED marker.
     */
    public E valueAt(int index) {
        return (E) values[index];
    }

    @Override
    public String toString() {
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(size * 28);
        sb.append('{');
        for (int i=0; i<size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            int key = keyAt(i);
            sb.append(key);
            sb.append('=');
            Object value = valueAt(i);
            // A map that holds itself as a value is printed as a label instead of recursing into
            // its own toString.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
