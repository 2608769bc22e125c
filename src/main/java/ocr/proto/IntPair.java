/*
 * Immutable pair of small non-negative ints with value equality and a hash that packs both values.
 */
package ocr.proto;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int i, int i2) {
        // Each value is checked against 0 to 32766, which keeps both inside 16 bits for hashCode.
        ChecksPreconditions.checkArgument(i < 32767 && i >= 0);
        ChecksPreconditions.checkArgument(i2 < 32767 && i2 >= 0);
        this.first = i;
        this.second = i2;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof IntPair) {
            IntPair intPair = (IntPair) obj;
            if (this.first == intPair.first && this.second == intPair.second) {
                return true;
            }
        }
        return false;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }

    public final int hashCode() {
        // With both values in the checked range, first sits in the high 16 bits and second in the
        // low, so (1, 2) hashes to 65538 and distinct pairs never collide.
        return (this.first << 16) | this.second;
    }

    public final String toString() {
        // No separator is added: (1, 23) prints as 123.
        return this.first + "" + this.second;
    }
}
