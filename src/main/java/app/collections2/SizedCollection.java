/*
 * Collection base whose final size returns getSize. Subclasses must supply add and getSize, plus
 * AbstractCollection's iterator.
 */
package app.collections2;

import app.markers.SizedMarker;

import java.util.AbstractCollection;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.1")
public abstract class SizedCollection<E> extends AbstractCollection<E> implements SizedMarker {
    public final int size() {
        return this.getSize();
    }

    public abstract boolean add(E element);

    public abstract int getSize();
}
