/*
 * A two-element attribute array built at class load, with attrIndexFirst and attrIndexSecond
 * naming its positions 0 and 1.
 */
package app.resource.ids;

public final class StyleableAttrs {
    public static final int attrIndexFirst = 0;
    public static final int attrIndexSecond = 1;

    public static final int[] styleableAttrs;

    static {
        styleableAttrs = new int[]{2130969734, 2130969735};
    }
}
