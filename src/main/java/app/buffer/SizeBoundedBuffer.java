/*
 * Append-only store that replays items in insertion order to a Subject2: add fills the tail array
 * and, once blockSize slots are used, links a new array through the spare last slot, and forEach
 * follows those links from head.
 */
package app.buffer;

import io.reactivex.functions.Predicate;

/**
 * Packs items into [Object[]] chunks with a maximum size of [blockSize]+1
 * where the last item is a pointer to another chunk.
 */
public class SizeBoundedBuffer<T> {

    public final int blockSize;
    public final Object[] head;
    public Object[] tail;
    public int writeIndex;

    public SizeBoundedBuffer(int blockSize) {
        this.blockSize = blockSize;
        this.head = new Object[blockSize + 1];
        this.tail = head;
    }

    public boolean forEach(Subject2<? super T> consumer) {
        Object[] array = head;
        int size = blockSize;
        while (true) {
            if (array == null) {
                // Reached only after the last chunk, whose link slot is still null, so the method
                // always returns false.
                return false;
            }
            for (int i = 0; i < size; i++) {
                Object item = array[i];
                // An unwritten slot ends the scan of this chunk; the link slot is read next.
                if (item == null) {
                    break;
                }
                // noinspection unchecked
                consumer.accept((T) item);
            }
            array = (Object[]) array[size];
        }
    }

    public void add(T item) {
        int size = blockSize;
        int index = writeIndex;
        // With blockSize 4, the fifth add finds index 4, hangs a new 5-slot array on tail[4] and
        // writes the item at its index 0.
        if (index == size) {
            Object[] tmp = new Object[size + 1];
            tail[size] = tmp;
            tail = tmp;
            index = 0;
        }
        tail[index] = item;
        writeIndex = index + 1;
    }

    public interface ItemPredicate<T> extends Predicate<T> {
        @Override
        boolean test(T item);
    }
}
