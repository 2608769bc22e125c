package ocr.proto;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

/** Base of the lists behind repeated fields: a list that can be made read-only once built. */
public abstract class MutableListBase extends AbstractList implements ProtoList {
    public boolean isMutable;

    public MutableListBase() {
        this(true);
    }

    public MutableListBase(boolean isMutable) {
        this.isMutable = isMutable;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        if (!(o instanceof RandomAccess)) {
            return super.equals(o);
        }
        List other = (List) o;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            Object mine = get(i);
            if (mine == null ? other.get(i) != null : !mine.equals(other.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int size = size();
        int hashCode = 1;
        for (int i = 0; i < size; i++) {
            Object element = get(i);
            hashCode = (31 * hashCode) + (element == null ? 0 : element.hashCode());
        }
        return hashCode;
    }

    @Override
    public boolean add(Object e) {
        ensureIsMutable();
        return super.add(e);
    }

    @Override
    public void add(int index, Object element) {
        ensureIsMutable();
        super.add(index, element);
    }

    @Override
    public boolean addAll(Collection c) {
        ensureIsMutable();
        return super.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection c) {
        ensureIsMutable();
        return super.addAll(index, c);
    }

    @Override
    public void clear() {
        ensureIsMutable();
        super.clear();
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        return super.remove(index);
    }

    @Override
    public boolean remove(Object o) {
        ensureIsMutable();
        int index = indexOf(o);
        if (index == -1) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public boolean removeAll(Collection c) {
        ensureIsMutable();
        return super.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection c) {
        ensureIsMutable();
        return super.retainAll(c);
    }

    @Override
    public Object set(int index, Object element) {
        ensureIsMutable();
        return super.set(index, element);
    }

    @Override
    public boolean isMutable() {
        return isMutable;
    }

    @Override
    public final void makeImmutable() {
        isMutable = false;
    }

    public void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
