/*
 * Base for collections that forward every Collection operation to the object returned by
 * getDelegate. Each method first calls PatchProxy, and when the returned value is not the
 * PatchProxyResult.class marker, it is cast and returned in place of the forwarded call.
 * Subclasses supply the delegate and override methods to add checks, as BoundedQueue does, while
 * the remaining methods pass straight through.
 */
package app.collect2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Collection;
import java.util.Iterator;

public abstract class DelegatingCollection<E> extends DelegatingObject implements Collection<E> {
    /**
     * Every method calls getDelegate anew, so each operation acts on whatever it returns at that
     * moment. A null return makes the forwarded call throw NullPointerException.
     */
    @Override
    public abstract Collection<E> getDelegate();

    @Override
    public boolean add(E element) {
        Object result = PatchProxy.applyOneRefs(element, this, DelegatingCollection.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Nulls and duplicates reach the delegate as they are; any rejection comes from the
        // delegate itself.
        return this.getDelegate().add(element);
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        Object result = PatchProxy.applyOneRefs(collection, this, DelegatingCollection.class, "9");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return this.getDelegate().addAll(collection);
    }

    @Override
    public void clear() {
        // applyVoid reports whether PatchProxy handled the call, and the delegate is cleared only
        // when it did not.
        if (!PatchProxy.applyVoid(null, this, DelegatingCollection.class, "11")) {
            this.getDelegate().clear();
        }

    }

    @Override
    public boolean contains(Object element) {
        Object result = PatchProxy.applyOneRefs(element, this, DelegatingCollection.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return this.getDelegate().contains(element);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        Object result = PatchProxy.applyOneRefs(collection, this, DelegatingCollection.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return this.getDelegate().containsAll(collection);
    }

    @Override
    public boolean isEmpty() {
        Object result = PatchProxy.apply(null, this, DelegatingCollection.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return this.getDelegate().isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        Object result = PatchProxy.apply(null, this, DelegatingCollection.class, "1");
        if (result != PatchProxyResult.class) {
            return (Iterator<E>) result;
        }

        // The delegate's own iterator is returned, so Iterator.remove changes the delegate
        // directly without passing through any subclass override of remove.
        return this.getDelegate().iterator();
    }

    @Override
    public boolean remove(Object element) {
        Object result = PatchProxy.applyOneRefs(element, this, DelegatingCollection.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return this.getDelegate().remove(element);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        Object result = PatchProxy.applyOneRefs(collection, this, DelegatingCollection.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return this.getDelegate().removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        Object result = PatchProxy.applyOneRefs(collection, this, DelegatingCollection.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return this.getDelegate().retainAll(collection);
    }

    @Override
    public int size() {
        Object result = PatchProxy.apply(null, this, DelegatingCollection.class, "2");
        if (result != PatchProxyResult.class) {
            // The proxied value is read as a Number, so any boxed numeric type converts to int.
            return ((Number) result).intValue();
        }

        return this.getDelegate().size();
    }

    @Override
    public Object[] toArray() {
        Object result = PatchProxy.apply(null, this, DelegatingCollection.class, "12");
        if (result != PatchProxyResult.class) {
            return (Object[]) result;
        }

        return this.getDelegate().toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        Object result = PatchProxy.applyOneRefs(array, this, DelegatingCollection.class, "13");
        if (result != PatchProxyResult.class) {
            return (T[]) result;
        }

        // The array argument goes to the delegate unchanged, so sizing and allocation follow the
        // delegate's toArray rules.
        return this.getDelegate().toArray(array);
    }

}
