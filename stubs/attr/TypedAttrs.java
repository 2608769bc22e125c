// Stand-in for the selector-widget library's TypedArray reader: reads a TypedArray; a missing array reads as empty.
package attr;

import android.content.res.TypedArray;

/**
 * Wraps a possibly null TypedArray; when null, typed getters give their defaults, hasValue false,
 * the index count 0, and recycle is skipped.
 */
public class TypedAttrs implements AttrReader {
    private final TypedArray array;

    public TypedAttrs(TypedArray array) {
        this.array = array;
    }

    @Override
    public int getIndexCount() {
        return array == null ? 0 : array.getIndexCount();
    }

    @Override
    public int getIndex(int i) {
        return array.getIndex(i);
    }

    @Override
    public int getColor(int index, int defValue) {
        return array == null ? defValue : array.getColor(index, defValue);
    }

    @Override
    public boolean hasValue(int index) {
        return array != null && array.hasValue(index);
    }

    @Override
    public boolean getBoolean(int index, boolean defValue) {
        return array == null ? defValue : array.getBoolean(index, defValue);
    }

    @Override
    public int getInt(int index, int defValue) {
        return array == null ? defValue : array.getInt(index, defValue);
    }

    @Override
    public float getDimension(int index, float defValue) {
        return array == null ? defValue : array.getDimension(index, defValue);
    }

    @Override
    public int getResourceId(int index, int defValue) {
        return array == null ? defValue : array.getResourceId(index, defValue);
    }

    @Override
    public void recycle() {
        if (array != null) {
            array.recycle();
        }
    }
}
