/*
 * Holds at most maxSize non-null elements in an ArrayDeque and evicts the head when full. Reads
 * and removals go through DelegatingQueue and DelegatingCollection, which forward to that deque.
 * offer routes into add, so both share the eviction and null rules. add, addAll, contains, offer
 * and remove each first return a PatchProxy value when one is supplied.
 */
package app.collect2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Queue;

/**
 *      执行大小固定的FIFO队列，当尝试添加到已满的队列时，它会自动删除队列头部的元素
 */
public class BoundedQueue<E> extends DelegatingQueue<E> {
    public final int maxSize;

    public final Queue<E> queue;

    public BoundedQueue(int maxSize) {
        // Zero is accepted and yields a queue that discards every add.
        if (maxSize < 0) {
            throw new IllegalArgumentException(String.format("maxSize (%s) must >= 0.", maxSize));
        } else {
            this.queue = new ArrayDeque<>(maxSize);
            this.maxSize = maxSize;
        }
    }

    public static <E> BoundedQueue<E> create(int maxSize) {
        if (PatchProxy.isSupport(BoundedQueue.class)) {
            Object result = PatchProxy.applyOneRefs(maxSize, null, BoundedQueue.class, "1");
            if (result != PatchProxyResult.class) {
                return (BoundedQueue<E>) result;
            }
        }

        return new BoundedQueue<>(maxSize);
    }

    @Override
    public boolean add(E element) {
        Object result = PatchProxy.applyOneRefs(element, this, BoundedQueue.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Nulls are rejected with IllegalArgumentException before the deque sees them. With
        // maxSize 0 the element is dropped but true is still returned.
        if (element == null) {
            throw new IllegalArgumentException();
        } else if (this.maxSize == 0) {
            return true;
        } else {
            // Eviction happens before insertion: with maxSize 2 holding [a, b], adding c removes a
            // and leaves [b, c]. size() reaches the deque through DelegatingCollection.
            if (this.size() == this.maxSize) {
                this.queue.remove();
            }

            this.queue.add(element);
            return true;
        }
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        Object result = PatchProxy.applyOneRefs(collection, this, BoundedQueue.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Bulk adds are refused unless PatchProxy supplies a result.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object element) {
        Object result = PatchProxy.applyOneRefs(element, this, BoundedQueue.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        if (element == null) {
            throw new IllegalArgumentException();
        } else {
            return this.getDelegate().contains(element);
        }
    }

    @Override
    public Queue<E> getDelegate() {
        return this.queue;
    }

    @Override
    public boolean offer(E element) {
        Object result = PatchProxy.applyOneRefs(element, this, BoundedQueue.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Because add never returns false here, offer also reports true for every non-null
        // element, even when one is evicted or the element is dropped.
        return this.add(element);
    }

    @Override
    public boolean remove(Object element) {
        Object result = PatchProxy.applyOneRefs(element, this, BoundedQueue.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        if (element == null) {
            throw new IllegalArgumentException();
        } else {
            return this.getDelegate().remove(element);
        }
    }
}
