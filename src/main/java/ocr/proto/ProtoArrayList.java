/*
 * Implements a random-access list over an Object array plus a separate size count, so the array's
 * capacity can exceed size. Each mutating method first calls ensureMutable, then checks the index,
 * edits the array and bumps modCount; a full array grows to count * 3 / 2 + 1 slots, so 10 become
 * 16. EMPTY_LIST is one shared immutable instance with a zero-length array.
 */
package ocr.proto;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ProtoArrayList extends AbstractProtoList implements RandomAccess {
    public static final ProtoArrayList EMPTY_LIST = new ProtoArrayList(new Object[0], 0, false);
    public Object[] elements;
    public int size;

    public ProtoArrayList() {
        // A fresh list is mutable, with ten slots and size 0.
        this(new Object[10], 0, true);
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(makeIndexMessage(i));
        }
    }

    public static ProtoArrayList emptyList() {
        return EMPTY_LIST;
    }

    public final String makeIndexMessage(int i) {
        return "Index:" + i + ", Size:" + this.size;
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        ensureMutable();
        // Valid insertion indices run from 0 to size inclusive, so i equal to size appends; any
        // other index throws with the Index/Size message.
        if (i >= 0) {
            int count = this.size;
            if (i <= count) {
                Object[] array = this.elements;
                if (count < array.length) {
                    System.arraycopy(array, i, array, i + 1, count - i);
                } else {
                    // When the array is full, the new one is filled in two copies, the part before
                    // i and the part from i shifted one to the right, leaving slot i free for obj.
                    Object[] grown = new Object[count * 3 / 2 + 1];
                    System.arraycopy(array, 0, grown, 0, i);
                    System.arraycopy(this.elements, i, grown, i + 1, this.size - i);
                    this.elements = grown;
                }
                this.elements[i] = obj;
                this.size++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(makeIndexMessage(i));
    }

    @Override // java.util.AbstractList, java.util.List
    public final boolean add(Object obj) {
        ensureMutable();
        int count = this.size;
        Object[] array = this.elements;
        if (count == array.length) {
            // The same growth formula applies here, so a zero-slot array grows to 1 and a 4-slot
            // array to 7.
            this.elements = Arrays.copyOf(array, count * 3 / 2 + 1);
        }
        Object[] current = this.elements;
        int index = this.size;
        this.size = index + 1;
        current[index] = obj;
        this.modCount++;
        return true;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override // java.util.List
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] array = this.elements;
        Object obj = array[i];
        int count = this.size;
        // Removing the last element needs no shift; otherwise the tail moves one slot left over
        // the removed one.
        if (i < count - 1) {
            System.arraycopy(array, i + 1, array, i, count - i - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] array = this.elements;
        Object previous = array[i];
        array[i] = obj;
        this.modCount++;
        return previous;
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final int size() {
        return this.size;
    }

    @Override // ocr.proto.ProtoList
    public final ProtoList mutableCopyWithCapacity(int i) {
        // The requested capacity must be at least size: a size-3 list copied with capacity 8 gets
        // an 8-slot mutable array holding the same 3 elements, while capacity 2 throws
        // IllegalArgumentException.
        if (i >= this.size) {
            return new ProtoArrayList(Arrays.copyOf(this.elements, i), this.size, true);
        }
        throw new IllegalArgumentException();
    }

    public ProtoArrayList(Object[] elements, int size, boolean mutable) {
        super(mutable);
        this.elements = elements;
        this.size = size;
    }
}
