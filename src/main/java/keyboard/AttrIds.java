/*
 * Holds a one-entry attribute id array and the index of that entry.
 */
package keyboard;

public final class AttrIds {
    public static final int[] attrIds = {0x7f04027b,};
    public static final int defaultIndex = 0x0;
}
