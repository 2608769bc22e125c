package common;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring of reusable frame buffers. acquire() hands out a new item until the pool holds maxSize
 * items, then reuses the oldest one (reset first), so a camera stream cycles through a fixed set
 * of buffers instead of allocating one per frame. release() frees every item and empties the pool.
 */
public class FrameBufferPool<T extends FrameBufferPool.PooledItem> {

    /** An item the pool hands out; reset() readies it for reuse, free() releases its memory. */
    public abstract static class PooledItem {
        public void reset() {
        }

        public void free() {
        }

        /** Hands the item back: its contents are reset so that the pool can give it out again. */
        public void release() {
            reset();
        }
    }

    /** Creates the pool's items. */
    public interface Factory<T> {
        @NonNull
        T create();
    }

    private static final int DEFAULT_MAX_SIZE = 3;

    private final Factory<T> factory;
    private final int maxSize;
    private final boolean freeOnClear;
    private final List<T> items = new ArrayList<>();
    private int next;

    /**
     * @param initialSize items created up front
     * @param maxSize     items the ring holds at most (at least one)
     */
    public FrameBufferPool(@NonNull Factory<T> factory, int initialSize, int maxSize) {
        this.factory = factory;
        this.maxSize = Math.max(1, Math.max(initialSize, maxSize));
        this.freeOnClear = true;
        for (int i = 0; i < initialSize; i++) {
            items.add(factory.create());
        }
    }

    /**
     * @param reuse       whether items are reused once a small ring is full; without it every
     *                    acquire creates a new item
     * @param freeOnClear whether clear() frees the items it drops
     */
    public FrameBufferPool(@NonNull Factory<T> factory, boolean reuse, boolean freeOnClear) {
        this.factory = factory;
        this.maxSize = reuse ? DEFAULT_MAX_SIZE : Integer.MAX_VALUE;
        this.freeOnClear = freeOnClear;
    }

    @NonNull
    public synchronized T acquire() {
        if (items.size() < maxSize) {
            T item = factory.create();
            items.add(item);
            return item;
        }
        T item = items.get(next);
        next = (next + 1) % items.size();
        item.reset();
        return item;
    }

    /** Frees every item and empties the pool. */
    public synchronized void release() {
        for (T item : items) {
            item.free();
        }
        items.clear();
        next = 0;
    }

    /** Empties the pool, freeing the items when the pool was built to. */
    public synchronized void clear() {
        if (freeOnClear) {
            for (T item : items) {
                item.free();
            }
        }
        items.clear();
        next = 0;
    }
}
