/*
 * Growable list of primitive ints, kept in an int array whose first size slots hold the elements.
 * getInt and addInt work on raw ints, while the List methods box and unbox Integer. Every mutating
 * method calls ensureIsMutable before touching the array, and reads are bounded by size, not
 * capacity. Single adds grow the array by half plus one; bulk adds grow it to the exact length
 * needed.
 */
package ocr.proto;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class IntArrayList extends MutableListBase implements RandomAccess, ExtendedOptions {
    public static final IntArrayList EMPTY;
    /**
     * Backing storage: its length is the capacity and may exceed size, and slots at or past size
     * are not list elements.
     */
    public int[] array;
    /**
     * Number of live elements, kept between 0 and array.length.
     */
    public int size;

    static {
        // Shared zero-capacity instance, built with isMutable false.
        EMPTY = new IntArrayList(new int[0], 0, false);
    }

    public static IntArrayList emptyList() {
        return EMPTY;
    }

    public IntArrayList() {
        // Room for ten ints before the first growth.
        this(new int[10], 0, true);
    }

    public IntArrayList(int[] values, int size, boolean isMutable) {
        super(isMutable);
        // The caller's array itself is kept, not a copy, so writes through either side are shared;
        // size must not exceed values.length.
        this.array = values;
        this.size = size;
    }

    @Override
    public ProtoList mutableCopyWithCapacity(int capacity) {
        // A capacity below size would drop elements. Example: size 3 and capacity 8 give a new
        // length-8 array holding the three values followed by five zeros. The copy is mutable even
        // when this list is not.
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new IntArrayList(Arrays.copyOf(this.array, capacity), this.size, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntArrayList)) {
            return super.equals(obj);
        }
        IntArrayList intArrayList = (IntArrayList) obj;
        // Only the first size slots are compared, so spare capacity never affects equality.
        if (this.size != intArrayList.size) {
            return false;
        }
        int[] otherArray = intArrayList.array;
        for (int i = 0; i < this.size; i++) {
            if (this.array[i] != otherArray[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same 31-based fold as List.hashCode, since an Integer's hash is its value. Example: [1,
        // 2] gives 1*31+1 = 32, then 32*31+2 = 994.
        int result = 1;
        for (int index = 0; index < this.size; index++) {
            result = (result * 31) + this.array[index];
        }
        return result;
    }

    public int getInt(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public int indexOf(Object obj) {
        // Null and non-Integer arguments, such as a Long, are never found.
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Integer) obj).intValue();
        int size = size();
        for (int i = 0; i < size; i++) {
            if (this.array[i] == intValue) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public boolean add(Object obj) {
        // On the unboxing cast, a null argument throws NullPointerException and a non-Integer
        // throws ClassCastException.
        addInt(((Integer) obj).intValue());
        return true;
    }

    public void addInt(int value) {
        ensureIsMutable();
        int currentSize = this.size;
        int[] current = this.array;
        // A full array grows to size*3/2+1, so 10 becomes 16 and a zero-length array becomes 1.
        if (currentSize == current.length) {
            int[] grown = new int[((currentSize * 3) / 2) + 1];
            System.arraycopy(current, 0, grown, 0, currentSize);
            this.array = grown;
        }
        int[] target = this.array;
        int index = this.size;
        this.size = index + 1;
        target[index] = value;
    }

    @Override
    public void add(int i, Object obj) {
        // Unboxing comes first, so a null element fails with NullPointerException before
        // ensureIsMutable runs.
        int intValue = (Integer) obj;
        ensureIsMutable();
        int currentSize;
        // i equal to size is allowed and appends.
        if (i < 0 || i > (currentSize = this.size)) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        int[] current = this.array;
        // With spare room the tail shifts right in place. Otherwise the prefix and tail are copied
        // into a larger array around a gap at i: size 4 and capacity 4, inserting at 1, give
        // length 7 with old slots 1 to 3 moved to 2 to 4.
        if (currentSize < current.length) {
            System.arraycopy(current, i, current, i + 1, currentSize - i);
        } else {
            int[] grown = new int[((currentSize * 3) / 2) + 1];
            System.arraycopy(current, 0, grown, 0, i);
            System.arraycopy(this.array, i, grown, i + 1, this.size - i);
            this.array = grown;
        }
        this.array[i] = intValue;
        this.size++;
        this.modCount++;
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureIsMutable();
        // Reading the field loads ProtoUtil before the null check.
        byte[] unusedBytes = ProtoUtil.EMPTY_BYTES;
        Objects.requireNonNull(collection);
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        IntArrayList intArrayList = (IntArrayList) collection;
        int otherSize = intArrayList.size;
        // An empty argument changes nothing and returns false.
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Testing MAX_VALUE - size first keeps the sum from overflowing int; when it would
        // overflow, OutOfMemoryError is thrown instead.
        if (Integer.MAX_VALUE - currentSize >= otherSize) {
            int newSize = currentSize + otherSize;
            int[] current = this.array;
            if (newSize > current.length) {
                this.array = Arrays.copyOf(current, newSize);
            }
            // Both sizes are read before this.size changes, so appending a list to itself copies
            // its original elements once.
            System.arraycopy(intArrayList.array, 0, this.array, this.size, intArrayList.size);
            this.size = newSize;
            this.modCount++;
            return true;
        }
        throw new OutOfMemoryError();
    }

    @Override
    public Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        int[] current = this.array;
        int removed = current[i];
        int currentSize = this.size;
        // Removing the last element needs no shift; the vacated slot keeps its old value but lies
        // past size.
        if (i < currentSize - 1) {
            System.arraycopy(current, i + 1, current, i, (currentSize - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Integer.valueOf(removed);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        // Only the order of the indices is checked here; a negative index or a toIndex past size
        // makes System.arraycopy throw IndexOutOfBoundsException. Example: size 6 and range [1, 3)
        // move three elements from 3 down to 1 and leave size 4.
        if (toIndex >= fromIndex) {
            int[] current = this.array;
            System.arraycopy(current, toIndex, current, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public Object set(int i, Object obj) {
        // Replacing a value is not a structural change, so modCount stays the same.
        int intValue = (Integer) obj;
        ensureIsMutable();
        checkIndex(i);
        int[] current = this.array;
        int previous = current[i];
        current[i] = intValue;
        return Integer.valueOf(previous);
    }

    public void checkIndex(int i) {
        // Valid indices run from 0 to size - 1; spare capacity slots are out of range.
        if (i >= 0 && i < this.size) {
            return;
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    public String outOfBoundsMessage(int i) {
        // Example: index 5 on a three-element list gives Index:5, Size:3.
        return "Index:" + i + ", Size:" + this.size;
    }

    @Override
    public Object get(int i) {
        return Integer.valueOf(getInt(i));
    }
}
