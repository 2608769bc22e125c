// Stand-in for the dynamic-UI engine's bounded queue: keeps the newest items up to a capacity, dropping the oldest.
package tkcommon;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class BoundedQueue<T> {
    private final int capacity;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public BoundedQueue(int capacity) {
        this.capacity = Math.max(1, capacity);
    }

    public synchronized void add(T item) {
        if (items.size() >= capacity) {
            items.pollFirst();
        }
        items.addLast(item);
    }

    public synchronized int size() {
        return items.size();
    }

    /** The items, oldest first. */
    public synchronized List<T> toList() {
        return new ArrayList<>(items);
    }

    public synchronized void clear() {
        items.clear();
    }
}
