/*
 * Adds the Queue operations to DelegatingCollection and forwards each to the delegate queue after
 * the same PatchProxy check. Empty-queue behaviour comes from the delegate: under the Queue
 * contract, element and remove throw NoSuchElementException, while peek and poll return null.
 */
package app.collect2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Queue;

public abstract class DelegatingQueue<E> extends DelegatingCollection<E> implements Queue<E> {
    /**
     * Narrows the delegate to a Queue so the queue-only calls below can be made on it.
     */
    @Override
    public abstract Queue<E> getDelegate();

    @Override
    public E element() {
        Object result = PatchProxy.apply(null, this, DelegatingQueue.class, "5");
        if (result != PatchProxyResult.class) {
            return (E) result;
        }

        return this.getDelegate().element();
    }

    @Override
    public boolean offer(E element) {
        Object result = PatchProxy.applyOneRefs(element, this, DelegatingQueue.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // BoundedQueue overrides offer, so this forwarding form is not reached from that subclass.
        return this.getDelegate().offer(element);
    }

    @Override
    public E peek() {
        Object result = PatchProxy.apply(null, this, DelegatingQueue.class, "4");
        if (result != PatchProxyResult.class) {
            return (E) result;
        }

        return this.getDelegate().peek();
    }

    @Override
    public E poll() {
        Object result = PatchProxy.apply(null, this, DelegatingQueue.class, "2");
        if (result != PatchProxyResult.class) {
            return (E) result;
        }

        return this.getDelegate().poll();
    }

    @Override
    public E remove() {
        Object result = PatchProxy.apply(null, this, DelegatingQueue.class, "3");
        if (result != PatchProxyResult.class) {
            return (E) result;
        }

        return this.getDelegate().remove();
    }
}
