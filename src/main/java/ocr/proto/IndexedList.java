/*
 * Iterates a zbkx list through AbstractIndexedIterator: the list's size and a start position go to
 * the superclass, and get reads each element from the list by index.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkx;

public final class IndexedList
        extends AbstractIndexedIterator
{
    public final zbkx items;

    public IndexedList(zbkx items, int position) {
        super(items.size(), position);
        this.items = items;
    }


    @Override
    public final Object get(int index) {
        return this.items.get(index);
    }

}
