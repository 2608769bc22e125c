/*
 * List base whose remove(int) and size are final and route to removeAt and getSize. Subclasses
 * must supply add, removeAt, set and getSize.
 */
package app.collections2;

import app.markers.ReadOnlyList;

import java.util.AbstractList;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.1")
public abstract class MutableAbstractList<E> extends AbstractList<E> implements ReadOnlyList {
    /**
     * Every indexed removal goes through removeAt, so subclasses override only that.
     */
    public final E remove(int index) {
        return this.removeAt(index);
    }

    public abstract void add(int index, E element);

    public abstract E removeAt(int index);

    public abstract E set(int index, E element);

    public final int size() {
        return this.getSize();
    }

    public abstract int getSize();
}
