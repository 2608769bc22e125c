/*
 * Set base whose final size returns getSize. Subclasses must supply add and getSize, plus
 * AbstractSet's iterator.
 */
package app.collections2;

import app.markers.ReadOnlySet;

import java.util.AbstractSet;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.1")
public abstract class SizedSet<E> extends AbstractSet<E> implements ReadOnlySet {

    public final int size() {
        return this.getSize();
    }

    public abstract boolean add(E element);

    public abstract int getSize();
}
