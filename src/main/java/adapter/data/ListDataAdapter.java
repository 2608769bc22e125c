/*
 * Exposes a java.util.List through the ItemList interface, delegating size and index lookup
 * directly to the wrapped list.
 */
package adapter.data;

import app.indexed.ItemList;

import java.util.List;

public class ListDataAdapter<T> implements ItemList {
    public List<T> items;

    public ListDataAdapter(List<T> list) {
        this.items = list;
    }

    @Override // app.indexed.ItemList
    public int size() {
        return this.items.size();
    }

    @Override // app.indexed.ItemList
    public Object getItem(int i) {
        // A position outside 0..size-1 yields an empty string instead of throwing.
        if (i < 0 || i >= this.items.size()) {
            return "";
        }
        return this.items.get(i);
    }

    @Override // app.indexed.ItemList
    public int indexOf(Object obj) {
        return this.items.indexOf(obj);
    }
}
