/*
 * Computes a grown array length of about 1.5 times the old length, jumping to a power of two when
 * that is too small.
 */
package mlkit.model;

public class ArrayCapacity {
    public static int growCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity >= 0) {
            // grow by half of the old capacity plus one
            int oldPlus1 = oldCapacity + (oldCapacity >> 1) + 1;
            // Example: old 8 and min 40 give 13, which is too small, so highestOneBit(39)=32 is
            // doubled to 64; old 8 and min 10 keep 13.
            if (oldPlus1 < minCapacity) {
                int highestOne = Integer.highestOneBit(minCapacity - 1);
                oldPlus1 = highestOne + highestOne;
            }
            // A sum past the int range wraps negative and is clamped to MAX_VALUE.
            if (oldPlus1 < 0) {
                oldPlus1 = Integer.MAX_VALUE;
            }
            return oldPlus1;
        } else {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
    }
}
