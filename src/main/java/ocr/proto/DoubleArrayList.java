/*
 * Growable list of primitive doubles that boxes values only at the List interface, keeping them in
 * an array whose first size slots are live. Every mutator calls ensureIsMutable before touching
 * the array, and remove, removeRange, addAll and indexed add bump modCount. Growth allocates a
 * larger array and copies into it, by half again plus one or, in addAll, to the exact combined
 * length. Index errors come from checkIndex with text from makeIndexMessage.
 */
package ocr.proto;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class DoubleArrayList extends MutableListBase implements RandomAccess {
    /**
     * Only indices below size hold elements; the remaining slots are spare capacity.
     */
    public double[] values;
    public int size;

    static {
        // Builds the immutable empty list; the instance itself is not kept.
        new DoubleArrayList(new double[0], 0, false);
    }

    /**
     * Starts mutable with room for ten values before the first growth.
     */
    public DoubleArrayList() {
        this(new double[10], 0, true);
    }

    @Override
    public final boolean add(Object value) {
        // Unboxing means a null argument throws NullPointerException and a non-Double throws
        // ClassCastException.
        addDouble(((Double) value).doubleValue());
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureIsMutable();
        // Forces ProtoInternal to be loaded.
        byte[] bytes = ProtoInternal.BYTES;
        Objects.requireNonNull(collection);
        if (!(collection instanceof DoubleArrayList)) {
            return super.addAll(collection);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) collection;
        int i = doubleArrayList.size;
        // Adding an empty DoubleArrayList returns false and leaves modCount untouched.
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Stops the new size from overflowing int, e.g. a size of Integer.MAX_VALUE - 1 plus 2
        // more elements.
        if (Integer.MAX_VALUE - i2 < i) {
            throw new OutOfMemoryError();
        }
        int i3 = i2 + i;
        double[] dArr = this.values;
        // Grows to exactly the combined size, leaving no spare slots.
        if (i3 > dArr.length) {
            this.values = Arrays.copyOf(dArr, i3);
        }
        System.arraycopy(doubleArrayList.values, 0, this.values, this.size, doubleArrayList.size);
        this.size = i3;
        this.modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoubleArrayList)) {
            return super.equals(obj);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) obj;
        if (this.size != doubleArrayList.size) {
            return false;
        }
        double[] dArr = doubleArrayList.values;
        for (int i = 0; i < this.size; i++) {
            // Comparing bits makes NaN equal NaN and keeps 0.0 apart from -0.0, matching hashCode.
            if (Double.doubleToLongBits(this.values[i]) != Double.doubleToLongBits(dArr[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Double.valueOf(this.values[i]);
    }

    public final double getDouble(int i) {
        checkIndex(i);
        return this.values[i];
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            long doubleToLongBits = Double.doubleToLongBits(this.values[i2]);
            // Forces ProtoInternal to be loaded.
            byte[] bytes = ProtoInternal.BYTES;
            // Folds each value's bits the way Double.hashCode does; an empty list hashes to 1 and
            // a list holding only 0.0 hashes to 31.
            i = (i * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Double)) {
            return -1;
        }
        double doubleValue = ((Double) obj).doubleValue();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            // Uses ==, so a NaN is never found and 0.0 and -0.0 match each other.
            if (this.values[i2] == doubleValue) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int i) {
        // The new capacity must hold every current element; the copy gets its own array and is
        // mutable.
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        return new DoubleArrayList(Arrays.copyOf(this.values, i), this.size, true);
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        double[] dArr = this.values;
        double d = dArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift.
        if (i < i2 - 1) {
            System.arraycopy(dArr, i + 1, dArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Double.valueOf(d);
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureIsMutable();
        if (i2 < i) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        double[] dArr = this.values;
        // Example: with size 5, range [1, 3) copies values[3..5) down to index 1 and leaves size
        // 3. Only toIndex < fromIndex is checked here; other bad bounds surface from
        // System.arraycopy.
        System.arraycopy(dArr, i2, dArr, i, this.size - i2);
        this.size -= i2 - i;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        // The cast runs before the mutability and index checks, and set leaves modCount unchanged.
        double doubleValue = ((Double) obj).doubleValue();
        ensureIsMutable();
        checkIndex(i);
        double[] dArr = this.values;
        double d = dArr[i];
        dArr[i] = doubleValue;
        return Double.valueOf(d);
    }

    @Override
    public final int size() {
        return this.size;
    }

    public final void addDouble(double d) {
        ensureIsMutable();
        int i = this.size;
        double[] dArr = this.values;
        if (i == dArr.length) {
            // Growth rule n*3/2+1: capacity 10 becomes 16, and a zero-length array becomes 1.
            double[] dArr2 = new double[((i * 3) / 2) + 1];
            System.arraycopy(dArr, 0, dArr2, 0, i);
            this.values = dArr2;
        }
        double[] dArr3 = this.values;
        int i2 = this.size;
        this.size = i2 + 1;
        dArr3[i2] = d;
    }

    @Override
    public final void add(int i, Object obj) {
        double doubleValue = ((Double) obj).doubleValue();
        ensureIsMutable();
        int i2;
        // Unlike get, index == size is allowed and appends.
        if (i < 0 || i > (i2 = this.size)) {
            throw new IndexOutOfBoundsException(makeIndexMessage(i));
        }
        double[] dArr = this.values;
        if (i2 < dArr.length) {
            System.arraycopy(dArr, i, dArr, i + 1, i2 - i);
        } else {
            // No room: the new array is filled by two copies that leave a gap at i; e.g. size 10
            // at capacity 10, inserting at 3 moves [3, 10) to [4, 11) in a 16-slot array.
            double[] dArr2 = new double[((i2 * 3) / 2) + 1];
            System.arraycopy(dArr, 0, dArr2, 0, i);
            System.arraycopy(this.values, i, dArr2, i + 1, this.size - i);
            this.values = dArr2;
        }
        this.values[i] = doubleValue;
        this.size++;
        this.modCount++;
    }

    public DoubleArrayList(double[] dArr, int i, boolean z) {
        super(z);
        // Uses the passed array as the backing store without copying it.
        this.values = dArr;
        this.size = i;
    }

    public final String makeIndexMessage(int i) {
        int i2 = this.size;
        // Example: index 5 on size 3 gives Index:5, Size:3.
        StringBuilder sb = new StringBuilder("Index:");
        sb.append(i);
        sb.append(", Size:");
        sb.append(i2);
        return sb.toString();
    }

    public final void checkIndex(int i) {
        // Negative indices and those at or past size are both rejected.
        if (i >= 0) {
            if (i >= this.size) {
                throw new IndexOutOfBoundsException(makeIndexMessage(i));
            }
        } else {
            throw new IndexOutOfBoundsException(makeIndexMessage(i));
        }
    }
}
