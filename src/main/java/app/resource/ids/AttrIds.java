/*
 * Start and end attribute resource identifiers, set once at class load.
 */
package app.resource.ids;

public final class AttrIds {
    public static final int attrEnd;
    public static final int attrStart;

    static {
        attrStart = 2130772070;
        attrEnd = 2130772075;
    }
}
