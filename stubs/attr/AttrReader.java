// Stand-in for the selector-widget library's attribute reader: read access to a view's styled attributes.
package attr;

public interface AttrReader {
    /** Number of attributes that have a value. */
    int getIndexCount();

    /** The attribute index of the i-th attribute that has a value. */
    int getIndex(int i);

    int getColor(int index, int defValue);

    boolean hasValue(int index);

    boolean getBoolean(int index, boolean defValue);

    int getInt(int index, int defValue);

    float getDimension(int index, float defValue);

    int getResourceId(int index, int defValue);

    /** Gives the attributes back; the reader is not used afterwards. */
    void recycle();
}
