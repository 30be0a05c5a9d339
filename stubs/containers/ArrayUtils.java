// Stand-in for androidx.collection's ContainerHelpers: array sizing and binary search over the
// first size entries of a sorted int array (a miss gives ~insertionPoint).
package containers;

public final class ArrayUtils {
    private ArrayUtils() {}

    /** A good int-array length for need entries (a whole allocation bucket of 2^n - 12 bytes). */
    public static int idealSize(int need) {
        int bytes = need * 4;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) return ((1 << i) - 12) / 4;
        }
        return need;
    }

    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int v = array[mid];
            if (v < value) lo = mid + 1;
            else if (v > value) hi = mid - 1;
            else return mid;
        }
        return ~lo;
    }
}
