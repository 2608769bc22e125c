/*
 * Gives positional access to items: the count, the item at an index, and the index of an item.
 */
package app.indexed;

/**
 * 可访问的列表，按index
 */

public interface ItemList<T> {

    public int size();

    public T getItem(int index);

    public int indexOf(T obj);

}
